/*
 * Stores canner enrichment recipes that turn an input fluid plus an item additive into an output
 * fluid. Each recipe is a key of fluid and additive paired with a RecipeOutput whose metadata
 * holds the output fluid written to NBT. getOutputFor scans the list in insertion order and
 * returns the first match, optionally taking the recipe's amounts from the caller's fluid and
 * stack, and getRecipes turns the stored NBT back into fluid stacks.
 */
package obvelor.api_compat;

import ic2.api.recipe.ICannerEnrichRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeOutput;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.FluidStack;

public class CannerEnrichRecipeManager implements ICannerEnrichRecipeManager {
	private final List<Map.Entry<ICannerEnrichRecipeManager.Input, RecipeOutput>> entries =
			new ArrayList<Map.Entry<ICannerEnrichRecipeManager.Input, RecipeOutput>>();
			
	@Override
	public void addRecipe(FluidStack input, IRecipeInput additive, FluidStack output) {
		if (input == null || additive == null || output == null) throw new NullPointerException();
		
		RecipeOutput ro = new RecipeOutput(output.writeToNBT(new NBTTagCompound()));
		this.entries.add(new AbstractMap.SimpleEntry<ICannerEnrichRecipeManager.Input, RecipeOutput>(new ICannerEnrichRecipeManager.Input(input, additive), ro));
	}

	@Override
	public RecipeOutput getOutputFor(FluidStack input, ItemStack additive, boolean adjustInput, boolean acceptTest) {
		// A null input or additive is rejected unless acceptTest, in which case it matches any
		// recipe.
		if ((input == null || additive == null) && !acceptTest) return null;
		
		for (Map.Entry<ICannerEnrichRecipeManager.Input, RecipeOutput> entry : this.entries) {
			// The fluid must be the same kind and at least the recipe's amount; for example 1000
			// mB offered against a 250 mB recipe matches, and adjustInput then leaves 750 mB.
			if (((input == null || (entry.getKey().fluid.isFluidEqual(input) && input.amount >= entry.getKey().fluid.amount))
					&&(additive == null || entry.getKey().additive.matches(additive)))) {
				if (adjustInput) {
					if (input != null) input.amount -= entry.getKey().fluid.amount;
					if (additive != null) additive.field_77994_a -= entry.getKey().additive.getAmount();
				}
				
				return entry.getValue();
			}
		}
		
		return null;
	}

	@Override
	public Map<ICannerEnrichRecipeManager.Input, FluidStack> getRecipes() {
		Map<ICannerEnrichRecipeManager.Input, FluidStack> ret = new HashMap<ICannerEnrichRecipeManager.Input, FluidStack>();
		
		for (Map.Entry<ICannerEnrichRecipeManager.Input, RecipeOutput> entry : this.entries) {
			// The output fluid is read back from the NBT form it is kept in.
			ret.put(entry.getKey(), FluidStack.loadFluidStackFromNBT(entry.getValue().metadata));
		}
		
		return ret;
	}
}
