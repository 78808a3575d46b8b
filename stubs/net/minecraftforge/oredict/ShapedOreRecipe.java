// Stand-in for Forge's ShapedOreRecipe: reads the pattern rows and the key into a grid of inputs, an ore name standing for its list of stacks.
package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapedOreRecipe implements IRecipe {
	private final ItemStack output;
	private final Object[] input;

	public ShapedOreRecipe(ItemStack result, Object... recipe) {
		output = result.func_77946_l();
		String pattern = "";
		int rows = 0;
		while (recipe[rows] instanceof String) pattern += recipe[rows++];
		Map<Character, Object> key = new HashMap<Character, Object>();
		for (int k = rows; k < recipe.length; k += 2) {
			key.put((Character) recipe[k], ShapelessOreRecipe.toInput(recipe[k + 1]));
		}
		input = new Object[pattern.length()];
		for (int k = 0; k < input.length; k++) {
			input[k] = key.get(pattern.charAt(k));
		}
	}

	@Override
	public ItemStack func_77571_b() {
		return output;
	}

	public Object[] getInput() {
		return input;
	}
}
