package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Base event class, do not listen for this.
 */
public class EnergyTileEvent extends WorldEvent {
	/**
	 * Energy tile energy net event is about.
	 */
	public final IEnergyTile energyTile;
	
	/**
	 * The tile must be a TileEntity or the cast throws; the event's world is taken from it.
	 */
	public EnergyTileEvent(IEnergyTile tile) {
		super(((TileEntity) tile).func_145831_w());
		energyTile = tile;
	}
}
