import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for hMod's Server, with just enough of the game to play: players join, get hit, see
 * their health change and respawn, and the loader's listeners hear of it in the server's order.
 */
public class Server {
    private final List<Player> players = new ArrayList<Player>();

    public List<Player> getPlayerList() {
        return players;
    }

    public void join(Player player) {
        players.add(player);
        for (PluginListener listener : etc.getLoader().getListeners(PluginLoader.Hook.LOGIN)) {
            listener.onLogin(player);
        }
    }

    /** The damage hook hears of the hit while the victim still has the old health. */
    public void hit(Player victim, PluginLoader.DamageType type, BaseEntity attacker, int amount) {
        for (PluginListener listener : etc.getLoader().getListeners(PluginLoader.Hook.DAMAGE)) {
            listener.onDamage(type, attacker, victim, amount);
        }
        setHealth(victim, victim.getHealth() - amount);
    }

    public void setHealth(Player player, int health) {
        int old = player.health;
        player.health = health;
        for (PluginListener listener : etc.getLoader().getListeners(PluginLoader.Hook.HEALTH_CHANGE)) {
            listener.onHealthChange(player, old, health);
        }
    }

    public void respawn(Player player) {
        setHealth(player, 20);
    }
}
