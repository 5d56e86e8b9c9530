/*
 * Upgrade-scene button that acts on press rather than release; the constructor always places it at
 * 0,720, whatever x and y are passed.
 */
package unnamed;

final class FacebookButton3 extends TouchButton {
	private UpgradeScene scene;

	FacebookButton3( UpgradeScene paramUpgradeScene,
			BaseScene paramScene,
			float x, float y,
			TextureSprite paramTextureSprite ) {
		super( paramScene, 0, 720, paramTextureSprite );

		scene = paramUpgradeScene;
	}

	@Override
	public final void onPressed() {
		// Plays the click, then opens the page address.
		scene.playSound( "click" );
		scene
				.openUrl( "http://www.facebook.com/pages/studio-page/0000000000?ref=stream" );
	}
}
