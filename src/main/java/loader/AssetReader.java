package loader;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the bundled list of backend servers that the hidden environment switch offers.
 */
public final class AssetReader {

    /** The asset holding the server list: a JSON array of {"url": ...}. */
    public static final String SERVERS_ASSET = "servers.json";

    private AssetReader() {
    }

    /** The text of the server list asset. */
    public static String read(AssetManager assets) throws IOException {
        try (InputStream in = assets.open(SERVERS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
