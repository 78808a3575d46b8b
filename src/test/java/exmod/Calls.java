/*
 * Collects the Experimental-API calls, casts, instanceof checks, reflective calls and field reads
 * that the transformer rewrites. Tests call them here to observe the rewritten behaviour inside
 * the host.
 */
package exmod;

import ic2.api.item.IC2Items;
import ic2.api.reactor.IReactor;
import ic2.api.reactor.IReactorChamber;
import ic2.core.IC2;
import ic2.core.Ic2Items;
import ic2.core.block.reactor.tileentity.TileEntityNuclearReactorElectric;
import ic2.core.network.NetworkManager;

import java.lang.reflect.Method;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/**
 * The calls an Experimental mod makes that the transformer rewrites.
 */
public class Calls {
	public static Object network() {
		return IC2.network.get();
	}

	public static void updateField(TileEntity te, String field) {
		((NetworkManager) IC2.network.get()).updateTileEntityField(te, field);
	}

	/**
	 * NetworkTest passes NetworkHelper.noArgsICTEEMethod with the client tile and an event number
	 * here.
	 */
	public static Object invoke(Method method, Object receiver, Object... args) throws Exception {
		return method.invoke(receiver, args);
	}

	public static boolean isReactor(Object o) {
		return o instanceof IReactor;
	}

	public static IReactor reactor(Object o) {
		// Plain cast: null gives null, and any other non-IReactor throws ClassCastException; this
		// is the shape ReactorAdapter.cast follows.
		return (IReactor) o;
	}

	public static boolean isChamber(Object o) {
		return o instanceof IReactorChamber;
	}

	public static IReactorChamber chamber(Object o) {
		// Same cast rules for chambers, matching ReactorChamberAdapter.cast.
		return (IReactorChamber) o;
	}

	public static boolean isReactorTile(Object o) {
		return o instanceof TileEntityNuclearReactorElectric;
	}

	public static TileEntity reactorTile(Object o) {
		// A plain cast to a class that IC2 Classic lacks, as NonexistentNewReactorTE describes.
		return (TileEntityNuclearReactorElectric) o;
	}

	public static String gradualIntClass() {
		return "ic2.core.item.ItemGradualInt";
	}

	public static ItemStack generatorField() {
		// Direct static read of an Ic2Items ItemStack field, the form DirectItemAccessClassAdapter
		// turns into CompatItems.getItem("generator").
		return Ic2Items.generator;
	}

	public static ItemStack item(String name) {
		// The shown IC2Items.getItem body returns null.
		return IC2Items.getItem(name);
	}
}
