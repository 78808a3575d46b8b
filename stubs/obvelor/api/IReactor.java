// Stand-in for IC2 Classic's reactor interface.
package obvelor.api;

public interface IReactor {
	int getHeat();

	int getMaxHeat();
}
