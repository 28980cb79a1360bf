// Stand-in for a library type that can't be had as named: reads a version string from a context.
package platforminfo;

public final class LibraryVersionComponent {
    public interface VersionExtractor {
        String extract(Object context);
    }
}
