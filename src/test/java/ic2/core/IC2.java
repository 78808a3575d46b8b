package ic2.core;

import ic2.core.util.SideGateway;

/**
 * What an Experimental mod compiles against; the transformer sends its reads elsewhere.
 */
public class IC2 {
	/**
	 * Left unassigned, so a direct read would yield null.
	 */
	public static SideGateway network;
}
