/**
 * Pairs a recorded damage type with the entity blamed for it.
 */
public class PlayerDeath 
{
	PluginLoader.DamageType DeadType;
	BaseEntity Killer;
	
	public PlayerDeath(PluginLoader.DamageType DeadType, BaseEntity Killer)
	{
		this.DeadType = DeadType;
		this.Killer = Killer;
	}
	

}
