// Stand-in for FML's SimpleNetworkWrapper: one client and its integrated server in this process. A message sent is written with toBytes, read into a new message with fromBytes, and handed to the handler registered for the other side; replies are not sent.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

public class SimpleNetworkWrapper {
	/**
	 * The integrated server's connection to this process's client, set by the host.
	 */
	public static NetHandlerPlayServer connection;

	private final Map<List<Object>, IMessageHandler<IMessage, ?>> handlers = new HashMap<List<Object>, IMessageHandler<IMessage, ?>>();

	/**
	 * The channel name is ignored; FML opens a channel by it.
	 */
	public SimpleNetworkWrapper(String channelName) {
	}

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> type, int discriminator, Side side) {
		handlers.put(Arrays.<Object>asList(type, side), (IMessageHandler<IMessage, ?>) handler);
	}

	public void sendToServer(IMessage message) {
		deliver(message, Side.SERVER);
	}

	public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
		EntityPlayerMP player = connection.field_147369_b;
		double dx = player.field_70165_t - point.x, dy = player.field_70163_u - point.y, dz = player.field_70161_v - point.z;
		if (player.field_70170_p.field_73011_w.field_76574_g == point.dimension && dx * dx + dy * dy + dz * dz < point.range * point.range) {
			deliver(message, Side.CLIENT);
		}
	}

	private void deliver(IMessage message, Side side) {
		IMessageHandler<IMessage, ?> handler = handlers.get(Arrays.<Object>asList(message.getClass(), side));
		if (handler == null) return;
		ByteBuf buf = Unpooled.buffer();
		message.toBytes(buf);
		try {
			IMessage received = message.getClass().newInstance();
			received.fromBytes(buf);
			handler.onMessage(received, new MessageContext(connection));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
