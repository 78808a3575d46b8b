/*
 * Registry of fluids that give heat, each with an amount and a heat value kept as a BurnProperty;
 * single lookups go by Fluid, the full map by fluid name.
 */
package ic2.api.recipe;

import java.util.Map;
import java.util.Set;

import net.minecraftforge.fluids.Fluid;

public interface IFluidHeatManager {
	void addFluid(String fluidName, int amount, int heat);

	boolean acceptsFluid(Fluid fluid);

	Set<Fluid> getAcceptedFluids();

	BurnProperty getBurnProperty(Fluid fluid);

	Map<String, BurnProperty> getBurnProperties();

	public static class BurnProperty {
		public final int amount;
		public final int heat;

		public BurnProperty(int amount, int heat) {
			this.amount = amount;
			this.heat = heat;
		}
	}
}
