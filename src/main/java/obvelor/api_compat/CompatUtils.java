package obvelor.api_compat;

public class CompatUtils {
	public static int tierToMaxVoltage(int tier) {
		if (tier < 0) return 0;
		if (tier > 10) return Integer.MAX_VALUE;
		// Each tier multiplies by four: tier 0 gives 8, tier 2 gives 128, tier 10 gives 8388608.
		return 8 << (tier << 1);
	}
}
