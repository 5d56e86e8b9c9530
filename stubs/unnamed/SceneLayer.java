// Stands in for the missing 2D engine's scene, under the name an options button takes.
package unnamed;

public class SceneLayer extends UpdateHandler
{
}
