package unnamed;

// One level of a video ad's script: the command of its button and the button's image.
public class LevelAction {
    /**
     * Run when the level's button is clicked; it travels as the button's tag.
     */
    public String command;
    public String image;

    public LevelAction(String command, String image) {
        this.command = command;
        this.image = image;
    }
}
