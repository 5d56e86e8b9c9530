package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.LinearLayout;

import com.alteto.unit.ButtonImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The level script of a video ad: one LevelAction per level (the ad answer's "action" lines),
 * the current level, and where (in seconds) each level's video stopped.
 */
public class LevelManager {
    public final ArrayList<LevelAction> actions = new ArrayList<LevelAction>();
    public int level = 0;
    private final HashMap<Integer, Integer> positions = new HashMap<Integer, Integer>();

    public int size() {
        return actions.size();
    }

    public LevelAction getAction(int i) {
        // Out of range gives null, while getCommand throws.
        return i >= 0 && i < actions.size() ? actions.get(i) : null;
    }

    public String getCommand(int i) {
        // No range check, so i must be a valid level.
        return actions.get(i).command;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    // The action of a level was taken: the script goes on to the next level, if any.
    public void updateLevel(int level, int state) {
        // On the last level nothing changes. With 3 actions, updateLevel(1, s) sets level 2, and
        // updateLevel(2, s) leaves level as it was.
        if (level + 1 < actions.size()) {
            this.level = level + 1;
        }
    }

    public void savePosition(int level, int position) {
        positions.put(level, position);
    }

    public int getPosition(int level) {
        Integer position = positions.get(level);
        // A level whose position was never saved starts at 0 seconds.
        return position == null ? 0 : position;
    }

    public LinearLayout createControlBar(Context context, int level, AdLevelConfig config) {
        return createControlBar(context, level, config, null);
    }

    // The bar holds the level's button: its image from the URL, a click runs its command.
    public LinearLayout createControlBar(Context context, int level, AdLevelConfig config, MediaPlayer player) {
        // Vertical bar holding at most one button.
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        LevelAction action = getAction(level);
        // A level without an action gets an empty bar.
        if (action != null) {
            ButtonImageView button = new ButtonImageView(context);
            button.setImageDrawable(action.image);
            // The config's click handler reads the command from the button's tag.
            button.setTag(action.command);
            button.setOnClickListener(config);
            bar.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppConfig.bannerHeight));
        }
        return bar;
    }
}
