// Stand-in for a library type that can't be had as named: writes an object's public fields as a JSON
// object; strings, numbers, booleans and null as they are, other values as nested objects.
package encoders;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class JsonEncoder {
    public String encode(Object value) {
        StringWriter out = new StringWriter();
        try (JsonWriter writer = new JsonWriter(out)) {
            write(writer, value);
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot encode " + value, e);
        }
        return out.toString();
    }

    private static void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            writer.value(value.toString());
        } else {
            writer.beginObject();
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    write(writer.name(field.getName()), field.get(value));
                }
            }
            writer.endObject();
        }
    }
}
