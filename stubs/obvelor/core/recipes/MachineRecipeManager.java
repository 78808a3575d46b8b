// Stand-in for IC2 Classic's machine recipe manager: recipes in the order added, the first that matches the input and its amount wins. The two bounds the constructor takes are not modelled.
package obvelor.core.recipes;

import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeOutput;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class MachineRecipeManager implements IMachineRecipeManager {
	private final Map<IRecipeInput, RecipeOutput> recipes = new LinkedHashMap<IRecipeInput, RecipeOutput>();

	public MachineRecipeManager(int min, int max) {
	}

	@Override
	public void addRecipe(IRecipeInput input, NBTTagCompound metadata, ItemStack... outputs) {
		recipes.put(input, new RecipeOutput(metadata, outputs));
	}

	@Override
	public RecipeOutput getOutputFor(ItemStack input, boolean adjustInput) {
		if (input == null) return null;
		for (Map.Entry<IRecipeInput, RecipeOutput> recipe : recipes.entrySet()) {
			if (recipe.getKey().matches(input) && input.field_77994_a >= recipe.getKey().getAmount()) {
				if (adjustInput) input.field_77994_a -= recipe.getKey().getAmount();
				return recipe.getValue();
			}
		}
		return null;
	}
}
