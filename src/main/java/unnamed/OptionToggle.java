/*
 * Toggle bound to the scene's music setting. refresh copies the setting into enabled, and each
 * click flips it and stores it back. State 0 shows on and state 1 shows off.
 */
package unnamed;

final class OptionToggle extends ToggleButton {
	private boolean enabled;
	private GoldTreeScene scene;
	
	OptionToggle(GoldTreeScene scene, BaseScene bs, float x, float y, SpriteLayer off) {
		super(bs, 410, 6, off);
		this.scene = scene;
	}
	
	@Override
	public final void refresh() {
		enabled = scene.isMusicEnabled();
		
		if (enabled) {
			setState(0);
		} else {
			setState(1);
		}
	}
	
	@Override
	public final void onClick() {
		enabled = !enabled;
		scene.setMusicEnabled(enabled);
		
		if (enabled) {
			setState(0);
		} else {
			setState(1);
		}
	}
}
