// Stands in for the missing 2D engine's render surface: draws nothing, maps touches on the view to the camera and hands them to the engine.
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class RenderView extends View
{
	private final Engine engine;

	public RenderView(Context context, Engine engine)
	{
		super(context);
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent motion)
	{
		Camera camera = engine.getCamera();
		float sx = getWidth() > 0 ? camera.getWidth() / getWidth() : 1;
		float sy = getHeight() > 0 ? camera.getHeight() / getHeight() : 1;
		final TouchEvent event = new TouchEvent(motion.getActionMasked(), motion.getX() * sx, motion.getY() * sy);
		engine.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				engine.onTouch(event);
			}
		});
		return true;
	}
}
