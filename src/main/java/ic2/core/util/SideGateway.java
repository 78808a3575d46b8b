/*
 * Abstract holder whose subclasses supply a single object through get().
 */
package ic2.core.util;

public abstract class SideGateway {
	public abstract Object get();
}
