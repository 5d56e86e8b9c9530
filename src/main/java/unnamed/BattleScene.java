/*
 * Runs one battle round, from building its sprite pools to ending on defeat or victory. onBuild
 * runs first and creates the HUD, the pause and result overlays, and fixed pools of army units,
 * enemies, drops, cannonballs and effects. onShow then calls startBattle, which resets counters,
 * pools and intro animations before the first spawnEnemies call. During play, enemies come from
 * soldiers, army units from armies, and drops and texts are reused by taking the first invisible
 * pool entry. Meat, gold, lives and the giant gauge live in RandomInt counters that are read
 * through getDiff and copied into labels. onDefeat and onWin pause the three effect timers and
 * start sprite animations whose listeners take the scene onward.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Receives scene touches through onSceneTouchEvent, because onBuild registers this object with
 * setOnSceneTouchListener.
 */
public final class BattleScene extends BaseScene implements SceneTouchListener {
	
	ArrayList bombs = new ArrayList(); //cannonballs
	
	/**
	 * Holds 20 pooled blood effects created in onBuild; nothing in this class reads them after
	 * that.
	 */
	public ArrayList bloodEffects = new ArrayList();
	public ArrayList attackEffects = new ArrayList();
	
	/**
	 * Holds 10 pooled SkillPanel texts; showDamageText opens the first hidden one, and startBattle
	 * resets all of them.
	 */
	private ArrayList strokeTexts = new ArrayList();
	ArrayList fireEffects = new ArrayList(); //cannon fire effect
	public ArrayList bombEffects = new ArrayList();
	
	/**
	 * Holds 100 GoldDropSprite items created in onBuild; fireGoldCoins respawns the hidden ones.
	 */
	public ArrayList goldCoins = new ArrayList();
	private ArrayList meatItems = new ArrayList();
	
	/**
	 * Enemy pool in onBuild order: 15 of type 0, 9 of type 1, then one each of types 2, 3 and 4;
	 * spawnEnemies gates the types by difficulty and wave.
	 */
	public ArrayList soldiers = new ArrayList();
	/**
	 * Player unit pool: 45 regular units, one boosted G0 unit, and a stunned unit at the end that
	 * deployArmy never picks.
	 */
	ArrayList armies = new ArrayList();
	
	//game variables
	
	private float touchX = 0f;
	private float touchY = 0f;
	
	GameData gameData = GameData.getInstance();
	
	/**
	 * Incremented only by deployArmy and zeroed in startBattle.
	 */
	public int deployedCount = 0;
	
	private int spawnIntervalMs = 350;
	
	int maxEnemySpeed = 30;
	
	/**
	 * Upper bound of the random spawn count per spawnEnemies call; it is also the level given to
	 * each spawned enemy.
	 */
	int waveLevel = 1; //level of soldiers
	int spawnCounter = 0;
	/**
	 * spawnEnemies stops activating enemies once enemyCount reaches this value; startBattle resets
	 * it to 6.
	 */
	int spawnLimit = 6;
	/**
	 * Raised through addEnemies for each activated enemy; startBattle zeroes it.
	 */
	int enemyCount = 0;
	/**
	 * Read once when the scene is constructed, then refreshed from the bomb level by every
	 * startBattle.
	 */
	int maxDeployed = GameData.getInstance().getBombLevel();
	
	/**
	 * Selects the spawn gating and the music trigger in spawnEnemies; startBattle copies it to
	 * EndScene.result.
	 */
	public int difficulty = 0;
	/**
	 * Lives left; startBattle sets it to lostCounter plus 3, and onDefeat takes one away per call.
	 */
	private RandomInt armyCounter = new RandomInt(3);
	RandomInt lostCounter = new RandomInt(0);
	RandomInt scoreCounter = new RandomInt(0);
	public RandomInt goldCounter = new RandomInt(0);
	
	private RandomInt meatCounter = new RandomInt(0);
	/**
	 * Giant gauge value, shown by giantGauge scaled to value/100; updateGauge treats 100 as full.
	 */
	public RandomInt gaugeCounter = new RandomInt(0);
	
	/**
	 * Set by onDefeat so any later call does nothing; startBattle does not clear it.
	 */
	boolean gameEnded = false;
	/**
	 * Must be true for pauseGame to open the pause overlay; nothing in this class sets it.
	 */
	boolean pauseAllowed = false;
	public boolean sceneClosing = false;
	
	/**
	 * Set when the pause overlay opens or the round is won, so pauseGame refuses to run twice;
	 * startBattle clears it.
	 */
	boolean pauseLocked = false;
	/**
	 * playSpinSound clears it, so the spin sound plays once until something sets it true again.
	 */
	boolean spinSoundReady = true;
	
	public boolean soundReady = true;
	private boolean victory = false;
	
	/**
	 * When true, gold and meat drops are halved and collected as soon as they spawn; onLeave and
	 * game over clear it.
	 */
	public boolean fastMode = false;
	public boolean gaugeFull = false;
	
	//sprites
	
	private HpBar castleSprite;
	private HpBar readySprite;
	private HpBar goSprite;
	private HpBar gameOverSprite;
	private HpBar gameOverShadow;
	private HpBar koSprite;
	private HpBar whiteBackground;
	private HpBar flashOverlay;
	HpBar levelUpSprite;
	HpBar resultWindow;
	HpBar cannonShadow;
	
	//ui elements
	
	private TextLabel meatLabel;
	private TextLabel armyCountLabel;
	private TextLabel goldLabel;
	TextLabel levelLabel;
	private TextLabel killLabel;
	TextLabel resultScoreLabel;
	TextLabel resultBonusLabel;
	
	private HpBar adButton;
	
	public HpBar touchMarker;
	
	private TouchButton homeButton;
	private TouchButton updateButton;
	private TouchButton closeButton;
	TouchButton cannon;
	TouchButton giantButton;
	TouchButton armyButton;
	
	HpBar cannonGauge;
	/**
	 * On difficulty 1 and 2 these flip to true once a type 2 or type 3 enemy has spawned, and
	 * further enemies of that type are then skipped.
	 */
	private boolean op2Unlocked = false;
	private boolean op3Unlocked = false;
	
