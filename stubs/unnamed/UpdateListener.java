// Stands in for the missing 2D engine's update handler, under the name scenes implement.
package unnamed;

public interface UpdateListener extends Updatable
{
}
