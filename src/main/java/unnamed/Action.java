/*
 * Base for callbacks; subclasses override onEvent, which does nothing by default.
 */
package unnamed;

public abstract class Action
{
  public void onEvent() {}
}
