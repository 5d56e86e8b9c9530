/*
 * Event listener holding a battle scene reference whose effect start and finish callbacks both do
 * nothing.
 */
package unnamed;

final class GoldListener implements EventListener {
	private BattleScene game;
	GoldListener(BattleScene game) {
		this.game = game;
	}
	@Override
	public final void onEffectFinished(GameEvent e, Object source) {
	}

	@Override
	public final void onEffectStarted(GameEvent e, Object source) {
		
	}

}
