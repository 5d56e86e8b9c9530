/*
 * Polls the player every 500 ms on the main looper: resume starts polling, stop ends it after one
 * final reading, and release also frees the player. Building the controller starts polling at
 * once.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

// Follows a playing video: while PLAYING, currentPosition takes its position (seconds) twice a second.
public class PlayerController implements Runnable {
    public static final int STOPPED = 0;
    public static final int PLAYING = 1;
    public int state = STOPPED;
    public int currentPosition = 0;
    private final MediaPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayerController(MediaPlayer player) {
        this.player = player;
        resume();
    }

    @Override
    public void run() {
        try {
            // 2,750 ms becomes 2 seconds by integer division; if the call fails, the last value is
            // kept.
            currentPosition = player.getCurrentPosition() / 1000;
        } catch (Exception e) {
        }
        if (state == PLAYING) {
            handler.postDelayed(this, 500);
        }
    }

    public void resume() {
        // Removing first leaves only one poll pending, so repeated resume calls don't make it poll
        // faster.
        handler.removeCallbacks(this);
        state = PLAYING;
        handler.post(this);
    }

    public void stop() {
        handler.removeCallbacks(this);
        state = STOPPED;
        run();
    }

    public void release() {
        stop();
        player.release();
    }
}
