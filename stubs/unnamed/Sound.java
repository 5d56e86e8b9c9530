// Stands in for the missing 2D engine's sound/music handle around a MediaPlayer.
package unnamed;

import android.media.MediaPlayer;

public class Sound
{
	public MediaPlayer player;

	public Sound(MediaPlayer player)
	{
		this.player = player;
	}

	/** Plays from the start. */
	public void play()
	{
		player.seekTo(0);
		player.start();
	}

	public void stop()
	{
		if (player.isPlaying())
		{
			player.pause();
		}
		player.seekTo(0);
	}

	/** Loops by restarting when playback completes, as MediaPlayer's own looping slows the Robolectric host down more with each loop. */
	public void setLooping(boolean looping)
	{
		player.setOnCompletionListener(looping ? p -> play() : null);
	}
}
