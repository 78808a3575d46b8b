/*
 * Recipe table for bottling: recipes join a container input and a fill input to an output, lookups
 * take a container and fill stack, and the whole table is listed keyed by Input.
 */
package ic2.api.recipe;

import java.util.Map;

import net.minecraft.item.ItemStack;

public interface ICannerBottleRecipeManager {
	void addRecipe(IRecipeInput container, IRecipeInput fill, ItemStack output);

	RecipeOutput getOutputFor(ItemStack container, ItemStack fill, boolean adjustInput, boolean acceptTest);

	Map<Input, RecipeOutput> getRecipes();

	public static class Input {
		public final IRecipeInput container;
		public final IRecipeInput fill;

		public Input(IRecipeInput container, IRecipeInput fill) {
			this.container = container;
			this.fill = fill;
		}
	}
}
