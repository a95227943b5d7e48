/**
 * Stand-in for hMod's BaseEntity: a plain one is a monster.
 */
public class BaseEntity {
    public boolean isPlayer() {
        return false;
    }

    public Player getPlayer() {
        return null;
    }
}
