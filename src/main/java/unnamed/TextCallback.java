/*
 * Callback that receives a block of text as one string.
 */
package unnamed;

public abstract interface TextCallback {
	public abstract void onText( String paramString );
}
