/*
 * Contract for a tile that offers energy, has the drawn amount removed through drawEnergy, and
 * reports its tier and emitting sides.
 */
package ic2.api.energy.tile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

public interface IEnergySource extends IEnergyTile {
	double getOfferedEnergy();

	void drawEnergy(double amount);

	int getSourceTier();

	boolean emitsEnergyTo(TileEntity receiver, ForgeDirection direction);
}
