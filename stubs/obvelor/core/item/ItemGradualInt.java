// Stand-in for IC2 Classic's ItemGradualInt.
package obvelor.core.item;

import net.minecraft.item.Item;

public class ItemGradualInt extends Item {
}
