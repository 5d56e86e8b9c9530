// Stands in for the missing 2D engine's scene touch listener, told of touches no touch area took.
package unnamed;

public interface SceneTouchListener
{
	boolean onSceneTouchEvent(Scene scene, TouchEvent event);
}