	private HpBar giantGauge;
	
	//update handlers
	
	EventListener gaugeListener;
	
	/**
	 * These three timers are created paused in onBuild and toggled together by pauseTimers and
	 * resumeTimers.
	 */
	private IntervalTimer flockingTimer;
	private IntervalTimer levelUpTimer;
	private IntervalTimer sceneStartTimer;
	
	private static BattleScene instance;
	
	//pathfinding vector
	
	Vector22 driftVector = new Vector22(); //temp vector
	/**
	 * Both steering helpers write into this one object and return it, so a caller must use the
	 * result before the next helper call overwrites it.
	 */
	Vector22 steerVector = new Vector22(); //general steering vector
	
	//save file
	
	SaveFile gameSave;
	
	/**
	 * Creates the shared instance lazily on first use; the check is not synchronized.
	 */
	public static BattleScene getInstance() {
		
		if ( instance == null )
			instance = new BattleScene();
		
		return instance;
	}
	
	/**
	 * Looks up the "game" store here, because onBuild reads the saved high score ("hs") from it.
	 */
	public BattleScene() {
		
		gameSave = DataStoreManager.getInstance().findStore( "game" );
	}
	
	//deploys the next free army unit if meat can be spent
	
	static void deployArmy( BattleScene scene ) {
		
		// deployedCount counts deployments since startBattle and is capped by maxDeployed, which is
		// refreshed from the bomb level at each start.
		if ( scene.deployedCount < scene.maxDeployed ) {
			
			// Picks the first unit that is neither stunned nor visible; the return below runs
			// whether or not meat was spent, so one call deploys at most one unit.
			for ( int i = 0; i < scene.armies.size(); i++ ) {
				
				PlayerFish fish = (PlayerFish) scene.armies.get( i );
				
				if ( !fish.isStunned() && !fish.isVisible() ) {
					
					// The cost is the buff level. For example, with buff level 3 and 5 meat,
					// spendMeat(-3) succeeds and leaves 2; with 2 meat it fails and nothing is
					// deployed.
					if ( scene.spendMeat( -scene.gameData.getBuffLevel() ) ) {
						
						scene.deployedCount++;
						// Places the unit in a band around the cannon's base point (226, 616): x
						// offset from -200 to 200 and y offset from -100 to 0, as
						// MathUtil.randomInt returns them.
						fish.setPosition( MathUtil.randomInt( -200, 200 ) + 226, MathUtil.randomInt( -100, 0 ) + 616 );
						fish.activate();
					}
					return;
				}
			}
		}
	}
	
	/**
	 * The first call plays "spin" and clears the flag; later calls are silent until the flag is
	 * set again.
	 */
	static void playSpinSound( BattleScene scene ) {
		
		if ( scene.spinSoundReady ) {
			
			scene.spinSoundReady = false;
			scene.playSound( "spin" );
		}
	}
	
	/**
	 * The three label helpers show each counter's getDiff value as text; callers run them after
	 * every counter change.
	 */
	private void updateArmyLabel() {
		armyCountLabel.setText( "" + armyCounter.getDiff() );
	}
	
	public void updateGoldLabel() {
		goldLabel.setText( "" + goldCounter.getDiff() );
	}
	
	private void updateMeatLabel() {
		meatLabel.setText( "" + meatCounter.getDiff() );
	}
	
	/**
	 * A spend (dec < 0) is refused only when the meat held is below the buff level; a gain (dec >=
	 * 0) is always added. The label is refreshed only when the value changes.
	 */
	public final boolean spendMeat( int dec ) {
		
		if ( meatCounter.getDiff() < gameData.getBuffLevel() && dec < 0 )
			return false;
		else {
			meatCounter.addValue( dec );
			updateMeatLabel();
		}
		
		return true;
	}
	
	/**
	 * A positive add counts only when randomInt(0, 4) returns 0, while a negative add always
	 * applies. For example, when the gauge is at 40, add -10 gives a scale of 0.3. At 100 or more
	 * while gaugeFull is false, the call only lights the giant button and changes nothing else.
	 * Once gaugeFull is set, only adds of zero or less get past the outer check.
	 */
	public final void updateGauge( int add ) {
		
		if ( !gaugeFull || add <= 0 ) {
			
			if ( gaugeCounter.getDiff() >= 100 && !gaugeFull ) {
				
				giantButton.setColor( 1f , 1f, 1f );
				
			} else	{
				
				if ( add > 0 && MathUtil.randomInt( 0, 4 ) == 0 )
					gaugeCounter.addValue( add );
				else if ( add < 0 )
					gaugeCounter.addValue( add );
				
				giantGauge.setScaleX( (float)gaugeCounter.getDiff() / 100f );
			}
		}
	}
	
