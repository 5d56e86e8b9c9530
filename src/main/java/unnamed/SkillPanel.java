/*
 * Floating number text that, when opened, shows an amount at a point and scales in, holds and
 * scales out over 0.6 s while drifting 10 units up. When the move ends, its listener hides it.
 */
package unnamed;

public final class SkillPanel extends DynamicText {
	private EventListener listener = new SkillPanelListener(this);
	
	public SkillPanel(float x, float y, String fontKey, String text, int maxLength,
			BattleScene scene) {
		// Starts at (0, 0); only fontKey and text are taken from the arguments.
		super(0, 0, fontKey, text, 5);
	}
	public final void reset() {
		setVisible(false);
		clearEffects();
		setAlpha(0);
	}
	
	public final void onHidden(boolean pressed) {
		
	}
	public final void open(int amount, float x, float y) {
		setText(amount+"");
		setVisible(true);
		clearEffects();
		// Pop in, hold, then shrink away
		addEffect(new SequenceEffect(
				new ScaleEffect(0.2f, 0, 1), 
				new ScaleEffect(0.2f, 1, 1), 
				new ScaleEffect(0.2f, 1, 0)));
		setPosition(x, y);
		// Only the move effect carries the listener, and its 0.6 s matches the three 0.2 s scale
		// steps, so the hiding coincides with the end of the shrink.
		addEffect(new MoveYEffect(0.6f, y, y-10, listener));
	}
}
