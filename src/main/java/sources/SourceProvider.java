/*
 * Names a collection of sources and resolves an id to one of them.
 */
package sources;

public interface SourceProvider {

    String getName();

    Source getSource(final int id);
}
