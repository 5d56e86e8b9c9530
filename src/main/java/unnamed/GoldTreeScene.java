/*
 * Title-style scene that builds a background, a row of menu buttons and a popup window, and uses
 * that popup to announce gold amounts. On each show it plays the opening music if it is idle.
 * Then, for each of three unlock flags not yet marked as handled, it marks the flag, saves, fills
 * the popup labels and passes a fixed amount to GameData.spendGold. It also reads a shared store
 * on show and on resume, and announces and passes on a positive stored amount the same way. The ad
 * button stays hidden until an ad fails.
 */
package unnamed;

import android.view.KeyEvent;

import com.welmelor.attackTitan2.R;

public final class GoldTreeScene extends BaseScene {
	private TouchButton adButton;
	private DynamicText goldTitle;
	private DynamicText goldAmount;
	/**
	 * Loads the shared store and, if it holds data, reads the stored int (default 0). It deletes
	 * the save file before using the amount, whether or not the amount is positive.
	 */
	private void checkSharedGold() {
		SaveFile goldShare = DataStoreManager.getInstance().findStore("AttackTitan2GoldShare");
		final SaveFile saveFile = goldShare.load();
		RandomInt diff = null;
		// A null load means there is nothing to collect.
		if(saveFile != null) {
			diff = new RandomInt(saveFile.getInt("AttackTitan2GoldShare", 0));
			saveFile.delete();
			
			if(diff.getDiff() > 0) {
				switchBundle("GoldTreeScene");
				goldTitle.setText(getStringResource(R.string.goldTree));
				// Centers the label in a 400-wide area: a 120-wide label goes to x = 140.
				goldTitle.setPosition((400-goldTitle.getWidth())/2, goldTitle.getY());
				
				goldAmount.setText(diff.getDiff()+"");
				goldAmount.setPosition((400-goldAmount.getWidth())/2, goldAmount.getY());
				
				// A positive amount is passed to spendGold; purchases elsewhere pass negated
				// prices.
				GameData.getInstance().spendGold(diff.getDiff());
			}
		
		}
	}
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is matched but nothing is done, and the method returns false for every key.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			
		}
		return false;
	}
	@Override
	public final void onResumed() {
		// Repeats the shared store check whenever the scene resumes.
		checkSharedGold();
	}

	@Override
	public final void onAdFailed() {
		// The ad button is built hidden, and only this callback shows it.
		adButton.setVisible(true);
	}

	@Override
	public final void onShow() {
		// Starts "op" only when it is not playing.
		if(!getMusic("op").player.isPlaying()) {
			playMusic("op");
		}
		// Zoom is reset and HUD labels hidden on every show.
		camera.setZoomFactor(1);
		HudManager.getInstance().hideAllLabels();
		GameData data = GameData.getInstance();
		// The handled flag is set and flushed before the labels and gold are touched, so this
		// block is skipped on later shows once the flag is saved.
		if(data.hasUnh() && !data.saveData.getBool("sunh")) {
			data.saveData.putBool("sunh", true);
			data.saveData.flush();
			goldTitle.setText(getStringResource(R.string.unlockHardTitleText));
			goldTitle.setPosition((400-goldTitle.getWidth())/2, goldTitle.getY());
			
			goldAmount.setText(getStringResource(R.string.getGoldText)+" 1000000");
			goldAmount.setPosition((400-goldAmount.getWidth())/2, goldAmount.getY());
			
			GameData.getInstance().spendGold(1000000);
			switchBundle("GoldTreeScene");
		}
		// When more than one block runs on the same show, each rewrites the same two labels, so
		// the popup text comes from the last one.
		if(data.hasUnh2() && !data.saveData.getBool("sunh2")) {
			data.saveData.putBool("sunh2", true);
			data.saveData.flush();
			goldTitle.setText(getStringResource(R.string.unlockHard2TitleText));
			goldTitle.setPosition((400-goldTitle.getWidth())/2, goldTitle.getY());
			
			goldAmount.setText(getStringResource(R.string.getGoldText)+" 2000000");
			goldAmount.setPosition((400-goldAmount.getWidth())/2, goldAmount.getY());
			
			GameData.getInstance().spendGold(2000000);
			switchBundle("GoldTreeScene");
		}
		// The third unlock is read straight from the save flag rather than through a GameData
		// helper.
		if(data.saveData.getBool("unh3") && !data.saveData.getBool("sunh3")) {
			data.saveData.putBool("sunh3", true);
			data.saveData.flush();
			goldTitle.setText(getStringResource(R.string.unlockHard3TitleText));
			goldTitle.setPosition((400-goldTitle.getWidth())/2, goldTitle.getY());
			
			goldAmount.setText(getStringResource(R.string.getGoldText)+" 3000000");
			goldAmount.setPosition((400-goldAmount.getWidth())/2, goldAmount.getY());
			
			GameData.getInstance().spendGold(3000000);
			switchBundle("GoldTreeScene");
		}
		// Shared gold is checked last, so when it is positive its text replaces any unlock text
		// set above.
		checkSharedGold();
	}

	@Override
	public final void onBuild() {
		TouchButton btn;
		HpBar windows = new HpBar(44, 260, 392, 270,
				getTexture("Window").deepCopy());
		OptionsConfig config = new OptionsConfig();
		config.content = windows;
		
		config.fadeOut = true;
		// Registers the window as the GoldTreeScene bundle with fade-out; switchBundle and
		// releaseBundle refer to it by this name.
		OptionsScene option = registerBundle("GoldTreeScene", config);
		// TileText
		goldTitle = new DynamicText(135, 30, getFont("White30"),
				getStringResource(R.string.goldTree), 8);
		goldTitle.setScale(1.2f);
		// Centered within the window's width after the 1.2 scale is applied.
		goldTitle.setPosition((windows.getWidth()-goldTitle.getWidth())/2, goldTitle.getY());
		windows.attachChild(goldTitle);
		
		// GoldData
		goldAmount = new DynamicText(30, 80, getFont("White30"),
				"9999999999", 12);
		windows.attachChild(goldAmount);
		// Buttons
		btn = new GoldTreeOkButton(this, option, 145, 165, getTexture("Button"));
		windows.attachChild(btn);
		TextLabel label = new TextLabel(40, 10, getFont("White30"), getStringResource(R.string.okText));
		// The OK label is centered within the button and drawn in black.
		label.setPosition((btn.getWidth()-label.getWidth())/2, label.getY());
		label.setColor(0,0,0);
		btn.attachChild(label);
		
		// Background covers the full camera size.
		attachEntity(new HpBar(0, 0, cameraWidth, cameraHeight,
				getTexture("Bg")));
		
		HpBar kite = new HpBar(0, 0, 
				getTexture("TitleBg"));
		attachEntity(kite);
		// Title
		kite = new HpBar(21, 285,
				getTexture("TitleString")
				);
		// The title image is centered horizontally on the camera.
		kite.setPosition((cameraWidth-kite.getWidth())/2, kite.getY());
		attachEntity(kite);
		// Button
		attachEntity(new FbButton(this, this, 6, 6, 
				getTexture("FbBtn")));
		attachEntity(new RateButton(this, this, 77, 6, 
				getTexture("RateBtn")));
		attachEntity(new GoldTreeButton(this, this, 147, 7,
				getTexture("GoldTreeBtn")));
		// The sound toggle is attached to updateHandler directly instead of through attachEntity.
		SoundToggle sound = new SoundToggle(this, this, 339, 6, 
				getTexturedRegion("VibrateBtn")
				);
		updateHandler.attachChild(sound);
		attachEntity(new OptionToggle(this, this, 410, 6, getTexturedRegion("AudioBtn")));
		attachEntity(new StageButton(this, this, 15, 425,
				getTexture("StartBtn")));
		attachEntity(new PlusButton2(this, this, 15, 520, getTexture("PlusBtn")));
		attachEntity(new InfoButton(this, this, 15, 615, getTexture("InfoBtn")));
		// Created hidden; shown only in onAdFailed.
		adButton = new AdButton(this, this, 0, 720, getTexture("YoAD"));
		adButton.setVisible(false);
		updateHandler.attachChild(adButton);
	}

	@Override
	public final void onLeave() {
	}

}
