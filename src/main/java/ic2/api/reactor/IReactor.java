/*
 * Read-only view of a reactor's current and maximum heat.
 */
package ic2.api.reactor;

public interface IReactor {
	int getHeat();

	int getMaxHeat();
}
