import java.io.IOException;

/**
 * Stand-in for Base64. It does not decode: the default messages text stays as it is, so the
 * plugin's built-in defaults serve instead.
 */
public class Base64 {
    public static byte[] decode(String encoded) throws IOException {
        throw new IOException("this Base64 stand-in does not decode");
    }
}
