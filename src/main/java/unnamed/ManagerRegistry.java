package unnamed;

// Holds the level script of the current ad, shared by the video activities.
public class ManagerRegistry {
    /**
     * One shared instance, so every video activity sees the same level script.
     */
    public static ManagerRegistry instance = new ManagerRegistry();
    private final LevelManager levelManager = new LevelManager();

    public LevelManager getLevelManager() {
        return levelManager;
    }
}
