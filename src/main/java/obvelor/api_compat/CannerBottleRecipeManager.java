/*
 * Stores canner bottling recipes as a list of container, fill and output entries and answers
 * lookups by scanning that list in insertion order. addRecipe wraps the output stack in a
 * RecipeOutput with null metadata; getOutputFor returns the first entry whose inputs match and can
 * subtract that entry's amounts from the caller's stacks; getRecipes rebuilds a map keyed by
 * container and fill from the list.
 */
package obvelor.api_compat;

import ic2.api.recipe.ICannerBottleRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class CannerBottleRecipeManager implements ICannerBottleRecipeManager {
	static class Entry {
		IRecipeInput container;
		IRecipeInput fill;
		RecipeOutput output;
		
		Entry(IRecipeInput containerRecipe, IRecipeInput fillRecipe, RecipeOutput outputRecipe) {
			container = containerRecipe;
			fill = fillRecipe;
			output = outputRecipe;
		}
	}
	
	final List<Entry> entries = new ArrayList<Entry>();
	
	@Override
	public void addRecipe(IRecipeInput container, IRecipeInput fill, ItemStack output) {
		if (container == null || fill == null || output == null) throw new NullPointerException();
		
		this.entries.add(new Entry(container, fill, new RecipeOutput(null, output)));
	}

	@Override
	public RecipeOutput getOutputFor(ItemStack container, ItemStack fill, boolean adjustInput, boolean acceptTest) {
		// Outside an accept test both stacks are required; with acceptTest a null stack acts as a
		// wildcard in the loop below.
		if (!acceptTest && (container == null || fill == null)) return null;
		
		for (Entry entry : this.entries) {
			if ((container == null || entry.container.matches(container)) && (fill == null || entry.fill.matches(fill))) {
				if (adjustInput) {
					if (container != null) container.field_77994_a -= entry.container.getAmount();
					if (fill != null) fill.field_77994_a -= entry.fill.getAmount();
				}
				
				return entry.output;
			}
		}
		
		return null;
	}

	@Override
	public Map<ICannerBottleRecipeManager.Input, RecipeOutput> getRecipes() {
		Map<ICannerBottleRecipeManager.Input, RecipeOutput> ret = new HashMap<ICannerBottleRecipeManager.Input, RecipeOutput>();
		
		for (Entry e : entries) {
			ret.put(new ICannerBottleRecipeManager.Input(e.container, e.fill), e.output);
		}
		
		return ret;
	}

}
