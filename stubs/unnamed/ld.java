// Stands in for the missing 2D engine's sprite (obfuscated name).
package unnamed;

public class ld extends HpBar
{
	public ld(float x, float y, TextureSprite region)
	{
		super(x, y, region);
	}
}
