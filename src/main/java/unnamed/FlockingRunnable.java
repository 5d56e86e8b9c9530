/*
 * Recomputes steering each flocking tick unless the scene is closing or pause-locked. Each active,
 * unstunned army member adds cohesion, separation and alignment from other active members, plus a
 * conditional target pull, extra target and attack pulls when boosted, and the shared drift. It is
 * then speed-limited, pushed from the edges and steered. Each active, unhooked soldier adds
 * separation unless fleeing, plus pursuit of the nearest living army member. Every force is built
 * in the shared scene.steerVector, which each step resets before use.
 */
package unnamed;

final class FlockingRunnable implements Runnable {
	private FlockingDelay delay;
	
	FlockingRunnable(FlockingDelay delay) {
		this.delay = delay;
	}
	
	@Override
	public final void run() {
		if (delay.scene.sceneClosing || delay.scene.pauseLocked) {
			return;
		}
		
		// 軍団フォーメーション
		BattleScene scene = delay.scene;
		for (int i = 0; i < scene.armies.size(); i++) {
			PlayerFish army = (PlayerFish) scene.armies.get(i);
			// Stunned or inactive members keep their current velocity this tick.
			if (army.isActive() && !army.isStunned()) {
				Vector22 armyVelocity = army.getVelocity();
				//Cohesion
				scene.steerVector.set( 0.0F, 0.0F ); //velocity vector for cohesion force
				int count = 0;
				if (army.isActive()) {
					for ( int n = 0; n < scene.armies.size(); n++ ) {
						GameActor otherArmy = (GameActor) scene.armies.get(n);
						if (otherArmy.isActive() && otherArmy != army) {
							//前後左右の距離の差
							float dx = army.getX() - otherArmy.getX();
							float dy = army.getY() - otherArmy.getY();
							//direct (straight line) distance
							if ( (dx*dx + dy*dy) <= 1000*1000 ) {
								// Neighbours within 1000 units contribute their position;
								// distances are compared squared to avoid a square root.
								scene.steerVector.x += otherArmy.getX();
								scene.steerVector.y += otherArmy.getY();
								count++;
							}
							
						}
					}
					
					// With no neighbour in range, steerVector stays zero, so the add below changes
					// nothing.
					if ( count != 0 ) {
						//average position
						scene.steerVector.x = scene.steerVector.x / count;
						scene.steerVector.y = scene.steerVector.y / count;
						
						// Cohesion moves the velocity 1/100 of the offset to the neighbours'
						// centre; e.g. a centre 300 units to the right adds 3 to x.
						scene.steerVector.x = ( scene.steerVector.x - army.getX() ) / 100.0F;
						scene.steerVector.y = ( scene.steerVector.y - army.getY() ) / 100.0F;
					}
				}
				
				armyVelocity.add(scene.steerVector);
				
				Vector22 armyVelocityB = army.getVelocity();
				//Separation
				scene.steerVector.set( 0.0F, 0.0F ); //velocity vector for separation force
				if (army.isActive()) {
					for ( int n = 0; n < scene.armies.size(); n++ ) {
						GameActor otherArmy = (GameActor) scene.armies.get(n);
						if (otherArmy.isActive() && otherArmy != army) {
							//distance difference between front, back, left and right
							float dx = otherArmy.getX() - army.getX();
							float dy = otherArmy.getY() - army.getY();
							//direct (straight line) distance
							if ( ( dx*dx + dy*dy ) < ( 50*50 ) ) {
								scene.steerVector.x -= dx;
								scene.steerVector.y -= dy;
								
								// The running sum is divided by 3 after each close neighbour, so
								// earlier ones fade; e.g. two neighbours at dx 30 give (0 − 30) /
								// 3 = −10, then (−10 − 30) / 3 ≈ −13.3.
								scene.steerVector.x /= 3.0F;
								scene.steerVector.y /= 3.0F;
							}
						}
					}
				}
				
				armyVelocityB.add(scene.steerVector);
				
				Vector22 armyVelocityC = army.getVelocity();
				//Alignment
				scene.steerVector.set( 0.0F, 0.0F ); //速度ベクトル合わせ用のベクトル値
				if (army.isActive()) {
					int count3 = 0;
					for ( int n = 0; n < scene.armies.size(); n++ ) {
						GameActor otherArmy = (GameActor) scene.armies.get(n);
						if (otherArmy.isActive() && otherArmy != army) {
							//前後左右の距離の差
							float dx = army.getX() - otherArmy.getX();
							float dy = army.getY() - otherArmy.getY();
							//直線距離
							if ( (dx*dx + dy*dy) <= 1000*1000) {
								// Alignment sums neighbour velocities within the same 1000-unit
								// range that cohesion uses.
								scene.steerVector.add(otherArmy.getVelocity());
								count3++;
							}
						}
					}
					
					if ( count3 != 0 ) {
						//平均値出す
						scene.steerVector.x = scene.steerVector.x / count3;
						scene.steerVector.y = scene.steerVector.y / count3;
						
						//velocity influence 1/8
						scene.steerVector.x = (scene.steerVector.x - army.getVelocity().x) / 8.0F;
						scene.steerVector.y = (scene.steerVector.y - army.getVelocity().y) / 8.0F;
					}
				}
				
				armyVelocityC.add(scene.steerVector);
				
				// Target pull is added when deployedCount is at least half of enemyCount. With
				// enemyCount 0 this always holds.
				if (scene.deployedCount * 2 >= scene.enemyCount) {
					army.getVelocity().add(scene.findTargetVector(army));
				}
				
				// Boosted
				if (army.isBoosted()) {
					// Boosted members get the target pull again, so it is added twice when the
					// condition above also held.
					army.getVelocity().add(scene.findTargetVector(army));
					
					Vector22 armyVelocityD = army.getVelocity();
					//Attack
					scene.steerVector.set( 0.0F, 0.0F ); //velocity vector for attack
					
					//find the nearest soldier
					Sprite fish = null;
					// The starting bound is a squared distance of 1e8, so only soldiers within
					// 10000 units can be chosen.
					float minDistance = 100000*1000;
					
					for (int i2 = 0; i2 < scene.soldiers.size(); i2++) {
						Fish fish2 = (Fish) scene.soldiers.get(i2);
						float newDistance = minDistance;
						// Attack targets must be active, unhooked, unbitten and of type 2 or more.
						if (fish2.isActive() && !fish2.isHooked() && !fish2.isBitten() && fish2.getType() >= 2) {
							//front-back-left-right distance difference
							float dx = fish2.getX() - army.getX();
							float dy = fish2.getY() - army.getY();
							//direct (straight line) distance
							if ( (dx*dx + dy*dy) < minDistance) {
								fish = fish2;
								newDistance = dx*dx + dy*dy;
							}
						}
						// newDistance equals the old minimum unless this soldier was nearer, so
						// minDistance only shrinks.
						minDistance = newDistance;
					}
					
					if (fish != null) {
						scene.steerVector.x = fish.getX() - army.getX();
						scene.steerVector.y = fish.getY() - army.getY();
						scene.steerVector.normalize();
						// The attack pull is a fixed 50 units toward the target, whatever its
						// distance.
						scene.steerVector.x *= 50.0F;
						scene.steerVector.y *= 50.0F;
					}
					
					armyVelocityD.add(scene.steerVector);
				}
				
				// driftVector is a random drift that LevelUpTimer re-rolls each 5 s tick. It is
				// shared by all army members.
				army.getVelocity().add(scene.driftVector);
				
				//adjust cruising speed
				BattleScene.limitSpeed(army, 25);
				
				// Edge avoidance is added after the speed limit, so the limit does not cap it.
				army.getVelocity().add(scene.avoidEdgeVector(army));
				army.steer(army.getVelocity().x, army.getVelocity().y);
			}
		}
		
		// 兵隊フォーメーション
		for (int i = 0; i < scene.soldiers.size(); i++) {
			Fish soldier = (Fish) scene.soldiers.get(i);
			if (soldier.isActive() && !soldier.isHooked()) {
				// Fleeing soldiers skip separation but still pursue below.
				if (!soldier.isFleeing()) {
					Vector22 soldierVelocity = soldier.getVelocity();
					// Separation
					scene.steerVector.set(0.0F, 0.0F);
					if (soldier.isActive()) {
						// The separation range is radius times speed, compared squared; e.g.
						// radius 20 and speed 2 give 40, so neighbours under 1600 squared units
						// repel.
						float distance = soldier.getRadius() * soldier.getSpeed() * soldier.getRadius() * soldier.getSpeed();
						for (int i2 = 0; i2 < scene.soldiers.size(); i2++) {
							Fish soldier2 = (Fish) scene.soldiers.get(i2);
							if (soldier2.isActive() && !soldier2.isHooked() && soldier2 != soldier) {
								float dx = soldier2.getX() - soldier.getX();
								float dy = soldier2.getY() - soldier.getY();
								if (dx*dx + dy*dy < distance) {
									// Unlike the army rule, there is no damping: each close
									// neighbour adds its full offset away.
									scene.steerVector.x -= dx;
									scene.steerVector.y -= dy;
								}
							}

						}
					}
					soldierVelocity.add(scene.steerVector);
				}
				
				Vector22 soldierVelocity = soldier.getVelocity();
				// Pursuit
				scene.steerVector.set(0.0F, 0.0F);
				
				//find the nearest army
				GameActor nearest = null;
				float minDistance = 100000*1000;
				for (int i2 = 0; i2 < scene.armies.size(); i2++) {
					PlayerFish army = (PlayerFish) scene.armies.get(i2);
					float newDistance = minDistance;
					// Only active army members that are not dead can be pursued.
					if (army.isActive() && !army.isDead()) {
						//front-back-left-right distance difference
						float dx = soldier.getX() - army.getX();
						// Distance is taken from a point one height below the soldier's y, while
						// the steer direction below uses its plain y.
						float dy = soldier.getY() + soldier.getHeight() - army.getY();
						//direct (straight line) distance
						if ((dx*dx + dy*dy) < minDistance) {
							nearest = army;
							newDistance = dx*dx + dy*dy;
						}
					}
					minDistance = newDistance;
				}
				
				if (nearest != null) {
					scene.steerVector.x = nearest.getX() - soldier.getX();
					scene.steerVector.y = nearest.getY() - soldier.getY();
					scene.steerVector.normalize();
					// Pursuit is a unit vector scaled to 1000, which is large next to separation,
					// before limitSpeed applies maxEnemySpeed.
					scene.steerVector.x *= 1000.0F;
					scene.steerVector.y *= 1000.0F;
				}
				
				soldierVelocity.add(scene.steerVector);
				
				//adjust cruising speed
				BattleScene.limitSpeed(soldier, scene.maxEnemySpeed);
				
				soldier.getVelocity().add(scene.avoidEdgeVector(soldier));
				soldier.steer(soldier.getVelocity().x, soldier.getVelocity().y);
				
			}
		}
	}
}
