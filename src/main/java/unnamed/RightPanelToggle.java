/*
 * Right panel toggle of the upgrade screen that switches it to hero mode. It sets heroMode, hides
 * the character buttons and shows the hero buttons. It then loads hero levels into the five level
 * texts and selects the first hero.
 */
package unnamed;

final class RightPanelToggle extends ToggleButton {
private UpgradeScene game;
	
	RightPanelToggle(UpgradeScene game, BaseScene scene,
			float x, float y, float width, float height, ToggleListener region) {
		super(scene, 250, 57, 225, 328, region);
		this.game = game;
	}

	@Override
	public final void onFocus() {
		// Shows the hero buttons with state 0 in hero mode, and the character buttons with state 1
		// otherwise.
		if(game.heroMode) {
			setState(0);
			for(TouchButton btn : game.heroButtons) {
				btn.setVisible(true);
			}
		}
		else {
			setState(1);
			for(TouchButton btn : game.charButtons) {
				btn.setVisible(true);
			}
		}
	}

	@Override
	public final void onSelect() {
		game.heroMode = true;
		if(game.heroMode) {
			setState(0);
			game.cannonSkillButton.setState(1);
			for(TouchButton btn : game.charButtons) {
				btn.setVisible(false);
			}
			for(TouchButton btn : game.heroButtons) {
				btn.setVisible(true);
			}
			// The five level texts show the stored hero levels plus one.
			for(int i=0; i<5; i++) {
				((DynamicText)game.levelTexts.get(i)).setText((game.upgradeData.getHeroUpgrade(i)+1)+"");
			}
			// A simulated release of the first hero button keeps the selection aligned with index
			// 0.
			game.heroButtons.get(0).onReleased();
			game.refreshHeroStatus();
		}
	}
}
