// Stand-in for FML's FMLLaunchHandler: this process is a client with its integrated server.
package cpw.mods.fml.relauncher;

public class FMLLaunchHandler {
	public static Side side() {
		return Side.CLIENT;
	}
}
