/*
 * Declares the energy-net queries reached through EnergyNet.instance: finding a tile or its
 * neighbour, per-tile totals and stats, and converting between tier and power.
 */
package ic2.api.energy;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public interface IEnergyNet {
	TileEntity getTileEntity(World world, int x, int y, int z);

	TileEntity getNeighbor(TileEntity te, ForgeDirection dir);

	double getTotalEnergyEmitted(TileEntity tileEntity);

	double getTotalEnergySunken(TileEntity tileEntity);

	NodeStats getNodeStats(TileEntity te);

	double getPowerFromTier(int tier);

	int getTierFromPower(double power);
}
