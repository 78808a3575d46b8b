// Stand-in for FML's GameRegistry: keeps what is registered where it can be read.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.crafting.IRecipe;

public class GameRegistry {
	public static final Map<String, Block> blocks = new HashMap<String, Block>();
	public static final List<IRecipe> recipes = new ArrayList<IRecipe>();

	/**
	 * Unlike FML, no ItemBlock is made.
	 */
	public static Block registerBlock(Block block, String name) {
		blocks.put(name, block);
		return block;
	}

	public static void addRecipe(IRecipe recipe) {
		recipes.add(recipe);
	}
}
