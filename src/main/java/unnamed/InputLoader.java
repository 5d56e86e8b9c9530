package unnamed;

/**
 * Type of YoInputWindow.pendingLoader, a slot that nothing sets or reads.
 */
public interface InputLoader
{
}
