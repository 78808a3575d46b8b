package obvelor.api_compat.reactor;

import ic2.api.reactor.IReactor;

/**
 * Shows an IC2 Classic reactor through the Experimental interface.
 */
public class ReactorAdapter implements IReactor {
	private final obvelor.api.IReactor reactor;

	private ReactorAdapter(obvelor.api.IReactor reactor) {
		this.reactor = reactor;
	}

	/**
	 * Stands in for a cast to IReactor: anything that is neither null, an Experimental reactor
	 * nor an IC2 Classic one throws ClassCastException, as the cast did.
	 */
	public static IReactor cast(Object o) {
		if (o == null || o instanceof IReactor) return (IReactor) o;
		// Each call builds a new wrapper, so two casts of one IC2 Classic reactor give different
		// objects.
		return new ReactorAdapter((obvelor.api.IReactor) o);
	}

	@Override
	public int getHeat() {
		// Delegates every call, so values are always read live from the wrapped reactor.
		return reactor.getHeat();
	}

	@Override
	public int getMaxHeat() {
		return reactor.getMaxHeat();
	}
}
