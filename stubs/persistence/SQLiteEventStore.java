// Stand-in for a library type that can't be had as named: the store's task type.
package persistence;

public final class SQLiteEventStore {
    public interface Function {
        Object apply(Object input);
    }
}
