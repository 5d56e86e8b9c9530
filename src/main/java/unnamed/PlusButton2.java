/*
 * Touch button that loads "PlusScene" on release, without the click sound the other buttons play.
 */
package unnamed;

final class PlusButton2 extends TouchButton {
	private GoldTreeScene scene;
	
	PlusButton2(GoldTreeScene scene, BaseScene bs, float x, float y, TextureSprite gfx) {
		super(bs, 15, 520, gfx);
		this.scene = scene;
	}
	
	@Override
	public final void onReleased() {
		scene.loadScene("PlusScene");
	}
}
