/*
 * Reports how much energy a storage block puts out per tick.
 */
package ic2.api.tile;

public interface IEnergyStorage {
	double getOutputEnergyUnitsPerTick();
}