	public final void spawnEnemies() {
		
		if ( !victory ) {
			
			// Draws how many enemies this call may activate, from 1 to waveLevel.
			int spawnAmount = MathUtil.randomInt( 1, waveLevel );
			
			// Picks random indexes rather than walking the list, so the same enemy can be drawn
			// twice and some may never be tried; the loop makes at most soldiers.size() draws and
			// stops early once enemyCount reaches spawnLimit.
			for( int i = 0; i < soldiers.size() && enemyCount < spawnLimit; i++ ) {
				
				Fish s = (Fish) soldiers.get( MathUtil.randomInt( 0, soldiers.size() - 1 ) );
				
				// Filters the draw by difficulty. On 0, types 3 and 4 never spawn, type 2 needs
				// wave 10 and type 1 needs wave 5. On 1, type 4 never spawns, type 3 needs wave 15
				// and type 2 needs wave 10 plus no earlier type 2. On 2, type 4 needs wave 20, and
				// types 3 and 2 need waves 15 and 10 and may spawn once each. A skipped draw still
				// uses up a loop pass, and any other difficulty value skips no type.
				switch ( difficulty ) {
				
					case 0:
						if      ( s.getType() == 4 ) { continue; }
						else if ( s.getType() == 3 ) { continue; }
						else if ( s.getType() == 2 && waveLevel < 10 ) { continue; }
						else if ( s.getType() == 1 && waveLevel < 5 ) { continue; }
						break;
					
					case 1:
						if      ( s.getType() == 4 ) { continue; }
						else if ( s.getType() == 3 && waveLevel < 15 ) { continue; }
						else if ( s.getType() == 2 && ( waveLevel < 10 || op2Unlocked ) ) { continue; }
						break;
					
					case 2:
						if      ( s.getType() == 4 && waveLevel < 20 ) { continue; }
						else if ( s.getType() == 3 && ( waveLevel < 15 || op3Unlocked ) ) { continue; }
						else if ( s.getType() == 2 && ( waveLevel < 10 || op2Unlocked ) ) { continue; }
						break;
				
				}
				
				// Only hidden, not-dead enemies are reused from the pool; each activation adds one
				// to enemyCount, which is what the spawnLimit check above counts against.
				if ( !s.isVisible() && !s.isHooked() ) {
					
					spawnAmount--;
					s.setLevel( waveLevel );
					s.activate();
					addEnemies( 1 );
					
					// Starts the enemy at a random x that keeps it inside 480 px of width, and at
					// a y between -1100 and -200, above the visible area.
					s.setPosition( MathUtil.randomFloat( 0f, 480f - s.getWidth() ), MathUtil.randomInt( -1000, -100 ) - 100 );
					
					// The strongest type allowed on each difficulty stops the current track
					// and starts op2 when it appears.
					switch ( difficulty ) {
					
						case 0:
							if ( s.getType() == 2 ) {
								
								stopMusic();
								playMusic( "op2" );
							}
							break;
						
						case 1:
							if ( s.getType() == 2 ) { op2Unlocked = true; }
							if ( s.getType() == 3 ) {
								
								stopMusic();
								playMusic( "op2" );
							}
							break;
						
						case 2:
							if ( s.getType() == 2 ) { op2Unlocked = true; }
							if ( s.getType() == 3 ) { op3Unlocked = true; }
							if ( s.getType() == 4 ) {
								
								stopMusic();
								playMusic( "op2" );
							}
							break;
					}
					
					// Stops once as many enemies as spawnAmount asked for have been activated.
					if ( spawnAmount <= 0 ) { return; }
				}
			}
		}
	}
	
	/**
	 * Resets every piece of per-round state so that a scene built once can replay; each reset step
	 * matters because the pools and counters carry over from the last round.
	 */
	final void startBattle() {
		
		playMusic( "battle" );
		
		camera.setCenter( cameraWidth / 2, cameraHeight / 2 );
		
		HudManager.getInstance().showLabel( "Game" );
		releaseBundle();
		
		gaugeCounter.setValue( 0 );
		op2Unlocked = false;
		op3Unlocked = false;
		gaugeFull = false;
		giantGauge.setScaleX( 0f );
		giantButton.setColor( 0.5f, 0.5f, 0.5f );
		// The giant button shows on difficulty 0 only when gameData.hasUnh() is true, and always
		// shows on 1 and 2. EndScene.result receives the difficulty value.
		switch ( difficulty ) {
		
			case 0:
				if ( gameData.hasUnh() ) { giantButton.setVisible( true ); }
				else { giantButton.setVisible( false ); }
				EndScene.getInstance().result = 0;
				break;
			
			case 1:
				giantButton.setVisible( true );
				EndScene.getInstance().result = 1;
				break;	
			
			case 2:
				giantButton.setVisible( true );
				EndScene.getInstance().result = 2;
				break;
		}
		cannon.setRotation( 180f );
		touchMarker.setPosition( -1000f, -1000f );
		
		deployedCount = 0;
		waveLevel = 1;
		spawnCounter = 0;
		spawnLimit = 6;
		enemyCount = 0;
		levelLabel.setText( "" + waveLevel );
		// onDefeat zeroes lostCounter on game over, so after a lost round lives start again at 3.
		armyCounter.setValue( ( lostCounter.getDiff() + 3 ) );
		goldCounter.setValue( 0 );
		meatCounter.setValue( 0 );
		
		killLabel.setText( "" + gameData.getBuffLevel() );
		updateArmyLabel();
		updateGoldLabel();
		updateMeatLabel();
		
		// Refreshes the deployment cap so an upgraded bomb level takes effect in the new round.
		maxDeployed = GameData.getInstance().getBombLevel();
		
		victory = false;
		sceneClosing = false;
		pauseLocked = false;
		HudManager.getInstance().showLabel( "Game" );
		releaseBundle();
		
		// Resumes the three effect timers paused at creation in onBuild.
		resumeTimers();
		
		// Hides every overlay a previous round may have left visible.
		gameOverShadow.setAlpha( 0f );
		gameOverSprite.setAlpha( 0f );
		flashOverlay.setAlpha( 0f );
		readySprite.setAlpha( 0f );
		goSprite.setAlpha( 0f );
		koSprite.setAlpha( 0f );
		
		// Resets each pooled cannonball and reapplies its power, then resets each army unit and
		// reloads its stats from current data.
		for ( int i = 0; i < bombs.size(); i++ ) {
			
			((Cannon) bombs.get( i )).resetCannon();
			((Cannon) bombs.get( i )).updatePower();
		}
		
		for ( int i = 0; i < armies.size(); i++ ) {
			
			((PlayerFish) armies.get( i )).reset();
			((PlayerFish) armies.get( i )).refreshStats();
		}
		
		// Puts every enemy back to level 1, because waveLevel was reset above.
		for ( int i = 0; i < soldiers.size(); i++ ) {
			
			((Fish) soldiers.get( i )).setLevel( waveLevel );
		}
		
		for ( int i = 0; i < meatItems.size(); i++ ) {
			
			((CoinSprite) meatItems.get( i )).reset();
		}
		
		for ( int i = 0; i < goldCoins.size(); i++ ) {
			
			((GoldDropSprite) goldCoins.get( i )).reset();
		}
		
		for ( int i = 0; i < strokeTexts.size(); i++ ) {
			
			((SkillPanel) strokeTexts.get( i )).reset();
		}
		
		//update handlers/timers
		
		ReadyFlagListener readyFlagListener = new ReadyFlagListener( this );
		ReadyListener readyListener = new ReadyListener( this );
		GoListener goListener = new GoListener( this );
		
		// Clears modifiers left from an earlier round so the old and new intro animations don't
		// stack.
		readySprite.clearModifiers();
		goSprite.clearModifiers();
		
		readySprite.addModifier( new ShakeEffect2( 0.5f, 3f, 1f, readyListener ) );
		readySprite.addModifier( new SequenceEffect( new ScaleEffect( 0.2f, 0f, 1f ),
										   new ScaleEffect( 1f, 1f, 1f ), 
										   new ScaleEffect( 0.2f, 1f, 0f ) ) );
		goSprite.addModifier( new SequenceEffect( goListener,
										new ScaleEffect( 1.8f, 0f, 0f, readyFlagListener ),
										new ShakeEffect2( 0.3f, 0f, 1.5f ) ) );
		
		goSprite.addModifier( new SequenceEffect( new ScaleEffect( 1.8f, 0f, 0f ),
										new ScaleEffect( 0.2f, 0f, 1f ),
										new ScaleEffect( 0.6f, 1f, 1f ),
										new ScaleEffect( 0.2f, 1f, 0f ) ) );
		
		// Spawns the first wave as soon as the state above has been reset.
		spawnEnemies();
	}
	
