/*
 * A 120 by 182 button fixed at (100, 540) that loads the scene registered as PlusScene when
 * released.
 */
package unnamed;

final class PlusButton extends TouchButton {

	private BattleScene scene;
	
	PlusButton(BattleScene scene, Layer layer, float x, float y, float pWidth, float pHeight, TextureSprite texture) {
		super(layer, 100, 540, 120, 182, texture);
		this.scene = scene;
	}

	@Override
	public final void onReleased() {
		scene.loadScene("PlusScene");

	}

}
