/*
 * A named list of sources that resolves an id to the source covering it.
 */
package sources;

import org.jetbrains.annotations.Contract;

public final class SourceList implements SourceProvider {

	public final String name;

	public final Source[] sources;

	public SourceList() {
		this.name = "";
		this.sources = new Source[0];
	}

	public SourceList(final String name, final Source[] sources) {
		this.name = name;
		this.sources = sources;
	}

	@Contract(pure = true)
	@Override
	public final String getName() {
		return this.name;
	}

	@Override
	public final Source getSource(final int id) {
		Source result = null;
		// Scans from the end and returns the last source whose start is at most id, which assumes
		// ascending starts. With starts 0, 100 and 500, id 250 gives the source starting at 100.
		// Returns null if no start is low enough or the list is empty.
		for (int i = this.sources.length - 1; i >= 0; i--) {
			final Source source = this.sources[i];
			if (id >= source.getStart()) {
				result = source;
				break;
			}
		}
		return result;
	}
}
