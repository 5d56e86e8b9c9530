/*
 * Turns a fetched title, URL and image into HudManager's info dialog, and does nothing unless the
 * HUD is visible. A URL whose part after the first "=" is this app's package name skips the
 * dialog. Otherwise the dialog gets a black backdrop, the image as a link button with a close
 * button on its corner, and the title beneath it. Both paths store DateHelper.formatFutureDate(6,
 * 5) under "date" and flush the save file.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class DialogResponseHandler implements ResultCallback {
	final HudManager owner;
	private final SaveFile infoStore;

	DialogResponseHandler( HudManager owner, SaveFile infoStore ) {
		this.owner = owner;
		this.infoStore = infoStore;
	}

	@Override
	public final void onResult( final String title, final String url,
			TextureSprite image ) {

		if( !owner.visible )
			return;

		// urlSplit[1] is the text between the first and second "=", so "a=b=c" yields "b"; a URL
		// with no "=" gives length 1 and always builds the dialog.
		String[] urlSplit = url.split( "=" );

		if( ( urlSplit.length > 1 ) && ( urlSplit[1].equals( YoActivity.getInstance()
				.getPackageName() ) ) ) {

			DateHelper.getInstance();
			infoStore.putString( "date",
					DateHelper.formatFutureDate( 6, 5 ) );
			infoStore.flush();
		} else {

			owner.infoDialog = new Dialog();
			owner.infoDialog.setZIndex( 10000 );
			owner.layer.addChild( owner.infoDialog );
			BitmapTexture localBitmapTexture = new BitmapTexture( 16, 16, TextureFormat.RGBA_8888 );
			TextureSprite black = owner.activity.createTexture( "_black", localBitmapTexture,
					"black.png", 0, 0 );
			owner.activity.getEngine().getTextureManager().loadTexture( localBitmapTexture );

			BitmapTexture btnBitmap = new BitmapTexture( 64, 64, TextureFormat.RGBA_8888 );
			TextureSprite btnTexture = owner.activity.createTexture( "_x", btnBitmap, "x.png",
					0, 0 );
			owner.activity.getEngine().getTextureManager().loadTexture( btnBitmap );

			HpBar localHpBar = new HpBar( -100, -100, 1000, 1000, black );
			owner.infoDialog.addChild( localHpBar );

			TouchButton adButton = new DialogLinkButton( this, owner.layer, 0, 0, 450, 221,
					image, url );

			owner.infoDialog.addChild( adButton );
			adButton
					.setPosition(
							( owner.activity.getScreenWidth() - adButton.getWidth() ) / 2.0F, 120 );

			adButton.setRegistered( false );
			adButton.addChild( new DialogCloseButton( this, owner.layer,
					adButton.getWidth() - 32.0F, -32.0F, btnTexture ) );
			adButton.setRegistered( true );

			TextLabel localTextLabel = new TextLabel( 0, 0, "White20", title );
			owner.infoDialog.addChild( localTextLabel );
			// The image sits at y 120, so the title starts 20 below its bottom edge, centred
			// across the screen like the image.
			localTextLabel.setPosition(
					(owner.activity.getScreenWidth() - localTextLabel.getWidth()) / 2.0F,
					140 + adButton.getHeight() );

			DateHelper.getInstance();
			infoStore.putString( "date", DateHelper.formatFutureDate( 6, 5 ) );
			infoStore.flush();
		}
	}
}
