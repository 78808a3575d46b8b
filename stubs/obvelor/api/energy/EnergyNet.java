// Stand-in for IC2 Classic's energy net: a source's energy goes to the loaded sinks right beside it that accept it from that side and want it; totals are kept per tile.
package obvelor.api.energy;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import ic2classic.api.Direction;

import obvelor.api.energy.event.EnergyTileLoadEvent;
import obvelor.api.energy.event.EnergyTileSourceEvent;
import obvelor.api.energy.event.EnergyTileUnloadEvent;
import obvelor.api.energy.tile.IEnergySink;
import obvelor.api.energy.tile.IEnergySource;
import obvelor.api.energy.tile.IEnergyTile;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class EnergyNet {
	private static final Map<World, EnergyNet> nets = new HashMap<World, EnergyNet>();
	private final Set<IEnergyTile> tiles = new HashSet<IEnergyTile>();
	private final Map<TileEntity, Long> emitted = new HashMap<TileEntity, Long>();
	private final Map<TileEntity, Long> sunken = new HashMap<TileEntity, Long>();

	public static EnergyNet getForWorld(World world) {
		EnergyNet net = nets.get(world);
		if (net == null) nets.put(world, net = new EnergyNet());
		return net;
	}

	public long getTotalEnergyEmitted(TileEntity te) {
		return emitted.containsKey(te) ? emitted.get(te) : 0;
	}

	public long getTotalEnergySunken(TileEntity te) {
		return sunken.containsKey(te) ? sunken.get(te) : 0;
	}

	/**
	 * @return the part of amount that no sink took
	 */
	private int emitEnergyFrom(IEnergySource source, int amount) {
		TileEntity te = (TileEntity) source;
		for (Direction dir : Direction.values()) {
			ForgeDirection offset = dir.toForgeDirection();
			TileEntity neighbour = te.func_145831_w().func_147438_o(te.field_145851_c + offset.offsetX, te.field_145848_d + offset.offsetY, te.field_145849_e + offset.offsetZ);
			if (amount <= 0 || !tiles.contains(neighbour) || !(neighbour instanceof IEnergySink) || !source.ObveLor_emitsEnergyTo(neighbour, dir)) continue;
			IEnergySink sink = (IEnergySink) neighbour;
			Direction from = Direction.values()[dir.ordinal() ^ 1];
			int given = Math.min(amount, sink.ObveLor_demandsEnergy());
			if (given > 0 && sink.ObveLor_acceptsEnergyFrom(te, from) && sink.ObveLor_injectEnergy(from, given)) {
				amount -= given;
				emitted.put(te, getTotalEnergyEmitted(te) + given);
				sunken.put(neighbour, getTotalEnergySunken(neighbour) + given);
			}
		}
		return amount;
	}

	/**
	 * Registered on MinecraftForge.EVENT_BUS when IC2 Classic starts.
	 */
	public static class EventHandler {
		@SubscribeEvent
		public void onLoad(EnergyTileLoadEvent evt) {
			getForWorld(evt.world).tiles.add(evt.energyTile);
		}

		@SubscribeEvent
		public void onUnload(EnergyTileUnloadEvent evt) {
			getForWorld(evt.world).tiles.remove(evt.energyTile);
		}

		@SubscribeEvent
		public void onSource(EnergyTileSourceEvent evt) {
			evt.amount = getForWorld(evt.world).emitEnergyFrom((IEnergySource) evt.energyTile, evt.amount);
		}
	}
}
