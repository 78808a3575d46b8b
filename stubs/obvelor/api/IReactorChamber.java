// Stand-in for IC2 Classic's reactor chamber interface.
package obvelor.api;

public interface IReactorChamber {
	IReactor getReactor();
}
