package unnamed;

import com.welmelor.attackTitan2.R;

final class HardStartButton extends TouchButton {
	private StageSelectScene scene;
	
	HardStartButton(StageSelectScene scene, BaseScene currentScene,
			float x, float y, TextureSprite listener) {
		super(currentScene, 15, 557, listener);
		this.scene = scene;
	}

	@Override
	public final void onReleased() {
		scene.playSound("click");
		scene.level.setValue(0);
		scene.cost.setValue(10000);
		scene.autoEnabled = false;
		scene.useLabel.setText(scene.getStringResource(R.string.noUseText));
		scene.autoLabel.setText(scene.getStringResource(R.string.autoDesc2Text)+" 100%");
		scene.levelLabel.setText("Lv"+scene.level.getDiff());
		scene.costLabel.setText(scene.cost.getDiff()+"");
		scene.costLabel.setColor(1,1,1);
		BattleScene.getInstance().difficulty = 1;
		scene.loadScene("GameScene");
	}
	
}
