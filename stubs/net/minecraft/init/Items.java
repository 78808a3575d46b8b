// Stand-in for Minecraft's Items: the three vanilla items the mod uses.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
	public static final Item field_151018_J = new Item();
	public static final Item field_151045_i = new Item();
	public static final Item field_151042_j = new Item();
}