	//function to scale sprite velocity
	
	static void limitSpeed( GameActor s, int v ) {
		
		if ( s.isVisible() && s.getVelocity().length() > v ) {
			
			s.getVelocity().normalize();
			s.getVelocity().x *= (float) v;
			s.getVelocity().y *= (float) v;	
		}
	}
	
	//function to apply fish movement corrections
	
	Vector22 avoidEdgeVector( GameActor s ) {
		
		steerVector.set( 0f, 0f );
		
		if ( s.getX() < 0f ) { steerVector.x = 40f; }
		else if ( s.getX() > 480f - s.getWidth() ) { steerVector.x = -40f; }
		
		if ( s.getWidth() < 50f && s.getY() < 100f ) { steerVector.y = 40f; }
		
		if ( s.getY() < -100f ) { steerVector.y = 40f; }
		else if ( s.getY() > 600f - s.getHeight() ) {
			steerVector.y = -40f;
		
			if ( s.getWidth() > 50f ) {
				
				try	{
					
					Fish f = (Fish) s;
					f.flee();
					f.steer( 0f, 0f );
					steerVector.x = 0f;
					steerVector.y = -1f;
					
				} catch ( Exception e ) {}
			}
		}
		
		return steerVector;
	}
	
	//function to find the vector toward the nearest soldier
	
	Vector22 findTargetVector( GameActor s ) {
		
		Sprite closestFish = null;
		float distA;
		float closest = 1.0E8f;
		
		for ( int i = 0; i < soldiers.size(); i++ ) {
			
			Fish f = (Fish) soldiers.get( i );
			
			if ( f.isVisible() && !f.isHooked() && !f.isFleeing() ) {
				
				distA = ( f.getX() - s.getX() ) * ( f.getX() - s.getX() ) + ( f.getY() - s.getY() ) * ( f.getY() - s.getY() );
				
				if ( distA < closest ) {
					
					closest = distA;
					closestFish = f;
				}
			}
		}
		
		// With no valid target, the result is the zero vector, so the caller adds no pull.
		if ( closestFish == null ) {
			
			steerVector.set( 0f, 0f );
			
		} else	{
			
			// Aims at the target's horizontal centre and top edge, scaled to length 10. For
			// example, a target 30 right and 40 down gives (0.6, 0.8) × 10 = (6, 8).
			steerVector.x = closestFish.getX() + closestFish.getWidth() / 2f - s.getX();
			steerVector.y = closestFish.getY() - s.getY();
			
			steerVector.normalize();
			
			steerVector.x *= 10f;
			steerVector.y *= 10f;
		}
		
		return steerVector;
	}
	
	public final void addEnemies( int n ) {
		
		enemyCount += n;
	}
	
	/**
	 * Marks the scene as closing, which blocks pauseGame and the game-over branch of onDefeat, and
	 * recentres the camera.
	 */
	@Override
	public final void onLeave() {
		
		fastMode = false;
		
		sceneClosing = true;
		
		camera.setCenter( cameraWidth / 2, cameraHeight / 2 );
	}
	
	/**
	 * Starts the round first, then registers a FireBulletAction timer with gameData.getAmmoRate()
	 * as its first argument.
	 */
	@Override
	public final void onShow() {
		
		startBattle();
		
		addTimer( gameData.getAmmoRate(), true, new FireBulletAction( this ) ).register();
	}
	
