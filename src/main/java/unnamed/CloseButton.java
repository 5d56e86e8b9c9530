/*
 * On release, plays the click sound and sends the end scene to the scene registered as TitleScene.
 */
package unnamed;

final class CloseButton extends TouchButton {

	private EndScene endScene;
	
	CloseButton(EndScene endScene, BaseScene scene, float x, float y, TextureSprite texture) {
		super(scene, 412, 18, texture);
		this.endScene = endScene;
	}

	@Override
	public final void onReleased() {
		endScene.playSound("click");
		endScene.loadScene("TitleScene");	
		
	}

}
