/*
 * A single shared WorldData, holding one WindSim, is returned for whatever world is passed in.
 */
package ic2.core;

import net.minecraft.world.World;

public class WorldData {
	public WindSim windSim = new WindSim();
	private static WorldData instance = new WorldData();
    
    public static WorldData get(World world) {
    	return instance;
    }
}
