// Stand-in for Minecraft's NBTTagCompound: named strings and ints.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
	/**
	 * Holds only strings and ints; Minecraft's compound holds every tag type.
	 */
	final Map<String, Object> tags = new LinkedHashMap<String, Object>();

	public void func_74778_a(String key, String value) {
		tags.put(key, value);
	}

	public void func_74768_a(String key, int value) {
		tags.put(key, value);
	}

	public String func_74779_i(String key) {
		Object value = tags.get(key);
		return value instanceof String ? (String) value : "";
	}

	public int func_74762_e(String key) {
		Object value = tags.get(key);
		return value instanceof Integer ? (Integer) value : 0;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagCompound && tags.equals(((NBTTagCompound) o).tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}
}
