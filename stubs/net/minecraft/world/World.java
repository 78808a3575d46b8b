// Stand-in for Minecraft's World: no blocks, only tile entities kept in the chunks they stand in; a chunk is loaded once it is asked for, as a tile's place is, or holds a tile.
package net.minecraft.world;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.chunk.Chunk;

public class World {
	public final WorldProvider field_73011_w = new WorldProvider();
	public final boolean field_72995_K;
	private final Map<List<Integer>, Chunk> chunks = new HashMap<List<Integer>, Chunk>();

	public World(int dimension, boolean isRemote) {
		field_73011_w.field_76574_g = dimension;
		field_72995_K = isRemote;
	}

	public Chunk func_72964_e(int chunkX, int chunkZ) {
		Chunk chunk = chunks.get(Arrays.asList(chunkX, chunkZ));
		if (chunk == null) chunks.put(Arrays.asList(chunkX, chunkZ), chunk = new Chunk());
		return chunk;
	}

	/**
	 * Ignores y here, while Minecraft answers false outside 0 to 255.
	 */
	public boolean func_72899_e(int x, int y, int z) {
		return chunks.containsKey(Arrays.asList(x >> 4, z >> 4));
	}

	public TileEntity func_147438_o(int x, int y, int z) {
		return func_72964_e(x >> 4, z >> 4).field_150816_i.get(Arrays.asList(x, y, z));
	}

	public void func_147455_a(int x, int y, int z, TileEntity te) {
		te.field_145850_b = this;
		te.field_145851_c = x;
		te.field_145848_d = y;
		te.field_145849_e = z;
		func_72964_e(x >> 4, z >> 4).field_150816_i.put(Arrays.asList(x, y, z), te);
	}
}
