package unnamed;

/**
 * Two-state button on a tiled region: tile 0 is on (selected), tile 1 off. It registers itself as
 * a touch area of its scene like TouchButton. A press calls onFocus, a release after a press calls
 * onClick and onSelect; refresh syncs the state from its owner on the first frame and on update.
 */
public class ToggleButton
	extends Sprite
{
	private boolean pressed = false;
	private boolean refreshed = false;

	public ToggleButton(BaseScene scene, float x, float y, SpriteLayer region)
	{
		super(x, y, region);
		// Registration happens in the constructor, so the button takes touches before the first
		// frame's refresh.
		scene.updateHandler.registerTouchArea(this);
	}

	public ToggleButton(BaseScene scene, float x, float y, float width, float height, ToggleListener region)
	{
		super(x, y, width, height, (SpriteLayer) region);
		scene.updateHandler.registerTouchArea(this);
	}

	public final void setState(int state)
	{
		stopAnimation(state);
	}

	public void refresh() {}

	public void onClick() {}

	public void onFocus() {}

	public void onSelect() {}

	/**
	 * Syncs the state and applies the selection again.
	 */
	public final void update()
	{
		refresh();
		onSelect();
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed)
	{
		// The owner fields of the subclasses are set after this constructor, so the first sync
		// waits for the first frame.
		if (!refreshed)
		{
			refreshed = true;
			refresh();
		}
		super.onManagedUpdate(secondsElapsed);
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float x, float y)
	{
		switch (event.getAction())
		{
		// Action 0 is down and 1 is up, as MotionEvent's ACTION_DOWN and ACTION_UP. Other actions
		// leave the press as it is.
		case 0:
			pressed = true;
			onFocus();
			break;
		case 1:
			// An up with no earlier down on this button does not click.
			if (pressed)
			{
				onClick();
				onSelect();
			}
			pressed = false;
			break;
		}
		// Every touch on the area is consumed, whatever its action.
		return true;
	}
}
