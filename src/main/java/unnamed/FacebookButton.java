/*
 * Stage-select button placed at (0, 720) whatever x and y are passed. On press it plays the click
 * sound and has the scene open a fixed web page.
 */
package unnamed;

final class FacebookButton extends TouchButton {
	private StageSelectScene scene;
	FacebookButton(StageSelectScene scene, BaseScene currentScene, 
			float x, float y,
			TextureSprite listener) {
		super(currentScene, 0, 720, listener);
		this.scene = scene;
	}
	
	@Override
	public final void onPressed() {
		scene.playSound("click");
		scene.openUrl("http://www.studio.example/fanpage?ref=stream");
	}
}
