// Stand-in for IC2 Classic's energy storage interface.
package obvelor.api;

public interface IEnergyStorage {
	int ObveLorStorage_getOutput();
}
