package unnamed;

/**
 * Runs when the coin's final effect ends; it hides the coin,
 * restores alpha and clears the collected flag for the next spawn.
 */
final class CoinEndListener implements EventListener {

	private CoinSprite owner;
	
	CoinEndListener(CoinSprite owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onEffectFinished(GameEvent event, Object target) {
		Entity sprite = (Entity) target;
		sprite.setAlpha(1);
		sprite.setVisible(false);
		owner.setCollected(false);
	}

	@Override
	public final void onEffectStarted(GameEvent event, Object target) {
	}

}
