/*
 * Tears down HudManager's info dialog when one exists: it is reset, moved off-screen to
 * -10000,-10000, deactivated, then recycled.
 */
package unnamed;

final class DialogResetTask implements Runnable {
	private HudManager owner;

	DialogResetTask( HudManager paramHudManager ) {
		owner = paramHudManager;
	}

	@Override
	public final void run() {
		if( owner.infoDialog != null ) {
			owner.infoDialog.reset();
			owner.infoDialog.setPosition( -10000, -10000 );
			owner.infoDialog.setActive( false );
			owner.infoDialog.recycle();
		}
	}
}
