// Stands in for the missing 2D engine's scene, under the name the battle buttons take.
package unnamed;

public class TextureRegion extends SceneLayer
{
}
