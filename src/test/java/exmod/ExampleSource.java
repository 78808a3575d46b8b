/*
 * Test source of tier 2 that offers whatever is in energy and subtracts each drawn amount. It
 * emits to every side and records the last direction it was asked about.
 */
package exmod;

import ic2.api.energy.tile.IEnergySource;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * An Experimental mod's energy source of tier 2.
 */
public class ExampleSource extends TileEntity implements IEnergySource {
	public double energy;
	public ForgeDirection lastTo;

	@Override
	public double getOfferedEnergy() {
		return energy;
	}

	@Override
	public void drawEnergy(double amount) {
		// No lower bound: drawing more than is held leaves energy negative.
		energy -= amount;
	}

	@Override
	public int getSourceTier() {
		return 2;
	}

	@Override
	public boolean emitsEnergyTo(TileEntity receiver, ForgeDirection direction) {
		lastTo = direction;
		return true;
	}
}
