// Stand-in for IC2 Classic's Direction; opposite directions sit side by side.
package ic2classic.api;

import net.minecraftforge.common.util.ForgeDirection;

public enum Direction {
	XN(ForgeDirection.WEST), XP(ForgeDirection.EAST), YN(ForgeDirection.DOWN), YP(ForgeDirection.UP), ZN(ForgeDirection.NORTH), ZP(ForgeDirection.SOUTH);

	private final ForgeDirection forgeDirection;

	Direction(ForgeDirection forgeDirection) {
		this.forgeDirection = forgeDirection;
	}

	public ForgeDirection toForgeDirection() {
		return forgeDirection;
	}
}
