/**
 * Stand-in for hMod's etc: where a plugin finds the server and the plugin loader.
 */
public class etc {
    static PluginLoader loader = new PluginLoader();
    static Server server = new Server();

    public static PluginLoader getLoader() {
        return loader;
    }

    public static Server getServer() {
        return server;
    }
}
