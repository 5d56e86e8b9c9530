/*
 * Starts hidden at (0, 0) and keeps a HideListener to hide it again after an effect.
 */
package unnamed;

public final class HidingSprite extends HpBar {
	
	EventListener listener;
	
	public HidingSprite(float pX, float pY, TextureSprite pTextureSprite) {
		super(0, 0, pTextureSprite);
		this.setVisible(false);
		this.listener = new HideListener(this);
	}
	
}
