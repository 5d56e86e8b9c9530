/*
 * Upgrade screen where the player picks one of five cannon tabs or five hero tabs and sees the
 * level, price, description and effect of the next upgrade, all taken from GameData. onBuild lays
 * out the backgrounds, gold bar, panel toggles, train button, info window, both tab rows and a
 * level label per cannon, then selects cannon tab 0. selectCharacter and selectHero move the
 * selection frame, let a refresh method tint the tab by affordability, and fill the labels. The
 * train button's state is read back from the tab's red channel: it is enabled only when that
 * channel is exactly 1.
 */
package unnamed;

import android.view.KeyEvent;

import com.welmelor.attackTitan2.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class UpgradeScene extends BaseScene {

	/**
	 * Shows the gold count; refreshGold rewrites it from GameData.
	 */
	private TextLabel	goldText;

	ToggleButton		heroSkillButton;
	/**
	 * onShow calls update on this toggle every time the scene is shown.
	 */
	ToggleButton		cannonSkillButton;
	/**
	 * The select and refresh methods enable it only when the selected tab is tinted full white and
	 * the next level is below the star cap.
	 */
	TouchButton			trainButton;
	TextLabel			descText;
	TextLabel			effectText;
	TextLabel			levelText;
	TextLabel			valueText;

	/**
	 * Frame moved onto the chosen tab; inactive until the first selection.
	 */
	HpBar				selectBox;
	/**
	 * Five cannon tabs in screen order; a tab's index is the selectedIndex used for charDescs,
	 * charEffects and charLevelNames.
	 */
	ArrayList<TouchButton>	charButtons		= new ArrayList<TouchButton>();
	/**
	 * Five hero tabs on the same spots as the cannon tabs, all made inactive in onBuild.
	 */
	ArrayList<TouchButton>	heroButtons		= new ArrayList<TouchButton>();
	private TouchButton	adButton;

	/**
	 * Text lists filled in onBuild with five entries each, indexed like the tab lists.
	 */
	private ArrayList	charDescs		= new ArrayList();
	private ArrayList	charEffects		= new ArrayList();
	private ArrayList	charLevelNames	= new ArrayList();
	/**
	 * Package-private so the static selectHero can read them through its scene argument.
	 */
	ArrayList			heroDescs		= new ArrayList();
	ArrayList			heroEffects		= new ArrayList();
	ArrayList			heroLevelNames	= new ArrayList();
	/**
	 * One label per cannon, under its tab, showing the stored level plus one.
	 */
	ArrayList			levelTexts		= new ArrayList();

	/**
	 * When true, onShow refreshes through refreshHeroStatus (hero entries); otherwise through
	 * refreshCharStatus.
	 */
	Boolean				heroMode		= false;
	/**
	 * Source of the gold, stars, prices and upgrade levels behind every label and check here.
	 */
	GameData			upgradeData		= GameData.getInstance();
	/**
	 * -1 means nothing is selected; onBuild sets it to 0 before the first selection.
	 */
	int					selectedIndex	= -1;

	@Override
	public final boolean onKeyDown( int keyCode, KeyEvent event ) {
		// Back returns to the title scene and consumes the event.
		if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
			playSound( "click" );
			loadScene( "TitleScene" );
			return true;
		}
		return false;
	}

	@Override
	public final void onAdFailed() {
		// Re-enables the button that onBuild creates inactive.
		adButton.setActive( true );
	}

	@Override
	public final void onShow() {
		// Music starts only when it is not already playing, so coming back to the scene keeps "op"
		// running.
		if( !getMusic( "op" ).player.isPlaying() ) {
			playMusic( "op" );
		}

		refreshGold();
		if( heroMode ) {
			refreshHeroStatus();
		} else {
			refreshCharStatus();
		}
		cannonSkillButton.update();
	}

	@Override
	public final void onBuild() {
		attachEntity( new HpBar( 0.0F, 0.0F, cameraWidth, cameraHeight, this.getTexture( "Bg" ) ) );

		adButton = new FacebookButton3( this, this, 0, 720.0F, this.getTexture( "YoAD" ) );
		// Created inactive; onAdFailed switches it on.
		adButton.setActive( false );
		// Handed to updateHandler instead of attachEntity, unlike the other entities here.
		updateHandler.addEntity( adButton );

		attachEntity( new HpBar( -5, 5, this.getTexture( "GoldenBar" ) ) );

		goldText = new TextLabel( 99, 15, "White30", "" + upgradeData.getGold(), 10 );
		attachEntity( goldText );

		attachEntity( new HomeButton( this, this, 407.0F, 7, this
				.getTexture( "CloseBtn" ) ) );

		HpBar trainBase = new HpBar( 124, 360, this.getTexture( "TrainBaseBtn" ) );
		attachEntity( trainBase );
		// The train button is a child of trainBase, which gets z-index 1 like the panel toggles.
		trainButton = new BuyUpgradeButton( this, this, 56, 20, this.getTexture( "TrainBtn" ) );
		trainBase.setZIndex( 1 );
		trainBase.addChild( trainButton );

		cannonSkillButton = new LeftPanelToggle( this, this, 8, 57, 225, 328, this.getTexturedRegion( "CannonSkillBtn" ) );
		cannonSkillButton.setZIndex( 1 );
		attachEntity( cannonSkillButton );

		heroSkillButton = new RightPanelToggle( this, this, 250, 57, 225, 328, this.getTexturedRegion( "HeroSkillBtn" ) );
		heroSkillButton.setZIndex( 1 );
		attachEntity( heroSkillButton );

		HpBar background = new HpBar( 5, 393, this.getTexture( "Window" ) );
		attachEntity( background );

		HpBar goldImage = new HpBar( 272, 40, this.getTexture( "Gold" ) );
		background.addChild( goldImage );

		levelText = new TextLabel( 30, 42, "White30", "", 12 );
		background.addChild( levelText );
		valueText = new TextLabel( 320, 42, "White30", "100000", 10 );
		background.addChild( valueText );

		descText = new TextLabel( 30, 90, "White20", "提升命中率更容易擊中敵人", 20 );
		background.addChild( descText );
		effectText = new TextLabel( 30, 125, "White20", "目前命中率25%   下一級為30%", 25 );
		background.addChild( effectText );

		// Train starts disabled; selectCharacter at the end of onBuild decides its state.
		setActive( trainButton, Boolean.valueOf( false ) );

		SceneTabButton0 c1Button = new SceneTabButton0( this, this, 26, 590, this.getTexture( "C1" ) );
		attachEntity( c1Button );
		charButtons.add( c1Button );
		SceneTabButton1 c2Button = new SceneTabButton1( this, this, 113, 590, this.getTexture( "C2" ) );
		attachEntity( c2Button );
		charButtons.add( c2Button );
		SceneTabButton2 c3Button = new SceneTabButton2( this, this, 200, 590, this.getTexture( "C3" ) );
		attachEntity( c3Button );
		charButtons.add( c3Button );
		SceneTabButton3 c4Button = new SceneTabButton3( this, this, 287, 590, this.getTexture( "C4" ) );
		attachEntity( c4Button );
		charButtons.add( c4Button );
		HeroSelectButton c5Button = new HeroSelectButton( this, this, 374, 590, this.getTexture( "C5" ) );
		attachEntity( c5Button );
		charButtons.add( c5Button );

		// Hero tabs reuse the cannon tabs' x positions, 26 to 374 in steps of 87, so they overlap
		// the cannon row; the loop below deactivates them.
		LevelTabButton0 h1Button = new LevelTabButton0( this, this, 26, 590, this.getTexture( "H1" ) );
		attachEntity( h1Button );
		heroButtons.add( h1Button );
		LevelTabButton1 h2Button = new LevelTabButton1( this, this, 113, 590, this.getTexture( "H2" ) );
		attachEntity( h2Button );
		heroButtons.add( h2Button );
		LevelTabButton2 h3Button = new LevelTabButton2( this, this, 200, 590, this.getTexture( "H3" ) );
		attachEntity( h3Button );
		heroButtons.add( h3Button );
		LevelTabButton3 h4Button = new LevelTabButton3( this, this, 287, 590, this.getTexture( "H4" ) );
		attachEntity( h4Button );
		heroButtons.add( h4Button );
		LevelTabButton4 h5Button = new LevelTabButton4( this, this, 374, 590, this.getTexture( "H5" ) );
		attachEntity( h5Button );
		heroButtons.add( h5Button );

		for( Iterator localIterator = heroButtons.iterator(); localIterator.hasNext(); ) {
			TouchButton heroButton = (TouchButton)localIterator.next();
			heroButton.setActive( false );
		}

		selectBox = new HpBar( 0, 0, this.getTexture( "SelectBox" ) );
		attachEntity( selectBox );
		selectBox.setActive( false );

		for( int i = 0; i < 5; i++ ) {
			int level = upgradeData.getCannonUpgrade( i );
			// Label x is i * 86 + 78, so cannon 4 sits at 422; a stored level of 0 shows "1".
			TextLabel levelLabel = new TextLabel( i * 86 + 78, 630, "Strok30", "" + (level + 1), 2 );
			attachEntity( levelLabel );
			levelTexts.add( levelLabel );
		}

		for( int i = 0; i < 5; i++ ) {
			// Each list reads five consecutive resource ids, and each list's block starts five ids
			// after the previous one, so the resources must stay in that order; i = 2 reads the
			// third id of every block.
			charLevelNames.add( this.getStringResource( 2131034203 + i ) );
			charDescs.add( this.getStringResource( 2131034208 + i ) );
			charEffects.add( this.getStringResource( 2131034213 + i ) );
			heroLevelNames.add( this.getStringResource( 2131034218 + i ) );
			heroDescs.add( this.getStringResource( 2131034223 + i ) );
			heroEffects.add( this.getStringResource( 2131034228 + i ) );
		}

		// Must be set before selectCharacter, which indexes charButtons with it; -1 would make
		// charButtons.get throw.
		selectedIndex = 0;
		selectCharacter( charButtons.get( 0 ) );

		// Started only after the whole scene has been built.
		updateHandler.start();
	}

	@Override
	public final void onLeave() {
	}

	/**
	 * Tints the selected hero tab and the price by affordability, then sets the train button from
	 * that tint.
	 */
	public final void refreshHeroStatus() {
		int level = upgradeData.getHeroUpgrade( selectedIndex );

		boolean canUpgrade;
		// Upgradable when a next level exists below the star cap and gold covers its price: with 3
		// stars, level 1 checks gold against levelPrices[2], while level 2 fails at once.
		if( (level < upgradeData.stars.getDiff() - 1)
				&& upgradeData.gold.getDiff() >= (Integer)upgradeData.levelPrices.get( level + 1 ) )
			canUpgrade = true;
		else {
			canUpgrade = false;
		}
		if( !canUpgrade ) {
			// A 0.95 grey tint marks an unaffordable or maxed entry, and the price turns red.
			heroButtons.get( selectedIndex ).setColor( 0.95F, 0.95F, 0.95F );
			valueText.setColor( 1, 0, 0 );
		} else {
			heroButtons.get( selectedIndex ).setColor( 1, 1, 1 );

			if( upgradeData.getHeroUpgrade( selectedIndex ) >= upgradeData.getStars() ) {
				valueText.setText( "MAX" );
			}
			valueText.setColor( 1, 1, 1 );
		}

		// The train button follows the tint just set: a red value of 1 means upgradable.
		if( selectedIndex != -1 ) {
			if( heroButtons.get( selectedIndex ).getRed() == 1.0F )
				setActive( trainButton, Boolean.valueOf( true ) );
			else
				setActive( trainButton, Boolean.valueOf( false ) );
		}
	}

	/**
	 * Same affordability check and colouring as refreshHeroStatus, for cannon entries.
	 */
	public final void refreshCharStatus() {
		int level = upgradeData.getCannonUpgrade( selectedIndex );

		boolean canBuy;
		if( (level < upgradeData.stars.getDiff() - 1)
				&& upgradeData.gold.getDiff() >= (Integer)upgradeData.levelPrices.get( level + 1 ) )
			canBuy = true;
		else {
			canBuy = false;
		}
		if( !canBuy ) {
			charButtons.get( selectedIndex ).setColor( 0.95F, 0.95F, 0.95F );
			valueText.setColor( 1, 0, 0 );
		} else {
			charButtons.get( selectedIndex ).setColor( 1, 1, 1 );

			if( upgradeData.getCannonUpgrade( selectedIndex ) >= upgradeData.getStars() ) {
				valueText.setText( "MAX" );
			}
			valueText.setColor( 1, 1, 1 );
		}

		if( selectedIndex != -1 )
			if( charButtons.get( selectedIndex ).getRed() == 1.0F )
				setActive( trainButton, Boolean.valueOf( true ) );
			else
				setActive( trainButton, Boolean.valueOf( false ) );
	}

	public final void refreshGold() {
		goldText.setText( "" + upgradeData.getGold() );
	}

	/**
	 * A null Boolean would throw on unboxing here.
	 */
	private static void setActive( TouchButton e, Boolean selected ) {
		if( selected.booleanValue() )
			e.setActive( true );
		else
			e.setActive( false );
	}

	/**
	 * Shows the selected cannon entry: moves the frame, refreshes its tint and fills level, price,
	 * description and effect, or a MAX view at the star cap.
	 */
	void selectCharacter( TouchButton button ) {
		// This first choice uses the tint from the previous refresh; refreshCharStatus below
		// recolours the tab and sets the button again.
		if( button.getRed() == 1.0F ) {
			setActive( trainButton, Boolean.valueOf( true ) );
		} else {
			setActive( trainButton, Boolean.valueOf( false ) );
		}
		selectBox.setPosition( button.getX(), button.getY() );
		selectBox.setActive( true );

		refreshCharStatus();

		int level = upgradeData.getCannonUpgrade( selectedIndex );
		// level + 1 < stars matches the refresh test: with 3 stars, level 1 shows next-level info
		// and level 2 takes the MAX branch.
		if( level + 1 < upgradeData.getStars() )
			updateLabels( selectedIndex, level );
		else {
			// Overrides whatever the refresh set, since no further level can be bought.
			setActive( trainButton, Boolean.valueOf( false ) );
			levelText.setText( "" + charLevelNames.get( selectedIndex ) + "  LV" + (level + 1) );
			valueText.setText( "MAX" );
			valueText.setColor( 1, 1, 1 );
			descText.setText( "" + charDescs.get( selectedIndex ) );
			effectText.setText( (String)charEffects.get( selectedIndex ) + upgradeData.getLevel( selectedIndex ) );

			// Entries 2 and 3 replace the plain effect: entry 2 shows the ammo rate with a "秒"
			// suffix, and entry 3 shows the level with "%".
			if( selectedIndex == 2 ) {
				effectText.setText( (String)charEffects.get( selectedIndex ) + upgradeData.getAmmoRate()
						+ "秒" );
			} else if( selectedIndex == 3 )
				effectText.setText( (String)charEffects.get( selectedIndex ) + upgradeData.getLevel( selectedIndex )
						+ "%" );
		}
	}

	// Selects a hero tab and shows the upgrade info of the selected hero skill
	static void selectHero( UpgradeScene scene, TouchButton button ) {
		if( button.getRed() == 1.0F ) {
			setActive( scene.trainButton, Boolean.valueOf( true ) );
		} else {
			setActive( scene.trainButton, Boolean.valueOf( false ) );
		}
		scene.selectBox.setPosition( button.getX(), button.getY() );
		scene.selectBox.setActive( true );

		// Uses the hero refresh and the hero upgrade level, with otherwise the same steps and MAX
		// rule as selectCharacter.
		scene.refreshHeroStatus();

		int level = scene.upgradeData.getHeroUpgrade( scene.selectedIndex );
		if( level + 1 < scene.upgradeData.getStars() )
			scene.updateNextLabels( scene.selectedIndex, level );
		else {
			setActive( scene.trainButton, Boolean.valueOf( false ) );
			scene.levelText.setText( "" + scene.heroLevelNames.get( scene.selectedIndex ) + "  LV" + (level + 1) );
			scene.valueText.setText( "MAX" );
			scene.valueText.setColor( 1, 1, 1 );
			scene.descText.setText( "" + scene.heroDescs.get( scene.selectedIndex ) );
			// Hero values sit five entries after the cannon ones in GameData, so hero 0 reads
			// getLevel(5).
			scene.effectText.setText( (String)scene.heroEffects.get( scene.selectedIndex )
					+ scene.upgradeData.getLevel( scene.selectedIndex + 5 ) );
		}
	}

	/**
	 * The shown price is that of level + 1.
	 */
	void updateLabels( int position, int level ) {

		// Stored levels are shown one higher: level 0 reads "LV1" and shows the price of level 1.
		levelText.setText( "" + charLevelNames.get( position ) + "  LV" + (level + 1) );
		valueText.setText( "" + upgradeData.getLevelPrice( level + 1 ) );
		descText.setText( "" + charDescs.get( position ) );
		// Default effect text: the current value, two spaces, the next-value label, then the next
		// value.
		effectText.setText( (String)charEffects.get( position ) + upgradeData.getLevel( position ) + "  "
				+ getStringResource( R.string.nextValueText )
				+ upgradeData.getNextLevelValue( position ) );

		// Entry 2 divides its next value by 10, so 15 shows as 1.5 before the "秒" suffix.
		if( position == 2 )
			effectText.setText( (String)charEffects.get( position ) + upgradeData.getAmmoRate() + "秒"
					+ "  " + getStringResource( R.string.nextValueText )
					+ upgradeData.getNextLevelValue( position ) / 10.0F + "秒" );
		else if( position == 3 ) {
			// Entry 3 shows both values with a "%" suffix.
			effectText.setText( (String)charEffects.get( position ) + upgradeData.getLevel( position ) + "%"
					+ "  " + getStringResource( R.string.nextValueText )
					+ upgradeData.getNextLevelValue( position ) + "%" );
		}
	}

	/**
	 * Hero counterpart of updateLabels, without unit formatting; its GameData values are read at
	 * position + 5.
	 */
	void updateNextLabels( int position, int level ) {

		levelText.setText( "" + heroLevelNames.get( selectedIndex ) + "  LV" + (level + 1) );
		valueText.setText( "" + upgradeData.getLevelPrice( level + 1 ) );
		descText.setText( "" + heroDescs.get( position ) );
		effectText.setText( (String)heroEffects.get( position ) + upgradeData.getLevel( position + 5 ) + "  "
				+ getStringResource( R.string.nextValueText )
				+ upgradeData.getNextLevelValue( position + 5 ) );
	}
}
