/*
 * Registry of semi-fluid fuels, each with an amount and a power value kept as a BurnProperty;
 * single lookups go by Fluid, the full map by fluid name.
 */
package ic2.api.recipe;

import java.util.Map;
import java.util.Set;

import net.minecraftforge.fluids.Fluid;

public interface ISemiFluidFuelManager {
	void addFluid(String fluidName, int amount, double power);

	boolean acceptsFluid(Fluid fluid);

	Set<Fluid> getAcceptedFluids();

	BurnProperty getBurnProperty(Fluid fluid);

	Map<String, BurnProperty> getBurnProperties();

	public static class BurnProperty {
		public final int amount;
		public final double power;

		public BurnProperty(int amount, double power) {
			this.amount = amount;
			this.power = power;
		}
	}
}
