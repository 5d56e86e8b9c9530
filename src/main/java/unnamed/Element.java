package unnamed;

/**
 * Type of the element that an AdUtils node holds (AdUtils.element); nothing reads it.
 */
public class Element {
}
