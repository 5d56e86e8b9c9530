/*
 * Close button on the info dialog's ad image; its y is always -32, and releasing it closes the
 * owner's dialog through HudManager.
 */
package unnamed;

final class DialogCloseButton extends TouchButton {
	private DialogResponseHandler owner;

	DialogCloseButton( DialogResponseHandler paramDialogResponseHandler,
			Layer paramLayer, float x, float y,
			TextureSprite paramTextureSprite ) {
		super( paramLayer, x, -32, paramTextureSprite );

		owner = paramDialogResponseHandler;
	}

	@Override
	public final void onReleased() {
		HudManager.closeDialog( owner.owner );
	}
}
