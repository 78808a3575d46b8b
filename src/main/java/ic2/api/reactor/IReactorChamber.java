/*
 * Lets a chamber return the reactor it is joined to.
 */
package ic2.api.reactor;

public interface IReactorChamber {
	IReactor getReactor();
}
