package ic2.core;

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
	}

	public static List<ItemStack> expand(Object obj) {
		return null;
	}
}
