/*
 * Loaded after ImmibisCore; its static initializer registers Transformer with the launch class
 * loader, cast from FakeModIC2's own loader.
 */
package obvelor.api_compat;

import cpw.mods.fml.common.Mod;

import net.minecraft.launchwrapper.LaunchClassLoader;

@Mod(modid = "ObveLor_APICompat_ImmibisCoreWorkaround", dependencies = "after:ImmibisCore", name = "IC2 Classic API/Immibis Core compatibility fix", version = "1.0")
public class ImmibisCoreWorkaround {
	static{
		((LaunchClassLoader)FakeModIC2.class.getClassLoader()).registerTransformer(Transformer.class.getName());
	}
}
