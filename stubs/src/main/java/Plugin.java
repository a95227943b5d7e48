/**
 * Stand-in for hMod's Plugin: the server creates one, then calls enable() and initialize().
 */
public abstract class Plugin {
    public abstract void enable();

    public abstract void disable();

    public abstract void initialize();
}
