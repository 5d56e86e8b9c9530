/*
 * Ends a player's attack when its effect finishes. Unless the player died meanwhile, busy is
 * cleared so steering moves it again, and the idle frames resume at boosted or normal timing.
 */
package unnamed;

final class SwimResumeListener implements EventListener {
	private PlayerFish player;
	
	SwimResumeListener (PlayerFish m) {
		player = m;
	}
	
	@Override
	public final void onEffectFinished (GameEvent event, Object extra) {
		if (!player.dead) {
			player.busy = false;
			
			if (player.boosted) {
				player.animate(new long[] { 300, 300 }, 0, 1, true); // frames, frameBegin, frameEnd, loop
			} else {
				player.animate(new long[] { 200, 200 }, 0, 1, true); // frames, frameBegin, frameEnd, loop
			}
		}
	}
	
	@Override
	public final void onEffectStarted (GameEvent event, Object extra) {
	}
}
