/*
 * Holds a node's energy in, energy out and voltage, all fixed at construction.
 */
package ic2.api.energy;

public class NodeStats {
	public final double energyIn;
	public final double energyOut;
	public final double voltage;

	public NodeStats(double energyIn, double energyOut, double voltage) {
		this.energyIn = energyIn;
		this.energyOut = energyOut;
		this.voltage = voltage;
	}
}
