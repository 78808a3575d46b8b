/*
 * A set of recipe inputs that an item stack can be tested against.
 */
package ic2.api.recipe;

import net.minecraft.item.ItemStack;

public interface IListRecipeManager {
	void add(IRecipeInput input);

	boolean contains(ItemStack stack);
}
