/*
 * After the logo ends, prepares the app in a fixed order. It handles a version change, stores the
 * current version and opens the data stores. It then loads music and sounds, registers named tiles
 * from six texture packs and adds the scenes. The names given here are the keys used elsewhere:
 * 'click', 'coin' and 'end' for playSound, 'End', 'End1', 'End2' and 'CloseBtn' for getTexture,
 * and 'TitleScene' and 'PlusScene' for loadScene.
 */
package unnamed;

import com.welmelor.attackTitan2.AttackTitan2Activity;
import com.welmelor.lib.YoActivity;

public final class LoadingScene extends LogoScene {
	
	private AttackTitan2Activity gameActivity;
	
	public LoadingScene(AttackTitan2Activity pActivity, YoActivity activity, float pDuration, String pSwitchTo) {
		super(activity, pDuration, pSwitchTo);
		this.gameActivity = pActivity;
	}

	@Override
	public final void onLogoFinished() {
		
		// check game data update
		VersionInfo vi = VersionInfo.getInstance();
		// A missing stored version reads as 1; when it differs from the running version code, the
		// save file name and the old version as a string go to copyExternalFile.
		int lastVersion = vi.versionStore.getInt("ver", 1);
		if (lastVersion != VersionInfo.getInstance().getVersionCode()) {
			
			FileCopier.getInstance().copyExternalFile("game.sav", lastVersion + "");

		}
		
		// save game ver.
		VersionInfo.getInstance().versionStore.putInt("ver", VersionInfo.getInstance().getVersionCode());
		VersionInfo.getInstance().versionStore.flush();
		
		// init. data stores.
		DataStoreManager.getInstance().openLocalStore("game").setPassword(gameActivity.getPackageSuffix()).load();
		DataStoreManager.getInstance().openShareStore("AttackTitan2GoldShare");
	
		// load resources
		gameActivity.loadMusic("op", "op.ogg");
		gameActivity.loadMusic("op2", "op2.ogg");
		gameActivity.loadMusic("battle", "battle.ogg");
		gameActivity.loadSoundDefault("click", "click2.ogg");
		gameActivity.loadSoundDefault("bite", "bite.ogg");
		gameActivity.loadSoundDefault("boom", "boom.ogg");
		gameActivity.loadSoundDefault("die", "die.ogg");
		gameActivity.loadSoundDefault("die1", "die1.ogg");
		gameActivity.loadSoundDefault("die2", "die2.ogg");
		gameActivity.loadSoundDefault("die3", "die3.ogg");
		gameActivity.loadSoundDefault("hurt", "hurt.ogg");
		gameActivity.loadSoundDefault("coin", "coin.ogg");
		gameActivity.loadSoundDefault("buy", "buy.ogg");
		gameActivity.loadSoundDefault("levelUp", "levelUp.ogg");
		gameActivity.loadSoundDefault("spin", "spin.ogg");
		gameActivity.loadSoundDefault("walk", "walk.ogg");
		gameActivity.loadSoundDefault("explosion", "explosion.ogg");
		gameActivity.loadSoundDefault("ready", "ready.ogg");
		gameActivity.loadSoundDefault("go", "go.ogg");
		gameActivity.loadSoundDefault("end", "end.ogg");
		gameActivity.loadSoundDefault("win", "win.ogg");
		
		
		// Tile names are what getTexture looks up later, so a rename here must be matched in each
		// scene that asks for it. EndScene's images come from two packs: 'End2' from the plus
		// pack, 'End' and 'End1' from the rank pack.
		TexturePackLoader2 titlePack = getTexturePack("titleSceneTexture.xml");
		titlePack.addTile("StartBtn", 15).addTile("Bg", 1).addTile("PlusBtn", 13).addTile("InfoBtn", 8).addTile("TitleBg", 16).addTile("TitleString", 17);
		titlePack.addTile("AudioBtn", 0, 2, 1).addTile("VibrateBtn", 18, 2, 1).addTile("RateBtn", 14).addTile("FbBtn", 3).addTile("CloseBtn", 2).addTile("GoldTreeBtn", 5);
		titlePack.addTile("NormalBtn", 12).addTile("HardBtn", 6).addTile("HardBtn2", 7).addTile("LockBtn", 10).addTile("LockBtn2", 11).addTile("Lock", 9).addTile("G9", 4, 4, 1);
	
		
		TexturePackLoader2 systemPack = getTexturePack("systemTexture.xml");
		systemPack.addTile("Black", 1).addTile("White", 25).addTile("Cannon", 2).addTile("GameBg", 7).addTile("ArmyBtn", 0).addTile("ResultWindow", 22);
		systemPack.addTile("InfoBar", 14).addTile("CannonBar", 3).addTile("CannonBar2", 4).addTile("RetryBtn", 23).addTile("HomeBtn", 13).addTile("UpdateBtn", 24);
		systemPack.addTile("LvIcon", 17).addTile("PauseBtn", 20).addTile("Meat", 18).addTile("GameOver", 8).addTile("Ready", 21).addTile("Go", 12).addTile("Pause", 19);
		systemPack.addTile("LevelUp", 16).addTile("Ko", 15).addTile("YoAD", 26).addTile("GiantBtn", 11).addTile("GiantBar", 9).addTile("GiantBar2", 10);
		systemPack.addTile("FireEffect", 6, 4, 2);

		
		TexturePackLoader2 gamePack = getTexturePack("gameSceneTexture.xml");
		gamePack.addTile("AtkEffect", 3);
		gamePack.addTile("G0", 8, 4, 1).addTile("G1", 9, 4, 1).addTile("G2", 10, 4, 1).addTile("G3", 11, 4, 1).addTile("G4", 12, 4, 1);
		gamePack.addTile("G5", 13, 4, 1).addTile("G6", 14, 4, 1).addTile("G7", 15, 4, 1).addTile("G8", 16, 4, 1);
		gamePack.addTile("Bomb", 5).addTile("Blood", 4).addTile("Gold", 17).addTile("Castle", 7).addTile("TurnBtn", 20).addTile("HpBar", 18).addTile("HpBar2", 19);
		gamePack.addTile("Army1", 0, 3, 2).addTile("Army2", 1, 3, 2).addTile("Army3", 2, 3, 2).addTile("BombEffect", 6, 4, 2);

		
		TexturePackLoader2 plusPack = getTexturePack("plusSceneTexture.xml");
		plusPack.addTile("C1", 2).addTile("C2", 3).addTile("C3", 4).addTile("C4", 5).addTile("C5", 6).addTile("GoldenBar", 9).addTile("CannonSkillBtn", 7, 2, 1).addTile("HeroSkillBtn", 15, 2, 1);
		plusPack.addTile("H1", 10).addTile("H2", 11).addTile("H3", 12).addTile("H4", 13).addTile("H5", 14).addTile("TrainBtn", 19);
		plusPack.addTile("TrainBaseBtn", 18).addTile("SelectBox", 17).addTile("Window", 20).addTile("Button", 1);
		plusPack.addTile("LifeIcon", 16).addTile("AutoIcon", 0).addTile("End2", 8);
		
		TexturePackLoader2 infoPack = getTexturePack("infoSceneTexture.xml");
		infoPack.addTile("Tech", 0);
		
		TexturePackLoader2 rankPack = getTexturePack("rankSceneTexture.xml");
		rankPack.addTile("End", 0).addTile("End1", 1);

		// Each scene is registered under the key that loadScene uses, which need not match its
		// class: 'TitleScene' holds a GoldTreeScene and 'InfoScene' a TitleScene. EndScene and
		// BattleScene are their shared instances.
		gameActivity.addScene("TitleScene", new GoldTreeScene(), true);
		gameActivity.addScene("StageScene", new StageSelectScene(), true);
		gameActivity.addScene("EndScene", EndScene.getInstance(), true);
		gameActivity.addScene("GameScene", BattleScene.getInstance(), true);
		gameActivity.addScene("PlusScene", new UpgradeScene(), true);
		gameActivity.addScene("InfoScene", new TitleScene(), true);
		
		gameActivity.setAdsVisible(true);
	}

}
