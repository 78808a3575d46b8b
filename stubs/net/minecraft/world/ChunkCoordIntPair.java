// Stand-in for Minecraft's ChunkCoordIntPair.
package net.minecraft.world;

public class ChunkCoordIntPair {
	public final int field_77276_a, field_77275_b;

	public ChunkCoordIntPair(int chunkX, int chunkZ) {
		field_77276_a = chunkX;
		field_77275_b = chunkZ;
	}
}
