/*
 * Button at (77, 6) on the gold tree scene that plays a click on press and asks the scene to open
 * its rating page.
 */
package unnamed;

final class RateButton extends TouchButton {
	private GoldTreeScene scene;
	RateButton(GoldTreeScene scene, BaseScene currentScene, 
			float x, float y,
			TextureSprite listener) {
		super(currentScene, 77, 6, listener);
		this.scene = scene;
	}
	
	@Override
	public final void onPressed() {
		scene.playSound("click");
		scene.openRatePage();
	}
}
