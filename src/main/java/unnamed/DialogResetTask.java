package unnamed;

final class DialogResetTask implements Runnable {
	private HudManager owner;

	DialogResetTask( HudManager paramHudManager ) {
		owner = paramHudManager;
	}

	@Override
	public final void run() {
		if( owner.fpsText != null ) {
			owner.fpsText.reset();
			owner.fpsText.setPosition( -10000, -10000 );
			owner.fpsText.setActive( false );
			owner.fpsText.recycle();
		}
	}
}
