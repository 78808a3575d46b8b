package ic2.api.energy;

/**
 * Null until the mod's pre-init assigns instance; read it only after that.
 */
public final class EnergyNet {
	/**
	 * Set by the mod at pre-init.
	 */
	public static IEnergyNet instance;
}
