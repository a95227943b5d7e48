import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for hMod's PluginLoader: loads and turns off plugins and keeps their listeners. Only an
 * enabled plugin's listeners are handed events.
 */
public class PluginLoader {
    public enum Hook {
        LOGIN,
        DAMAGE,
        HEALTH_CHANGE
    }

    public enum DamageType {
        WATER,
        CACTUS,
        EXPLOSION,
        FIRE,
        FIRE_TICK,
        CREEPER_EXPLOSION,
        FALL,
        ENTITY,
        LAVA,
        SUFFOCATION
    }

    private final List<Hook> hooks = new ArrayList<Hook>();
    private final List<PluginListener> listeners = new ArrayList<PluginListener>();
    private final List<Plugin> owners = new ArrayList<Plugin>();
    private final Set<Plugin> enabled = new HashSet<Plugin>();

    /**
     * The priority is ignored here, so listeners are handed events in the order they were added;
     * hMod's loader orders them by priority.
     */
    public void addListener(Hook hook, PluginListener listener, Plugin plugin, PluginListener.Priority priority) {
        hooks.add(hook);
        listeners.add(listener);
        owners.add(plugin);
    }

    public void load(Plugin plugin) {
        enabled.add(plugin);
        plugin.enable();
        plugin.initialize();
    }

    public void disable(Plugin plugin) {
        enabled.remove(plugin);
        plugin.disable();
    }

    List<PluginListener> getListeners(Hook hook) {
        List<PluginListener> found = new ArrayList<PluginListener>();
        for (int i = 0; i < hooks.size(); i++) {
            if (hooks.get(i) == hook && enabled.contains(owners.get(i))) {
                found.add(listeners.get(i));
            }
        }
        return found;
    }
}
