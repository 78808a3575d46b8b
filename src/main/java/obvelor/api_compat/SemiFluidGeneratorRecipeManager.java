/*
 * Keeps semi-fluid generator fuels in a map keyed by fluid name, filled through addFluid,
 * alongside a set of the matching Fluid objects. Readers get unmodifiable views of both, and these
 * views still show entries added later.
 */
package obvelor.api_compat;

import ic2.api.recipe.ISemiFluidFuelManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

public class SemiFluidGeneratorRecipeManager implements ISemiFluidFuelManager {
	private final Map<String, BurnProperty> recipes = new HashMap<>();
	private final Map<String, BurnProperty> recipesUnmod = Collections.unmodifiableMap(recipes);
	private final Set<Fluid> acceptedFluids = new HashSet<>();
	private final Set<Fluid> acceptedFluidsUnmod = Collections.unmodifiableSet(acceptedFluids);

	@Override
	public boolean acceptsFluid(Fluid fluid) {
		// Acceptance is decided by the name key in the map, not by membership in the fluid set.
		return recipes.containsKey(fluid.getName());
	}

	@Override
	public Set<Fluid> getAcceptedFluids() {
		return acceptedFluidsUnmod;
	}

	@Override
	public void addFluid(String fluidName, int amount, double euPerTick) {
		Fluid f = FluidRegistry.getFluid(fluidName);
		if (f == null) throw new IllegalArgumentException("No such fluid: "+fluidName);
		// A zero amount or zero output is silently ignored, but only after the fluid lookup, so an
		// unknown name with amount 0 still throws. Adding the same name again replaces its
		// BurnProperty.
		if (amount == 0 || euPerTick == 0) return;
		if (amount < 0 || euPerTick < 0) throw new IllegalArgumentException("negative amount or heat");
		recipes.put(fluidName, new BurnProperty(amount, euPerTick));
		acceptedFluids.add(f);
	}

	@Override
	public BurnProperty getBurnProperty(Fluid fluid) {
		// Returns null for any fluid never added.
		return recipes.get(fluid.getName());
	}

	@Override
	public Map<String, BurnProperty> getBurnProperties() {
		return recipesUnmod;
	}
}
