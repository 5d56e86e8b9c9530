/*
 * Close button on the upgrade screen, fixed at (407, 7), that plays a click and loads the title
 * scene on release.
 */
package unnamed;

final class HomeButton extends TouchButton {
	private UpgradeScene game;
	HomeButton(UpgradeScene game, BaseScene scene, 
			float x, float y, 
			TextureSprite listener) {
		super(scene, 407, 7, listener);
		this.game = game;
	}
	@Override
	public final void onReleased() {
		game.playSound("click");
		game.loadScene("TitleScene");
	}
}
