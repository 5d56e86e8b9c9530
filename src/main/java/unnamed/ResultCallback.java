package unnamed;

public abstract interface ResultCallback {
	public abstract void onResult( String paramString1, String paramString2,
									TextureSprite paramTextureSprite );
}