	/**
	 * Creates everything the scene needs once. Later rounds reuse these objects through
	 * startBattle, so a new pool added here also needs a reset step there.
	 */
	@Override
	public final void onBuild() {
		
		//HUD elements
		
		Layer labelLayer = HudManager.getInstance().addLabel( "Game" , 0 );
		Layer hudScene = HudManager.getInstance().getLayer();
		
		// Hides every label; startBattle shows the "Game" label when a round begins.
		HudManager.getInstance().hideAllLabels();
		
		// Kept at alpha 0 so the tinted layer shows only while onDefeat flashes it.
		whiteBackground = new HpBar( 0.0f, 0.0f, cameraWidth, cameraHeight, getTexture( "White" ) );
		whiteBackground.setColor( 0.90f, 0.5f, 0.5f );
		whiteBackground.setAlpha( 0.0f );
		
		labelLayer.attachChild( whiteBackground );
		
		HpBar infoBar = new HpBar( 0.0f, -2.0f, getTexture( "InfoBar" ) );
		infoBar.setAlpha( 0.90f );
		labelLayer.attachChild( infoBar );
		
		armyCountLabel = new TextLabel( 55f, 7f, "White30", "" + armyCounter.getDiff(), 3 );
		infoBar.attachChild( armyCountLabel );
		
		meatLabel = new TextLabel( 135f, 7f, "White30", "0", 10 );
		infoBar.attachChild( meatLabel );
		
		goldLabel = new TextLabel( 280f, 7f, "White30", "0", 10 );
		infoBar.attachChild( goldLabel );
		
		//buttons
		
		HpBar cannonBar = new HpBar( 178f, 697f, getTexture( "CannonBar" ) );
		labelLayer.attachChild( cannonBar );
		
		// Both gauges scale from their left edge (scale centre x 0), so a smaller scaleX shortens
		// them from the right.
		cannonGauge = new HpBar( 4f, 2f, getTexture( "CannonBar2" ) );
		cannonGauge.setScaleCenterX( 0f );
		cannonBar.attachChild( cannonGauge );
		
		HpBar levelIcon = new HpBar( 5f, 60f, getTexture( "LvIcon" ) );
		labelLayer.attachChild( levelIcon );
		
		levelLabel = new TextLabel( 50f, -5f, this.getFont( "Strok30" ), "1", 3 );
		levelIcon.attachChild( levelLabel );
		
		labelLayer.attachChild( new PauseButton( this, hudScene, 428f, -2f, 56f, 48f, getTexture( "PauseBtn" ) ) );
		
		armyButton = new WalkButton( this, hudScene, 400f, 470f, getTexture( "ArmyBtn" ) );
		armyButton.startPressHold( 0.2f );
		labelLayer.attachChild( armyButton );
		
		// Shows the buff level next to the meat icon, which is the meat each deployment costs.
		killLabel = new TextLabel( 30f, 50f, "Strok30", "", 2 );
		armyButton.attachChild( killLabel );
		
		HpBar meatIcon = new HpBar( -3f, 50f, getTexture( "Meat" ) );
		armyButton.attachChild( meatIcon );
		
		// Starts grey; updateGauge turns it white once the gauge reaches 100.
		giantButton = new WalkTriggerButton( this, hudScene, 2f, 470f, 80f, 70f, getTexture( "GiantBtn" ) );
		giantButton.setColor( 0.5f, 0.5f, 0.5f );
		labelLayer.attachChild( giantButton );
		
		HpBar giantBar = new HpBar( 2f, 60f, getTexture( "GiantBar" ) );
		giantButton.attachChild( giantBar );
		
		giantGauge = new HpBar( 2f, 2f, getTexture( "GiantBar2" ) );
		giantGauge.setScaleCenter( 0f, 0f );
		giantBar.attachChild( giantGauge );
		
		//controls
		
		labelLayer.attachChild( new LeftButton( this, hudScene, 17f, 582f, getTexture( "TurnBtn" ) ) );
		
		TouchButton rightButton = new RightButton( this, hudScene, 340f, 582f, getTexture( "TurnBtn" ) );
		labelLayer.attachChild( rightButton );
		rightButton.setRotation( 180f );
		
		//status indicators
		
		levelUpSprite = new HpBar( 15f, 300f, getTexture( "LevelUp" ) );
		levelUpSprite.setAlpha( 0f );
		labelLayer.attachChild( levelUpSprite );
		
		readySprite = new HpBar( 90f, 300f, getTexture( "Ready" ) );
		readySprite.setAlpha( 0f );
		labelLayer.attachChild( readySprite );
		
		goSprite = new HpBar( 115f, 300f, getTexture( "Go" ) );
		goSprite.setAlpha( 0f );
		labelLayer.attachChild( goSprite );
		
		gameOverSprite = new HpBar( 130f, 260f, getTexture( "GameOver" ) );
		gameOverSprite.setAlpha( 0f );
		labelLayer.attachChild( gameOverSprite );
		
		gameOverShadow = new HpBar( 130f, 260f, getTexture( "GameOver" ).deepCopy() );
		gameOverShadow.setAlpha( 0f );
		labelLayer.attachChild( gameOverShadow );
		
		// Loads the saved high score, or 0 if none is stored.
		scoreCounter.setValue( gameSave.getInt( "hs", 0 ) );
		
		//result scene elements
		
		HpBar black = new HpBar( 0f, 0f, cameraWidth, cameraHeight, getTexture( "Black" ) );
		// The result and pause overlays are modal bundles that switchBundle shows by name; their
		// buttons receive the bundle they belong to.
		resultWindow = new HpBar( -10f, 0f, getTexture( "ResultWindow" ) );
		
		OptionsConfig optionsConfig = new OptionsConfig();
		optionsConfig.content = resultWindow;
		optionsConfig.background = black;
		
		optionsConfig.modal = true;
		
		OptionsScene resultScene = registerBundle( "ResultScene", optionsConfig );
		
		resultScoreLabel = new TextLabel( 0f, 370f, "White30", "0", 10 );
		resultWindow.attachChild( resultScoreLabel );
		
		resultBonusLabel = new TextLabel( 0f, 460f, "White30", "0", 10 );
		resultBonusLabel.setScale( 2f );
		resultWindow.attachChild( resultBonusLabel );
		
		homeButton = new PlayButton( this, resultScene, 270f, 540f, 120f, 182f, getTexture( "HomeBtn" ) );
		resultWindow.attachChild( homeButton );
		
		closeButton = new BackToTitleButton( this, resultScene, 414f, 8f, getTexture( "CloseBtn" ) );
		resultWindow.attachChild( closeButton );
		
		updateButton = new PlusButton( this, resultScene, 100f, 540f, 120f, 182f, getTexture( "UpdateBtn" ) );
		resultWindow.attachChild( updateButton );
		
		//pause scene elements
		
		HpBar black2 = new HpBar( 0f, 0f, cameraWidth, cameraHeight, getTexture( "Black" ) );
		HpBar pauseWindow = new HpBar( 80f, 150f, getTexture( "Pause" ) );
		
		OptionsConfig optionsConfig2 = new OptionsConfig();
		optionsConfig2.content = pauseWindow;
		optionsConfig2.background = black2;
		
		optionsConfig2.modal = true;
		
		OptionsScene pauseScene = registerBundle( "PauseScene", optionsConfig2 );
		
		pauseScene.attachChild( new StartGameButton( this, pauseScene, 270f, 300f, getTexture( "HomeBtn" ) ) );
		pauseScene.attachChild( new TitleButton( this, pauseScene, 115f, 300f, getTexture( "RetryBtn" ) ) );
		
		//update and sprite handlers
		
		updateHandler.setOnSceneTouchListener( this );
		updateHandler.setBackground( new BackgroundEntity( new HpBar( 0f, 0f, cameraWidth, cameraHeight, getTexture( "GameBg" ) ) ) );
		
		// Gives each unit a copied region from Army1 to Army3, so every unit owns its texture
		// region.
		for( int i = 0; i < 45; i++ )
		{
			PlayerFish fish = new PlayerFish( 0f, 0f, getTexturedRegion("Army" + MathUtil.randomInt( 1, 3 )).copy(), this );
			
			fish.reset();
			armies.add( fish );
			updateHandler.attachChild( fish );
		}
		
		// The G0 unit rotates around its bottom centre, is flipped 180 degrees and boosted, and
		// then waits hidden after reset like the others.
		PlayerFish army = new PlayerFish( 0f, 0f, getTexturedRegion( "G0" ), this );
		
		army.setRotationCenter( army.getWidth() / 2f, army.getHeight() );
		army.setRotation( 180f );
		army.boost();
		army.reset();
		armies.add( army );
		updateHandler.attachChild( army );
		
		// Enemies are parked at (1000, 1000) and hidden. spawnEnemies picks only hidden ones and
		// sets their position when it activates them.
		for ( int i = 0; i < 5; i++ ) {
			
			Fish fish = new Fish( 1000f, 1000f, getTexturedRegion( "G1" ).copy(), this );
			fish.setLevel( 1 );
			fish.setType( 0 );
			soldiers.add( fish );
			updateHandler.attachChild( fish );
			
			fish.setVisible( false );
		}
		
		for ( int i = 0; i < 5; i++ ) {
			
			Fish fish = new Fish( 1000f, 1000f, getTexturedRegion( "G2" ).copy(), this );
			fish.setLevel( 1 );
			fish.setType( 0 );
			soldiers.add( fish );
			updateHandler.attachChild( fish );
			
			fish.setVisible( false );
		}
		
		for ( int i = 0; i < 5; i++ ) {
			
			Fish fish = new Fish( 1000f, 1000f, getTexturedRegion( "G3" ).copy(), this );
			fish.setLevel( 1 );
			fish.setType( 0 );
			soldiers.add( fish );
			updateHandler.attachChild( fish );
			
			fish.setVisible( false );
		}
		
		for ( int i = 0; i < 3; i++ ) {
			
			Fish fish = new Fish( 1000f, 1000f, getTexturedRegion( "G4" ).copy(), this );
			fish.setLevel( 1 );
			fish.setType( 1 );
			soldiers.add( fish );
			updateHandler.attachChild( fish );
			
			fish.setVisible( false );
		}
		
		for ( int i = 0; i < 3; i++ ) {
			
			Fish fish = new Fish( 1000f, 1000f, getTexturedRegion( "G5" ).copy(), this );
			fish.setLevel( 1 );
			fish.setType( 1 );
			soldiers.add( fish );
			updateHandler.attachChild( fish );
			
			fish.setVisible( false );
		}
		
		for ( int i = 0; i < 3; i++ ) {
			
			Fish fish = new Fish( 1000f, 1000f, getTexturedRegion( "G6" ).copy(), this );
			fish.setLevel( 1 );
			fish.setType( 1 );
			soldiers.add( fish );
			updateHandler.attachChild( fish );
			
			fish.setVisible( false );
		}
		
		// Each single-pass loop adds one large enemy, of type 2, 3 or 4, scaled from its bottom
		// centre.
		for ( int i = 0; i <= 0; i++ ) {
			
			Fish fish = new Fish( 1000f, 1000f, getTexturedRegion( "G7" ), this );
			
			fish.setScaleCenter( fish.getWidth() / 2f, fish.getHeight() );
			fish.setLevel( 1 );
			fish.setScale( 1.3f );
			fish.setType( 2 );
			soldiers.add( fish );
			updateHandler.attachChild( fish );
			
			fish.setVisible( false );
		}
		
		for ( int i = 0; i <= 0; i++ ) {
			
			Fish fish = new Fish( 1000f, 1000f, getTexturedRegion( "G8" ), this );
			
			fish.setScaleCenter( fish.getWidth() / 2f, fish.getHeight() );
			fish.setLevel( 1 );
			fish.setScale( 1.4f );
			fish.setType( 3 );
			soldiers.add( fish );
			updateHandler.attachChild( fish );
			
			fish.setVisible( false );
		}
		
		for ( int i = 0; i <= 0; i++ ) {
			
			Fish fish = new Fish( 1000f, 1000f, getTexturedRegion( "G9" ), this );
			
			fish.setScaleCenter( fish.getWidth() / 2f, fish.getHeight() );
			fish.setLevel( 1 );
			fish.setScale( 1.4f );
			fish.setType( 4 );
			soldiers.add( fish );
			updateHandler.attachChild( fish );
			
			fish.setVisible( false );
		}
		
		// Creates the gold and meat pools in pairs, 100 of each, parked off screen.
		for ( int i = 0; i < 100; i++ ) { //gold and meat items
			
			GoldDropSprite gold = new GoldDropSprite( -100f, -100f, getTexture( "Gold" ), this );
			updateHandler.attachChild( gold );
			goldCoins.add( gold );
			
			CoinSprite coin = new CoinSprite( -100f, -100f, getTexture( "Meat" ), this );
			updateHandler.attachChild( coin );
			
			meatItems.add( coin );
		}
		
		// A 100 × 100 invisible marker; onSceneTouchEvent centres it on the finger with the -50
		// offsets and parks it again on release.
		touchMarker = new HpBar( -1000f, -1000f, 100f, 100f, getTexture( "White" ) );
		touchMarker.setAlpha( 0f );
		updateHandler.attachChild( touchMarker );
		
		// The extra unit is stunned so deployArmy never deploys it.
		PlayerFish capArmy = new PlayerFish( 246f, 5616f , getTexturedRegion( "Army1" ), this );
		capArmy.stun( true );
		armies.add( capArmy );
		updateHandler.attachChild( capArmy );
		
		castleSprite = new HpBar( 0f, 555f, getTexture( "Castle" ) );
		updateHandler.attachChild( castleSprite );
		castleSprite.setZIndex( 10 );
		
		adButton = new HpBar( 0f, 720f, getTexture( "YoAD" ) );
		adButton.setVisible( false );
		adButton.setZIndex( 11 );
		
		updateHandler.attachChild( adButton );
		
		// Centres the cannon at (242, 632), which is 16 px right of and 16 px below the base point
		// (226, 616) that cannonballs and units use.
		cannon = new PlaceholderButton( this, this, 0f, 0f, getTexture( "Cannon" ) );
		cannon.setPosition( 226f - cannon.getWidth() / 2f + 16f, 616f - cannon.getHeight() / 2f + 16f);
		updateHandler.attachChild( cannon );
		
		cannon.setRotation( 180f );
		cannon.setZIndex( 12 );
		
		cannonShadow = new HpBar( cannon.getWidth() / 2f + 16f, 200f, 1f, 1f, getTexture( "White" ) );
		cannonShadow.setVisible( false );
		cannon.attachChild( cannonShadow );
		
		// Pools 50 cannonballs at the cannon's base point, hidden until fired.
		for ( int i = 0; i < 50; i++ ) {
			
			Cannon bomb = new Cannon( this, 226f, 616f, getTexture( "Bomb" ) );
			bomb.setZIndex( 11 );
			bomb.setVisible( false );
			
			bombs.add( bomb );
			updateHandler.attachChild( bomb );
		}
		
		for ( int i = 0; i < 20; i++ ) {
			
			HidingEffect blood = new HidingEffect( 0f, 0f, getTexture( "Blood" ) );
			blood.setZIndex( -2 );
			updateHandler.attachChild( blood );
			bloodEffects.add( blood );
		}
		
		for ( int i = 0; i < 10; i++ ) {
			
			HidingSprite effect = new HidingSprite( 0f, 0f, getTexture( "AtkEffect" ) );
			effect.setZIndex( 6 );
			updateHandler.attachChild( effect );
			attackEffects.add( effect );
		}
		
		for ( int i = 0; i < 10; i++ ) {
			
			SkillPanel panel = new SkillPanel( 0f, 0f, "Strok30", "", 5, this );
			panel.setAlpha( 0f );
			panel.setZIndex( 7 );
			updateHandler.attachChild( panel );
			strokeTexts.add( panel );
		}
		
		for ( int i = 0; i <= 0; i++ ) {
			
			// Attached to the cannon so the muzzle flash turns with it.
			Sprite fireEffect = new Sprite( -5f, cannon.getHeight() + 10f, getTexturedRegion( "FireEffect" ) );
			fireEffect.setVisible( false );
			fireEffect.setRotation( 90f );
			cannon.attachChild( fireEffect );
			fireEffects.add( fireEffect );
		}
		
		for ( int i = 0; i <= 0; i++ ) {
			
			Sprite bomb = new Sprite( 100f, 100f, 110f, 154f, getTexturedRegion( "BombEffect" ).copy() );
			
			bomb.setVisible( false );
			bomb.setZIndex( 6 );
			
			updateHandler.attachChild( bomb );
			bombEffects.add( bomb );
		}
		
		// Drawn at z 100 with koSprite at 101 above it, so both cover the rest of the scene once
		// sorted.
		flashOverlay = new HpBar( -50f, -50f, 580f, 900f, getTexture( "White" ) );
		flashOverlay.setAlpha( 0f );
		flashOverlay.setZIndex( 100 );
		updateHandler.attachChild( flashOverlay );
		
		koSprite = new HpBar( 80f, 240.0f, getTexture( "Ko" ) );
		koSprite.setAlpha( 0f );
		koSprite.setZIndex( 101 );
		updateHandler.attachChild( koSprite );
		
		// Applies the z indexes set above; this line and the final sortChildren both run after the
		// children are attached.
		updateHandler.sortChildren();
		
		gaugeListener = new GoldListener( this );
		
		// Timers are created paused; resumeTimers resumes them when a battle starts.
		sceneStartTimer = new SceneStartDelay( this, 0.1f );
		sceneStartTimer.register();
		sceneStartTimer.paused = true;
		
		flockingTimer = new FlockingDelay( this, 0.6f );
		flockingTimer.register();
		flockingTimer.paused = true;
		
		levelUpTimer = new LevelUpTimer( this, 5f );
		levelUpTimer.register();
		levelUpTimer.paused = true;
		
		updateHandler.sortChildren();
	}
	
