// Stands in for the missing 2D engine's texture pixel format.
package unnamed;

public enum TextureFormat
{
	DEFAULT, RGBA_8888
}
