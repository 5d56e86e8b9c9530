/*
 * Effect listener for SkillPanel: when an effect it is attached to finishes, it makes the source
 * entity transparent and invisible, then calls the panel's onHidden with false.
 */
package unnamed;

final class SkillPanelListener implements EventListener {
	private SkillPanel panel;
	
	SkillPanelListener(SkillPanel panel) {
		this.panel = panel;
	}
	@Override
	public final void onEffectFinished(GameEvent e, Object source) {
		GameEntity entity = (GameEntity)source;
		entity.setAlpha(0);
		entity.setVisible(false);
		panel.onHidden(false);
	}

	@Override
	public final void onEffectStarted(GameEvent e, Object source) {
		
	}

}