	/**
	 * Adds a difficulty bonus of (d + 1) × 2 × d: 0, 4 or 12 for difficulty 0, 1 or 2. Because the
	 * loop runs while i <= amount, amount + 1 coins spawn. For example, onWin's 50 on difficulty 1
	 * gives 54, so 55 coins, limited by how many are hidden.
	 */
	public final void fireGoldCoins( int amount ) {
		
		int i = 0;
		
		amount = ( difficulty + 1 ) * 2 * difficulty + amount;
		
		if ( fastMode ) { amount = amount / 2; }
		
		Iterator coinIter = goldCoins.iterator();

		while( i <= amount && coinIter.hasNext() ) {
			
			GoldDropSprite gold = ( (GoldDropSprite) coinIter.next() );
			
			if ( !gold.isVisible() )	{
				gold.respawn();
				if ( fastMode ) { gold.collect(); }
				i++;
			}
		}
	}
	
	/**
	 * Opens only the first hidden panel; when all 10 are showing, the number is not shown.
	 */
	public final void showDamageText( int amount, float x, float y ) {
		
		int i = 0;
		
		Iterator coinIter = strokeTexts.iterator();

		while( i == 0 && coinIter.hasNext() ) {
			
			SkillPanel text = ( (SkillPanel) coinIter.next() );
			
			if ( !text.isVisible() ) {
					
				text.open( amount, x, y );
				i = 1;
			}
		}
	}
	
