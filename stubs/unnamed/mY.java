// Stands in for the missing 2D engine's ease-out function (obfuscated name).
package unnamed;

public class mY
{
	public static Easing a()
	{
		return Easing.easeOut();
	}
}
