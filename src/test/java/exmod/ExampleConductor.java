/*
 * Test cable with fixed answers. It accepts energy only from EAST, emits only NORTH and reports
 * constant loss and breakdown values. The two remove calls clear the flags that tests check.
 */
package exmod;

import ic2.api.energy.tile.IEnergyConductor;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * An Experimental mod's cable.
 */
public class ExampleConductor extends TileEntity implements IEnergyConductor {
	/**
	 * Both start true; each remove call sets one of them to false and nothing sets it back.
	 */
	public boolean insulated = true, present = true;

	@Override
	public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction) {
		return direction == ForgeDirection.EAST;
	}

	@Override
	public boolean emitsEnergyTo(TileEntity receiver, ForgeDirection direction) {
		return direction == ForgeDirection.NORTH;
	}

	@Override
	public double getConductionLoss() {
		return 0.5;
	}

	@Override
	public double getInsulationEnergyAbsorption() {
		return 2.1;
	}

	@Override
	public double getInsulationBreakdownEnergy() {
		return 5;
	}

	@Override
	public double getConductorBreakdownEnergy() {
		return 9.5;
	}

	@Override
	public void removeInsulation() {
		insulated = false;
	}

	@Override
	public void removeConductor() {
		present = false;
	}
}
