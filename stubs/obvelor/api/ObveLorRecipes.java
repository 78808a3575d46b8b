// Stand-in for IC2 Classic's recipe registry: its own managers.
package obvelor.api;

import ic2.api.recipe.IListRecipeManager;
import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IScrapboxManager;

import obvelor.core.recipes.ListRecipeManager;
import obvelor.core.recipes.MachineRecipeManager;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class ObveLorRecipes {
	public static IMachineRecipeManager macerator = new MachineRecipeManager(0, Integer.MAX_VALUE);
	public static IMachineRecipeManager compressor = new MachineRecipeManager(0, Integer.MAX_VALUE);
	public static IMachineRecipeManager extractor = new MachineRecipeManager(0, Integer.MAX_VALUE);
	public static IListRecipeManager recyclerBlacklist = new ListRecipeManager();
	public static IScrapboxManager scrapboxDrops = new IScrapboxManager() {
		private final Map<ItemStack, Float> drops = new LinkedHashMap<ItemStack, Float>();

		@Override
		public void addDrop(ItemStack drop, float rawChance) {
			drops.put(drop, rawChance);
		}

		@Override
		public Map<ItemStack, Float> getDrops() {
			return drops;
		}
	};
}
