/*
 * Receives references to ic2/api/network/NetworkHelper after the Transformer remaps them. It
 * builds client tile-entity event messages and routes the Method.invoke calls that
 * MiscChangesClassAdapter rewrites. Method_invoke_hook turns a call to the no-argument
 * initiateClientTileEntityEvent into the two-argument form, using args[0] as the event, and
 * invokes any other method normally.
 */
package obvelor.api_compat.network;

import java.lang.reflect.Method;

import net.minecraft.tileentity.TileEntity;

// static method replacements
public class NetworkHelper {
	public static final Method noArgsICTEEMethod;

	static {
		try {
			// Looked up once during class initialisation; a failure here surfaces as an error the
			// first time the class loads.
			noArgsICTEEMethod = NetworkHelper.class.getMethod("initiateClientTileEntityEvent");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void initiateClientTileEntityEvent(TileEntity te, int event) {
		MessageClientTileEntityEvent m = new MessageClientTileEntityEvent();
		m.x = te.field_145851_c;
		m.y = te.field_145848_d;
		m.z = te.field_145849_e;
		m.dim = te.func_145831_w().field_73011_w.field_76574_g;
		m.event = event;
		// Needs CompatNetworking.init to have created SNW already.
		CompatNetworking.SNW.sendToServer(m);
	}

	public static void initiateClientTileEntityEvent() {
		throw new RuntimeException("why would you call this");
	}

	public static Object Method_invoke_hook(Method m, Object receiver, Object[] args) throws Throwable {
		// useful for initiateClientTileEntityEvent
		if (m.equals(noArgsICTEEMethod))  {
			initiateClientTileEntityEvent((TileEntity) receiver, (Integer) args[0]);
			return null;
		} else {
			// Exceptions from the target method arrive exactly as Method.invoke throws them.
			return m.invoke(receiver, args);
		}
	}
}
