// Stand-in for Minecraft's Block.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;

public class Block {
	public String unlocalizedName, textureName;

	protected Block(Material material) {
	}

	public Block func_149663_c(String name) {
		unlocalizedName = name;
		return this;
	}

	public Block func_149658_d(String texture) {
		textureName = texture;
		return this;
	}

	/**
	 * Ignores the tab; Minecraft sets it.
	 */
	public Block func_149647_a(CreativeTabs tab) {
		return this;
	}
}
