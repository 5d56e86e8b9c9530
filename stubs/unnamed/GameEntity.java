// Stands in for the missing 2D engine's entity interface.
package unnamed;

public interface GameEntity
{
	void setAlpha(float alpha);

	void setVisible(boolean visible);
}
