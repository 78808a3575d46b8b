// Stand-in for IC2 Classic's energy source interface.
package obvelor.api.energy.tile;

import ic2classic.api.Direction;

import net.minecraft.tileentity.TileEntity;

public interface IEnergySource extends IEnergyTile {
	int ObveLor_getMaxEnergyOutput();

	boolean ObveLor_emitsEnergyTo(TileEntity receiver, Direction direction);
}
