// Stand-in for Minecraft's Chunk: its tile entities by place.
package net.minecraft.world.chunk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class Chunk {
	public final Map<List<Integer>, TileEntity> field_150816_i = new HashMap<List<Integer>, TileEntity>();
}
