package ic2.api.recipe;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * One manager per machine; Recipes holds the instances, set at pre-init.
 */
public interface IMachineRecipeManager {
	void addRecipe(IRecipeInput input, NBTTagCompound metadata, ItemStack... outputs);

	/**
	 * @param adjustInput take the recipe's amount from the input stack
	 * @return the output, or null when no recipe matches
	 */
	RecipeOutput getOutputFor(ItemStack input, boolean adjustInput);
}
