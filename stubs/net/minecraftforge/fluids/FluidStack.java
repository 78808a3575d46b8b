// Stand-in for Forge's FluidStack.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidStack {
	private final Fluid fluid;
	public int amount;

	public FluidStack(Fluid fluid, int amount) {
		this.fluid = fluid;
		this.amount = amount;
	}

	public Fluid getFluid() {
		return fluid;
	}

	public boolean isFluidEqual(FluidStack other) {
		return other != null && fluid == other.fluid;
	}

	public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
		nbt.func_74778_a("FluidName", fluid.getName());
		nbt.func_74768_a("Amount", amount);
		return nbt;
	}

	/**
	 * An unknown name gives a null-fluid stack; Forge returns null.
	 */
	public static FluidStack loadFluidStackFromNBT(NBTTagCompound nbt) {
		return new FluidStack(FluidRegistry.getFluid(nbt.func_74779_i("FluidName")), nbt.func_74762_e("Amount"));
	}
}
