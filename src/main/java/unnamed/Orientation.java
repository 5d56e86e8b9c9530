package unnamed;

/**
 * Screen orientation of an ad image; the name is part of its file name.
 */
public enum Orientation {
    /**
     * The name is part of the image file name, so renaming a constant changes which file is used.
     */
    PORT,
    LAND
}
