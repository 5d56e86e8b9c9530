/*
 * When an effect finishes, hides the entity it ran on; the effect's start is ignored.
 */
package unnamed;

final class HideListener implements EventListener {

	HideListener(HidingSprite sprite) {}
	
	@Override
	public final void onEffectFinished(GameEvent event, Object target) {
		Entity sprite = (Entity) target;
		sprite.setVisible(false);
	}

	@Override
	public final void onEffectStarted(GameEvent event, Object target) {
	}

}
