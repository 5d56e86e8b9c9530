/*
 * Holds the one store of upgrade progress: stat levels, per-slot upgrade counts, gold and level
 * prices, each read with getDiff. On first use it loads the game save and restores gold. It then
 * replays each saved upgrade count through the upgrade methods, so levels are rebuilt from counts.
 * An upgrade raises a stat by cap minus base over the level count, or lowers ammo or buff by one.
 */
package unnamed;

import java.util.ArrayList;

public final class GameData {

	private static GameData instance;
	private RandomInt levelCount = new RandomInt(20);
	public RandomInt stars = new RandomInt(20);
	private RandomInt cannonCap = new RandomInt(2500);
	private RandomInt heroCap = new RandomInt(100);
	private RandomInt castleCap = new RandomInt(80);
	private RandomInt armyCap = new RandomInt(25);
	private RandomInt cannonBase = new RandomInt(50);
	private RandomInt ammoBase = new RandomInt(20);
	private RandomInt heroBase = new RandomInt(0);
	private RandomInt castleBase = new RandomInt(5);
	private RandomInt armyBase = new RandomInt(5);
	private RandomInt fireCap = new RandomInt(3500);
	private RandomInt turnCap = new RandomInt(100);
	private RandomInt heroBonusCap = new RandomInt(100);
	private RandomInt bombCap = new RandomInt(60);
	
	private RandomInt fireBase = new RandomInt(10);
	private RandomInt turnBase = new RandomInt(20);
	private RandomInt heroBonusBase = new RandomInt(20);
	private RandomInt bombBase = new RandomInt(5);
	private RandomInt buffCap = new RandomInt(30);
	public RandomInt gold = new RandomInt(0);
	
	public SaveFile saveData;
	
	RandomInt cannonLevel;
	private RandomInt ammoLevel;
	RandomInt heroLevel;
	RandomInt castleLevel;
	RandomInt armyLevel;
	RandomInt fireLevel;
	RandomInt turnLevel;
	RandomInt heroBonusLevel;
	private RandomInt bombLevel;
	private RandomInt buffLevel;
	
	private ArrayList cannonUpgrades;
	private ArrayList heroUpgrades;

	public ArrayList levelPrices;

	private GameData() {
		saveData = DataStoreManager.getInstance().findStore("game");
		
		// Levels are built from the base holders (buff from its cap) and must exist before the
		// restore loops below, which add to them.
		cannonLevel = new RandomInt(cannonBase);
		ammoLevel = new RandomInt(ammoBase);
		heroLevel = new RandomInt(heroBase);
		castleLevel = new RandomInt(castleBase);
		armyLevel = new RandomInt(armyBase);
		fireLevel = new RandomInt(fireBase);
		turnLevel = new RandomInt(turnBase);
		heroBonusLevel = new RandomInt(heroBonusBase);
		bombLevel = new RandomInt(bombBase);
		buffLevel = new RandomInt(buffCap);
		
		cannonUpgrades = new ArrayList();
		heroUpgrades = new ArrayList();
		
		levelPrices = new ArrayList();
		
		for (int i=0;i<5;i++){
			cannonUpgrades.add(new RandomInt(0));
		}
		
		for (int a=0;a<5;a++){
			heroUpgrades.add(new RandomInt(0));
		}

		int gold = saveData.getInt("gold", 0);
		this.gold.setValue(gold);
		
		// Only counts are saved, under cv0..cv4 and hv0..hv4; levels are rebuilt by replaying that
		// many upgrades with saving off, so nothing is written back during load.
		for (int i=0;i<5;i++){
			int value = saveData.getInt("cv" + i, 0);
			restoreCannonLevels(i , value);
		}
		
		for (int q=0;q<5;q++){
			int l = saveData.getInt("hv" + q, 0);
			restoreHeroLevels(q , l);
		}
		
		// Prices follow 100i + 25i^4 up to index 9 (i=2 gives 600, i=9 gives 164925). They are
		// then 250000 plus 10000 per step for 10 to 14, then 300000 plus 50000 per step, so index
		// 19 costs 500000 with 20 levels.
		for (int i=0;i< levelCount.getDiff();i++){
			if (i < 10) levelPrices.add(100*i + 25*i*i*i*i);
			else if (i < 15) levelPrices.add(250000 + 10000*(i-10));
			else levelPrices.add(300000 + 50000*(i-15));
		}
	}

	public static GameData getInstance() {
		if (instance == null)
			instance = new GameData();

		return instance;
	}

	private void restoreCannonLevels(int tag, int values) {
		for (int i=0;i<values;i++){
			this.upgradeCannon(tag, false);
		}
	}
	
	private void restoreHeroLevels(int tag, int values) {
		for (int i=0;i<values;i++){
			this.upgradeHero(tag, false);
		}
	}
	
	/**
	 * The count list is indexed first, so a tag outside 0 to 4 throws before any level changes.
	 * Each step is an integer division: a cap of 2500, base 50 and 20 levels add 122 per upgrade,
	 * dropping the half.
	 */
	public final void upgradeCannon(int pTag, boolean pSave) {
		((RandomInt)cannonUpgrades.get(pTag)).addValue(1);

		switch (pTag){
		case 0:
			cannonLevel.addValue((cannonCap.getDiff() - cannonBase.getDiff()) / levelCount.getDiff());
			break;
		case 1:
			armyLevel.addValue((armyCap.getDiff() - armyBase.getDiff()) / levelCount.getDiff());
			break;
		case 2:
			ammoLevel.addValue(-1);
			break;
		case 3:
			heroLevel.addValue((heroCap.getDiff() - heroBase.getDiff()) / levelCount.getDiff());
			break;
		case 4:
			castleLevel.addValue((castleCap.getDiff() - castleBase.getDiff()) / levelCount.getDiff());
			break;

		}
		
		if (pSave) {
			saveData.putInt("cv" + pTag, getCannonUpgrade(pTag));
			saveData.flush();
		}
	}
	
