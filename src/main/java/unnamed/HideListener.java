package unnamed;

final class HideListener implements EventListener {

	/**
	 * The sprite argument is not stored.
	 */
	HideListener(HidingSprite sprite) {}
	
	@Override
	public final void onStart(GameEvent event, Object target) {
		Entity sprite = (Entity) target;
		sprite.setVisible(false);
	}

	@Override
	public final void onEnd(GameEvent event, Object target) {
	}

}
