package obvelor.api_compat;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Replaces reads of the ItemStack fields of ic2.core.Ic2Items with CompatItems.getItem(name), so
 * code that reads the fields directly gets the same item as through IC2Items.getItem. The name and
 * the call take no more stack than the field read did.
 */
public class DirectItemAccessClassAdapter extends ClassVisitor {
	public DirectItemAccessClassAdapter(ClassVisitor parent) {
		super(Opcodes.ASM5, parent);
	}

	@Override
	public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
		return new MethodVisitor(Opcodes.ASM5, super.visitMethod(access, name, desc, signature, exceptions)) {
			@Override
			public void visitFieldInsn(int opcode, String owner, String name, String desc) {
				// Only static reads of ItemStack fields change; writes and other field types pass
				// through untouched.
				if (opcode == Opcodes.GETSTATIC && owner.equals("ic2/core/Ic2Items") && desc.equals("Lnet/minecraft/item/ItemStack;")) {
					// The field name becomes the key: a read of Ic2Items.generator turns into
					// CompatItems.getItem("generator").
					super.visitLdcInsn(name);
					super.visitMethodInsn(Opcodes.INVOKESTATIC, "obvelor/api_compat/CompatItems", "getItem", "(Ljava/lang/String;)Lnet/minecraft/item/ItemStack;", false);
					// Returning drops the GETSTATIC; passing it on as well would leave an extra
					// value on the stack.
					return;
				}
				super.visitFieldInsn(opcode, owner, name, desc);
			}
		};
	}
}
