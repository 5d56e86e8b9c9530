package unnamed;

/**
 * Horizontal bar panel: a background, a fill rectangle and a four-line outline, all placed at x =
 * 10 with width 256 and height 20 at the given y.
 */
public final class SliderPanel extends Panel {
	private final Rect background;
	private final float scale;
	private final Rect fillBar;
	/**
	 * Outline sides, each 5 wide, tracing the corners (10, y), (266, y), (266, y + 20) and (10, y
	 * + 20) in turn.
	 */
	private final Line[] edges = new Line[4];

	public SliderPanel(final Scene scene, final float x, final float y, final float width, final float height) {
		super.setScene(scene);

		this.background = new Rect(10.0F, y, 256.0F, 20.0F);

		this.edges[0] = new Line(10.0F, y, 266.0F, y, 5.0F);
		this.edges[1] = new Line(266.0F, y, 266.0F, y + 20.0F, 5.0F);
		this.edges[2] = new Line(266.0F, 20.0F + y, 10.0F, 20.0F + y, 5.0F);
		this.edges[3] = new Line(10.0F, 20.0F + y, 10.0F, y, 5.0F);
		this.fillBar = new Rect(10.0F, y, 256.0F, 20.0F);
		super.attachChild(this.background);
		// The fill is attached after the background, and the outline last.
		super.attachChild(this.fillBar);
		for (int i = 0; i < this.edges.length; i++) {
			super.attachChild(this.edges[i]);
		}
		// Width per percent: 256 / 100 = 2.56, so 100 percent spans the full 256.
		this.scale = (256.0F / 100.0F);
	}

	/**
	 * The colour arguments are not used; this and the other colour methods apply fixed colours.
	 */
	public final void applyHighlight(final float red, final float green, final float blue, final float alpha) {
		this.background.setColor(0.89F, 0.89F, 0.89F, 1.0F);
	}

	public final void applyDim(final float red, final float green, final float blue, final float alpha) {
		for (int i = 0; i < this.edges.length; i++) {
			this.edges[i].setColor(0.26F, 0.26F, 0.26F, 1.0F);
		}
	}

	public final void setProgress(final float percent) {
		this.fillBar.setWidth(100.0F * this.scale);
	}

	public final void applyFillHighlight(final float red, final float green, final float blue, final float alpha) {
		this.fillBar.setColor(1.0F, 1.0F, 0.0F, 1.0F);
	}
}
