/*
 * Toggle bound to the scene's vibrate setting. refresh shows state 0 when the setting is enabled
 * and state 1 when it is off. Each click flips the setting and stores it, calls vibrate(200) when
 * turning it on, and plays the click sound in both cases.
 */
package unnamed;

final class SoundToggle extends ToggleButton {
	private boolean enabled;
	private GoldTreeScene scene;
	
	SoundToggle(GoldTreeScene scene, BaseScene bs, float x, float y, SpriteLayer off) {
		super(bs, 339, 6, off);
		this.scene = scene;
	}
	
	@Override
	public final void refresh() {
		enabled = scene.isVibrateEnabled();
		
		if (enabled) {
			setState(0);
		} else {
			setState(1);
		}
	}
	
	@Override
	public final void onClick() {
		enabled = !enabled;
		scene.setVibrateEnabled(enabled);
		
		if (enabled) {
			scene.vibrate(200L);
			setState(0);
		} else {
			setState(1);
		}
		
		scene.playSound("click");
	}
}
