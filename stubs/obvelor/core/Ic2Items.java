// Stand-in for IC2 Classic's Ic2Items: the items the mod uses.
package obvelor.core;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Ic2Items {
	public static Item uraniumDrop = new Item();
	public static Item electronicCircuit = new Item();
	public static Item advancedCircuit = new Item();
	public static Item reBattery = new Item();
	public static Item coalDust = new Item();
	public static Item refinedIronIngot = new Item();
	public static ItemStack hvTransformer = new ItemStack(new Item());
	public static ItemStack insulatedCopperCableItem = new ItemStack(new Item());
	public static ItemStack generator = new ItemStack(new Item());
}
