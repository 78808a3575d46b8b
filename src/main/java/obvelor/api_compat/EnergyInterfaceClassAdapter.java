/*
 * Rewrites a loaded class with ASM so that a class implementing one energy API interface also
 * declares its counterpart from the other API and gains bridge methods for it. visit loads the
 * superclass and direct interfaces, extends the interface list and sets the four needs flags.
 * visitEnd then appends ObveLor_-prefixed methods, which forward to the class's own methods and
 * convert doubles to ints, Direction to ForgeDirection and tiers to voltages. visit must run
 * before visitEnd, because the generators read className and the flags. Interfaces themselves are
 * never adapted.
 */
package obvelor.api_compat;

import ic2.api.energy.tile.IEnergyConductor;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.tile.IEnergyStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class EnergyInterfaceClassAdapter extends ClassVisitor{
	
	static{
		//Make sure all the classes are loaded before we start transformations, so as to avoid reentrancy problems.
		loadClass(IEnergySource.class);
		loadClass(obvelor.api.energy.tile.IEnergySource.class);
		loadClass(IEnergySink.class);
		loadClass(obvelor.api.energy.tile.IEnergySink.class);
		loadClass(IEnergyConductor.class);
		loadClass(obvelor.api.energy.tile.IEnergyConductor.class);
		loadClass(IEnergyStorage.class);
		loadClass(obvelor.api.IEnergyStorage.class);
	}

	/**
	 * The body is empty on purpose: passing a class literal at each call site is what makes the
	 * JVM load that interface.
	 */
	private static void loadClass(Class<?> c) {
	}
	
	public EnergyInterfaceClassAdapter(ClassVisitor parent) {
		super(Opcodes.ASM5, parent);
	}
	
	/**
	 * Works on internal names ('/' separated) and returns true only after it has added newIntfName
	 * to intfList. Nothing is added when the superclass already implements existingInterface or
	 * when the class already lists the new interface. Otherwise the new interface is added if
	 * existingInterface is listed directly or is a supertype of any direct interface.
	 */
	private boolean checkIfAdapterNeeded(Class<?> existingInterface, Class<?> newInterface, List<String> intfList){
		if(existingInterface.isAssignableFrom(superClass))
			return false;
		String newIntfName = newInterface.getName().replace('.', '/');
		if(intfList.contains(newIntfName))
			return false;
		if(intfList.contains(existingInterface.getName().replace('.', '/'))){
			intfList.add(newIntfName);
			return true;
		}
		else{
			for(Class<?> direct_interface : interfaceClasses)
				if(existingInterface.isAssignableFrom(direct_interface)){
					intfList.add(newIntfName);
					return true;
				}
			return false;
		}
	}
	
	/**
	 * Filled in by visit and read later by visitEnd and every generator; className is also the
	 * owner used in each generated call.
	 */
	String className;
	Class<?> superClass;
	Class<?>[] interfaceClasses;
	boolean needsSourceAdapters, needsSinkAdapters, needsStorageAdapters, needsConductorAdapters;
	
	@Override
	public void visit(int version, int access, String name,
			String signature, String superName, String[] interfaces) {
		className = name;
		
		boolean isInterface = (access & Opcodes.ACC_INTERFACE) != 0;
		
		// A null interface array is treated as empty, so the loops and the list below never see
		// null.
		this.interfaceClasses = new Class[interfaces == null ? 0 : interfaces.length];
		try{
			// Class.forName loads and initializes each parent so that isAssignableFrom can test
			// it; any missing parent aborts the transform.
			this.superClass = Class.forName(superName.replace('/', '.'));
			
			if(interfaces != null) for(int i = 0; i < interfaces.length; i++)
				this.interfaceClasses[i] = Class.forName(interfaces[i].replace('/', '.'));
		}catch(ClassNotFoundException e){
			// If we can't load the parents, then our transform does not work anyway.
			throw new RuntimeException("Failed to load parents of " + name, e);
					
		}
		
		// Copied into an ArrayList because Arrays.asList has a fixed size and checkIfAdapterNeeded
		// appends to this list.
		List<String> intfList = new ArrayList<String>(interfaces == null ? Collections.<String>emptyList() : Arrays.asList(interfaces));
		
		if(!isInterface){
			needsSourceAdapters = checkIfAdapterNeeded(IEnergySource.class, obvelor.api.energy.tile.IEnergySource.class, intfList);
			needsSinkAdapters = checkIfAdapterNeeded(IEnergySink.class, obvelor.api.energy.tile.IEnergySink.class, intfList);
			needsConductorAdapters = checkIfAdapterNeeded(IEnergyConductor.class, obvelor.api.energy.tile.IEnergyConductor.class, intfList);
			// The direction is reversed here: an obvelor IEnergyStorage implementer gains the IC2
			// IEnergyStorage interface.
			needsStorageAdapters = checkIfAdapterNeeded(obvelor.api.IEnergyStorage.class, IEnergyStorage.class, intfList);
		}
		// Passes on the possibly extended interface list; the flags decide later which bodies are
		// emitted.
		super.visit(version, access, name, signature, superName, intfList.toArray(new String[intfList.size()]));
	}
	
	public static final String EXCESS_ENERGY_FIELD_NAME = "IC2_Classic_API_Compat_excessEnergy";
	@Override
	public void visitEnd() {
		if(needsSourceAdapters)
			this.generateSourceAdapters();
		if(needsSinkAdapters)
			this.generateSinkAdapters();
		if(needsConductorAdapters)
			this.generateConductorAdapters();
		// Conductors get both the emitter and acceptor bridges, because they pass energy both
		// ways; plain sources and sinks get only one of the two.
		if(needsSourceAdapters || needsConductorAdapters)
			this.generateEmitterAdapters();
		if(needsSinkAdapters || needsConductorAdapters)
			this.generateAcceptorAdapters();
		if(needsStorageAdapters)
			this.generateStorageAdapters();
		super.visitEnd();
	}

	/**
	 * Three int bridges round the class's double getters up, and three bridges forward directly,
	 * keeping their own descriptors.
	 */
	public void generateConductorAdapters() {
		this.generateIntGetterAdapter("getInsulationEnergyAbsorption");
		this.generateIntGetterAdapter("getInsulationBreakdownEnergy");
		this.generateIntGetterAdapter("getConductorBreakdownEnergy");
		generateNoArgumentForwarder("removeInsulation", "()V", Opcodes.RETURN);
		generateNoArgumentForwarder("removeConductor", "()V", Opcodes.RETURN);
		generateNoArgumentForwarder("getConductionLoss", "()D", Opcodes.DRETURN);
		
	}

	/**
	 * Generates ObveLor_<name> with the same descriptor, calling <name> on this. returnop must
	 * match the return type in desc. A max stack of 2 covers a double result.
	 */
	private void generateNoArgumentForwarder(String name, String desc,
			int returnop) {
		MethodVisitor mv = super.visitMethod(Opcodes.ACC_PUBLIC, "ObveLor_" + name, desc, null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, className, name, desc, false);
		mv.visitInsn(returnop);
		mv.visitMaxs(2, 1);
		mv.visitEnd();
	}
	
	/**
	 * Emits ObveLor_<methodName>()I, which calls <methodName>()D and rounds it up with Math.ceil
	 * before D2I; for example 2.1 becomes 3.0 and then 3. Very large results saturate at
	 * Integer.MAX_VALUE under the JVM's d2i rule.
	 */
	public void generateIntGetterAdapter(String methodName) {
		MethodVisitor mv = super.visitMethod(Opcodes.ACC_PUBLIC, "ObveLor_" + methodName, "()I", null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, className, methodName, "()D", false);
		mv.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Math", "ceil", "(D)D", false);
		mv.visitInsn(Opcodes.D2I);
		mv.visitInsn(Opcodes.IRETURN);
		mv.visitMaxs(2, 1);
		mv.visitEnd();
	}

	/**
	 * Forwards to ObveLorStorage_getOutput, which must exist on the class, and widens its int
	 * result to a double.
	 */
	public void generateStorageAdapters() {
		MethodVisitor mv = super.visitMethod(Opcodes.ACC_PUBLIC, "getOutputEnergyUnitsPerTick", "()D", null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, className, "ObveLorStorage_getOutput", "()I", false);
		mv.visitInsn(Opcodes.I2D);
		mv.visitInsn(Opcodes.DRETURN);
		mv.visitMaxs(2, 1);
		mv.visitEnd();
	}

	/**
	 * ObveLor_emitsEnergyTo converts the Direction argument with toForgeDirection and calls
	 * emitsEnergyTo. The stack peaks at this, the tile and the direction (3), and the locals are
	 * the same three slots.
	 */
	public void generateEmitterAdapters() {
		MethodVisitor mv = this.visitMethod(Opcodes.ACC_PUBLIC, "ObveLor_emitsEnergyTo", "(Lnet/minecraft/tileentity/TileEntity;Lic2classic/api/Direction;)Z", null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitVarInsn(Opcodes.ALOAD, 1);
		mv.visitVarInsn(Opcodes.ALOAD, 2);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "ic2classic/api/Direction", "toForgeDirection", "()Lnet/minecraftforge/common/util/ForgeDirection;", false);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, className, "emitsEnergyTo", "(Lnet/minecraft/tileentity/TileEntity;Lnet/minecraftforge/common/util/ForgeDirection;)Z", false);
		mv.visitInsn(Opcodes.IRETURN);
		mv.visitMaxs(3, 3);
		mv.visitEnd();
	}

	/**
	 * ObveLor_getMaxEnergyOutput maps getSourceTier through CompatUtils.tierToMaxVoltage. One
	 * reference on the stack is enough, since the int result replaces it.
	 */
	public void generateSourceAdapters() {
		MethodVisitor mv = this.visitMethod(Opcodes.ACC_PUBLIC, "ObveLor_getMaxEnergyOutput", "()I", null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, className, "getSourceTier", "()I", false);
		mv.visitMethodInsn(Opcodes.INVOKESTATIC, "obvelor/api_compat/CompatUtils", "tierToMaxVoltage", "(I)I", false);
		mv.visitInsn(Opcodes.IRETURN);
		mv.visitMaxs(1, 1);
		mv.visitEnd();
	}

	/**
	 * The same shape as the emitter bridge, forwarding to acceptsEnergyFrom instead.
	 */
	public void generateAcceptorAdapters() {
		MethodVisitor mv = this.visitMethod(Opcodes.ACC_PUBLIC, "ObveLor_acceptsEnergyFrom", "(Lnet/minecraft/tileentity/TileEntity;Lic2classic/api/Direction;)Z", null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitVarInsn(Opcodes.ALOAD, 1);
		mv.visitVarInsn(Opcodes.ALOAD, 2);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "ic2classic/api/Direction", "toForgeDirection", "()Lnet/minecraftforge/common/util/ForgeDirection;", false);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, className, "acceptsEnergyFrom", "(Lnet/minecraft/tileentity/TileEntity;Lnet/minecraftforge/common/util/ForgeDirection;)Z", false);
		mv.visitInsn(Opcodes.IRETURN);
		mv.visitMaxs(3, 3);
		mv.visitEnd();
	}

	public void generateSinkAdapters() {
		// ObveLor_demandsEnergy returns (int)(getDemandedEnergy() - ceil(excess)), with only the
		// buffered excess rounded. For example, demand 10.0 and excess 2.3 give 10.0 - 3.0, so 7.
		MethodVisitor mv = this.visitMethod(Opcodes.ACC_PUBLIC, "ObveLor_demandsEnergy", "()I", null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, className, "getDemandedEnergy", "()D", false);
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitFieldInsn(Opcodes.GETFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
		mv.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Math", "ceil", "(D)D", false);
		mv.visitInsn(Opcodes.DSUB);
		mv.visitInsn(Opcodes.D2I);
		mv.visitInsn(Opcodes.IRETURN);
		// Two doubles are live together, and each takes two stack slots.
		mv.visitMaxs(4, 1);
		mv.visitEnd();
		
		mv = this.visitMethod(Opcodes.ACC_PUBLIC, "ObveLor_getMaxSafeInput", "()I", null, null);
		mv.visitCode();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, className, "getSinkTier", "()I", false);
		mv.visitMethodInsn(Opcodes.INVOKESTATIC, "obvelor/api_compat/CompatUtils", "tierToMaxVoltage", "(I)I", false);
		mv.visitInsn(Opcodes.IRETURN);
		mv.visitMaxs(1, 1);
		mv.visitEnd();
		
		// Adds the buffer that demandsEnergy and injectEnergy share. As a field it starts at 0.0
		// in every instance.
		this.visitField(Opcodes.ACC_PUBLIC, EXCESS_ENERGY_FIELD_NAME, "D", null, null).visitEnd();
		
		// Locals are: 0 this, 1 Direction, 2 the int amount, widened in place to a double over
		// slots 2 and 3, and 4 the accepted flag.
		mv = this.visitMethod(Opcodes.ACC_PUBLIC, "ObveLor_injectEnergy", "(Lic2classic/api/Direction;I)Z", null, null);
		mv.visitCode();
		
		// convert the int amount to a double in the same local slot
		mv.visitVarInsn(Opcodes.ILOAD, 2);
		mv.visitInsn(Opcodes.I2D);
		mv.visitVarInsn(Opcodes.DSTORE, 2);
		
		// The flag starts false and becomes true only when the offer is added to the buffer.
		mv.visitInsn(Opcodes.ICONST_0);
		mv.visitVarInsn(Opcodes.ISTORE, 4);
		
		// only take the energy if the buffered excess is below the offered amount
		Label dontUseEnergyLabel = new Label();
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitFieldInsn(Opcodes.GETFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
		mv.visitVarInsn(Opcodes.DLOAD, 2);
		// DCMPG yields 1 for NaN as well, so a NaN excess also takes the IFGE branch and skips the
		// addition.
		mv.visitInsn(Opcodes.DCMPG);
		mv.visitJumpInsn(Opcodes.IFGE, dontUseEnergyLabel);
		
		// DUP keeps a second this for PUTFIELD, which gives excess += amount. For example, excess
		// 0.0 and offer 32 make the buffer 32.0.
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitInsn(Opcodes.DUP);
		mv.visitFieldInsn(Opcodes.GETFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
		mv.visitVarInsn(Opcodes.DLOAD, 2);
		mv.visitInsn(Opcodes.DADD);
		mv.visitFieldInsn(Opcodes.PUTFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
		
		mv.visitInsn(Opcodes.ICONST_1);
		mv.visitVarInsn(Opcodes.ISTORE, 4);
		
		mv.visitLabel(dontUseEnergyLabel);
		// Both paths reach this label with the same locals (this, Direction, the widened double,
		// the int flag) and an empty stack, so one full frame describes them.
		mv.visitFrame(Opcodes.F_NEW, 4, new Object[]{className, "ic2classic/api/Direction", Opcodes.DOUBLE, Opcodes.INTEGER}, 0, new Object[]{});
		// The first this stays at the bottom as the PUTFIELD target while injectEnergy(dir,
		// excess, amount) runs. It runs even when the offer was refused.
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitVarInsn(Opcodes.ALOAD, 1);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "ic2classic/api/Direction", "toForgeDirection", "()Lnet/minecraftforge/common/util/ForgeDirection;", false);
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitFieldInsn(Opcodes.GETFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
		mv.visitVarInsn(Opcodes.DLOAD, 2);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, className, "injectEnergy", "(Lnet/minecraftforge/common/util/ForgeDirection;DD)D", false);
		
		// The double that injectEnergy returns becomes the new excess; if it returns 5.0, the
		// buffer holds 5.0 for the next call.
		mv.visitFieldInsn(Opcodes.PUTFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
		mv.visitVarInsn(Opcodes.ILOAD, 4);
		mv.visitInsn(Opcodes.IRETURN);
		// The stack peaks at two references, the ForgeDirection and two doubles, which is 7 slots;
		// the locals use slots 0 to 4.
		mv.visitMaxs(7, 5);
		mv.visitEnd();
		
	}
}
