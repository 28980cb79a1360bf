// Stand-in for a library type that can't be had as named: makes the extractors to try on a stream.
package extract;

import android.net.Uri;

import java.util.Map;

public interface ExtractorFactory {
    MediaExtractor[] createExtractors();

    MediaExtractor[] createExtractorsFor(Uri uri, Map responseHeaders);
}
