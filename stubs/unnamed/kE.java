// Stands in for the missing 2D engine's move modifier (obfuscated name).
package unnamed;

public class kE extends MoveEffect
{
	public kE(float duration, float fromX, float toX, float fromY, float toY, Easing easing)
	{
		super(duration, fromX, toX, fromY, toY, easing);
	}
}
