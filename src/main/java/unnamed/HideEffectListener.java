/*
 * Hides the entity an effect ran on when that effect finishes; nothing happens when it starts.
 */
package unnamed;

final class HideEffectListener implements EventListener {

	HideEffectListener(HidingEffect effect) {}
	
	@Override
	public final void onEffectFinished(GameEvent event, Object target) {
		Entity sprite = (Entity) target;
		sprite.setVisible(false);
	}

	@Override
	public final void onEffectStarted(GameEvent event, Object target) {
	}

}
