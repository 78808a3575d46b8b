/*
 * Registers shaped and shapeless crafting recipes after rewriting their ingredients to what this
 * environment provides. Both add methods copy the argument array, pass it through substitute, and
 * log a warning when any ingredient ended up as the FakeModIC2.newMachine placeholder. Ore names
 * are remapped first, plate names to ingot names and circuit names to Ic2Items stacks, then any
 * name still without ore dictionary entries becomes the placeholder stack.
 */
package obvelor.api_compat;

import cpw.mods.fml.common.registry.GameRegistry;

import ic2.api.recipe.ICraftingRecipeManager;

import obvelor.core.Ic2Items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CraftingRecipeManager implements ICraftingRecipeManager {
	private static Logger logger = LogManager.getLogger("IC2ClassicAPICompat");
	
	@Override
	public void addRecipe(ItemStack output, Object... inputOld) {
		Object[] input = inputOld.clone();
		
		// Substitutions go into a copy, so the caller's array stays as it was; the recipe is still
		// registered when the warning is logged.
		if (!substitute(input, true)) logger.warn("Recipe for " + output + " might not be craftable due to missing items");
		
		GameRegistry.addRecipe(new ShapedOreRecipe(output, input));
	}
	
	@Override
	public void addShapelessRecipe(ItemStack output, Object... inputOld) {
		Object[] input = inputOld.clone();
		
		if (!substitute(input, false)) logger.warn("Recipe for " + output + " might not be craftable due to missing items");
		
		GameRegistry.addRecipe(new ShapelessOreRecipe(output, input));
	}
	
	private boolean substitute(Object[] input, boolean shaped) {
		boolean warn = false;
		boolean seenChar = false;
		
		// In a shaped recipe, entries before the first Character are the pattern rows and are left
		// untouched; for shapeless recipes every entry is processed, and Characters pass through
		// substitute unchanged.
		for (int k = 0; k < input.length; k++) {
			if (input[k] instanceof Character) {
				seenChar = true;
			} else if (!seenChar && shaped) {
				continue;
			}

			input[k] = substitute(input[k]);
			
			// A placeholder made by the ore check, or one already given in the input, counts
			// toward the warning.
			if (input[k] instanceof ItemStack && ((ItemStack) input[k]).func_77973_b() == Item.func_150898_a(FakeModIC2.newMachine)) {
				warn = true;
			}
		}
		
		return !warn;
	}
	
	private ItemStack getPlaceholderInput() {
		return new ItemStack(FakeModIC2.newMachine);
	}
	
	private Object substitute(Object input) {
		if (input instanceof String) {
			String oreDictName = (String) input;
			
			if (oreDictName.equals("plateLead")) {
				input = Ic2Items.refinedIronIngot;
			} else if (oreDictName.startsWith("plate")) {
				// Any other plate name becomes the matching ingot name, e.g. plateCopper becomes
				// ingotCopper, and then goes through the ore dictionary check below.
				input = oreDictName = "ingot" + oreDictName.substring(5);
			} else if (oreDictName.equals("circuitBasic")) {
				input = Ic2Items.electronicCircuit;
			} else if (oreDictName.equals("circuitAdvanced")) {
				input = Ic2Items.advancedCircuit;
			}
		}
		
		if (input instanceof String && OreDictionary.getOres((String) input).size() == 0) {
			logger.warn("Ore dictionary key " + input + " used in IC2 recipe, "
					+ "but there are no items with this key. "
					+ "Substituting placeholder item. This recipe will be uncraftable.");
			input = getPlaceholderInput();
		}
		
		return input;
	}
}
