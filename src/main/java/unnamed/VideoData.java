package unnamed;

// What SVideoActivity needs to show one video (see SVideoActivity.launchActivity).
public class VideoData {
    /**
     * A plain holder: fields have no defaults but null and 0 until the caller sets them.
     */
    public String path;
    public String x;
    public String y;
    public String videoType;
    public String actionType;
    public int width;
    public int height;
    public int nowLevel;
    public int nextLevel;
}
