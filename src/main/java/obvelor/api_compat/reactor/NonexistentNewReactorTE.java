package obvelor.api_compat.reactor;

import net.minecraft.tileentity.TileEntity;

/**
 * Takes the place of the Experimental reactor tile entities, which IC2 Classic lacks. No instance
 * is ever created: instanceof is false and casts give null.
 */
public class NonexistentNewReactorTE extends TileEntity {
	/**
	 * Private and never called, so no code can make an instance.
	 */
	private NonexistentNewReactorTE() {
	}
}
