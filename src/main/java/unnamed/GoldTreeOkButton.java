/*
 * OK button inside the gold tree popup, fixed at (145, 165) in that layer, that plays a click and
 * calls releaseBundle on release.
 */
package unnamed;

final class GoldTreeOkButton extends TouchButton {
	private GoldTreeScene scene;
	
	GoldTreeOkButton(GoldTreeScene scene, SceneLayer option, float x, 
			float y, TextureSprite listener) {
		super(option, 145, 165, listener);
		this.scene = scene;
	}

	@Override
	public final void onReleased() {
		scene.playSound("click");
		scene.releaseBundle();
	}
}
