// Stands in for the missing 2D engine's ease functions.
package unnamed;

public class Easing
{
	private static final Easing LINEAR = new Easing(false), EASE_OUT = new Easing(true);
	private final boolean out;

	private Easing(boolean out)
	{
		this.out = out;
	}

	public static Easing linear()
	{
		return LINEAR;
	}

	/** Quadratic: fast at first, slowing to the end. */
	public static Easing easeOut()
	{
		return EASE_OUT;
	}

	float apply(float progress)
	{
		return out ? progress * (2 - progress) : progress;
	}
}
