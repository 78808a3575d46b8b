package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

/**
 * Posted on MinecraftForge.EVENT_BUS when an energy tile leaves the world.
 */
public class EnergyTileUnloadEvent extends EnergyTileEvent {
	/**
	 * For bridged tiles this is reposted as IC2 Classic's unload event; other tiles are not.
	 */
	public EnergyTileUnloadEvent(IEnergyTile tile) {
		super(tile);
	}
}
