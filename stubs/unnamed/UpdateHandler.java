// Stands in for the missing 2D engine's scene: a root entity with a background, touch areas, a scene touch listener and an optional child scene.
package unnamed;

import java.util.ArrayList;

public class UpdateHandler extends Entity implements Scene
{
	private final ArrayList<Entity> touchAreas = new ArrayList<Entity>();
	private SceneTouchListener touchListener;
	private Background background;
	private UpdateHandler childScene;
	private boolean childModalUpdate, childModalTouch;

	public void registerTouchArea(Entity area)
	{
		touchAreas.add(area);
	}

	public void unregisterTouchArea(Entity area)
	{
		touchAreas.remove(area);
	}

	public void add(TouchButton button)
	{
		registerTouchArea(button);
	}

	public void remove(TouchButton button)
	{
		unregisterTouchArea(button);
	}

	public void setOnSceneTouchListener(SceneTouchListener listener)
	{
		touchListener = listener;
	}

	public void setBackground(Background background)
	{
		this.background = background;
	}

	public void setRootEntity(Background background)
	{
		setBackground(background);
	}

	public void detachEntity(Entity child)
	{
		detachChild(child);
	}

	/** Shows a child scene over this one; modal update stops this scene's own update, modal touch keeps touches from it. */
	public void push(UpdateHandler child, boolean modalDraw, boolean modalUpdate, boolean modalTouch)
	{
		childScene = child;
		childModalUpdate = modalUpdate;
		childModalTouch = modalTouch;
	}

	public void pop()
	{
		childScene = null;
	}

	public UpdateHandler getChildScene()
	{
		return childScene;
	}

	/** Nothing to start in a stand-in. */
	public void start()
	{
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed)
	{
		UpdateHandler child = childScene;
		if (child == null || !childModalUpdate)
		{
			super.onManagedUpdate(secondsElapsed);
		}
		if (child != null)
		{
			child.onManagedUpdate(secondsElapsed);
		}
	}

	/** The child scene first, then the touch areas in the order registered, then the scene touch listener. */
	public boolean onSceneTouch(TouchEvent event)
	{
		UpdateHandler child = childScene;
		if (child != null)
		{
			if (child.onSceneTouch(event))
			{
				return true;
			}
			if (childModalTouch)
			{
				return false;
			}
		}
		for (Entity area : new ArrayList<Entity>(touchAreas))
		{
			if (area.contains(event.getX(), event.getY()))
			{
				float[] local = area.toLocal(event.getX(), event.getY());
				if (area.onTouch(event, local[0], local[1]))
				{
					return true;
				}
			}
		}
		return touchListener != null && touchListener.onSceneTouchEvent(this, event);
	}
}
