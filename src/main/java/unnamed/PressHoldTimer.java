package unnamed;

/**
 * Repeating timer that calls the owning button's onHeld on each tick while the button is pressed.
 */
final class PressHoldTimer
  extends IntervalTimer
{
  private TouchButton owner;
  
  PressHoldTimer(TouchButton owner, float interval)
  {
    super(interval, true);
    this.owner = owner;
  }
  
  public final void onInterval()
  {
    if (this.owner.pressed) {
      this.owner.onHeld();
    }
  }
}
