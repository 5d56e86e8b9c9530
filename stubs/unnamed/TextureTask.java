// Stands in for the missing 2D engine's texture interface, the element type of TextureManager.loadTextures.
package unnamed;

public interface TextureTask
{
}
