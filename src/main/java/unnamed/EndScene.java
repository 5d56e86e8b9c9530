/*
 * A single shared end screen holding three images and a close button. onShow picks the image by
 * result, stores a matching unlock flag in the game save, hides ads, stops music and plays the end
 * sound. The back key and the close button both return to TitleScene, and leaving shows ads again.
 */
package unnamed;

import android.view.KeyEvent;

public final class EndScene extends BaseScene {

	private static EndScene instance;
	private HpBar endSprite;
	private HpBar endSprite1;
	private HpBar endSprite2;
	/**
	 * Set before the scene is shown; a value outside 0 to 2 leaves all three images as they were
	 * and saves no flag.
	 */
	int result = 0;
	
	public static EndScene getInstance() {
		if (instance == null)
			instance = new EndScene();
		return instance;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFinished = false;
		if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			playSound("click");
			loadScene("TitleScene");
			isFinished = true;
		}
		return isFinished;
	}

	@Override
	public final void onBuild() { 
		// Sprites are created each time onBuild runs, so onBuild must run before onShow uses
		// them.
		endSprite = new HpBar(0, 0, getTexture("End"));
		attachEntity(endSprite);
		endSprite1 = new HpBar(0, 0, getTexture("End1"));
		attachEntity(endSprite1);
		endSprite2 = new HpBar(0, 0, getTexture("End2"));
		attachEntity(endSprite2);
		
		attachEntity(new CloseButton(this, this, 412, 18, getTexture("CloseBtn")));

	}

	@Override
	public final void onShow() {
		switch (result) {
		case 0:
			endSprite.setVisible(true);
			endSprite1.setVisible(false);
			endSprite2.setVisible(false);
	
			GameData d = GameData.getInstance();
			d.saveData.putBool("unh", true);
			d.saveData.flush();
			break;
		case 1:
			endSprite.setVisible(false);
			endSprite1.setVisible(true);
			endSprite2.setVisible(false);
	
			GameData d1 = GameData.getInstance();
			d1.saveData.putBool("unh2", true);
			d1.saveData.flush();
			break;	
		case 2:
			endSprite.setVisible(false);
			endSprite1.setVisible(false);
			endSprite2.setVisible(true);
	
			GameData d2 = GameData.getInstance();
			d2.saveData.putBool("unh3", true);
			d2.saveData.flush();
			break;				
		}

		// The ads stay hidden until onLeave shows them again.
		setAdsVisible(false);
		stopMusic();
		playSound("end");
	}

	@Override
	public final void onLeave() {
		setAdsVisible(true);
	}

}
