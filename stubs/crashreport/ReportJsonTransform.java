// Stand-in for a library type that can't be had as named: reads parts of a crash report from JSON.
// A frame becomes a map of its members; a custom attribute becomes its "key" and "value" pair.
package crashreport;

import android.util.JsonReader;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.Map;

public final class ReportJsonTransform {
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    public static Map<String, Object> readFrame(JsonReader reader) throws IOException {
        return reportjson.ReportJsonParser.parseObject(reader);
    }

    public static Map.Entry<String, String> readCustomAttribute(JsonReader reader) throws IOException {
        Map<String, Object> members = readFrame(reader);
        return new AbstractMap.SimpleImmutableEntry<>((String) members.get("key"), (String) members.get("value"));
    }
}
