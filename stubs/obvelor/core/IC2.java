// Stand-in for IC2 Classic's mod class: the state the mod reads, and the start of IC2 Classic's energy net.
package obvelor.core;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import obvelor.api.energy.EnergyNet;
import obvelor.core.network.NetworkManager;

import net.minecraftforge.common.MinecraftForge;

@Mod(modid = "IC2-Classic", name = "IC2 Classic")
public class IC2 {
	public static double windStrength;
	public static NetworkManager network = new NetworkManager();

	@Mod.EventHandler
	public void preinit(FMLPreInitializationEvent evt) {
		MinecraftForge.EVENT_BUS.register(new EnergyNet.EventHandler());
	}
}
