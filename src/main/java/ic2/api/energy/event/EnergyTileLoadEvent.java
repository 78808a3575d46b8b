package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

/**
 * Posted on MinecraftForge.EVENT_BUS when an energy tile is added to the world.
 */
public class EnergyTileLoadEvent extends EnergyTileEvent {
	/**
	 * For bridged tiles this is reposted as IC2 Classic's load event.
	 */
	public EnergyTileLoadEvent(IEnergyTile tile) {
		super(tile);
	}
}
