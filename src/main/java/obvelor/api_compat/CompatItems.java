/*
 * Resolves item names to ItemStacks for API callers, mapping some names to fixed substitutes and
 * forwarding the rest to ObveLorItems.getItem. Names with no result are logged to stderr and yield
 * a FakeModIC2.newMachine stack, or throw when the obvelor_api_compat.crashOnUnknownItemRequest
 * system property is true.
 */
package obvelor.api_compat;

import obvelor.api.ObveLorItems;
import obvelor.core.Ic2Items;

import java.util.Iterator;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class CompatItems {
	public static ItemStack getItem(String name) {
		switch (name) {
		case "UranFuel":
			return new ItemStack(Ic2Items.uraniumDrop);
		case "metalformer":
		case "orewashingplant":
			return new ItemStack(FakeModIC2.newMachine);
		case "evTransformer":
			// hvTransformer, insulatedCopperCableItem and generator return the Ic2Items field
			// itself, the same object on every call, unlike the cases that build a new ItemStack.
			return Ic2Items.hvTransformer;
		case "elemotor":
			return new ItemStack(Ic2Items.electronicCircuit);
		case "powerunitsmall":
			return new ItemStack(Ic2Items.reBattery);
		case "insulatedTinCableItem":
			return Ic2Items.insulatedCopperCableItem; 
		case "ForgeHammer":
			return new ItemStack(Items.field_151018_J); 
		case "semifluidGenerator":
			return Ic2Items.generator;
		case "sulfurDust":
			return new ItemStack(Ic2Items.coalDust);
		case "crushedUraniumOre":
			return new ItemStack(Ic2Items.uraniumDrop);
		case "ironblockcuttingblade":
			return new ItemStack(Items.field_151045_i);
		case "plateiron":
		case "plateadviron":
			return new ItemStack(Ic2Items.refinedIronIngot);
		case "reactorMOXSimple":
		case "reactorMOXDual":
		case "reactorMOXQuad":
			return new ItemStack(FakeModIC2.newMachine);
		case "silverIngot":
			// The first stack registered under ingotSilver is returned as is; with none
			// registered, a stack of Items.field_151042_j is returned.
			Iterator<ItemStack> iterator = OreDictionary.getOres("ingotSilver").iterator();
			if (iterator.hasNext()) {
				return iterator.next();
			} else {
				return new ItemStack(Items.field_151042_j);
			}
		default:
			ItemStack fromClassic = ObveLorItems.getItem(name);
			
			if (fromClassic != null) {
				return fromClassic;
			} else {
				System.err.println("[IC2 Classic API Compat] Unknown item: " + name);
				if (Boolean.getBoolean("obvelor_api_compat.crashOnUnknownItemRequest"))
					throw new RuntimeException("Unknown item: " + name);
				return new ItemStack(FakeModIC2.newMachine);
			}
		}
	}
}
