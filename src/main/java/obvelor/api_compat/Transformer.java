/*
 * Hooks class loading to rewrite classes that use IC2 so they run against the compat layer.
 * transform returns null input and the compat and API packages untouched. It patches FML's
 * APIContainer.getDependencies so that a dependency list made of a single IC2 entry becomes empty,
 * and it skips any class whose bytes contain neither marker. Every other class passes through a
 * duplicate-method check, CheckClassAdapter, MiscChangesClassAdapter,
 * DirectItemAccessClassAdapter, EnergyInterfaceClassAdapter and the remapper, then into a
 * ClassWriter.
 */
package obvelor.api_compat;

import cpw.mods.fml.common.versioning.ArtifactVersion;

import obvelor.api_compat.reactor.NonexistentNewReactorTE;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.Remapper;
import org.objectweb.asm.commons.RemappingClassAdapter;
import org.objectweb.asm.util.CheckClassAdapter;

public class Transformer implements IClassTransformer {
	public static List<ArtifactVersion> messWithAPIDependency(List<ArtifactVersion> in) {
		// Example: a list holding one version labelled IC2 becomes empty, while a list of two
		// entries, or of one entry with another label, is returned as given.
		if (in.size() == 1 && in.get(0).getLabel().equals("IC2")) return Collections.emptyList();
		return in;
	}

	/**
	 * Maps internal names. IC2Items and the API NetworkHelper go to compat classes. A fixed set of
	 * core classes has its ic2/ prefix swapped for obvelor/, so ic2/core/IC2 becomes
	 * obvelor/core/IC2. Every reactor tile entity collapses onto NonexistentNewReactorTE. Names
	 * outside ic2/, and ic2/api/ names other than the two listed, come back unchanged.
	 */
	static Remapper remapper = new Remapper() {
		@Override
		public String map(String type) {
			if (type.equals("ic2/api/item/IC2Items")) {
				type = "obvelor/api_compat/CompatItems";
			} else if (type.startsWith("ic2/core/Adv")
					|| type.equals("ic2/core/WorldData")
					|| type.equals("ic2/core/WindSim")
					|| type.equals("ic2/core/util/SideGateway")) {
				// left unchanged
			} else if (type.startsWith("ic2/core/audio")
					|| type.equals("ic2/core/CreativeTabIC2")
					|| type.equals("ic2/core/IC2")
					|| type.equals("ic2/core/item/tool/ItemToolCutter")
					|| type.equals("ic2/core/Platform")
					|| type.equals("ic2/core/network/NetworkManager")
					|| type.equals("ic2/core/util/StackUtil")) {
				type = "obvelor/"+type.substring(4);
			} else if (type.equals("ic2/api/network/NetworkHelper")) {
				type = "obvelor/api_compat/network/NetworkHelper";
			} else if (type.startsWith("ic2/core/block/reactor/tileentity/")) {
				type = Type.getType(NonexistentNewReactorTE.class).getInternalName();
			} else if (type.startsWith("ic2/") && !type.startsWith("ic2/api/")) {
				System.err.println("IC2 Classic API Compatibility: unknown IC2 core class "+type);
				type = "obvelor/"+type.substring(4);
			}

			return type;
		}
	};

	// quick byte scan to skip classes that don't reference IC2 at all
	private static byte[] PRE_CHECK_MARKER = new byte[] {'i','c','2','/'};
	/**
	 * ic2classic/ does not contain ic2/, so it needs its own marker; the search runs over the raw
	 * class-file bytes, so a mention anywhere in the constant pool counts.
	 */
	private static byte[] PRE_CHECK_MARKER2 = new byte[] {'i','c','2','c','l','a','s','s','i','c','/'};

	@Override
	public byte[] transform(String transformedName, String className, byte[] basicClass) {
		if (basicClass == null) return null;

		// Classes in these packages pass unchanged, so the compat layer and the APIs keep their
		// references as written instead of being remapped.
		if (transformedName.startsWith("obvelor.api_compat.") || transformedName.startsWith("obvelor.api.") || transformedName.startsWith("ic2.api.")) return basicClass;
		if (transformedName.equals("cpw.mods.fml.common.ModAPIManager$APIContainer")) {
			ClassWriter cw = new ClassWriter(0);
			new ClassReader(basicClass).accept(new ClassVisitor(Opcodes.ASM5, cw) {
				@Override
				public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
					if (name.equals("getDependencies")) {
						return new MethodVisitor(Opcodes.ASM5, super.visitMethod(access, name, desc, signature, exceptions)) {
							@Override
							public void visitInsn(int opcode) {
								// Before each areturn, the returned list is passed through
								// messWithAPIDependency, whose result is left on the stack for the
								// return.
								if (opcode == Opcodes.ARETURN) {
									super.visitMethodInsn(Opcodes.INVOKESTATIC, Transformer.class.getName().replace('.', '/'), "messWithAPIDependency", "(Ljava/util/List;)Ljava/util/List;", false);
								}
								super.visitInsn(Opcodes.ARETURN);
							}
						};
					} else return super.visitMethod(access, name, desc, signature, exceptions);
				}
			}, 0);
			return cw.toByteArray();
		}
		if (!byteArrayContains(basicClass, PRE_CHECK_MARKER) && !byteArrayContains(basicClass, PRE_CHECK_MARKER2)) {
			return basicClass;
		}
		ClassWriter cw = new ClassWriter(0);
		// MiscChangesClassAdapter sits ahead of the remapper, so it matches names such as
		// ic2/core/IC2 and ic2/core/network/NetworkManager before they are renamed.
		ClassVisitor cv = new MiscChangesClassAdapter(new DirectItemAccessClassAdapter(new EnergyInterfaceClassAdapter(new RemappingClassAdapter(cw, remapper))));
		// The outermost visitor rejects a class that declares the same name plus descriptor twice;
		// CheckClassAdapter then checks the input before any rewriting happens.
		cv = new ClassVisitor(Opcodes.ASM5, new CheckClassAdapter(cv)) {
			private Set<String> seen = new HashSet<>();
			@Override
			public MethodVisitor visitMethod(int access, String name, String desc,
					String signature, String[] exceptions) {
				String key = name+desc;
				if (!seen.add(key)) throw new RuntimeException("Sanity check failed: Duplicate method "+key+" in "+className);
				return super.visitMethod(access, name, desc, signature, exceptions);
			}
		};
		new ClassReader(basicClass).accept(cv, ClassReader.EXPAND_FRAMES);
		return cw.toByteArray();
	}

	private boolean byteArrayContains(byte[] haystack, byte[] needle) {
		// Tries each start offset in turn; when the needle is longer than the haystack, the loop
		// runs zero times and the method returns false.
		outer: for (int k = 0; k <= haystack.length-needle.length; k++) {
			int j;
			for (j = 0; j < needle.length; j++) {
				if (needle[j] != haystack[k+j]) continue outer;
			}
			if (j == needle.length) return true;
		}
		return false;
	}
}
