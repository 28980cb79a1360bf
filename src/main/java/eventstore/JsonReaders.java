package eventstore;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reading helpers for JsonReader.
 */
public final class JsonReaders {
    /**
     * The name of the next member of the current object.
     */
    public static String nextKey(JsonReader reader) throws IOException {
        // Throws IllegalStateException unless the next token is a member name.
        return reader.nextName();
    }
}
