/*
 * Close button fixed at (407, 7) on the stage select screen; on release it plays a click and loads
 * the title scene.
 */
package unnamed;

final class StageCloseButton extends TouchButton {
	private StageSelectScene scene;
	StageCloseButton(StageSelectScene scene, BaseScene currentScene, 
			float x, float y,
			TextureSprite listener) {
		super(currentScene, 407, 7, listener);
		this.scene = scene;
	}
	
	@Override
	public final void onReleased() {
		scene.playSound("click");
		scene.loadScene("TitleScene");
	}
}
