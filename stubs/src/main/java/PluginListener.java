/**
 * Stand-in for hMod's PluginListener: every hook does nothing until a plugin overrides it.
 */
public class PluginListener {
    public enum Priority {
        MEDIUM,
        HIGH
    }

    public void onLogin(Player player) {
    }

    public boolean onHealthChange(Player player, int oldValue, int newValue) {
        return false;
    }

    public boolean onDamage(PluginLoader.DamageType type, BaseEntity attacker, BaseEntity defender, int amount) {
        return false;
    }
}
