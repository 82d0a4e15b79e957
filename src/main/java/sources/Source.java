/*
 * Groups URIs with the first id from which they apply.
 */
package sources;

import android.net.Uri;

public interface Source {

	int getStart();

	Uri[] getUris();
}
