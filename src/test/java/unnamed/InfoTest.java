/*
 * Checks the info screen reached from the gold tree title. Tapping 100,650 opens a TitleScene, and
 * either a tap in the middle or the back key returns to GoldTreeScene.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoTest extends Play
{
	@Test
	public void infoOpensFromTheTitleAndATapOrBackReturns() throws Exception
	{
		launch();
		tap(100, 650);
		assertTrue(scene() instanceof TitleScene);
		tap(240, 400);
		assertTrue(scene() instanceof GoldTreeScene);
		tap(100, 650);
		assertTrue(scene() instanceof TitleScene);
		back();
		assertTrue(scene() instanceof GoldTreeScene);
	}

	@Test
	public void houseAdStripUnderTheInfoOpensItsPage() throws Exception
	{
		// No stand-in server runs, so the banners have failed and the strip shows.
		launch();
		tap(100, 650);
		// The strip at 240,760 opens its page without leaving the info scene.
		tap(240, 760);
		assertTrue(scene() instanceof TitleScene);
		assertEquals("http://www.sample-studio.example/pages/SampleStudio/000000000000000?ref=stream",
			shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
