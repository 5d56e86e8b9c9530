// Stands in for the missing 2D engine's modifier listener (obfuscated name): a() when the modifier finishes, b() when it starts.
package unnamed;

public interface mV
{
	void a(mT modifier, Object item);

	void b(mT modifier, Object item);
}
