// Stands in for the missing 2D engine's math utilities (obfuscated name).
package unnamed;

public class mL
{
	public static int a(int min, int max)
	{
		return MathUtil.random(min, max);
	}

	public static float a(float min, float max)
	{
		return MathUtil.random(min, max);
	}
}
