// Stand-in for IC2 Classic's network manager: the mod calls none of its members.
package obvelor.core.network;

public class NetworkManager {
}
