import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class DeathNotifyListener extends PluginListener
{
	DeathNotify plugin;
	/**
	 * Keyed by player name. An entry is added at the first lethal hit and lasts until the player
	 * logs in again or is seen reviving, so later hits cannot overwrite the recorded cause.
	 */
	protected Map<String, PlayerDeath> DeadPlayers = new HashMap<String, PlayerDeath>();
	private Random RN = new Random();
 
	public DeathNotifyListener(DeathNotify plugin) {
		this.plugin = plugin;	
    }
    
    public void BroadcastMessage(String msg) 
    {
    	for (Player p : etc.getServer().getPlayerList())
    	{
    		p.sendMessage(msg);
    	}
    }
    
    // player joins, may have died by disconnecting while dead, remove the record
    public void onLogin(Player player)
    {    	
    	// Clears a stale record so the player's next death is classified afresh.
    	if (DeadPlayers.containsKey(player.getName()))
    		DeadPlayers.remove(player.getName());
    }
    
    // aux function to return a message
    public String GetMessage(ArrayList<String> ArrayString, String Defender, Player Attacker)
    {
    	// defender identity is certain
    	if (ArrayString.size() == 0)
    		return Defender + " died";
    	else if (ArrayString.size() > 1)
    	{
    		int num = RN.nextInt(ArrayString.size()); // random index below ArrayString.size()
    		String temp = ArrayString.get(num);
    		// Every occurrence of each placeholder is replaced, so a template may use %d several
    		// times.
    		temp = temp.replaceAll("%d", Defender);
    		temp = temp.replaceAll("%a", Attacker.getName());
    		// %i takes the name of the attacker's held item, looked up by its item id. Attacker
    		// must be non-null because its name and item are read here.
    		int ItemID = Attacker.getItemInHand();
    		temp = temp.replaceAll("%i", DeathNotify.Items.getItem(ItemID));
    		return temp;
    	}
    	else
    	{
    		String temp = ArrayString.get(0);
    		temp = temp.replaceAll("%d", Defender);
    		temp = temp.replaceAll("%a", Attacker.getName());
    		int ItemID = Attacker.getItemInHand();
    		temp = temp.replaceAll("%i", DeathNotify.Items.getItem(ItemID));
    		return temp;
    	}
    }
    
    // aux function to return a message
    public String GetMessage(ArrayList<String> ArrayString, String Defender)
    {
    	// defender identity is certain
    	if (ArrayString.size() == 0)
    		return Defender + " died";
    	else if (ArrayString.size() > 1)
    	{
    		int num = RN.nextInt(ArrayString.size()); // random index below ArrayString.size()
    		String temp = ArrayString.get(num);
    		return temp.replaceAll("%d", Defender);
    	}
    	else
    	{
    		String temp = ArrayString.get(0);
    		return temp.replaceAll("%d", Defender);
    	}
    }
    
    /*
     * This fires when the player's health changes; a death is announced
     * once, when the value drops from above zero to zero or below.
     */
    public boolean onHealthChange(Player player, int oldValue, int newValue)
    {
    	String name = player.getName();
	   	
	   	// player is dead
	   	if (newValue <= 0 && oldValue > 0)
	   	{

	   		// A record here means onDamage already caught the lethal hit, so the cause is known.
	   		if (DeadPlayers.containsKey(name))
	   		{
	    		
	    		PlayerDeath PD = DeadPlayers.get(name);
	    		if (PD.DeadType == PluginLoader.DamageType.WATER)
	    		{
	    			String msg = GetMessage(DeathNotify.DeathMessages.DrownMessages, name);
	    			BroadcastMessage(msg);  
	    		}
	    		else if (PD.DeadType == PluginLoader.DamageType.CACTUS)
	    		{
			    	String msg = GetMessage(DeathNotify.DeathMessages.CactusMessages, name);
					BroadcastMessage(msg);   			
	    		}
	    		else if (PD.DeadType == PluginLoader.DamageType.EXPLOSION)
	    		{
	    			String msg = GetMessage(DeathNotify.DeathMessages.ExplosionMessages, name);
					BroadcastMessage(msg);   	    			
	    		}
	    		else if (PD.DeadType == PluginLoader.DamageType.FIRE)
	    		{
			    	String msg = GetMessage(DeathNotify.DeathMessages.FireMessages, name);
 	    			BroadcastMessage(msg);   	   			
	    		}
	    		else if (PD.DeadType == PluginLoader.DamageType.FIRE_TICK)
	    		{
			    	String msg = GetMessage(DeathNotify.DeathMessages.FireMessages, name);
 	    			BroadcastMessage(msg);   	   			
	    		}	    		
	    		else if (PD.DeadType == PluginLoader.DamageType.CREEPER_EXPLOSION)
	    		{
 			    	String msg = GetMessage(DeathNotify.DeathMessages.CreeperExplosionMessages, name);
 	    			BroadcastMessage(msg);    			
	    		}
	    		else if (PD.DeadType == PluginLoader.DamageType.FALL)
	    		{
 			    	String msg = GetMessage(DeathNotify.DeathMessages.FallMessages, name);
 	    			BroadcastMessage(msg);      			
	    		}
	    		else if (PD.DeadType == PluginLoader.DamageType.ENTITY)
	    		{
	    			if (PD.Killer != null)
	    			{
		    			// A player killer gets the PVP messages, which can name them (%a) and
		    			// their item (%i). Any other entity gets the monster messages.
		    			if (PD.Killer.isPlayer())
		    			{		    				
		    				Player killer = PD.Killer.getPlayer();
		    	    		String msg = GetMessage(DeathNotify.DeathMessages.PVPMessages, name, killer);
		    				BroadcastMessage(msg);
		    				// Only player-versus-player deaths are also written to the server log.
		    				DeathNotify.log.info(name + " was killed by " + killer.getName());
		    			}
		    			else
	 	    			{
	 			    		String msg = GetMessage(DeathNotify.DeathMessages.MonsterMessages, name);
	 	    				BroadcastMessage(msg);
		    			}
	    			}
	    		}
	    		else if (PD.DeadType == PluginLoader.DamageType.LAVA)
	    		{
 			    	String msg = GetMessage(DeathNotify.DeathMessages.LavaMessages, name);
 	    			BroadcastMessage(msg);  	    			
	    		}
	    		else
	    		{
 	    			String msg = GetMessage(DeathNotify.DeathMessages.OtherMessages, name);
 	    			BroadcastMessage(msg);        			
	    		}
	    		
	    	}
	    	else // player is dead, but we don't know how
	    	{	    			    			

			    // Storing a record marks the player dead, so later hits cannot record a cause. Health
			    // changes that stay at or below zero are not announced again.
	    		DeadPlayers.put(player.getName(), new PlayerDeath(PluginLoader.DamageType.WATER, player));
 	    		String msg = GetMessage(DeathNotify.DeathMessages.OtherMessages, name);
 	    		BroadcastMessage(msg); 	    		
	    	}	
	   	}

	   	// Revival only counts when health jumps from zero or below to exactly 20. For example, 0 to
	   	// 20 clears the record, but 0 to 10 leaves it in place.
	   	if (oldValue <= 0 && newValue == 20)
	   	{
	   		// if we have the target on the list and they got healthy
	   		if (DeadPlayers.containsKey(name))
	   			DeadPlayers.remove(name);
	   	}

	   	return false;
    }
    
    public boolean onDamage(PluginLoader.DamageType type, BaseEntity attacker, BaseEntity defender, int amount)
    {
    	 if (defender.isPlayer())
		 {
 			 
 			 Player player = defender.getPlayer();
 	
			 // Health after this hit, e.g. 3 health and 5 damage gives -2, which counts as lethal.
			 int newhp = player.getHealth() - amount;
			 if (newhp <= 0 && !DeadPlayers.containsKey(player.getName()))
			 {
		    	
				 // Damage with no attacker is recorded with the victim as its own killer, so
				 // Killer is not null for entries made here.
				 if (attacker == null)
					 attacker = defender;
				 DeadPlayers.put(player.getName(), new PlayerDeath(type, attacker)); // add the player to the dead list
		    	
			 }	    	
		 }


    	return false;
    	
    }
    
}
