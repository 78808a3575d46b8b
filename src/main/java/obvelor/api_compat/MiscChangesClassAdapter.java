/*
 * Rewrites individual bytecode instructions inside every method of a class as ASM streams it,
 * ahead of the remapping stage in Transformer's chain. Static reads of the IC2 network field,
 * NetworkManager.updateTileEntityField calls and Method.invoke calls become static calls on compat
 * classes. Casts and type checks against the reactor interfaces are retargeted, and type checks
 * against reactor tile entities are replaced by constants. Instructions that match no rule go on
 * unchanged to the next visitor.
 */
package obvelor.api_compat;

import obvelor.api.IReactor;
import obvelor.api.IReactorChamber;
import obvelor.api_compat.network.NetworkHelper;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class MiscChangesClassAdapter extends ClassVisitor {
	public MiscChangesClassAdapter(ClassVisitor parent) {
		super(Opcodes.ASM5, parent);
	}

	@Override
	public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
		return new MethodVisitor(Opcodes.ASM5, super.visitMethod(access, name, desc, signature, exceptions)) {
			@Override
			public void visitFieldInsn(int opcode, String owner, String name, String desc) {
				// Only the static read with this exact name and SideGateway descriptor is
				// redirected, and only its owner changes.
				if (opcode == Opcodes.GETSTATIC && owner.equals("ic2/core/IC2") && name.equals("network") && desc.equals("Lic2/core/util/SideGateway;")) owner = "obvelor/api_compat/FakeModIC2";
				super.visitFieldInsn(opcode, owner, name, desc);
			}

			@Override
			public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean itf) {
				if (opcode == Opcodes.INVOKEVIRTUAL && owner.equals("ic2/core/network/NetworkManager") && name.equals("updateTileEntityField")) {
					owner = "obvelor/api_compat/network/NetworkManagerExtraMethods";
					opcode = Opcodes.INVOKESTATIC;
					// The virtual call becomes static, so the receiver already on the stack turns
					// into an explicit first parameter. For example, (Ljava/lang/String;)V would
					// become (Lic2/core/network/NetworkManager;Ljava/lang/String;)V, and the
					// remapper further down the chain then renames that ic2 type.
					desc = "(Lic2/core/network/NetworkManager;"+desc.substring(1);
				}
				if (opcode == Opcodes.INVOKEVIRTUAL && owner.equals("java/lang/reflect/Method") && name.equals("invoke")) {
					// redirect to a static hook that takes the Method as its first argument
					desc = "(L"+owner+";"+desc.substring(1);
					// owner is overwritten only after the descriptor above has read it.
					// (Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object; becomes
					// (Ljava/lang/reflect/Method;Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;,
					// which matches Method_invoke_hook.
					owner = NetworkHelper.class.getName().replace('.', '/');
					name = "Method_invoke_hook";
					opcode = Opcodes.INVOKESTATIC;
				}
				super.visitMethodInsn(opcode, owner, name, desc, itf);
			}

			@Override
			public void visitTypeInsn(int opcode, String type) {
				if (type.equals("ic2/api/reactor/IReactor")) {
					if (opcode == Opcodes.INSTANCEOF) {
						type = Type.getType(IReactor.class).getInternalName();
					} else if (opcode == Opcodes.CHECKCAST) {
						// The static cast helper takes the object reference and pushes its result,
						// leaving the stack as CHECKCAST would, so no CHECKCAST is emitted.
						super.visitMethodInsn(Opcodes.INVOKESTATIC, "obvelor/api_compat/reactor/ReactorAdapter", "cast", "(Ljava/lang/Object;)Lic2/api/reactor/IReactor;", false);
						return;
					}
				} else if (type.equals("ic2/api/reactor/IReactorChamber")) {
					if (opcode == Opcodes.INSTANCEOF) {
						type = Type.getType(IReactorChamber.class).getInternalName();
					} else if (opcode == Opcodes.CHECKCAST) {
						super.visitMethodInsn(Opcodes.INVOKESTATIC, "obvelor/api_compat/reactor/ReactorChamberAdapter", "cast", "(Ljava/lang/Object;)Lic2/api/reactor/IReactorChamber;", false);
						return;
					}
				} else if (type.startsWith("ic2/core/block/reactor/tileentity/")) {
					if (opcode == Opcodes.INSTANCEOF) {
						// discard the object, replace instanceof with constant false
						super.visitInsn(Opcodes.POP);
						super.visitInsn(Opcodes.ICONST_0);
						return;
					} else if (opcode == Opcodes.CHECKCAST) {
						// discard the object, replace the cast with null
						super.visitInsn(Opcodes.POP);
						super.visitInsn(Opcodes.ACONST_NULL);
						return;
					}
				}
				super.visitTypeInsn(opcode, type);
			}

			@Override
			public void visitLdcInsn(Object cst) {
				// Only this exact string constant is swapped; every other LDC value passes through
				// as it is.
				if ("ic2.core.item.ItemGradualInt".equals(cst)) {
					cst = "obvelor.core.item.ItemGradualInt";
				}
				super.visitLdcInsn(cst);
			}
		};
	}
}
