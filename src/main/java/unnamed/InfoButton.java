/*
 * Touch button that, on release, plays the click sound and then switches the scene to "InfoScene".
 */
package unnamed;

final class InfoButton extends TouchButton {
	private GoldTreeScene scene;
	
	InfoButton(GoldTreeScene scene, BaseScene bs, float x, float y, TextureSprite gfx) {
		super(bs, 15, 615, gfx);
		this.scene = scene;
	}
	
	@Override
	public final void onReleased() {
		scene.playSound("click");
		
		scene.loadScene("InfoScene");
	}
}
