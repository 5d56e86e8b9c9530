package unnamed;

/**
 * A button of an OptionsScene dialog; OptionsScene keeps two such slots (ok, cancel) that no
 * dialog fills.
 */
final class OptionButton
{
}
