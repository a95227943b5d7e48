/**
 * Stand-in for hMod's Player. A message sent to the player is printed with the player's name.
 */
public class Player extends BaseEntity {
    private final String name;
    private int itemInHand = -1;
    int health = 20;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public int getHealth() {
        return health;
    }

    /** The id of the item in hand, -1 for an empty hand. */
    public int getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(int itemInHand) {
        this.itemInHand = itemInHand;
    }

    @Override
    public boolean isPlayer() {
        return true;
    }

    @Override
    public Player getPlayer() {
        return this;
    }
}
