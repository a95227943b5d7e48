/**
 * Plays the server's part on the hMod stand-in: three players join, the server loads DeathNotify,
 * then a lava death, a PVP kill with a sword in hand, a monster kill and a respawn.
 */
public class DeathNotifyExample {
    public static void main(String[] args) {
        Server server = etc.getServer();
        Player steve = new Player("Steve");
        Player alex = new Player("Alex");
        Player notch = new Player("Notch");
        server.join(steve);
        server.join(alex);
        server.join(notch);
        DeathNotify plugin = new DeathNotify();
        etc.getLoader().load(plugin);

        System.out.println("-- Steve falls into lava");
        server.hit(steve, PluginLoader.DamageType.LAVA, null, 25);
        System.out.println("-- Alex kills Notch with an iron sword");
        alex.setItemInHand(267);
        server.hit(notch, PluginLoader.DamageType.ENTITY, alex, 25);
        System.out.println("-- a monster kills Alex");
        server.hit(alex, PluginLoader.DamageType.ENTITY, new BaseEntity(), 25);
        System.out.println("-- Steve respawns, and his record is cleared");
        server.respawn(steve);
        etc.getLoader().disable(plugin);
    }
}
