// Stands in for the missing 2D engine's engine: frame loop, update-thread queue, update handlers, current scene, touch routing.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public class Engine
{
	/** Each frame advances the game by this many seconds, so runs are reproducible. */
	static final float FRAME_SECONDS = 1f / 60;

	public Renderer renderer;
	final Semaphore frameTick = new Semaphore(0);
	final Semaphore frameDone = new Semaphore(0);
	Throwable failure;
	private final Camera camera;
	private final TextureManager textureManager = new TextureManager();
	private final ArrayList<Updatable> updatables = new ArrayList<Updatable>();
	private final ArrayList<Runnable> queue = new ArrayList<Runnable>();
	private UpdateHandler scene;
	private UpdateThread thread;

	public Engine(Camera camera)
	{
		this.camera = camera;
	}

	/** Starts the update thread and the main-looper frame tick that drives it. */
	public void start()
	{
		if (thread == null)
		{
			thread = new UpdateThread(this);
			// A daemon, so that a left-over thread never keeps the JVM alive.
			thread.setDaemon(true);
			thread.start();
			renderer = new Renderer(this);
			renderer.start();
		}
	}

	public void stop()
	{
		if (thread != null)
		{
			renderer.stop();
			thread.interrupt();
			thread = null;
		}
	}

	/** Waits for one frame tick, then runs the queued runnables and updates everything by one frame. */
	public void update() throws InterruptedException
	{
		frameTick.acquire();
		try
		{
			onUpdate(FRAME_SECONDS);
		}
		catch (RuntimeException | Error e)
		{
			failure = e;
			throw e;
		}
		finally
		{
			frameDone.release();
		}
	}

	protected void onUpdate(float secondsElapsed)
	{
		ArrayList<Runnable> jobs = copyOf(queue);
		synchronized (queue)
		{
			queue.subList(0, jobs.size()).clear();
		}
		for (Runnable job : jobs)
		{
			job.run();
		}
		for (Updatable u : copyOf(updatables))
		{
			if (contains(updatables, u))
			{
				u.onUpdate(secondsElapsed);
			}
		}
		Layer hud = camera.getHud();
		if (hud != null)
		{
			hud.onManagedUpdate(secondsElapsed);
		}
		if (scene != null)
		{
			scene.onManagedUpdate(secondsElapsed);
		}
	}

	public void runOnUpdateThread(Runnable job)
	{
		synchronized (queue)
		{
			queue.add(job);
		}
	}

	/** Timers may be registered from other threads (scene loading runs in the background). */
	public void register(Updatable u)
	{
		synchronized (updatables)
		{
			updatables.add(u);
		}
	}

	public void unregister(Updatable u)
	{
		synchronized (updatables)
		{
			updatables.remove(u);
		}
	}

	private static <T> ArrayList<T> copyOf(ArrayList<T> list)
	{
		synchronized (list)
		{
			return new ArrayList<T>(list);
		}
	}

	private static <T> boolean contains(ArrayList<T> list, T item)
	{
		synchronized (list)
		{
			return list.contains(item);
		}
	}

	public void setUpdateHandler(UpdateHandler scene)
	{
		this.scene = scene;
	}

	public TextureManager getTextureManager()
	{
		return textureManager;
	}

	public Camera getCamera()
	{
		return camera;
	}

	/** Routes a touch in camera coordinates: the camera HUD first, then the current scene. */
	public boolean onTouch(TouchEvent event)
	{
		Layer hud = camera.getHud();
		if (hud != null && hud.onSceneTouch(event))
		{
			return true;
		}
		return scene != null && scene.onSceneTouch(event);
	}
}
