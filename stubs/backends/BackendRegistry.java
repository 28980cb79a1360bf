// Stand-in for a library type that can't be had as named: the registry of transport backends.
package backends;

public class BackendRegistry {
}
