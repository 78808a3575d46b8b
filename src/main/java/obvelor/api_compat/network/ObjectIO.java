/*
 * Encodes a single value as a one-byte type tag followed by a payload, and reads it back. The tags
 * are 0 byte, 1 int, 2 null, 3 string, 4 false, 5 true, 6 short, 7 Java serialization, 8
 * compressed NBT, and 9 item stack written as its NBT. A string is an int byte length followed by
 * its UTF-8 bytes.
 */
package obvelor.api_compat.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ObjectIO {
	public static void write(Object value, ByteBuf buf) {
		// Checks run in this order, so a value matching an earlier type never reaches a later one;
		// for example, a String is Serializable but still gets tag 3.
		if (value instanceof Byte) { buf.writeByte(0); buf.writeByte((Byte) value); }
		else if (value instanceof Integer) { buf.writeByte(1); buf.writeInt((Integer) value); }
		else if (value == null) { buf.writeByte(2); }
		else if (value instanceof String) { buf.writeByte(3); writeString((String) value, buf); }
		else if (value instanceof Boolean) { buf.writeByte((Boolean) value ? 5 : 4); }
		else if (value instanceof Short) { buf.writeByte(6); buf.writeShort((Short) value); }
		else if (value instanceof Serializable) {
			try {
				buf.writeByte(7);
				new ObjectOutputStream(new ByteBufOutputStream(buf)).writeObject(value);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		else if (value instanceof NBTTagCompound) {
			try {
				buf.writeByte(8);
				CompressedStreamTools.func_74800_a((NBTTagCompound) value, new DataOutputStream(new ByteBufOutputStream(buf)));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		else if (value instanceof ItemStack) {
			buf.writeByte(9);
			// The stack's NBT compound goes through write recursively, so it carries its own tag
			// right after the 9.
			write(((ItemStack)value).func_77955_b(new NBTTagCompound()), buf);
		}
		else throw new RuntimeException("can't send "+value+" ("+value.getClass().getName()+")");
	}

	public static Object read(ByteBuf buf) {
		switch (buf.readByte()) {
		case 0:
			return buf.readByte();
		case 1:
			return buf.readInt();
		case 2:
			return null;
		case 3:
			return readString(buf);
		case 4:
			return false;
		case 5:
			return true;
		case 6:
			return buf.readShort();
		case 7:
			try {
				// only plain Java values and enums, so a peer's bytes can't build other classes
				return new ObjectInputStream(new ByteBufInputStream(buf)) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// Example: String[][] is unwrapped to String, whose package is java.lang,
						// so it is allowed. A class name with no dot yields an empty package and
						// is rejected unless the class is primitive or an enum.
						Class<?> c = super.resolveClass(desc), e = c;
						while (e.isArray()) e = e.getComponentType();
						String pkg = e.getName().substring(0, Math.max(e.getName().lastIndexOf('.'), 0));
						if (e.isPrimitive() || e.isEnum() || pkg.equals("java.lang") || pkg.equals("java.util")) return c;
						throw new InvalidClassException(c.getName(), "not read from the network");
					}
				}.readObject();
			} catch (IOException | ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		case 8:
			try {
				return CompressedStreamTools.func_74794_a(new DataInputStream(new ByteBufInputStream(buf)));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		case 9:
			// The nested value is read with read again, and any non-null value that is not a
			// compound makes the cast throw.
			return ItemStack.func_77949_a((NBTTagCompound) read(buf));
		default:
			// Unknown tags read as null and leave any payload bytes unread.
			return null;
		}
	}

	public static String readString(ByteBuf buf) {
		int len = buf.readInt();
		// Rejects a length larger than the bytes remaining; a negative length passes this check
		// and fails at the array allocation instead.
		if (len > buf.readableBytes()) throw new IndexOutOfBoundsException("string of "+len+" bytes, "+buf.readableBytes()+" left");
		byte[] bytes = new byte[len];
		buf.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static void writeString(String s, ByteBuf buf) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		buf.writeInt(bytes.length);
		buf.writeBytes(bytes);
	}
}
