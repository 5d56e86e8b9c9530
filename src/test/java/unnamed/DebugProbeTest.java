package unnamed;

import org.junit.Test;

public class DebugProbeTest extends Play
{
	@Test
	public void probe() throws Exception
	{
		launch();
		GameData.getInstance().spendGold(25000);
		tap(100, 460);
		StageSelectScene stage = (StageSelectScene) scene();
		System.out.println("PROBE engine scene is stage: " + (YoActivity().engine.getUpdateHandler() == stage.updateHandler));
		java.lang.reflect.Field f = UpdateHandler.class.getDeclaredField("touchAreas");
		f.setAccessible(true);
		for (Object o : (java.util.ArrayList) f.get(stage.updateHandler))
		{
			Entity e = (Entity) o;
			float[] p = e.toScene(0, 0);
			System.out.println("PROBE area " + e.getClass().getSimpleName() + " at " + p[0] + "," + p[1] + " " + e.getWidth() + "x" + e.getHeight() + " contains " + e.contains(400, 315));
		}
		System.out.println("PROBE hud child " + ((UpdateHandler) YoActivity().camera.getHud()).getChildScene());
		tap(400, 315);
		System.out.println("PROBE gold " + GameData.getInstance().getGold());
	}

	@Test
	public void probe2() throws Exception
	{
		probe();
	}

	private static com.welmelor.lib.YoActivity YoActivity()
	{
		return com.welmelor.lib.YoActivity.getInstance();
	}
}
