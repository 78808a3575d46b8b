// Stand-in for Forge's ShapelessOreRecipe: its inputs as stacks, an ore name standing for its list of stacks.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapelessOreRecipe implements IRecipe {
	private final ItemStack output;
	private final List<Object> input = new ArrayList<Object>();

	public ShapelessOreRecipe(ItemStack result, Object... recipe) {
		output = result.func_77946_l();
		for (Object in : recipe) input.add(toInput(in));
	}

	static Object toInput(Object in) {
		if (in instanceof ItemStack) return ((ItemStack) in).func_77946_l();
		if (in instanceof Item) return new ItemStack((Item) in);
		// A block gets damage 0; Forge gives it WILDCARD_VALUE damage.
		if (in instanceof Block) return new ItemStack((Block) in);
		if (in instanceof String) return OreDictionary.getOres((String) in);
		throw new RuntimeException("Invalid ore recipe input: " + in);
	}

	@Override
	public ItemStack func_77571_b() {
		return output;
	}

	public List<Object> getInput() {
		return input;
	}
}
