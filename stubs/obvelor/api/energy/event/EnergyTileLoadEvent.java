// Stand-in for IC2 Classic's energy tile load event.
package obvelor.api.energy.event;

import obvelor.api.energy.tile.IEnergyTile;

public class EnergyTileLoadEvent extends EnergyTileEvent {
	public EnergyTileLoadEvent(IEnergyTile tile) {
		super(tile);
	}
}
