/*
 * Sets up the IC2ClassicCompat channel and the handlers for its two message types. init must run
 * before initClient, because init creates SNW. init registers the server-side handlers for field
 * updates and client tile-entity events and subscribes EventListener; initClient adds the
 * client-side field-update handler under the same discriminator. The server handlers drop messages
 * whose dimension differs from the player's world or whose position is more than 16 away, then
 * look up the tile entity and call the message's applyTo.
 */
package obvelor.api_compat.network;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import ic2.api.network.INetworkDataProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkWatchEvent;

public class CompatNetworking {
	/**
	 * The field update uses discriminator 0 on both sides; the client event uses 1 and is
	 * registered for the server side only.
	 */
	public static final byte UPDATE_TE_FIELD_MESSAGE = 0;
	public static final byte CLIENT_TILE_EVENT_MESSAGE = 1;
	public static SimpleNetworkWrapper SNW;

	// special client call
	@SideOnly(Side.CLIENT)
	public static void initClient() {
		SNW.registerMessage(new IMessageHandler<MessageUpdateTEField, IMessage>() {
			@Override
			public IMessage onMessage(MessageUpdateTEField message, MessageContext ctx) {
				// A message whose dimension differs from the value held by the client world is
				// dropped without any tile-entity lookup.
				if (Minecraft.func_71410_x().field_71441_e.field_73011_w.field_76574_g != message.dimension) return null;
				TileEntity te = Minecraft.func_71410_x().field_71441_e.func_147438_o(message.x, message.y, message.z);
				if (te == null) return null;
				message.applyTo(te);
				return null;
			}
		}, MessageUpdateTEField.class, UPDATE_TE_FIELD_MESSAGE, Side.CLIENT);
	}

	public static void init() {
		SNW = new SimpleNetworkWrapper("IC2ClassicCompat");
		SNW.registerMessage(new IMessageHandler<MessageUpdateTEField, IMessage>() {
			@Override
			public IMessage onMessage(MessageUpdateTEField message, MessageContext ctx) {
				EntityPlayerMP ply = ctx.getServerHandler().field_147369_b;
				if (ply.field_70170_p.field_73011_w.field_76574_g != message.dimension) return null;
				double dx = ply.field_70165_t-message.x, dy = ply.field_70163_u-message.y, dz = ply.field_70161_v-message.z;
				// The squared distance avoids a square root, since 256 is 16 squared. An offset of
				// (10, 10, 10) gives 300 and is rejected; (8, 8, 8) gives 192 and is accepted.
				if (dx*dx+dy*dy+dz*dz > 256) return null;
				WorldServer world = DimensionManager.getWorld(message.dimension);
				if (world == null) return null;
				// This world check returns before any tile-entity lookup when it fails.
				if (!world.func_72899_e(message.x, message.y, message.z)) return null;
				TileEntity te = world.func_147438_o(message.x, message.y, message.z);
				if (te == null) return null;
				message.applyTo(te);
				return null;
			}
		}, MessageUpdateTEField.class, UPDATE_TE_FIELD_MESSAGE, Side.SERVER);
		SNW.registerMessage(new IMessageHandler<MessageClientTileEntityEvent, IMessage>() {
			@Override
			public IMessage onMessage(MessageClientTileEntityEvent message, MessageContext ctx) {
				EntityPlayerMP ply = ctx.getServerHandler().field_147369_b;
				if (ply.field_70170_p.field_73011_w.field_76574_g != message.dim) return null;
				double dx = ply.field_70165_t-message.x, dy = ply.field_70163_u-message.y, dz = ply.field_70161_v-message.z;
				if (dx*dx+dy*dy+dz*dz > 256) return null;
				// Uses the player's own world, which the dimension test above has already matched
				// to message.dim.
				if (!ply.field_70170_p.func_72899_e(message.x, message.y, message.z)) return null;
				TileEntity te = ply.field_70170_p.func_147438_o(message.x, message.y, message.z);
				if (te == null) return null;
				message.applyTo(ply, te);
				return null;
			}
		}, MessageClientTileEntityEvent.class, CLIENT_TILE_EVENT_MESSAGE, Side.SERVER);
		MinecraftForge.EVENT_BUS.register(new EventListener());
	}

	public static class EventListener {
		@SubscribeEvent
		public void onChunkSend(ChunkWatchEvent.Watch evt) {
			// Runs each time a player starts watching a chunk.
			Chunk chunk = evt.player.field_70170_p.func_72964_e(evt.chunk.field_77276_a, evt.chunk.field_77275_b);
			// resend the networked fields of every tile entity in the newly watched chunk
			for (TileEntity te : chunk.field_150816_i.values()) {
				if (te instanceof INetworkDataProvider) {
					for (String fieldName : ((INetworkDataProvider) te).getNetworkedFields()) {
						// Passes a null manager. On the server this broadcasts to every player
						// within 500 of the tile entity, not only to the one who started watching.
						NetworkManagerExtraMethods.updateTileEntityField(null, te, fieldName);
					}
				}
			}
		}
	}
}
