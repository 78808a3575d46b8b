package exmod;

import ic2classic.api.Direction;

import obvelor.api.IEnergyStorage;
import obvelor.api.energy.tile.IEnergySource;

import net.minecraft.tileentity.TileEntity;

/**
 * An IC2 Classic energy storage block, which emits energy as IC2 Classic's storage blocks do.
 */
public class ClassicStorage extends TileEntity implements IEnergyStorage, IEnergySource {
	@Override
	public int ObveLorStorage_getOutput() {
		return 512;
	}

	@Override
	public int ObveLor_getMaxEnergyOutput() {
		return 512;
	}

	@Override
	public boolean ObveLor_emitsEnergyTo(TileEntity receiver, Direction direction) {
		// Emits on every side.
		return true;
	}
}
