// Stands in for the missing 2D engine's scene marker type (taken by the camera and by scenes alike).
package unnamed;

public interface Scene
{
}
