// Stands in for the missing 2D engine's renderer; no drawing, only the frame clock: every 1/60 s the main looper lets the update thread run one frame and waits for it.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class Renderer implements Runnable
{
	private final Engine engine;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long startTime;
	private long frames;

	Renderer(Engine engine)
	{
		this.engine = engine;
	}

	void start()
	{
		startTime = SystemClock.uptimeMillis();
		frames = 0;
		handler.postAtTime(this, startTime + 1000 / 60);
	}

	void stop()
	{
		handler.removeCallbacks(this);
	}

	@Override
	public void run()
	{
		engine.frameTick.release();
		engine.frameDone.acquireUninterruptibly();
		if (engine.failure != null)
		{
			throw new RuntimeException("update thread failed", engine.failure);
		}
		frames++;
		handler.postAtTime(this, startTime + (frames + 1) * 1000 / 60);
	}
}
