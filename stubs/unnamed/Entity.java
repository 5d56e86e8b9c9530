// Stands in for the missing 2D engine's scene-graph node: position, size, scale, rotation, colour, visibility, z-order, children, modifiers and update handlers (no drawing).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public class Entity implements GameEntity
{
	protected boolean visible = true;
	private float mX, mY, mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private float mRotation, mRotationCenterX, mRotationCenterY;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<GameEvent> mModifiers = new ArrayList<GameEvent>();
	private final ArrayList<Updatable> mUpdatables = new ArrayList<Updatable>();

	public Entity()
	{
	}

	/** Scale and rotation centres start at the middle, as for the engine's shapes. */
	public Entity(float x, float y, float width, float height)
	{
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		mScaleCenterX = mRotationCenterX = width / 2;
		mScaleCenterY = mRotationCenterY = height / 2;
	}

	// ---- position and size

	public float getX()
	{
		return mX;
	}

	public float getY()
	{
		return mY;
	}

	public void setPosition(float x, float y)
	{
		mX = x;
		mY = y;
	}

	public float getWidth()
	{
		return mWidth;
	}

	public float getHeight()
	{
		return mHeight;
	}

	public void setWidth(float width)
	{
		mWidth = width;
	}

	public void setSize(float width, float height)
	{
		mWidth = width;
		mHeight = height;
	}

	// ---- scale and rotation

	public float getScale()
	{
		return mScaleX;
	}

	public void setScale(float scale)
	{
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY)
	{
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	public void setScaleX(float scaleX)
	{
		mScaleX = scaleX;
	}

	public void setScaleCenter(float x, float y)
	{
		mScaleCenterX = x;
		mScaleCenterY = y;
	}

	public void setScaleCenterX(float x)
	{
		mScaleCenterX = x;
	}

	public float getRotation()
	{
		return mRotation;
	}

	public void setRotation(float degrees)
	{
		mRotation = degrees;
	}

	public void setRotationCenter(float x, float y)
	{
		mRotationCenterX = x;
		mRotationCenterY = y;
	}

	/** Flipping only changes the drawing. */
	public void setFlippedHorizontal(boolean flipped)
	{
	}

	// ---- colour and visibility

	public void setColor(float red, float green, float blue)
	{
		mRed = red;
		mGreen = green;
		mBlue = blue;
	}

	public void setColor(float red, float green, float blue, float alpha)
	{
		setColor(red, green, blue);
		mAlpha = alpha;
	}

	public float getRed()
	{
		return mRed;
	}

	@Override
	public void setAlpha(float alpha)
	{
		mAlpha = alpha;
	}

	public boolean isVisible()
	{
		return visible;
	}

	@Override
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public boolean isActive()
	{
		return isVisible();
	}

	public void setActive(boolean active)
	{
		setVisible(active);
	}

	// ---- children and z-order

	public void setZIndex(int zIndex)
	{
		mZIndex = zIndex;
	}

	public Entity getParent()
	{
		return mParent;
	}

	public void attachChild(Entity child)
	{
		if (child.mParent != null)
		{
			child.mParent.detachChild(child);
		}
		child.mParent = this;
		mChildren.add(child);
	}

	public void addChild(Entity child)
	{
		attachChild(child);
	}

	public void addEntity(Entity child)
	{
		attachChild(child);
	}

	public void addUpdate(Entity child)
	{
		attachChild(child);
	}

	public boolean detachChild(Entity child)
	{
		if (!mChildren.remove(child))
		{
			return false;
		}
		child.mParent = null;
		return true;
	}

	public void detachSelf()
	{
		if (mParent != null)
		{
			mParent.detachChild(this);
		}
	}

	/** Orders the children by z-index, keeping the attach order among equals. */
	public void sortChildren()
	{
		Collections.sort(mChildren, (a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	/** Nothing to restore in a stand-in; subclasses put their own state back. */
	public void reset()
	{
	}

	// ---- modifiers and update handlers

	public void addModifier(GameEvent modifier)
	{
		mModifiers.add(modifier);
	}

	public void addEffect(GameEvent modifier)
	{
		addModifier(modifier);
	}

	/** Drops all modifiers without calling their listeners. */
	public void clearModifiers()
	{
		mModifiers.clear();
	}

	public void clearEffects()
	{
		clearModifiers();
	}

	public void registerUpdatable(Updatable handler)
	{
		mUpdatables.add(handler);
	}

	public void unregisterUpdatable(Updatable handler)
	{
		mUpdatables.remove(handler);
	}

	/** One frame: update handlers, then modifiers, then children; invisible entities update too. */
	protected void onManagedUpdate(float secondsElapsed)
	{
		for (Updatable u : new ArrayList<Updatable>(mUpdatables))
		{
			if (mUpdatables.contains(u))
			{
				u.onUpdate(secondsElapsed);
			}
		}
		for (GameEvent m : new ArrayList<GameEvent>(mModifiers))
		{
			if (mModifiers.contains(m) && m.update(secondsElapsed, this) >= 0)
			{
				mModifiers.remove(m);
			}
		}
		for (Entity child : new ArrayList<Entity>(mChildren))
		{
			child.onManagedUpdate(secondsElapsed);
		}
	}

	// ---- geometry in scene coordinates

	/** Turns a local point into scene coordinates: scale about the scale centre, rotate about the rotation centre, move, then the parent's turn. */
	public float[] toScene(float x, float y)
	{
		float sx = mScaleCenterX + (x - mScaleCenterX) * mScaleX;
		float sy = mScaleCenterY + (y - mScaleCenterY) * mScaleY;
		double r = Math.toRadians(mRotation);
		float dx = sx - mRotationCenterX, dy = sy - mRotationCenterY;
		float px = mX + mRotationCenterX + (float) (dx * Math.cos(r) - dy * Math.sin(r));
		float py = mY + mRotationCenterY + (float) (dx * Math.sin(r) + dy * Math.cos(r));
		return mParent == null ? new float[] {px, py} : mParent.toScene(px, py);
	}

	/** The inverse of toScene. */
	public float[] toLocal(float x, float y)
	{
		float[] p = mParent == null ? new float[] {x, y} : mParent.toLocal(x, y);
		double r = Math.toRadians(-mRotation);
		float dx = p[0] - mX - mRotationCenterX, dy = p[1] - mY - mRotationCenterY;
		float sx = mRotationCenterX + (float) (dx * Math.cos(r) - dy * Math.sin(r));
		float sy = mRotationCenterY + (float) (dx * Math.sin(r) + dy * Math.cos(r));
		return new float[] {mScaleCenterX + (sx - mScaleCenterX) / mScaleX, mScaleCenterY + (sy - mScaleCenterY) / mScaleY};
	}

	/** The scene coordinates of the centre, through the parents' moves and turns. */
	public float[] getPosition()
	{
		return toScene(mWidth / 2, mHeight / 2);
	}

	public boolean contains(float sceneX, float sceneY)
	{
		float[] p = toLocal(sceneX, sceneY);
		return p[0] >= 0 && p[0] <= mWidth && p[1] >= 0 && p[1] <= mHeight;
	}

	/** Scene-space bounds {left, top, right, bottom} of the transformed rectangle. */
	private float[] sceneBounds()
	{
		float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		for (int i = 0; i < 4; i++)
		{
			float[] p = toScene(i % 2 == 0 ? 0 : mWidth, i < 2 ? 0 : mHeight);
			b[0] = Math.min(b[0], p[0]);
			b[1] = Math.min(b[1], p[1]);
			b[2] = Math.max(b[2], p[0]);
			b[3] = Math.max(b[3], p[1]);
		}
		return b;
	}

	public boolean collidesWith(Entity other)
	{
		float[] a = sceneBounds(), b = other.sceneBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	// ---- touch

	/** Called for a touch inside a registered touch area, with the point in local coordinates. */
	public boolean onTouch(TouchEvent event, float localX, float localY)
	{
		return onAreaTouched(event, localX, localY);
	}

	public boolean onAreaTouched(TouchEvent event, float localX, float localY)
	{
		return false;
	}
}
