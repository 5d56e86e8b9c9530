/*
 * Button on the gold tree scene that, on press, plays the click sound and asks that scene to open
 * a fixed web page.
 */
package unnamed;

final class AdButton extends TouchButton {
	private GoldTreeScene scene;
	AdButton(GoldTreeScene scene, BaseScene currentScene, 
			float x, float y,
			TextureSprite listener) {
		super(currentScene, x, y, listener);
		this.scene = scene;
	}
	
	@Override
	public final void onPressed() {
		scene.playSound("click");
		scene.openUrl("http://www.studio.example/fanpage?ref=stream");
	}
}
