/*
 * Keeps the heat generator's fluid recipes as a BurnProperty per fluid name, plus the set of
 * accepted Fluid objects. addFluid is the only writer, and callers get read-only views that still
 * show later additions.
 */
package obvelor.api_compat;

import ic2.api.recipe.IFluidHeatManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

public class FluidHeatRecipeManager implements IFluidHeatManager {

	private final Map<String, BurnProperty> recipes = new HashMap<String, IFluidHeatManager.BurnProperty>();
	private final Map<String, BurnProperty> recipesUnmod = Collections.unmodifiableMap(recipes);
	private final Set<Fluid> acceptedFluids = new HashSet<Fluid>();
	private final Set<Fluid> acceptedFluidsUnmod = Collections.unmodifiableSet(acceptedFluids);
	
	@Override
	public boolean acceptsFluid(Fluid fluid) {
		// Checks by the fluid's name in the recipe map, not by the Fluid set.
		return recipes.containsKey(fluid.getName());
	}

	@Override
	public Set<Fluid> getAcceptedFluids() {
		return acceptedFluidsUnmod;
	}

	@Override
	public void addFluid(String fluidName, int amount, int heat) {
		Fluid f = FluidRegistry.getFluid(fluidName);
		if(f == null)
			throw new IllegalArgumentException("No such fluid: " + fluidName);
		// The fluid's existence is checked first; after that, a zero amount or heat is silently
		// ignored and a negative one throws.
		if(amount == 0 || heat == 0)
			return;
		if(amount < 0 || heat < 0)
			throw new IllegalArgumentException("negative amount or heat");
		// Adding a name again replaces its BurnProperty, while the set keeps one entry per Fluid.
		recipes.put(fluidName, new BurnProperty(amount, heat));
		acceptedFluids.add(f);
	}

	@Override
	public BurnProperty getBurnProperty(Fluid fluid) {
		// Returns null for a fluid that was never added.
		return recipes.get(fluid.getName());
	}

	@Override
	public Map<String, BurnProperty> getBurnProperties() {
		return recipesUnmod;
	}

}
