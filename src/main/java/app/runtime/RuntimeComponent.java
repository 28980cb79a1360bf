package app.runtime;

import java.io.Closeable;
import java.io.IOException;

/**
 * close assumes the instance is a GeneratedRuntimeComponent.
 */
public abstract class RuntimeComponent implements Closeable {

    // Closing the component closes the event store it holds.
    @Override
    public void close() throws IOException {
        ((GeneratedRuntimeComponent) this).eventStoreProvider.get().close();
    }
}
