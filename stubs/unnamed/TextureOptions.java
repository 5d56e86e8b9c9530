// Stands in for the missing 2D engine's texture options.
package unnamed;

public enum TextureOptions
{
	DEFAULT
}
