/*
 * Touch button that, on press, plays the click sound and tries to launch the "goldTree" app; when
 * launchApp reports failure it opens the market page instead.
 */
package unnamed;

final class GoldTreeButton extends TouchButton {
	private GoldTreeScene scene;
	
	GoldTreeButton(GoldTreeScene scene, BaseScene bs, float x, float y, TextureSprite gfx) {
		super(bs, 147, 7, gfx);
		this.scene = scene;
	}
	
	@Override
	public final void onPressed() {
		scene.playSound("click");
		if (!scene.launchApp("goldTree")) {
			scene.openStudioMarketPage("goldTree");	
		}
	}
}
