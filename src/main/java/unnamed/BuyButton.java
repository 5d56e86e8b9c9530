/*
 * Purchase button on the stage select screen: on release it compares the player's gold with the
 * scene's current cost and charges it. It then raises the cost and level and refreshes the labels
 * and price color.
 */
package unnamed;

final class BuyButton extends TouchButton {
	private StageSelectScene scene;
	
	BuyButton(StageSelectScene scene, BaseScene currentScene,
			float x, float y, TextureSprite listener) {
		// Position is fixed at (356, 290); the x and y arguments are not used.
		super(currentScene, 356, 290, listener);
		this.scene = scene;
	}

	@Override
	public final void onReleased() {
		if(scene.gameData.getGold() >= scene.cost.getDiff()) {
			if(scene.gameData.spendGold(-scene.cost.getDiff())) {
				scene.playSound("buy");
				// The cost grows by (level+1)*10000, using the level before it increments: from
				// level 0 this adds 10000, and from level 1 it adds 20000.
				scene.cost.addValue((scene.level.getDiff()+1)*10000);
				scene.level.addValue(1);
				scene.levelLabel.setText("Lv"+scene.level.getDiff());
				scene.costLabel.setText(scene.cost.getDiff()+"");
				scene.refreshCostColor();
				BattleScene.getInstance().lostCounter.addValue(1);
				scene.refreshLabels();
			}
		}
	}

}
