// Stand-in for a library type that can't be had as named: the default of the Uri form, which
// ignores the Uri and the headers.
package extract;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactoryDefaults {
    public static MediaExtractor[] createExtractorsFor(ExtractorFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
