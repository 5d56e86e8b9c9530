// Stands in for the missing 2D engine's scale modifier (obfuscated name).
package unnamed;

public class kG extends ShakeEffect2
{
	public kG(float duration, float fromX, float toX, float fromY, float toY)
	{
		super(duration, fromX, toX, fromY, toY, null);
	}
}
