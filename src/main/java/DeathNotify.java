/*
 * Registers one listener for the login, damage and health-change hooks, then loads the death
 * messages once at startup. The static DeathMessages and Items instances are shared with the
 * listener, which takes message lists and held-item names from them when it announces a death.
 */
import java.util.logging.Logger;

public class DeathNotify extends Plugin {
    private DeathNotifyListener listener = new DeathNotifyListener(this);
    protected static final Logger log = Logger.getLogger("Minecraft");
    private String name = "DeathNotify";
    private String version = "1.4.0";
    public static MessagesParser DeathMessages = new MessagesParser();
    public static ItemParser Items = new ItemParser();

    public DeathNotify() {}
    
    public void enable() {
    }

    public void disable() {
    }

    public void initialize() {
    	log.info(name + " " + version + " initialized");
    	etc.getLoader().addListener(PluginLoader.Hook.LOGIN, listener, this, PluginListener.Priority.MEDIUM);
 	   	etc.getLoader().addListener(PluginLoader.Hook.DAMAGE, listener, this, PluginListener.Priority.HIGH);
 	   	etc.getLoader().addListener(PluginLoader.Hook.HEALTH_CHANGE, listener, this, PluginListener.Priority.MEDIUM);
 	   	
    	DeathMessages.Initialize();
    }		
}
