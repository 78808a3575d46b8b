// Stand-in for Minecraft's Item: every item gets the next id; a block's item is made once.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;

public class Item {
	private static final List<Item> registry = new ArrayList<Item>();
	private static final Map<Block, Item> blockItems = new HashMap<Block, Item>();

	public Item() {
		registry.add(this);
	}

	public static Item func_150898_a(Block block) {
		Item item = blockItems.get(block);
		if (item == null) blockItems.put(block, item = new Item());
		return item;
	}

	public static int func_150891_b(Item item) {
		return registry.indexOf(item);
	}

	/**
	 * An unknown id throws here, while Minecraft returns null.
	 */
	public static Item func_150899_d(int id) {
		return registry.get(id);
	}

	@Override
	public String toString() {
		return "item" + func_150891_b(this);
	}
}
