/*
 * Shapeless ore recipe that also keeps its resolved inputs as a public array copied from
 * getInput().
 */
package ic2.core;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.ShapelessOreRecipe;

public class AdvShapelessRecipe extends ShapelessOreRecipe {
	public Object[] input;
	
	public AdvShapelessRecipe(ItemStack result, Object[] recipe) {
		super(result, recipe);
		input = getInput().toArray();
	}
}
