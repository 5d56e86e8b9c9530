/*
 * Left panel toggle of the upgrade screen that switches it to cannon mode. It clears heroMode,
 * shows the character buttons and hides the hero buttons. It then loads cannon levels into the
 * five level texts and selects the first character.
 */
package unnamed;

final class LeftPanelToggle extends ToggleButton {
private UpgradeScene game;
	
	LeftPanelToggle(UpgradeScene game, BaseScene scene,
			float x, float y, float width, float height, ToggleListener region) {
		super(scene, 8, 57, 225, 328, region);
		this.game = game;
	}

	@Override
	public final void onFocus() {
		// heroMode is cleared first, so only the first branch below runs.
		game.heroMode = false;
		if(!game.heroMode) {
			setState(0);
			for(TouchButton btn : game.charButtons) {
				btn.setVisible(true);
			}
		}
		else {
			setState(1);
			for(TouchButton btn : game.charButtons) {
				btn.setVisible(false);
			}
		}
	}

	@Override
	public final void onSelect() {
		game.heroMode = false;
		if(!game.heroMode) {
			setState(0);
			game.heroSkillButton.setState(1);
			for(TouchButton btn : game.charButtons) {
				btn.setVisible(true);
			}
			for(TouchButton btn : game.heroButtons) {
				btn.setVisible(false);
			}
			// The five level texts show the stored cannon levels plus one.
			for(int i=0; i<5; i++) {
				((DynamicText)game.levelTexts.get(i)).setText((game.upgradeData.getCannonUpgrade(i)+1)+"");
			}
			// Simulates a release on the first character button so the selection and labels match
			// index 0.
			game.charButtons.get(0).onReleased();
			game.refreshCharStatus();
		}
	}
}
