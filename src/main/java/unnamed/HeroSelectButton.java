/*
 * Fifth cannon tab of the upgrade scene, fixed at 374,590; on release it sets selectedIndex to 4
 * before selectCharacter reads it.
 */
package unnamed;

final class HeroSelectButton extends TouchButton {
	private UpgradeScene scene;

	HeroSelectButton( UpgradeScene paramUpgradeScene,
			BaseScene paramScene,
			float x, float y,
			TextureSprite paramTextureSprite ) {
		super( paramScene, 374, 590, paramTextureSprite );

		scene = paramUpgradeScene;
	}

	@Override
	public final void onReleased() {
		scene.selectedIndex = 4;
		scene.playSound( "click" );
		scene.selectCharacter( this );
	}
}
