/*
 * Callback given the name of a networked field just updated.
 */
package ic2.api.network;

public interface INetworkUpdateListener {
	void onNetworkUpdate(String field);
}
