/*
 * Wind scales with height: zero at y=64, full IC2.windStrength at y=139, negative below 64.
 */
package ic2.core;

import obvelor.core.IC2;

public class WindSim {
	public double getWindAt(double y) {
		return IC2.windStrength * (y - 64) / 75;
	}
}
