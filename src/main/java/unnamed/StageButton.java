/*
 * Touch button that, on release, plays the click sound and switches the scene to "StageScene".
 */
package unnamed;

final class StageButton extends TouchButton {
	private GoldTreeScene scene;
	
	StageButton(GoldTreeScene scene, BaseScene bs, float x, float y, TextureSprite gfx) {
		super(bs, 15, 425, gfx);
		this.scene = scene;
	}
	
	@Override
	public final void onReleased() {
		scene.playSound("click");
		
		scene.loadScene("StageScene");
	}
}
