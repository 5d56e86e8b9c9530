package unnamed;

import android.view.KeyEvent;

public final class TitleScene extends BaseScene
{
	private TouchButton playButton;
	
	@Override
	public final boolean onKeyDown(int i, KeyEvent keyevent) {
		boolean flag = false;
		// Android key code 4 with action 0 is Back being pressed down. Returning true consumes the
		// key.
		if (i == 4 && keyevent.getAction() == 0) {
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
	    playButton = new FacebookButton2(this, this, 0.0F, 720.0F, getTexture("YoAD"));
	    playButton.setVisible(false);
	    updateHandler.addUpdate((Entity) playButton);
	}
	
	@Override
	public final void onLeave() {
	}
	
	@Override
	public final void onAdFailed() {
	    playButton.setVisible(true);
	}
}
