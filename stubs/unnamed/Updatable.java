// Stands in for the missing 2D engine's update handler: run once per frame with the elapsed seconds.
package unnamed;

public interface Updatable
{
	void onUpdate(float secondsElapsed);

	void reset();
}
