/*
 * Contract for a cable tile: which emitters and receivers it connects to in which direction, its
 * loss and breakdown thresholds, and calls that strip its insulation or the conductor itself.
 */
package ic2.api.energy.tile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

public interface IEnergyConductor extends IEnergyTile {
	boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction);

	boolean emitsEnergyTo(TileEntity receiver, ForgeDirection direction);

	double getConductionLoss();

	double getInsulationEnergyAbsorption();

	double getInsulationBreakdownEnergy();

	double getConductorBreakdownEnergy();

	void removeInsulation();

	void removeConductor();
}
