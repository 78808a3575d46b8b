package ic2.core.block.reactor.tileentity;

import net.minecraft.tileentity.TileEntity;

/**
 * What an Experimental mod compiles against; IC2 Classic has no such tile entity.
 */
public class TileEntityNuclearReactorElectric extends TileEntity {
}
