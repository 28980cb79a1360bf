// Stand-in for a library type that can't be had as named: a source of one instance.
package di;

public interface InstanceSource {
    Object get();
}
