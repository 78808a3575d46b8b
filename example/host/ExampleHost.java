// Stand-in for the host that loads this mod (Minecraft Forge with IC2 Classic): loads the mods through a LaunchClassLoader, calls their pre-init, makes the worlds, starts the server and runs its ticks.
package host;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerAboutToStartEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

/**
 * Everything the host starts lives in static state, so it must run inside the LaunchClassLoader
 * copy of this class for mods and tests to share it.
 */
public class ExampleHost {
	private static final List<Object> mods = new ArrayList<Object>();

	/**
	 * Arguments: the number of server ticks to run, then the class names of further mods.
	 */
	public static void main(String[] args) throws Exception {
		LaunchClassLoader loader = new LaunchClassLoader();
		// Given only the tick count, the copy is empty and only the three built-in mods load.
		start(loader, Arrays.copyOfRange(args, 1, args.length));
		// Called through loader so runTicks runs in the same class copy as startInside and sees
		// its mods and buses.
		loader.loadClass(ExampleHost.class.getName()).getMethod("runTicks", int.class).invoke(null, Integer.parseInt(args[0]));
	}

	/**
	 * Starts the host inside loader, up to and including the server start.
	 */
	public static void start(LaunchClassLoader loader, String... modClasses) throws Exception {
		// Cast to Object so the array goes in as the one argument instead of being spread as
		// varargs.
		loader.loadClass(ExampleHost.class.getName()).getMethod("startInside", String[].class).invoke(null, (Object) modClasses);
	}

	public static void startInside(String[] modClasses) throws Exception {
		// The three built-in mods always load first, in this order; handlers later run in list
		// order.
		List<String> names = new ArrayList<String>(Arrays.asList("obvelor.core.IC2", "obvelor.api_compat.ImmibisCoreWorkaround", "obvelor.api_compat.FakeModIC2"));
		names.addAll(Arrays.asList(modClasses));
		for (String name : names) {
			// Inside the loader's copy, this class's loader is the LaunchClassLoader, so every mod
			// is loaded through it; each needs a public no-arg constructor.
			mods.add(Class.forName(name, true, ExampleHost.class.getClassLoader()).newInstance());
			System.out.println("[host] loaded mod " + name);
		}
		// Pre-init runs before any world or connection exists.
		callHandlers(new FMLPreInitializationEvent());

		WorldServer server = new WorldServer(0);
		DimensionManager.setWorld(0, server);
		Minecraft.func_71410_x().field_71441_e = new World(0, true);
		EntityPlayerMP player = new EntityPlayerMP(server);
		// Tests place tiles at y 64 too.
		player.field_70163_u = 64;
		SimpleNetworkWrapper.connection = new NetHandlerPlayServer(player);

		// Runs after the worlds and the connection exist.
		callHandlers(new FMLServerAboutToStartEvent());
	}

	public static void runTicks(int ticks) {
		for (int k = 0; k < ticks; k++) {
			// START then END each tick; EnergyTest shows energy moves only at END.
			FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
			FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
		}
		System.out.println("[host] ran " + ticks + " server ticks");
	}

	private static void callHandlers(Object event) throws Exception {
		for (Object mod : mods) {
			for (Method method : mod.getClass().getMethods()) {
				// A handler runs when its first parameter type accepts the event, so one declared
				// for a supertype hears every subtype.
				if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(mod, event);
				}
			}
		}
	}
}
