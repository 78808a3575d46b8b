/*
 * Takes over NetworkManager.updateTileEntityField once MiscChangesClassAdapter has turned it into
 * a static call. It reads the named field reflectively and sends it as a MessageUpdateTEField.
 * When the world's func_72995_K flag is set, the message goes to the server; otherwise it goes to
 * all players within 500 of the tile entity in its dimension.
 */
package obvelor.api_compat.network;

import cpw.mods.fml.common.network.NetworkRegistry;

import obvelor.core.network.NetworkManager;

import net.minecraft.tileentity.TileEntity;

// static stand-in for NetworkManager.updateTileEntityField
public class NetworkManagerExtraMethods {
	public static void updateTileEntityField(NetworkManager networkManager, TileEntity te, String fieldName) {
		// networkManager is unused; the update goes through CompatNetworking.SNW
		MessageUpdateTEField m = new MessageUpdateTEField();
		m.x = te.field_145851_c;
		m.y = te.field_145848_d;
		m.z = te.field_145849_e;
		m.dimension = te.func_145831_w().field_73011_w.field_76574_g;
		m.fieldName = fieldName;
		try {
			// Uses the same superclass search as applyTo, so the sender and the receiver resolve
			// the same field; a missing field becomes a RuntimeException.
			m.value = MessageUpdateTEField.getField(te, fieldName).get(te);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Failed to get field "+fieldName+" on "+te.getClass().getName(), e);
		}
		if (te.func_145831_w().field_72995_K) {
			CompatNetworking.SNW.sendToServer(m);
		} else {
			CompatNetworking.SNW.sendToAllAround(m, new NetworkRegistry.TargetPoint(m.dimension, m.x, m.y, m.z, 500));
		}
	}
}
