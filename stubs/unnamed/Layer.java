// Stands in for the missing 2D engine's HUD: a scene drawn over the camera view, getting touches first.
package unnamed;

public class Layer extends TextureRegion
{
}
