// Stand-in for FML's NetworkRegistry: only its TargetPoint.
package cpw.mods.fml.common.network;

public class NetworkRegistry {
	public static class TargetPoint {
		public final int dimension;
		public final double x, y, z, range;

		public TargetPoint(int dimension, double x, double y, double z, double range) {
			this.dimension = dimension;
			this.x = x;
			this.y = y;
			this.z = z;
			this.range = range;
		}
	}
}
