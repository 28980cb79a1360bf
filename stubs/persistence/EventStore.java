// Stand-in for a library type that can't be had as named: a store of events that can be closed.
package persistence;

import java.io.Closeable;

public interface EventStore extends Closeable {
}
