// Stand-in for IC2 Classic's energy tile marker.
package obvelor.api.energy.tile;

public interface IEnergyTile {
}
