// Stand-in for a library type that can't be had as named: the store's task type and its default
// encoding.
package persistence;

public final class SQLiteEventStore {
    public static final transport.Encoding PROTOBUF_ENCODING = new transport.Encoding("proto");

    public interface Function {
        Object apply(Object input);
    }
}
