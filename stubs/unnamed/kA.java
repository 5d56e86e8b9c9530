// Stands in for the missing 2D engine's alpha modifier (obfuscated name).
package unnamed;

public class kA extends ScaleEffect
{
	public kA(float duration, float from, float to)
	{
		super(duration, from, to);
	}

	public kA(float duration, float from, float to, mV listener)
	{
		super(duration, from, to, listener);
	}
}
