package exmod;

import ic2.api.energy.tile.IEnergySink;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * An Experimental mod's energy sink: it stores what it is given, up to its capacity.
 */
public class ExampleSink extends TileEntity implements IEnergySink {
	public double stored, capacity = 100;
	public ForgeDirection lastFrom;

	@Override
	public double getDemandedEnergy() {
		return capacity - stored;
	}

	@Override
	public int getSinkTier() {
		return 1;
	}

	@Override
	public double injectEnergy(ForgeDirection directionFrom, double amount, double voltage) {
		lastFrom = directionFrom;
		double taken = Math.min(amount, capacity - stored);
		stored += taken;
		return amount - taken;
	}

	@Override
	public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction) {
		return direction != ForgeDirection.UP;
	}

	public static class Bigger extends ExampleSink {
	}

	public interface Marker extends IEnergySink {
	}
}
