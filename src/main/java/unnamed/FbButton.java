/*
 * Title-row button fixed at (6, 6) that, on press, plays the click sound and has the gold tree
 * scene open a fixed web page.
 */
package unnamed;

final class FbButton extends TouchButton {
	private GoldTreeScene scene;
	FbButton(GoldTreeScene scene, BaseScene currentScene, 
			float x, float y,
			TextureSprite listener) {
		super(currentScene, 6, 6, listener);
		this.scene = scene;
	}
	
	@Override
	public final void onPressed() {
		scene.playSound("click");
		scene.openUrl("http://www.studio.example/fanpage?ref=stream");
	}
}
