// Stand-in for IC2 Classic's item lookup: its own items by name, null when unknown.
package obvelor.api;

import obvelor.core.Ic2Items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ObveLorItems {
	public static ItemStack getItem(String name) {
		try {
			Object item = Ic2Items.class.getField(name).get(null);
			return item instanceof Item ? new ItemStack((Item) item) : ((ItemStack) item).func_77946_l();
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
