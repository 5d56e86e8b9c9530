package unnamed;

/**
 * Touchable sprite that registers itself with an UpdateHandler and turns touch actions into press,
 * release, cancel and hold callbacks for subclasses. startPressHold adds a repeating
 * PressHoldTimer that stays paused between presses and fires onHeld while the button is held.
 * setVisible keeps registration in step with visibility.
 */
public class TouchButton
  extends HpBar
{
  private UpdateHandler scene;
  private boolean registered;
  private boolean enabled;
  protected boolean pressed;
  private IntervalTimer pressTimer;
  private Vector22 pressPosition;
  private Vector22 releasePosition;
  
  public TouchButton(BaseScene paramScene, float x, float y, TextureSprite paramTextureSprite)
  {
    super(x, y, paramTextureSprite);
    // registered starts false so the setRegistered(true) call below really adds the button.
    this.registered = false;
    this.enabled = true;
    this.pressed = false;
    this.pressPosition = new Vector22();
    this.releasePosition = new Vector22();
    // Uses the scene's updateHandler, the same kind of object the other constructors take
    // directly.
    this.scene = paramScene.updateHandler;
    setRegistered(true);
  }
  
  public TouchButton(UpdateHandler paramUpdateHandler, float x, float y, TextureSprite paramTextureSprite)
  {
    super(x, y, paramTextureSprite);
    this.registered = false;
    this.enabled = true;
    this.pressed = false;
    this.pressPosition = new Vector22();
    this.releasePosition = new Vector22();
    this.scene = paramUpdateHandler;
    setRegistered(true);
  }
  
  public TouchButton(UpdateHandler paramUpdateHandler, float x, float y, float width, float height, TextureSprite paramTextureSprite)
  {
    super(x, y, width, height, paramTextureSprite);
    this.registered = false;
    this.enabled = true;
    this.pressed = false;
    this.pressPosition = new Vector22();
    this.releasePosition = new Vector22();
    this.scene = paramUpdateHandler;
    setRegistered(true);
  }
  
  public final void setRegistered(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if (!this.registered)
      {
        this.registered = true;
        this.scene.add(this);
      }
    }
    else if (this.registered)
    {
      this.registered = false;
      this.scene.remove(this);
    }
  }
  
  @Override
  public boolean onAreaTouched(TouchEvent paramTouchEvent, float paramFloat1, float paramFloat2)
  {
    if (this.enabled) {
      switch (paramTouchEvent.getAction())
      {
      case 0: 
        this.pressed = true;
        // Firing onInterval right after pressed is set makes onHeld run at once on press; reset
        // then restarts the count, so later calls come every 0.2 s.
        if ((this.pressTimer != null) && 
          (this.pressTimer.paused))
        {
          this.pressTimer.paused = false;
          this.pressTimer.onInterval();
          this.pressTimer.reset();
        }
        this.pressPosition.x = paramFloat1;
        this.pressPosition.y = paramFloat2;
        
        onPressed();
        break;
      case 1: 
        this.releasePosition.x = paramFloat1;
        this.releasePosition.y = paramFloat2;
        // onReleased needs a press seen by this button, while onCanceled below runs on every
        // release.
        if (this.pressed) {
          onReleased();
        }
        this.pressed = false;
        if (this.pressTimer != null) {
          this.pressTimer.paused = true;
        }
        onCanceled();
        break;
      case 2: 
        this.releasePosition.x = paramFloat1;
        this.releasePosition.y = paramFloat2;
      }
    }
    // The event is reported as handled even when the button is disabled.
    return true;
  }
  
  public final void startPressHold(float paramFloat)
  {
    if (this.pressTimer != null) {
      // The old timer is removed on the update thread rather than at once.
      this.pressTimer.cancel(true);
    }
    // The interval is fixed at 0.2 seconds; the argument is not used.
    this.pressTimer = new PressHoldTimer(this, 0.2F);
    this.pressTimer.register();
    // Paused right away, so no hold ticks happen before the first press.
    this.pressTimer.paused = true;
  }
  
  public void onPressed() {}
  
  public void onCanceled() {}
  
  public void onReleased() {}
  
  public void onHeld() {}
  
  @Override
  public final void setVisible(boolean paramBoolean)
  {
    if (this.visible != paramBoolean)
    {
      super.setVisible(paramBoolean);
      // Hiding always unregisters; showing registers only while enabled.
      setRegistered((paramBoolean) && (this.enabled));
    }
  }
}
