/*
 * Toggle button on the stage select screen that flips the scene's auto flag and swaps the button
 * text and the auto description percentage. It also copies the flag into the battle scene's
 * fastMode.
 */
package unnamed;

import com.welmelor.attackTitan2.R;

final class UseAutoButton extends TouchButton {
	private StageSelectScene scene;
	
	UseAutoButton(StageSelectScene scene, BaseScene currentScene, 
			float x, float y, TextureSprite listener) {
		super(currentScene, 356, 374, listener);
		this.scene = scene;
	}

	@Override
	public final void onReleased() {
		// Turning the flag off shows 200%, and turning it on shows 100%.
		if(scene.autoEnabled) {
			scene.autoEnabled = false;
			scene.playSound("click");
			scene.useLabel.setText(scene.getStringResource(R.string.noUseText));
			scene.autoLabel.setText(scene.getStringResource(R.string.autoDesc2Text)+" 200%");
			BattleScene.getInstance().fastMode = false;
		}
		else {
			scene.autoEnabled = true;
			scene.playSound("click");
			scene.useLabel.setText(scene.getStringResource(R.string.useText));
			scene.autoLabel.setText(scene.getStringResource(R.string.autoDesc2Text)+" 100%");
			BattleScene.getInstance().fastMode = true;
		}
	}

}
