/*
 * Test machine that records what each callback receives. Injected energy is stored up to capacity
 * and any excess is returned. The last updated field name and the last client event, with its
 * player, stay in public fields for assertions.
 */
package exmod;

import ic2.api.energy.tile.IEnergySink;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.network.INetworkDataProvider;
import ic2.api.network.INetworkUpdateListener;

import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * An Experimental mod's machine: it stores the energy it is given, up to its capacity, shows its
 * label on the other side and hears client events.
 */
public class ExampleSink extends TileEntity implements IEnergySink, INetworkDataProvider, INetworkUpdateListener, INetworkClientTileEntityEventListener {
	public double stored, capacity = 100;
	public ForgeDirection lastFrom;
	public String label = "", updatedField;
	public EntityPlayer eventPlayer;
	public int event;

	@Override
	public List<String> getNetworkedFields() {
		// Only label is synced; NetworkTest checks that stored does not reach the other side.
		return Arrays.asList("label");
	}

	@Override
	public void onNetworkUpdate(String field) {
		updatedField = field;
	}

	@Override
	public void onNetworkEvent(EntityPlayer player, int event) {
		eventPlayer = player;
		this.event = event;
	}

	@Override
	public double getDemandedEnergy() {
		// Room left: 100 when empty and 0 once full.
		return capacity - stored;
	}

	@Override
	public int getSinkTier() {
		return 1;
	}

	@Override
	public double injectEnergy(ForgeDirection directionFrom, double amount, double voltage) {
		lastFrom = directionFrom;
		// Example: with capacity 100, stored 80 and amount 50, taken is 20, stored becomes 100 and
		// 30 is returned.
		double taken = Math.min(amount, capacity - stored);
		stored += taken;
		return amount - taken;
	}

	@Override
	public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction) {
		// Accepts energy from every side except UP.
		return direction != ForgeDirection.UP;
	}

	/**
	 * An empty subclass and an empty subinterface with no members of their own.
	 */
	public static class Bigger extends ExampleSink {
	}

	public interface Marker extends IEnergySink {
	}
}
