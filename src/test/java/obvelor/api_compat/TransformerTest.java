/*
 * Tests Transformer and the compat classes its rewriting leads to. The remapper maps experimental
 * IC2 internal names onto ObveLor or compat classes or leaves them alone, warning on System.err
 * for unknown core classes. transform returns its input untouched when nothing needs changing and
 * rejects duplicate methods. The exmod classes are checked after rewriting: energy tiles answer
 * the ObveLor_-prefixed classic methods, a sink keeps surplus energy in an added field, and Calls
 * shows other IC2 calls redirected. Smaller tests cover the reactor cast adapters,
 * tierToMaxVoltage and the IC2 dependency dropped from API containers.
 */
package obvelor.api_compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cpw.mods.fml.common.ModAPIManager;
import cpw.mods.fml.common.versioning.ArtifactVersion;

import exmod.Calls;
import exmod.ClassicStorage;
import exmod.ExampleConductor;
import exmod.ExampleSink;
import exmod.ExampleSource;

import ic2.api.energy.tile.IEnergySink;
import ic2classic.api.Direction;

import obvelor.api_compat.reactor.ReactorAdapter;
import obvelor.api_compat.reactor.ReactorChamberAdapter;
import obvelor.core.IC2;
import obvelor.core.Ic2Items;
import obvelor.core.item.ItemGradualInt;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

@RunWith(HostRunner.class)
public class TransformerTest {
	/**
	 * Acts as its own reactor with fixed heat 40 and max 100, so the values can be seen coming
	 * back through Calls.
	 */
	public static class ClassicReactor implements obvelor.api.IReactor, obvelor.api.IReactorChamber {
		public int getHeat() {
			return 40;
		}

		public int getMaxHeat() {
			return 100;
		}

		public obvelor.api.IReactor getReactor() {
			return this;
		}
	}

	/**
	 * Used only to check that the cast adapters hand experimental reactors back unchanged.
	 */
	public static class ExperimentalReactor implements ic2.api.reactor.IReactor, ic2.api.reactor.IReactorChamber {
		public int getHeat() {
			return 0;
		}

		public int getMaxHeat() {
			return 0;
		}

		public ic2.api.reactor.IReactor getReactor() {
			return this;
		}
	}

	@Test
	public void remapsExperimentalTypes() {
		// Known core classes such as WorldData stay, other core classes move under obvelor/core,
		// and the electric reactor tile goes to a placeholder. The unknown ic2/core/Unlisted still
		// maps under obvelor/core.
		String[][] cases = {
				{"ic2/api/item/IC2Items", "obvelor/api_compat/CompatItems"},
				{"ic2/core/AdvShapelessRecipe", "ic2/core/AdvShapelessRecipe"},
				{"ic2/core/WorldData", "ic2/core/WorldData"},
				{"ic2/core/WindSim", "ic2/core/WindSim"},
				{"ic2/core/util/SideGateway", "ic2/core/util/SideGateway"},
				{"ic2/core/IC2", "obvelor/core/IC2"},
				{"ic2/core/network/NetworkManager", "obvelor/core/network/NetworkManager"},
				{"ic2/core/audio/AudioSource", "obvelor/core/audio/AudioSource"},
				{"ic2/api/network/NetworkHelper", "obvelor/api_compat/network/NetworkHelper"},
				{"ic2/core/block/reactor/tileentity/TileEntityNuclearReactorElectric", "obvelor/api_compat/reactor/NonexistentNewReactorTE"},
				{"ic2/api/energy/tile/IEnergySink", "ic2/api/energy/tile/IEnergySink"},
				{"ic2/core/Unlisted", "obvelor/core/Unlisted"}};
		// System.err is captured here and restored in finally, so a failing assertion does not
		// leave it redirected.
		PrintStream err = System.err;
		ByteArrayOutputStream warnings = new ByteArrayOutputStream();
		System.setErr(new PrintStream(warnings, true));
		try {
			for (String[] c : cases) assertEquals(c[1], Transformer.remapper.map(c[0]));
		} finally {
			System.setErr(err);
		}
		// Exactly one warning is expected, for the unknown core class; the known names print
		// nothing.
		assertEquals("IC2 Classic API Compatibility: unknown IC2 core class ic2/core/Unlisted", warnings.toString().trim());
	}

