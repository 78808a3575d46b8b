package obvelor.api_compat.reactor;

import ic2.api.reactor.IReactor;
import ic2.api.reactor.IReactorChamber;

/**
 * Shows an IC2 Classic reactor chamber through the Experimental interface.
 */
public class ReactorChamberAdapter implements IReactorChamber {
	private final obvelor.api.IReactorChamber chamber;

	private ReactorChamberAdapter(obvelor.api.IReactorChamber chamber) {
		this.chamber = chamber;
	}

	/**
	 * Stands in for a cast to IReactorChamber, as ReactorAdapter.cast does for reactors.
	 */
	public static IReactorChamber cast(Object o) {
		if (o == null || o instanceof IReactorChamber) return (IReactorChamber) o;
		// A new wrapper each call, as with ReactorAdapter.cast.
		return new ReactorChamberAdapter((obvelor.api.IReactorChamber) o);
	}

	@Override
	public IReactor getReactor() {
		// The chamber answers with IC2 Classic's reactor type, so it goes through
		// ReactorAdapter.cast; a null reactor stays null.
		return ReactorAdapter.cast(chamber.getReactor());
	}
}
