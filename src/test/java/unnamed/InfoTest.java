package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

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
		back();
		assertTrue(scene() instanceof GoldTreeScene);
	}
}
