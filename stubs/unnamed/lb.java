// Stands in for the missing 2D engine's animated sprite (obfuscated name).
package unnamed;

public class lb extends Sprite
{
	public boolean A;

	public lb(float x, float y, ml region)
	{
		super(x, y, region);
	}
}
