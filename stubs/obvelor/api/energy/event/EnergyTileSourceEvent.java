// Stand-in for IC2 Classic's energy source event: after it is posted, amount is what no sink took.
package obvelor.api.energy.event;

import obvelor.api.energy.tile.IEnergySource;

public class EnergyTileSourceEvent extends EnergyTileEvent {
	public int amount;

	public EnergyTileSourceEvent(IEnergySource source, int amount) {
		super(source);
		this.amount = amount;
	}
}
