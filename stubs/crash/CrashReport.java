// Stand-in for a library type that can't be had as named: a crash report and the charset of its
// text.
package crash;

import java.nio.charset.Charset;

public class CrashReport {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
