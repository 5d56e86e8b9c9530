// Stands in for the missing 2D engine's tiled texture region, under the name the panel toggles take.
package unnamed;

public interface ToggleListener
{
}
