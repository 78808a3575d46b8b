package obvelor.api_compat;

import host.ExampleHost;

import net.minecraft.launchwrapper.LaunchClassLoader;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;

/**
 * Runs a test class inside the example host, loaded through its LaunchClassLoader as the host
 * loads mods; the host is started once for all tests.
 */
public class HostRunner extends BlockJUnit4ClassRunner {
	private static LaunchClassLoader loader;

	public HostRunner(Class<?> testClass) throws Exception {
		// Reloading the test class through the host's loader gives it the same static state as the
		// host.
		super(host().loadClass(testClass.getName()));
	}

	/**
	 * The host starts lazily, once, for the first test class; later classes reuse the loader.
	 */
	private static synchronized LaunchClassLoader host() throws Exception {
		if (loader == null) {
			loader = new LaunchClassLoader();
			// JUnit and Hamcrest stay with the parent loader, so the runner and the tests share
			// one copy of their classes.
			loader.addClassLoaderExclusion("org.junit.");
			loader.addClassLoaderExclusion("org.hamcrest.");
			ExampleHost.start(loader);
		}
		return loader;
	}
}
