// Stands in for the missing 2D engine's modifier interface (obfuscated name), as modifier listeners see it.
package unnamed;

public interface mT
{
}
