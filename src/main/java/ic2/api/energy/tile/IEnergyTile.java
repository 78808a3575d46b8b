package ic2.api.energy.tile;

/**
 * Marks a tile entity that takes part in the energy net.
 */
public interface IEnergyTile {
}
