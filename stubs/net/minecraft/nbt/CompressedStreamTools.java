// Stand-in for Minecraft's CompressedStreamTools: writes and reads an NBTTagCompound.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;

public class CompressedStreamTools {
	/**
	 * Writes its own count, flag and value layout, not Minecraft's NBT binary format.
	 */
	public static void func_74800_a(NBTTagCompound nbt, DataOutput out) throws IOException {
		out.writeInt(nbt.tags.size());
		for (Map.Entry<String, Object> tag : nbt.tags.entrySet()) {
			out.writeUTF(tag.getKey());
			out.writeBoolean(tag.getValue() instanceof String);
			if (tag.getValue() instanceof String) out.writeUTF((String) tag.getValue());
			else out.writeInt((Integer) tag.getValue());
		}
	}

	public static NBTTagCompound func_74794_a(DataInputStream in) throws IOException {
		NBTTagCompound nbt = new NBTTagCompound();
		for (int k = in.readInt(); k > 0; k--) {
			String key = in.readUTF();
			if (in.readBoolean()) nbt.func_74778_a(key, in.readUTF());
			else nbt.func_74768_a(key, in.readInt());
		}
		return nbt;
	}
}
