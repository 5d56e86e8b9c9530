// Stands in for the missing 2D engine's bitmap texture source (obfuscated name): a() width, b() height.
package unnamed;

public abstract class mo
{
	public abstract int a();

	public abstract int b();
}
