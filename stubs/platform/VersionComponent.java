// Stand-in for a library type that can't be had as named: reads a version string from a context.
package platform;

public final class VersionComponent {
    public interface VersionExtractor {
        String extract(Object context);
    }
}
