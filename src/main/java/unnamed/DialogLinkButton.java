/*
 * Ad image button in the info dialog, always built at 0,0 with size 450 by 221; releasing it opens
 * its URL through the owner's activity, then closes the dialog.
 */
package unnamed;

final class DialogLinkButton extends TouchButton {
	private DialogResponseHandler owner;
	private final String url;

	DialogLinkButton( DialogResponseHandler paramDialogResponseHandler,
			Layer paramLayer,
			float x, float y, float width, float height,
			TextureSprite paramTextureSprite,
			String url ) {
		super( paramLayer, 0, 0, 450, 221, paramTextureSprite );

		owner = paramDialogResponseHandler;
		this.url = url;
	}

	@Override
	public final void onReleased() {
		owner.owner.activity.openUrl( url );
		HudManager.closeDialog( owner.owner );
	}
}
