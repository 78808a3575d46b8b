/*
 * Registry of scrapbox drops, each stack mapped to its raw chance.
 */
package ic2.api.recipe;

import java.util.Map;

import net.minecraft.item.ItemStack;

public interface IScrapboxManager {
	void addDrop(ItemStack drop, float rawChance);

	Map<ItemStack, Float> getDrops();
}
