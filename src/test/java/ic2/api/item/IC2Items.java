package ic2.api.item;

import net.minecraft.item.ItemStack;

/**
 * What an Experimental mod compiles against; the transformer sends its calls elsewhere.
 */
public final class IC2Items {
	/**
	 * Always null, so an item seen in tests came through the rerouted call.
	 */
	public static ItemStack getItem(String name) {
		return null;
	}
}
