package ic2.core;

import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.ShapedOreRecipe;

/**
 * Hands everything to ShapedOreRecipe and adds no matching logic of its own.
 */
public class AdvRecipe extends ShapedOreRecipe {

	public int inputWidth;
	public Object[] input;

	public AdvRecipe(ItemStack result, Object... recipe) {
		super(result, recipe);
		input = getInput();
		Object row = recipe[recipe[0] instanceof Boolean ? 1 : 0];
		inputWidth = (row instanceof String[] ? ((String[]) row)[0] : (String) row).length();
	}

	// an input slot's stacks: the stack itself, or the list an ore name stands for
	@SuppressWarnings("unchecked")
	public static List<ItemStack> expand(Object obj) {
		if (obj instanceof ItemStack) return Collections.singletonList((ItemStack) obj);
		return (List<ItemStack>) obj;
	}
}