	/**
	 * A positive amount always succeeds; a negative one fails with no change if gold cannot cover
	 * it, so with 50 gold, -80 returns false while -50 leaves 0.
	 */
	public final boolean spendGold(int amount) {
		
		
		
		if ((amount < 0)&& (gold.getDiff() < -amount)) {
			return false;
		};
		gold.addValue(amount);
		// store a copy of the current gold value
		saveData.putInt("gold", gold.getDiff());
		saveData.flush();
		return true;
	}
	
	public final int getGold(){
		return gold.getDiff();
	}
	
	/**
	 * Tags 0 to 4 match upgradeCannon's slots and 5 to 9 match upgradeHero's slots 0 to 4; any
	 * other tag gives -1.
	 */
	public final int getLevel(int tag){
		
		switch(tag) {
		case 0:
			return cannonLevel.getDiff();
		case 1:
			return armyLevel.getDiff();
		case 2:
			return ammoLevel.getDiff();
		case 3:
			return heroLevel.getDiff();
		case 4:
			return castleLevel.getDiff();
		case 5:
			return fireLevel.getDiff();
		case 6:
			return turnLevel.getDiff();
		case 7:
		    return heroBonusLevel.getDiff();
		case 8:
			return bombLevel.getDiff();							
		case 9:
			return buffLevel.getDiff();		
		}
		return -1;
	}
		
	/**
	 * Works like upgradeCannon but for the hero slots, saved under hv keys; a tag outside 0 to 4
	 * throws at the count lookup.
	 */
	public final void upgradeHero(int pTag, boolean pSave) {
		((RandomInt)heroUpgrades.get(pTag)).addValue(1);
		
		switch (pTag){
		case 0:
			fireLevel.addValue((fireCap.getDiff() - fireBase.getDiff()) / this.levelCount.getDiff());
			break;
		case 1:
			turnLevel.addValue((turnCap.getDiff() - turnBase.getDiff()) / this.levelCount.getDiff());
			break;
		case 2:
			heroBonusLevel.addValue((heroBonusCap.getDiff() - heroBonusBase.getDiff()) / this.levelCount.getDiff());
			break;
		case 3:
			bombLevel.addValue((bombCap.getDiff() - bombBase.getDiff()) / this.levelCount.getDiff());
			break;
		case 4:
			buffLevel.addValue(-1);
			break;
		}
		
		if (pSave) {
			saveData.putInt("hv" + pTag, getHeroUpgrade(pTag));
			saveData.flush();
		}
	}

	public final int getBombLevel() {
		return bombLevel.getDiff();		
	}
	
	/**
	 * Previews the value one more upgrade would give, using the same step as the upgrade methods,
	 * so both must change together.
	 */
	public final int getNextLevelValue(int tag){
		
		switch(tag) {
		case 0:
			return cannonLevel.getDiff() + (cannonCap.getDiff() - cannonBase.getDiff()) / levelCount.getDiff();
		case 1:
			return armyLevel.getDiff() + (armyCap.getDiff() - armyBase.getDiff()) / levelCount.getDiff();
		case 2:
			return ammoLevel.getDiff() - 1;
		case 3:
			return heroLevel.getDiff() + (heroCap.getDiff() - heroBase.getDiff()) / levelCount.getDiff();
		case 4:
			return castleLevel.getDiff() + (castleCap.getDiff() - castleBase.getDiff()) / levelCount.getDiff();
		case 5:
			return fireLevel.getDiff() + (fireCap.getDiff() - this.fireBase.getDiff()) / levelCount.getDiff();
		case 6:
			return turnLevel.getDiff() + (turnCap.getDiff() - turnBase.getDiff()) / levelCount.getDiff();
		case 7:
			return heroBonusLevel.getDiff() + (heroBonusCap.getDiff() - heroBonusBase.getDiff()) / levelCount.getDiff();
		case 8:
			return bombLevel.getDiff() + (bombCap.getDiff() - bombBase.getDiff()) / levelCount.getDiff();							
		case 9:
			return buffLevel.getDiff() - 1;		
		}
		return -1;
	}
	
	public final int getBuffLevel() {
		return buffLevel.getDiff();		
	}

	public final int getHeroUpgrade(int tag){
		return ((RandomInt)heroUpgrades.get(tag)).getDiff();
	}
	/**
	 * Ammo level over ten, so 17 gives 1.7; each ammo upgrade lowers it by 0.1.
	 */
	public final float getAmmoRate() {
		return ammoLevel.getDiff() / 10f;
	}
	
	public final int getCannonUpgrade(int pTag){
		return ((RandomInt)cannonUpgrades.get(pTag)).getDiff();	
	}
	
	public final int getStars() {
		return stars.getDiff();
	}
	
	public final int getLevelPrice(int tag) {
		
		// An index past the list gives 0; a negative index still reaches get and throws.
		return (tag < this.levelPrices.size()) ? ((Integer)levelPrices.get(tag)).intValue() : 0;
	}
	
	/**
	 * Reads flags that EndScene.onShow writes when showing result 0 or 1.
	 */
	public final boolean hasUnh() {
		return saveData.getBool("unh");
	}
	
	public final boolean hasUnh2() {
		return saveData.getBool("unh2");
	}

}
