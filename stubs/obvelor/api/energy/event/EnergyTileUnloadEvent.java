// Stand-in for IC2 Classic's energy tile unload event.
package obvelor.api.energy.event;

import obvelor.api.energy.tile.IEnergyTile;

public class EnergyTileUnloadEvent extends EnergyTileEvent {
	public EnergyTileUnloadEvent(IEnergyTile tile) {
		super(tile);
	}
}
