// Stand-in for IC2 Classic's list recipe manager.
package obvelor.core.recipes;

import ic2.api.recipe.IListRecipeManager;
import ic2.api.recipe.IRecipeInput;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class ListRecipeManager implements IListRecipeManager {
	private final List<IRecipeInput> list = new ArrayList<IRecipeInput>();

	@Override
	public void add(IRecipeInput input) {
		list.add(input);
	}

	@Override
	public boolean contains(ItemStack stack) {
		for (IRecipeInput input : list) {
			if (input.matches(stack)) return true;
		}
		return false;
	}
}
