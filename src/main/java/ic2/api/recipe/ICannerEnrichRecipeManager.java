/*
 * Recipe table for enriching a fluid: a fluid plus an additive input gives an output fluid,
 * lookups take a fluid and an additive stack, and the whole table is listed keyed by Input.
 */
package ic2.api.recipe;

import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public interface ICannerEnrichRecipeManager {
	void addRecipe(FluidStack input, IRecipeInput additive, FluidStack output);

	RecipeOutput getOutputFor(FluidStack input, ItemStack additive, boolean adjustInput, boolean acceptTest);

	Map<Input, FluidStack> getRecipes();

	public static class Input {
		public final FluidStack fluid;
		public final IRecipeInput additive;

		public Input(FluidStack fluid, IRecipeInput additive) {
			this.fluid = fluid;
			this.additive = additive;
		}
	}
}
