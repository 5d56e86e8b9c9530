/*
 * A sprite starting hidden at (0, 0), holding a listener that hides it when an effect ends.
 */
package unnamed;

public final class HidingEffect extends HpBar {
	
	EventListener listener;
	
	public HidingEffect(float pX, float pY, TextureSprite pTextureSprite) {
		super(0, 0, pTextureSprite);
		this.setVisible(false);
		this.listener = new HideEffectListener(this);
	}
	
}
