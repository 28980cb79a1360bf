// Stand-in for a library type that can't be had as named: the default of the Uri form, which
// ignores the Uri and the headers.
package extractor;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsFactoryDefaults {
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