	/**
	 * Caps the count at 5, and the <= loop drops one extra item. For example, 5 gives 6 items, 0
	 * still gives 1, and fast mode turns 5 into 2 and so 3 items.
	 */
	public final void dropMeat( int amount, float x, float y ) {
		
		int i = 0;
		
		if ( amount > 5 ) { amount = 5; }
		if ( fastMode ) { amount = amount / 2; }
		
		Iterator coinIter = meatItems.iterator();

		while( i <= amount && coinIter.hasNext() ) {
			
			CoinSprite coin = ( (CoinSprite) coinIter.next() );
			
			if ( !coin.isVisible() )	{
				
				coin.respawnAt( x, y );
				if ( fastMode ) { coin.collect(); }
				i++;
			}
		}
	}
	
	/**
	 * Takes one life and flashes and shakes the scene. When lives reach 0 and the scene is not
	 * already closing, it plays the game-over animation, whose last step fires
	 * ResultEnterListener, and pauses the timers.
	 */
	public final void onDefeat() {
		
		if ( !gameEnded ) {
			
			gameEnded = true;
			
			armyCounter.addValue( -1 );
			
			if ( armyCounter.getDiff() <= 0 ) {
				
				armyCounter.setValue( 0 );
				
				if ( !sceneClosing ) {
					
					ResultEnterListener gameOverListener = new ResultEnterListener( this );
					
					lostCounter.setValue( 0 );
					fastMode = false;
					sceneClosing = true;
					
					gameOverSprite.clearModifiers();
					gameOverSprite.addModifier( new ShakeEffect2( 0.5f, 10f, 1f ) );
					gameOverSprite.addModifier( new SequenceEffect( new ScaleEffect( 0.5f, 0f, 1f ),
																	new ScaleEffect( 2f, 1f, 1f ),
																	new ScaleEffect( 0.5f, 1f, 1f, gameOverListener ) ) );
					
					pauseTimers();
				}
			}
			
			// The label update and feedback run on the first call even when lives remain.
			updateArmyLabel();
			
			vibrate( 200L );
			shakeCamera( 0.5f, 10f );
			playSound( "explosion" );
			
			whiteBackground.clearModifiers();
			
			whiteBackground.addModifier( new SequenceEffect( new ScaleEffect( 0.25f, 0f, 0.8f ),
												   new ScaleEffect( 0.25f, 0.8f, 0f ) ) );
		}
	}
	
