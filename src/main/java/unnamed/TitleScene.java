/*
 * Title scene that attaches a TechButton and a hidden ad-fallback button, shows that button only
 * when onAdFailed is called, and answers the Back key by clicking and reloading itself.
 */
package unnamed;

import android.view.KeyEvent;

public final class TitleScene extends BaseScene
{
	private TouchButton adButton;
	
	@Override
	public final boolean onKeyDown(int i, KeyEvent keyevent) {
		// Any other key or action returns false, so the key is not consumed.
		boolean flag = false;
		// Returning true consumes the key.
		if (i == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_DOWN) {
			playSound("click");
			loadScene("TitleScene");
			flag = true;
		}
		return flag;
	}
	
	@Override
	public final void onBuild() {
	    attachEntity(new TechButton(this, this, 0.0F, 0.0F, getTexture("Tech")));
	    // Kept hidden until onAdFailed shows it.
	    adButton = new FacebookButton2(this, this, 0.0F, 720.0F, getTexture("YoAD"));
	    adButton.setVisible(false);
	    updateHandler.addUpdate(adButton);
	}
	
	@Override
	public final void onLeave() {
	}
	
	@Override
	public final void onAdFailed() {
	    adButton.setVisible(true);
	}
}
