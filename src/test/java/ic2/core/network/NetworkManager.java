package ic2.core.network;

import net.minecraft.tileentity.TileEntity;

/**
 * What an Experimental mod compiles against; the transformer sends its calls elsewhere.
 */
public class NetworkManager {
	/**
	 * Empty body, so field sync in the tests shows the call was rerouted.
	 */
	public void updateTileEntityField(TileEntity te, String field) {
	}
}
