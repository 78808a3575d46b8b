// Stand-in for IC2 Classic's base energy tile event; the tile must be a TileEntity.
package obvelor.api.energy.event;

import obvelor.api.energy.tile.IEnergyTile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.event.world.WorldEvent;

public class EnergyTileEvent extends WorldEvent {
	public final IEnergyTile energyTile;

	public EnergyTileEvent(IEnergyTile tile) {
		super(((TileEntity) tile).func_145831_w());
		energyTile = tile;
	}
}
