// Stand-in for IC2 Classic's energy conductor interface.
package obvelor.api.energy.tile;

import ic2classic.api.Direction;

import net.minecraft.tileentity.TileEntity;

public interface IEnergyConductor extends IEnergyTile {
	boolean ObveLor_acceptsEnergyFrom(TileEntity emitter, Direction direction);

	boolean ObveLor_emitsEnergyTo(TileEntity receiver, Direction direction);

	double ObveLor_getConductionLoss();

	int ObveLor_getInsulationEnergyAbsorption();

	int ObveLor_getInsulationBreakdownEnergy();

	int ObveLor_getConductorBreakdownEnergy();

	void ObveLor_removeInsulation();

	void ObveLor_removeConductor();
}
