/*
 * Stage select screen holding the shared purchase state: a level and a cost (starting at 0 and
 * 10000) and an auto flag, which its buttons read and change directly. Buying spends gold to raise
 * the level and cost. The start buttons reset that state, set a difficulty on the battle scene and
 * load the game scene. On show, the hard start buttons are revealed over their lock images once
 * unlocked, and the price color and gold label are refreshed.
 */
package unnamed;

import android.view.KeyEvent;

import com.welmelor.attackTitan2.R;

public final class StageSelectScene extends BaseScene {
	/**
	 * Package-private so BuyButton, UseAutoButton and the start buttons can change it directly.
	 */
	boolean autoEnabled = false;
	RandomInt level = new RandomInt(0);
	RandomInt cost = new RandomInt(10000);
	GameData gameData = GameData.getInstance();
	
	DynamicText levelLabel, costLabel, autoLabel, useLabel;
	private DynamicText goldLabel;
	private TouchButton hardStartButton, hard2StartButton;
	private TouchButton adButton;
	
	/**
	 * Only updates the gold count label; it is called after each purchase and on show.
	 */
	void refreshLabels() {
		goldLabel.setText(gameData.getGold()+"");
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back plays a click, returns to the title scene and reports the key as handled by
		// returning true.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			playSound("click");
			loadScene("TitleScene");
			return true;
		}
		return false;
	}

	/**
	 * The ad button is built hidden, and only this callback shows it.
	 */
	@Override
	public final void onAdFailed() {
		adButton.setVisible(true);
	}

	@Override
	public final void onShow() {
		// The hard buttons are built hidden at the lock images' positions, so showing them covers
		// the locks.
		if(gameData.hasUnh()) {
			hardStartButton.setVisible(true);
		}
		if(gameData.hasUnh2()) {
			hard2StartButton.setVisible(true);
		}
		// Gold may have changed since the last visit, so the price color and gold label are
		// recomputed.
		refreshCostColor();
		refreshLabels();
	}

	@Override
	public final void onBuild() {
		HpBar kite = new HpBar(0, 0, cameraWidth, cameraHeight,
				getTexture("Bg"));
		attachEntity(kite);
		
		kite = new HpBar(0, -20, 
				getTexture("TitleBg"));
		attachEntity(kite);
		// Gold Coins
		kite = new HpBar(-5, 5, getTexture("GoldenBar"));
		attachEntity(kite);
		goldLabel = new DynamicText(99,15, "White30",
				gameData.getGold()+"",  10);
		attachEntity(goldLabel);
		attachEntity(new StageCloseButton(this, this, 407, 7, getTexture("CloseBtn")));
		TextLabel label = new TextLabel(10, 247, getFont("White30"), getStringResource(R.string.itemText));
		updateHandler.attachChild(label);
		kite = new HpBar(-132, 290, 490, 56,
				getTexture("GoldenBar")
				);
		attachEntity(kite);
		kite = new HpBar(-132, 380, 490, 56,
				getTexture("GoldenBar")
				);
		attachEntity(kite);
		kite = new HpBar(0, 280, 
				getTexture("LifeIcon")
				);
		updateHandler.attachChild(kite);
		kite = new HpBar(0, 370, 
				getTexture("AutoIcon")
				);
		updateHandler.attachChild(kite);
		kite = new HpBar(56, 338, 
				getTexture("Gold").deepCopy()
				);
		updateHandler.attachChild(kite);
		// costLabel sits on the first gold icon and autoLabel on the second; the buttons rewrite
		// both directly.
		costLabel = new DynamicText(50, 5, getFont("White20"),
				cost.getDiff()+"", 10);
		kite.attachChild(costLabel);
		kite = new HpBar(56, 428, 
				getTexture("Gold").deepCopy()
				);
		updateHandler.attachChild(kite);
		// Starts with the 200% text, which UseAutoButton also shows in its off state.
		autoLabel = new DynamicText(50, 5, getFont("White20"),
				getStringResource(R.string.autoDesc2Text)+" 200%");
		kite.attachChild(autoLabel);
		levelLabel = new DynamicText(0, 320, "Strok30",
				"Lv" + level.getDiff(), 6);
		updateHandler.attachChild(levelLabel);
		label = new TextLabel(80, 300, getFont("White30"), getStringResource(R.string.lifeDescText));
		updateHandler.attachChild(label);
		label = new TextLabel(80, 390, getFont("White30"), getStringResource(R.string.autoDescText));
		updateHandler.attachChild(label);
		
		// Buttons
		TouchButton btn = new BuyButton(this, this, 356, 290, getTexture("Button"));
		updateHandler.attachChild(btn);
		label = new TextLabel(30, 10, getFont("White30"), getStringResource(R.string.buyText));
		label.setColor(0,0,0);
		btn.attachChild(label);
		btn = new UseAutoButton(this, this, 356, 374, getTexture("Button"));
		updateHandler.attachChild(btn);
		useLabel = new DynamicText(30, 10, 
				"White30", getStringResource(R.string.noUseText), 3);
		useLabel.setColor(0,0,0);
		btn.attachChild(useLabel);
		attachEntity(new NormalStartButton(this, this, 15, 475, getTexture("NormalBtn")));
		// The lock images sit where the hard buttons will appear.
		HpBar lockButton = new HpBar(15, 557, getTexture("LockBtn"));
		attachEntity(lockButton);
		kite = new HpBar(170, -14, getTexture("Lock"));
		lockButton.attachChild(kite);
		lockButton = new HpBar(15, 639, getTexture("LockBtn2"));
		attachEntity(lockButton);
		kite = new HpBar(170, -14, getTexture("Lock"));
		lockButton.attachChild(kite);
		// Hidden until onShow finds the matching unlock.
		hardStartButton = new HardStartButton(this, this, 15, 557, getTexture("HardBtn"));
		hardStartButton.setVisible(false);
		attachEntity(hardStartButton);
		hard2StartButton = new Hard2StartButton(this, this, 15, 639, getTexture("HardBtn2"));
		hard2StartButton.setVisible(false);
		attachEntity(hard2StartButton);
		// Created hidden; shown only in onAdFailed.
		adButton = new FacebookButton(this, this, 0, 720, getTexture("YoAD"));
		adButton.setVisible(false);
		updateHandler.attachChild(adButton);
	}

	@Override
	public final void onLeave() {
		
	}
	
	/**
	 * Red when gold is below cost and white otherwise: with 9000 gold and a cost of 10000 the
	 * label turns red, and at exactly 10000 it stays white.
	 */
	void refreshCostColor() {
		// Red price when the player cannot afford it
		if(gameData.getGold() < cost.getDiff()) {
			costLabel.setColor(1, 0, 0);
		}
		else
			costLabel.setColor(1, 1, 1);
	}
}