	@Test
	public void leavesClassesWithoutIc2AloneAndRefusesDuplicateMethods() throws Exception {
		// HostRunner's class bytes have no IC2 references, so transform must return the very same
		// array.
		byte[] plain = Files.readAllBytes(Paths.get(HostRunner.class.getResource("HostRunner.class").toURI()));
		assertSame(plain, new Transformer().transform("obvelor.HostRunner", "obvelor.HostRunner", plain));

		// ASM is needed because javac cannot emit two methods with one name and descriptor.
		// Abstract methods have no code, so nothing is computed.
		ClassWriter cw = new ClassWriter(0);
		cw.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC | Opcodes.ACC_ABSTRACT, "exmod/Twice", null, "java/lang/Object", null);
		cw.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_ABSTRACT, "reactor", "()Lic2/api/reactor/IReactor;", null, null).visitEnd();
		cw.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_ABSTRACT, "reactor", "()Lic2/api/reactor/IReactor;", null, null).visitEnd();
		cw.visitEnd();
		try {
			new Transformer().transform("exmod.Twice", "exmod.Twice", cw.toByteArray());
			fail();
		} catch (RuntimeException e) {
			assertEquals("Sanity check failed: Duplicate method reactor()Lic2/api/reactor/IReactor; in exmod.Twice", e.getMessage());
		}
	}

	@Test
	public void bridgesEnergyTilesToIc2Classic() {
		ExampleSource source = new ExampleSource();
		// The cast works only because the transformer added the classic interface. Direction.ZP
		// reaches the tile as ForgeDirection.SOUTH.
		obvelor.api.energy.tile.IEnergySource classicSource = (obvelor.api.energy.tile.IEnergySource) source;
		assertEquals(128, classicSource.ObveLor_getMaxEnergyOutput());
		assertTrue(classicSource.ObveLor_emitsEnergyTo(null, Direction.ZP));
		assertEquals(ForgeDirection.SOUTH, source.lastTo);

		ExampleSink sink = new ExampleSink();
		obvelor.api.energy.tile.IEnergySink classicSink = (obvelor.api.energy.tile.IEnergySink) sink;
		// YN arrives as ForgeDirection.DOWN, and the 40 injected lands in stored.
		assertEquals(32, classicSink.ObveLor_getMaxSafeInput());
		assertTrue(classicSink.ObveLor_injectEnergy(Direction.YN, 40));
		assertEquals(40, sink.stored, 0);
		assertEquals(ForgeDirection.DOWN, sink.lastFrom);
		assertEquals(60, classicSink.ObveLor_demandsEnergy());
		assertFalse(classicSink.ObveLor_acceptsEnergyFrom(null, Direction.YP));

		ExampleConductor cable = new ExampleConductor();
		obvelor.api.energy.tile.IEnergyConductor classicCable = (obvelor.api.energy.tile.IEnergyConductor) cable;
		assertTrue(classicCable.ObveLor_acceptsEnergyFrom(null, Direction.XP));
		assertTrue(classicCable.ObveLor_emitsEnergyTo(null, Direction.ZN));
		assertEquals(0.5, classicCable.ObveLor_getConductionLoss(), 0);
		assertEquals(3, classicCable.ObveLor_getInsulationEnergyAbsorption());
		assertEquals(5, classicCable.ObveLor_getInsulationBreakdownEnergy());
		assertEquals(10, classicCable.ObveLor_getConductorBreakdownEnergy());
		classicCable.ObveLor_removeInsulation();
		classicCable.ObveLor_removeConductor();
		assertFalse(cable.insulated || cable.present);

		// The rewriting also runs the other way: a classic storage class answers the experimental
		// IEnergyStorage.
		assertEquals(512, ((ic2.api.tile.IEnergyStorage) new ClassicStorage()).getOutputEnergyUnitsPerTick(), 0);

		// Bigger ends with no declared methods or interfaces of its own, and Marker keeps
		// IEnergySink as its only interface.
		assertEquals(0, ExampleSink.Bigger.class.getDeclaredMethods().length + ExampleSink.Bigger.class.getInterfaces().length);
		assertArrayEquals(new Class<?>[] {IEnergySink.class}, ExampleSink.Marker.class.getInterfaces());
	}

	@Test
	public void injectEnergyTakesAnOfferOnlyAboveTheBufferAndAlwaysDrainsIt() throws Exception {
		// With capacity 10, injecting 25 returns true, keeps 15 as excess and makes demand -15. An
		// offer of 15, equal to that excess, is refused. After capacity rises to 20, an offer of 5
		// is also refused, yet stored ends at 20 and excess at 5.
		ExampleSink sink = new ExampleSink();
		sink.capacity = 10;
		obvelor.api.energy.tile.IEnergySink classicSink = (obvelor.api.energy.tile.IEnergySink) sink;
		// getField finds only public fields, so the added excess field must be public.
		Field excess = ExampleSink.class.getField(EnergyInterfaceClassAdapter.EXCESS_ENERGY_FIELD_NAME);

		assertTrue(classicSink.ObveLor_injectEnergy(Direction.XP, 25));
		assertEquals(15, excess.getDouble(sink), 0);
		assertEquals(-15, classicSink.ObveLor_demandsEnergy());
		assertFalse(classicSink.ObveLor_injectEnergy(Direction.XP, 15));
		sink.capacity = 20;
		assertFalse(classicSink.ObveLor_injectEnergy(Direction.XP, 5));
		assertEquals(5, excess.getDouble(sink), 0);
		assertEquals(20, sink.stored, 0);
	}

	@Test
	public void rewritesOtherIc2Calls() throws Exception {
		// Each Calls method returns what its rewritten call yields: the network is IC2.network,
		// and invoke runs length on "abc".
		assertSame(IC2.network, Calls.network());
		assertEquals(3, Calls.invoke(String.class.getMethod("length"), "abc"));

		ClassicReactor reactor = new ClassicReactor();
		assertTrue(Calls.isReactor(reactor) && Calls.isChamber(reactor));
		assertEquals(40, Calls.reactor(reactor).getHeat());
		assertEquals(100, Calls.chamber(reactor).getReactor().getMaxHeat());
		// A plain TileEntity is no reactor tile, and reactorTile gives null for it rather than
		// throwing.
		assertFalse(Calls.isReactorTile(new TileEntity()));
		assertNull(Calls.reactorTile(new TileEntity()));

		assertSame(ItemGradualInt.class, Class.forName(Calls.gradualIntClass()));
		assertSame(CompatItems.getItem("generator").func_77973_b(), Calls.generatorField().func_77973_b());
		assertSame(Ic2Items.uraniumDrop, Calls.item("UranFuel").func_77973_b());
	}

	@Test
	public void castAdaptersPassNullAndExperimentalObjectsAndRefuseOthers() {
		// Null passes through, experimental reactors come back as the same object, and anything
		// else throws ClassCastException.
		assertNull(ReactorAdapter.cast(null));
		assertNull(ReactorChamberAdapter.cast(null));
		ExperimentalReactor reactor = new ExperimentalReactor();
		assertSame(reactor, ReactorAdapter.cast(reactor));
		assertSame(reactor, ReactorChamberAdapter.cast(reactor));
		try {
			ReactorAdapter.cast(new TileEntity());
			fail();
		} catch (ClassCastException expected) {
		}
		try {
			ReactorChamberAdapter.cast(new TileEntity());
			fail();
		} catch (ClassCastException expected) {
		}
	}

	@Test
	public void tierToMaxVoltageAtItsBounds() {
		// Tier 0 gives 8 and tier 10 gives 8388608 (8·4^10); below 0 gives 0 and above 10 gives
		// Integer.MAX_VALUE.
		assertEquals(0, CompatUtils.tierToMaxVoltage(-1));
		assertEquals(8, CompatUtils.tierToMaxVoltage(0));
		assertEquals(8388608, CompatUtils.tierToMaxVoltage(10));
		assertEquals(Integer.MAX_VALUE, CompatUtils.tierToMaxVoltage(11));
	}

	@Test
	public void apiDependencyOnIc2AloneIsDropped() {
		// APIContainer as shown returns its list unchanged, so the empty result for an IC2-only
		// list comes from rewriting. Lists that also hold another label must come back as the same
		// object.
		ArtifactVersion ic2 = () -> "IC2", other = () -> "Other";
		assertEquals(Collections.emptyList(), new ModAPIManager.APIContainer(Arrays.asList(ic2)).getDependencies());
		List<ArtifactVersion> both = Arrays.asList(ic2, other), one = Arrays.asList(other);
		assertSame(both, new ModAPIManager.APIContainer(both).getDependencies());
		assertSame(one, new ModAPIManager.APIContainer(one).getDependencies());
	}
}
