package unnamed;

import com.welmelor.attackTitan2.AttackTitan2Activity;
import com.welmelor.lib.YoActivity;

public final class LoadingScene extends LogoScene {
	
	private AttackTitan2Activity activity2;
	
	public LoadingScene(AttackTitan2Activity pActivity, YoActivity activity, float pDuration, String pSwitchTo) {
		super(activity, pDuration, pSwitchTo);
		this.activity2 = pActivity;
	}

	/**
	 * Runs once after the logo. It archives old save data on version change, opens stores, loads
	 * assets and registers scenes.
	 */
	@Override
	public final void onLogoFinished() {
		
		// check game data update
		VersionInfo vi = VersionInfo.getInstance();
		int lastVersion = vi.versionStore.getInt("ver", 1);
		// The store defaults to 1 when empty, so a first install with another version code also
		// copies "game.sav".
		if (lastVersion != VersionInfo.getInstance().getVersionCode()) {
			
			FileCopier.getInstance().copyExternalFile("game.sav", lastVersion + "");

		}
		
		// save game ver.
		VersionInfo.getInstance().versionStore.putInt("ver", VersionInfo.getInstance().getVersionCode());
		VersionInfo.getInstance().versionStore.flush();
		
		// init. data stores.
		DataStoreManager.getInstance().openLocalStore("game").setPassword(activity2.getPackageSuffix()).load();
		DataStoreManager.getInstance().openShareStore("AttackTitan2GoldShare");
	
		// load resources
		activity2.loadMusic("op", "op.ogg");
		activity2.loadMusic("op2", "op2.ogg");
		activity2.loadMusic("battle", "battle.ogg");
		activity2.loadSoundDefault("click", "click2.ogg");
		activity2.loadSoundDefault("bite", "bite.ogg");
		activity2.loadSoundDefault("boom", "boom.ogg");
		activity2.loadSoundDefault("die", "die.ogg");
		activity2.loadSoundDefault("die1", "die1.ogg");
		activity2.loadSoundDefault("die2", "die2.ogg");
		activity2.loadSoundDefault("die3", "die3.ogg");
		activity2.loadSoundDefault("hurt", "hurt.ogg");
		activity2.loadSoundDefault("coin", "coin.ogg");
		activity2.loadSoundDefault("buy", "buy.ogg");
		activity2.loadSoundDefault("levelUp", "levelUp.ogg");
		activity2.loadSoundDefault("spin", "spin.ogg");
		activity2.loadSoundDefault("walk", "walk.ogg");
		activity2.loadSoundDefault("explosion", "explosion.ogg");
		activity2.loadSoundDefault("ready", "ready.ogg");
		activity2.loadSoundDefault("go", "go.ogg");
		activity2.loadSoundDefault("end", "end.ogg");
		activity2.loadSoundDefault("win", "win.ogg");
		
		
		TexturePackLoader2 tex1 = getTexturePack("titleSceneTexture.xml");
		// Tile names here are the keys later passed to getTexture; numbers are tile indexes within
		// the pack.
		tex1.addTile("StartBtn", 15).addTile("Bg", 1).addTile("PlusBtn", 13).addTile("InfoBtn", 8).addTile("TitleBg", 16).addTile("TitleString", 17);
		tex1.addTile("AudioBtn", 0, 2, 1).addTile("VibrateBtn", 18, 2, 1).addTile("RateBtn", 14).addTile("FbBtn", 3).addTile("CloseBtn", 2).addTile("GoldTreeBtn", 5);
		tex1.addTile("NormalBtn", 12).addTile("HardBtn", 6).addTile("HardBtn2", 7).addTile("LockBtn", 10).addTile("LockBtn2", 11).addTile("Lock", 9).addTile("G9", 4, 4, 1);
	
		
		TexturePackLoader2 tex2 = getTexturePack("systemTexture.xml");
		tex2.addTile("Black", 1).addTile("White", 25).addTile("Cannon", 2).addTile("GameBg", 7).addTile("ArmyBtn", 0).addTile("ResultWindow", 22);
		tex2.addTile("InfoBar", 14).addTile("CannonBar", 3).addTile("CannonBar2", 4).addTile("RetryBtn", 23).addTile("HomeBtn", 13).addTile("UpdateBtn", 24);
		tex2.addTile("LvIcon", 17).addTile("PauseBtn", 20).addTile("Meat", 18).addTile("GameOver", 8).addTile("Ready", 21).addTile("Go", 12).addTile("Pause", 19);
		tex2.addTile("LevelUp", 16).addTile("Ko", 15).addTile("YoAD", 26).addTile("GiantBtn", 11).addTile("GiantBar", 9).addTile("GiantBar2", 10);
		tex2.addTile("FireEffect", 6, 4, 2);

		
		TexturePackLoader2 tex4 = getTexturePack("gameSceneTexture.xml");
		tex4.addTile("AtkEffect", 3);
		tex4.addTile("G0", 8, 4, 1).addTile("G1", 9, 4, 1).addTile("G2", 10, 4, 1).addTile("G3", 11, 4, 1).addTile("G4", 12, 4, 1);
		tex4.addTile("G5", 13, 4, 1).addTile("G6", 14, 4, 1).addTile("G7", 15, 4, 1).addTile("G8", 16, 4, 1);
		tex4.addTile("Bomb", 5).addTile("Blood", 4).addTile("Gold", 17).addTile("Castle", 7).addTile("TurnBtn", 20).addTile("HpBar", 18).addTile("HpBar2", 19);
		tex4.addTile("Army1", 0, 3, 2).addTile("Army2", 1, 3, 2).addTile("Army3", 2, 3, 2).addTile("BombEffect", 6, 4, 2);

		
		TexturePackLoader2 tex5 = getTexturePack("plusSceneTexture.xml");
		tex5.addTile("C1", 2).addTile("C2", 3).addTile("C3", 4).addTile("C4", 5).addTile("C5", 6).addTile("GoldenBar", 9).addTile("CannonSkillBtn", 7, 2, 1).addTile("HeroSkillBtn", 15, 2, 1);
		tex5.addTile("H1", 10).addTile("H2", 11).addTile("H3", 12).addTile("H4", 13).addTile("H5", 14).addTile("TrainBtn", 19);
		tex5.addTile("TrainBaseBtn", 18).addTile("SelectBox", 17).addTile("Window", 20).addTile("Button", 1);
		// "End2" lives in the plus pack, while "End" and "End1" come from the rank pack, and
		// EndScene uses all three.
		tex5.addTile("LifeIcon", 16).addTile("AutoIcon", 0).addTile("End2", 8);
		
		TexturePackLoader2 tex6 = getTexturePack("infoSceneTexture.xml");
		tex6.addTile("Tech", 0);
		
		TexturePackLoader2 tex7 = getTexturePack("rankSceneTexture.xml");
		tex7.addTile("End", 0).addTile("End1", 1);

		// Scene keys such as "TitleScene" and "PlusScene" are the names loadScene uses elsewhere.
		activity2.addScene("TitleScene", new GoldTreeScene(), true);
		activity2.addScene("StageScene", new StageSelectScene(), true);
		activity2.addScene("EndScene", EndScene.getInstance(), true);
		activity2.addScene("GameScene", BattleScene.getInstance(), true);
		activity2.addScene("PlusScene", new UpgradeScene(), true);
		activity2.addScene("InfoScene", new TitleScene(), true);
		
		activity2.setAdsVisible(true);
	}

}
