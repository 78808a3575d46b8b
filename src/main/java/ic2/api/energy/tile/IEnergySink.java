package ic2.api.energy.tile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * ExampleSink demands capacity minus stored and returns whatever exceeds that, so it never
 * overfills.
 */
public interface IEnergySink extends IEnergyTile {
	double getDemandedEnergy();

	int getSinkTier();

	/**
	 * @return the part of amount that was not used
	 */
	double injectEnergy(ForgeDirection directionFrom, double amount, double voltage);

	boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction);
}
