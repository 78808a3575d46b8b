/*
 * Carries one networked field value of a tile entity, addressed by coordinates, dimension and
 * field name. The wire layout is four ints (x, y, z, dimension), then a length-prefixed UTF-8
 * name, then an ObjectIO-tagged value. fromBytes must read in exactly the order toBytes writes.
 */
package obvelor.api_compat.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import ic2.api.network.INetworkDataProvider;
import ic2.api.network.INetworkUpdateListener;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Field;

import net.minecraft.tileentity.TileEntity;

public class MessageUpdateTEField implements IMessage {
	int x, y, z, dimension;
	String fieldName;
	Object value;

	@Override
	public void fromBytes(ByteBuf buf) {
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
		dimension = buf.readInt();
		fieldName = ObjectIO.readString(buf);
		value = ObjectIO.read(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		buf.writeInt(dimension);
		ObjectIO.writeString(fieldName, buf);
		ObjectIO.write(value, buf);
	}

	public void applyTo(TileEntity te) {
		if (te instanceof INetworkDataProvider) {
			// Only fields the tile entity lists as networked are set. Other names, and tile
			// entities that are not INetworkDataProvider, are ignored without error.
			if (!((INetworkDataProvider)te).getNetworkedFields().contains(fieldName)) return;
			try {
				getField(te, fieldName).set(te, value);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("Failed to set "+fieldName+" on "+te.getClass().getName(), e);
			}
			// Listeners are told about the change only after the value is stored.
			if (te instanceof INetworkUpdateListener) {
				((INetworkUpdateListener) te).onNetworkUpdate(fieldName);
			}
		}
	}

	public static Field getField(TileEntity te, String fieldName) throws ReflectiveOperationException {
		return getField(te.getClass(), fieldName);
	}

	public static Field getField(Class<?> clazz, String fieldName) throws ReflectiveOperationException {
		// Walks up the superclass chain, one recursion per level, so a private field declared in a
		// parent class is still found. Reaching Object means no class in the chain declared the
		// field.
		if (clazz == Object.class) throw new NoSuchFieldException();
		try {
			Field f = clazz.getDeclaredField(fieldName);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			return getField(clazz.getSuperclass(), fieldName);
		}
	}
}
