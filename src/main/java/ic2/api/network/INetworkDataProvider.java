package ic2.api.network;

import java.util.List;

/**
 * Only listed fields are sent on updates and resent when a player starts watching the chunk.
 */
public interface INetworkDataProvider {
	/**
	 * @return the names of the fields that are synchronized with the other side
	 */
	List<String> getNetworkedFields();
}
