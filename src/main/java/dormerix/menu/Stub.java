/*
 * Static holder with two private flags and an empty init.
 */
package dormerix.menu;

public final class Stub
{
	private static boolean flagA = false;
	private static boolean flagB = false;

	//Static
	public static void init()
	{
	}
}
