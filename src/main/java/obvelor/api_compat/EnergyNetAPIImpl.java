/*
 * Implements IC2's IEnergyNet by handing tile lookups to the world, energy totals to the obvelor
 * EnergyNet for that world, and tier/power conversions to CompatUtils.
 */
package obvelor.api_compat;

import ic2.api.energy.IEnergyNet;
import ic2.api.energy.NodeStats;

import obvelor.api.energy.EnergyNet;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class EnergyNetAPIImpl implements IEnergyNet {

	@Override
	public TileEntity getTileEntity(World world, int x, int y, int z) {
		return world.func_147438_o(x, y, z);
	}

	@Override
	public TileEntity getNeighbor(TileEntity te, ForgeDirection dir) {
		// Adds dir's offsetX/Y/Z to the tile's three position fields and looks up that spot
		// through getTileEntity.
		return getTileEntity(te.func_145831_w(), te.field_145851_c + dir.offsetX, te.field_145848_d + dir.offsetY, te.field_145849_e + dir.offsetZ);
	}

	@Override
	public double getTotalEnergyEmitted(TileEntity tileEntity) {
		return EnergyNet.getForWorld(tileEntity.func_145831_w()).getTotalEnergyEmitted(tileEntity);
	}

	@Override
	public double getTotalEnergySunken(TileEntity tileEntity) {
		return EnergyNet.getForWorld(tileEntity.func_145831_w()).getTotalEnergySunken(tileEntity);
	}

	@Override
	public NodeStats getNodeStats(TileEntity te) {
		// Every tile gets the same all-zero stats; no per-node data is gathered.
		return new NodeStats(0, 0, 0);
	}
	
	@Override
	public double getPowerFromTier(int tier) {
        return CompatUtils.tierToMaxVoltage(tier);
    }
 
	@Override
    public int getTierFromPower(double power) {
        // Returns the lowest tier from 0 to 31 whose maximum voltage reaches power. A power above
        // all of them yields 32.
        for(int i = 0; i < 32; i++)
            if(CompatUtils.tierToMaxVoltage(i) >= power)
                return i;
        return 32;
    }

}