	/**
	 * Opens the pause overlay only when pausing is allowed, not already locked and the scene is
	 * not closing, and hides the HUD label while the overlay is up.
	 */
	void pauseGame() {
		
		if ( pauseAllowed && !pauseLocked && !sceneClosing )	{
			
			playSound( "click" );
			
			pauseLocked = true;
			
			HudManager.getInstance().hideLabel( "Game" );
			
			switchBundle( "PauseScene" );
			
			pauseTimers();
		}
	}
	
	/**
	 * pauseTimers and resumeTimers always switch all three timers together, so none of them can
	 * run alone.
	 */
	private void pauseTimers() {
		
		flockingTimer.paused = true;
		levelUpTimer.paused = true;
		sceneStartTimer.paused = true;
	}
	
	void resumeTimers() {
		
		flockingTimer.paused = false;
		levelUpTimer.paused = false;
		sceneStartTimer.paused = false;
	}
	
	/**
	 * Shows the hidden banner sprite when the ad platform reports a failure.
	 */
	@Override
	public final void onAdFailed() {
		
		adButton.setVisible( true );
	}
	
	//game state event functions
	
	public final void onWin() {
		
		pauseLocked = true;
		
		HudManager.getInstance().hideLabel( "Game" );
		
		pauseTimers();
		
		playSound( "win" );
		
		fireGoldCoins( 50 );
		
		victory = true;
		
		for ( int i = 0; i < soldiers.size(); i++ ) { ( (Fish) soldiers.get( i ) ).setHooked( true ); }
		
		EndSceneListener endSceneListener = new EndSceneListener( this );
		
		koSprite.clearModifiers();
		
		koSprite.addModifier( new ShakeEffect2( 0.5f, 10f, 1f ) );
		
		koSprite.addModifier( new SequenceEffect( new ScaleEffect( 0.5f, 0f, 1f ),
										new ScaleEffect( 2.5f, 1f, 1f ),
										new ScaleEffect( 3f, 1f, 0f ) ) );
		
		flashOverlay.clearModifiers();
		
		flashOverlay.addModifier( new SequenceEffect( endSceneListener,
											new ScaleEffect( 3f, 0f, 0f ),
											new ScaleEffect( 3f, 0f, 1f ),
											new ScaleEffect( 0.5f, 1f, 1f ) ) );
	}
	
	//input functions
	
	@Override
	public final boolean onKeyDown( int key, KeyEvent keyEvent ) {
		
		// The back key is consumed even when pauseGame refuses to pause, so it never reaches the
		// default handler during battle.
		if ( key == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN ) {
			
			pauseGame(); return true;
		}
		
		return false;
	}
	
	/**
	 * Action codes follow Android's MotionEvent values: 0 is down, 1 is up and 2 is move. Down and
	 * move centre the marker on the touch, and up parks it off screen; the event is always
	 * reported as handled.
	 */
	@Override
	public final boolean onSceneTouchEvent( Scene pScene, TouchEvent touchEvent ) {
		
		touchX = touchEvent.getX();
		touchY = touchEvent.getY();
		
		switch( touchEvent.getAction() ) {
				
				case 0:
					
					touchMarker.setPosition( touchX - 50f, touchY - 50f );
					
					break;
				
				case 1:
					
					touchMarker.setPosition( -1000f, -1000f );
					break;
				
				case 2:
					
					touchMarker.setPosition( touchX - 50f, touchY - 50f );
					break;
		}
		
		return true;
	}
}
