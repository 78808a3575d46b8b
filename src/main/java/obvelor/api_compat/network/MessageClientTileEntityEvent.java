/*
 * Network message carrying a block position, a dimension and an integer event. On the server,
 * applyTo passes the event and the sending player to the given tile if that tile listens for
 * client events.
 */
package obvelor.api_compat.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import ic2.api.network.INetworkClientTileEntityEventListener;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

public class MessageClientTileEntityEvent implements IMessage {
	int x, y, z, dim, event;

	@Override
	public void fromBytes(ByteBuf buf) {
		// Reads in the order toBytes writes: x, y, z, dimension, event; a change to one method
		// must be made in the other.
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
		dim = buf.readInt();
		event = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		buf.writeInt(dim);
		buf.writeInt(event);
	}

	public void applyTo(EntityPlayerMP player, TileEntity te) {
		// Any other tile, and null, is ignored without error.
		if (te instanceof INetworkClientTileEntityEventListener) {
			((INetworkClientTileEntityEventListener) te).onNetworkEvent(player, event);
		}
	}
}
