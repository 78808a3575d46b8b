// Stand-in for IC2 Classic's energy sink interface.
package obvelor.api.energy.tile;

import ic2classic.api.Direction;

import net.minecraft.tileentity.TileEntity;

public interface IEnergySink extends IEnergyTile {
	int ObveLor_demandsEnergy();

	int ObveLor_getMaxSafeInput();

	/**
	 * @return whether the amount was taken
	 */
	boolean ObveLor_injectEnergy(Direction directionFrom, int amount);

	boolean ObveLor_acceptsEnergyFrom(TileEntity emitter, Direction direction);
}
