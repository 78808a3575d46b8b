/*
 * Runs inside the example host with one ExampleSink at (100, 64, 0) in the server world and
 * another at the same spot in the client world. It checks that networked fields, chunk-watch
 * resends and client events pass between the two, and that ObjectIO reads back what it writes. The
 * host's player is moved by several tests, so it is put back in world 0 at (0, 64, 0) before each
 * one.
 */
package obvelor.api_compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import exmod.Calls;
import exmod.ExampleSink;

import obvelor.api_compat.network.NetworkHelper;
import obvelor.api_compat.network.ObjectIO;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.InvalidClassException;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.world.ChunkWatchEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class NetworkTest {
	private final WorldServer serverWorld = DimensionManager.getWorld(0);
	/**
	 * The player the host built its connection around; messages in these tests are tied to it.
	 */
	private final EntityPlayerMP player = SimpleNetworkWrapper.connection.field_147369_b;
	private ExampleSink server, client;

	@Before
	public void placeTileOnBothSides() {
		player.field_70170_p = serverWorld;
		player.field_70165_t = player.field_70161_v = 0;
		player.field_70163_u = 64;
		server = new ExampleSink();
		client = new ExampleSink();
		// Same coordinates in both worlds, so a message addressed to one tile's position lands on
		// the other.
		serverWorld.func_147455_a(100, 64, 0, server);
		Minecraft.func_71410_x().field_71441_e.func_147455_a(100, 64, 0, client);
	}

	@Test
	public void networkedFieldsSyncBothWays() {
		server.label = "charged";
		server.stored = 5;
		Calls.updateField(server, "label");
		// stored is not in getNetworkedFields, so the client's copy stays at 0.
		Calls.updateField(server, "stored");
		assertEquals("charged", client.label);
		assertEquals("label", client.updatedField);
		assertEquals(0, client.stored, 0);

		// Updates from the client are checked against the player's distance from the tile. At x
		// 100 the update arrives; at 116.1, 16.1 blocks away, it is dropped and the server keeps
		// "renamed".
		player.field_70165_t = 100;
		client.label = "renamed";
		Calls.updateField(client, "label");
		assertEquals("renamed", server.label);
		player.field_70165_t = 116.1;
		client.label = "from afar";
		Calls.updateField(client, "label");
		assertEquals("renamed", server.label);
	}

	@Test
	public void watchingAChunkResendsItsNetworkedFields() {
		server.label = "sent again";
		// 100 >> 4 is chunk x 6, which holds the tile. Watching that chunk resends label even
		// though no update call was made.
		MinecraftForge.EVENT_BUS.post(new ChunkWatchEvent.Watch(new ChunkCoordIntPair(100 >> 4, 0), player));
		assertEquals("sent again", client.label);
	}

	@Test
	public void clientEventsReachTheServerTile() throws Exception {
		player.field_70165_t = 100;
		// The player stands on the tile's block, so the server tile gets event 7 together with
		// this player.
		NetworkHelper.initiateClientTileEntityEvent(client, 7);
		assertEquals(7, server.event);
		assertSame(player, server.eventPlayer);
		// The reflective call with the client tile and 9 takes the same route.
		Calls.invoke(NetworkHelper.noArgsICTEEMethod, client, 9);
		assertEquals(9, server.event);
	}

	@Test
	public void clientEventsNeedTheSameDimensionSixteenBlocksAndALoadedBlock() {
		// Exactly 16 blocks away still passes.
		player.field_70165_t = 116;
		NetworkHelper.initiateClientTileEntityEvent(client, 1);
		assertEquals(1, server.event);
		player.field_70165_t = 116.1;
		// 16.1 blocks away fails, and so does a player in dimension 1, so server.event stays at 1.
		NetworkHelper.initiateClientTileEntityEvent(client, 2);
		player.field_70165_t = 100;
		player.field_70170_p = new WorldServer(1);
		NetworkHelper.initiateClientTileEntityEvent(client, 3);
		assertEquals(1, server.event);

		player.field_70170_p = serverWorld;
		// Only the client world has a tile at x 2000. The last assertion checks that the server
		// world's answer for that position is still false after the event.
		player.field_70165_t = 2000;
		ExampleSink unloaded = new ExampleSink();
		Minecraft.func_71410_x().field_71441_e.func_147455_a(2000, 64, 0, unloaded);
		NetworkHelper.initiateClientTileEntityEvent(unloaded, 4);
		assertFalse(serverWorld.func_72899_e(2000, 64, 0));
	}

	@Test
	public void objectIoReadsBackEveryKindItWrites() {
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74768_a("count", 4);
		nbt.func_74778_a("name", "cell");
		// One value of each kind ObjectIO writes, apart from ItemStack, including null, both
		// booleans, a list and an enum constant; each must read back equal and in order.
		Object[] values = {(byte) 1, 5, null, "text", true, false, (short) 3, Arrays.asList(2.5), ForgeDirection.UP, nbt};
		ByteBuf buf = Unpooled.buffer();
		for (Object value : values) ObjectIO.write(value, buf);
		// ItemStack has no value equality, so its item, count 3 and damage 7 are compared one by
		// one.
		ObjectIO.write(new ItemStack(Items.field_151045_i, 3, 7), buf);
		for (Object value : values) assertEquals(value, ObjectIO.read(buf));
		ItemStack stack = (ItemStack) ObjectIO.read(buf);
		assertSame(Items.field_151045_i, stack.func_77973_b());
		assertEquals(3, stack.field_77994_a);
		assertEquals(7, stack.func_77960_j());
		// A buffer holding only the byte 10 reads back as null.
		assertNull(ObjectIO.read(Unpooled.buffer().writeByte(10)));
	}

	@Test
	public void objectIoRefusesOtherClassesAndStringsLongerThanTheMessage() {
		ByteBuf buf = Unpooled.buffer();
		// File is not one of ObjectIO's kinds, so reading it back throws a RuntimeException whose
		// cause is InvalidClassException.
		ObjectIO.write(new File("x"), buf);
		try {
			ObjectIO.read(buf);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof InvalidClassException);
		}
		try {
			// The length prefix claims far more bytes than the single byte that follows, so
			// readString must throw IndexOutOfBoundsException.
			ObjectIO.readString(Unpooled.buffer().writeInt(Integer.MAX_VALUE).writeByte('a'));
			fail();
		} catch (IndexOutOfBoundsException e) {
		}
	}
}
