package ic2.core;

import net.minecraft.item.ItemStack;

/**
 * What an Experimental mod compiles against; the transformer sends its reads elsewhere.
 */
public class Ic2Items {
	/**
	 * Unassigned; reads become CompatItems.getItem("generator").
	 */
	public static ItemStack generator;
}
