// Stands in for the missing 2D engine's scene background (drawn only, so it keeps nothing).
package unnamed;

public class Background
{
}
