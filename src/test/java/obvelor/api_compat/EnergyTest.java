/*
 * Runs inside the example host to check the energy bridge. Experimental source and sink tiles
 * placed in world 0 trade energy on the server tick. Their load and unload events are reposted as
 * IC2 Classic events, and EnergyNet.instance answers lookups and tier conversions. Before each
 * test, FakeModIC2's tracked sources are emptied and a new listener starts recording every IC2
 * Classic energy tile event into this instance's list.
 */
package obvelor.api_compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLServerAboutToStartEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import exmod.ExampleSink;
import exmod.ExampleSource;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyTile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * HostRunner loads this class through the host's LaunchClassLoader, so the world, buses and
 * EnergyNet.instance used here are the ones the host set up once at start.
 */
@RunWith(HostRunner.class)
public class EnergyTest {
	/** Not an Experimental mod's class, so the transformer gives it no IC2 Classic interface. */
	public static class NotBridged extends TileEntity implements IEnergyTile {
	}

	/**
	 * World 0 is the WorldServer the host registered with DimensionManager at start.
	 */
	private final World world = DimensionManager.getWorld(0);
	private final List<obvelor.api.energy.event.EnergyTileEvent> classicEvents = new ArrayList<obvelor.api.energy.event.EnergyTileEvent>();

	@Before
	public void listenToIc2Classic() {
		// Emptied so that sources loaded by earlier tests don't affect the contains and isEmpty
		// checks below.
		FakeModIC2.sourcesRequiringInterfaceTranslation.clear();
		// The listener is typed to the IC2 Classic event base class, so it records only the
		// reposted events, not the Experimental ones posted here.
		MinecraftForge.EVENT_BUS.register(new Object() {
			@SubscribeEvent
			public void heard(obvelor.api.energy.event.EnergyTileEvent evt) {
				classicEvents.add(evt);
			}
		});
	}

	/**
	 * Puts te at (x, 64, 0) in world 0. When load is true, it also posts the Experimental load
	 * event that the bridge reposts. Each test uses its own x values, and adjacent x values make
	 * tiles neighbours.
	 */
	private <T extends TileEntity> T place(T te, int x, boolean load) {
		world.func_147455_a(x, 64, 0, te);
		if (load) MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent((IEnergyTile) te));
		return te;
	}

	private void tick(TickEvent.Phase phase) {
		FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(phase));
	}

	@Test
	public void serverTickEndMovesEnergyFromSourceToSink() {
		ExampleSource source = place(new ExampleSource(), 10, true);
		source.energy = 50.7;
		ExampleSink sink = place(new ExampleSink(), 11, true);
		// START moves nothing; energy moves only on the END phase.
		tick(TickEvent.Phase.START);
		assertEquals(0, sink.stored, 0);
		tick(TickEvent.Phase.END);
		// Of the 50.7 offered, only the whole part, 50, is moved; 0.7 stays in the source.
		assertEquals(50, sink.stored, 0);
		assertEquals(0.7, source.energy, 1e-9);
		// Both running totals count the same 50.
		assertEquals(50, EnergyNet.instance.getTotalEnergyEmitted(source), 0);
		assertEquals(50, EnergyNet.instance.getTotalEnergySunken(sink), 0);
	}

	@Test
	public void loadAndUnloadAreRepostedForBridgedTilesOnlyAndServerStartForgetsSources() {
		ExampleSource source = place(new ExampleSource(), 20, true);
		// Loading an Experimental source adds it to FakeModIC2's tracked set.
		assertTrue(FakeModIC2.sourcesRequiringInterfaceTranslation.contains(source));
		MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(source));
		// Unloading a second time is allowed. This source gives three IC2 Classic events in all:
		// the first is a load and the third an unload that carries the same tile object.
		MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(source));
		assertFalse(FakeModIC2.sourcesRequiringInterfaceTranslation.contains(source));
		assertTrue(classicEvents.get(0) instanceof obvelor.api.energy.event.EnergyTileLoadEvent);
		assertTrue(classicEvents.get(2) instanceof obvelor.api.energy.event.EnergyTileUnloadEvent);
		assertSame(source, classicEvents.get(2).energyTile);

		// NotBridged has no IC2 Classic interface, so neither its load nor its unload is reposted
		// and the count stays at 3.
		NotBridged plain = place(new NotBridged(), 21, true);
		MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(plain));
		assertEquals(3, classicEvents.size());

		place(new ExampleSource(), 22, true);
		// Calling the server-about-to-start handler directly empties the tracked set, which at
		// this point holds the source at x 22.
		new FakeModIC2().onPreServerStart(new FMLServerAboutToStartEvent());
		assertTrue(FakeModIC2.sourcesRequiringInterfaceTranslation.isEmpty());
	}

	@Test
	public void offersBelowOneAreSkipped() {
		// Offers of 0.9 and -5 are both below 1, so the END tick adds nothing and only the two
		// load reposts are counted.
		place(new ExampleSource(), 30, true).energy = 0.9;
		place(new ExampleSource(), 32, true).energy = -5;
		tick(TickEvent.Phase.END);
		assertEquals(2, classicEvents.size());
	}

	@Test
	public void energyNetApiFindsTilesAndNeighbours() {
		// No load event is posted; the lookups find these tiles through the world alone.
		ExampleSink sink = place(new ExampleSink(), 40, false);
		ExampleSink east = place(new ExampleSink(), 41, false);
		assertSame(sink, EnergyNet.instance.getTileEntity(world, 40, 64, 0));
		// x 41 is EAST of x 40, and nothing is placed above, so UP gives null.
		assertSame(east, EnergyNet.instance.getNeighbor(sink, ForgeDirection.EAST));
		assertNull(EnergyNet.instance.getNeighbor(sink, ForgeDirection.UP));
		// 128 is 8·4² for tier 2.
		assertEquals(128, EnergyNet.instance.getPowerFromTier(2), 0);
	}

	@Test
	public void tierFromPowerAtTheTierBoundsAndPastThem() {
		// Each tier's bound belongs to that tier: 8 is tier 0 but 8.5 is tier 1, and 8388608
		// (8·4¹⁰) is tier 10 while one more is tier 11.
		assertEquals(0, EnergyNet.instance.getTierFromPower(8));
		assertEquals(1, EnergyNet.instance.getTierFromPower(8.5));
		assertEquals(10, EnergyNet.instance.getTierFromPower(8388608));
		assertEquals(11, EnergyNet.instance.getTierFromPower(8388609));
		assertEquals(32, EnergyNet.instance.getTierFromPower(1e10));
	}
}
