package unnamed;

/**
 * Hides the gold when its final effect ends and clears collected so
 * it can be reused.
 */
final class GoldDropEndListener implements EventListener {

	private GoldDropSprite owner;

	GoldDropEndListener(GoldDropSprite owner) {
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
