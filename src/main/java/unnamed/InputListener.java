package unnamed;

/**
 * Type of YoInputWindow.pendingListener, a slot that nothing sets or reads.
 */
public interface InputListener
{
}
