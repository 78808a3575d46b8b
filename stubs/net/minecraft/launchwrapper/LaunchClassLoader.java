// Stand-in for launchwrapper's LaunchClassLoader: loads the JVM class path itself and runs every registered transformer over each class it defines.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchClassLoader extends URLClassLoader {
	private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
	private final List<String> exclusions = new ArrayList<String>(Arrays.asList("java.", "javax.", "sun.", "jdk.", "org.apache.logging.", "net.minecraft.launchwrapper."));

	public LaunchClassLoader() {
		super(classPath(), LaunchClassLoader.class.getClassLoader());
	}

	private static URL[] classPath() {
		List<URL> urls = new ArrayList<URL>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (entry.isEmpty()) continue;
			try {
				urls.add(new File(entry).toURI().toURL());
			} catch (MalformedURLException e) {
				throw new IllegalArgumentException(entry, e);
			}
		}
		return urls.toArray(new URL[urls.size()]);
	}

	/**
	 * Classes whose names start with prefix are left to the parent loader.
	 */
	public void addClassLoaderExclusion(String prefix) {
		exclusions.add(prefix);
	}

	public void registerTransformer(String transformerClassName) {
		try {
			// A failed load throws here; launchwrapper logs it and goes on.
			transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		for (String prefix : exclusions) {
			if (name.startsWith(prefix)) return getParent().loadClass(name);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			return loaded != null ? loaded : findClass(name);
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		URL url = findResource(name.replace('.', '/') + ".class");
		if (url == null) throw new ClassNotFoundException(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = url.openStream()) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
		byte[] bytes = out.toByteArray();
		for (IClassTransformer transformer : transformers) {
			// The same name goes in twice; launchwrapper passes the untransformed name and the
			// transformed one, which can differ when a renaming transformer is set.
			bytes = transformer.transform(name, name, bytes);
		}
		return defineClass(name, bytes, 0, bytes.length);
	}
}
