/*
 * Tests the static variants of FeatureDispatcher one by one: the SQL query that lists transport
 * contexts, the Bundle decoders, the JSON parser of loaded images, the extractor factories, the
 * frame predicate and the installer lookup. Each test feeds a variant a small hand-built input and
 * checks the decoded result or the exception it throws. The query test builds its schema from
 * every SchemaManager migration on an in-memory database, as the event store test does.
 */
package eventstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playback.MediaTimeline;
import playback.TrackInfo;
import priority.PriorityCodes;
import runtime.DeliveryContext;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeatureDispatcherTest {

    /**
     * Builds an expected context the same way the query should, so the query's results can be
     * found with contains and equals.
     */
    private static Object context(String backend, PriorityCodes priority, byte[] extras) {
        runtime.DeliveryContextValue.Builder builder = (runtime.DeliveryContextValue.Builder) DeliveryContext.builder()
                .setBackendName(backend).setPriority(priority);
        // Extras are set on the builder's field directly after the cast, not through a setter
        // call.
        builder.extras = extras;
        return builder.build();
    }

    @Test
    public void sqlVariantsReadEachContextWithEventsOnce() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        for (SchemaManager.Migration migration : SchemaManager.MIGRATIONS) {
            migration.upgrade(db);
        }
        // Three contexts; context 3 gets no event below.
        db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority, extras) VALUES (1, 'cct', 2, 'AQI='), "
                + "(2, 'log', 0, NULL), (3, 'idle', 1, NULL)");
        // Context 1 has two events and context 2 has one.
        db.execSQL("INSERT INTO events (context_id, num_attempts) VALUES (1, 0), (1, 0), (2, 0)");
        List<?> contexts = (List<?>) FeatureDispatcher.TRANSPORT_CONTEXTS_QUERY.apply(db);
        // Two results: context 3, which has no events, is left out, and context 1 is listed once
        // although two events point at it.
        assertEquals(2, contexts.size());
        // Priority 2 reads back as HIGHEST, and the stored extras text comes back as the bytes {1,
        // 2}.
        assertTrue(contexts.contains(context("cct", PriorityCodes.HIGHEST, new byte[] {1, 2})));
        // Priority 0 reads back as DEFAULT, and NULL extras stay null.
        assertTrue(contexts.contains(context("log", PriorityCodes.DEFAULT, null)));
        db.close();
    }

    @Test
    public void bundleDecodersCheckAndDefault() {
        Bundle settings = new Bundle();
        settings.putInt("0", 2);
        // The int 2 under key "0" is rejected with IllegalArgumentException instead of being read.
        assertThrows(IllegalArgumentException.class, () -> FeatureDispatcher.BUNDLE_READER_5.fromBundle(settings));

        Bundle window = new Bundle();
        window.putLong("0", 9);
        Bundle timeline = new Bundle();
        // The same window bundle is stored twice, so the timeline has two windows.
        timeline.putParcelableArrayList(MediaTimeline.keyFor(0), new ArrayList<>(Arrays.asList(window, window)));
        MediaTimeline.RemoteTimeline decoded = (MediaTimeline.RemoteTimeline) new FeatureDispatcher(7).fromBundle(timeline);
        // The bundle holds only the window list, and the shuffled indices come out in plain order,
        // one per window: {0, 1}.
        assertArrayEquals(new int[] {0, 1}, decoded.shuffledWindowIndices);

        Bundle trackSet = new Bundle();
        // Three empty track bundles under key "0".
        trackSet.putParcelableArrayList("0", new ArrayList<>(Arrays.asList(new Bundle(), new Bundle(), new Bundle())));
        Bundle group = new Bundle();
        group.putBundle(TrackInfo.Group.keyFor(0), trackSet);
        TrackInfo.Group decodedGroup = (TrackInfo.Group) FeatureDispatcher.BUNDLE_READER_8.fromBundle(group);
        // With nothing stored per track, each track's support defaults to 0 and its selection to
        // false, one entry per track.
        assertArrayEquals(new int[3], decodedGroup.trackSupport);
        assertArrayEquals(new boolean[3], decodedGroup.trackSelected);
        // An absent adaptive type defaults to -1.
        assertEquals(-1, decodedGroup.adaptiveType);

        Bundle choice = new Bundle();
        choice.putInt("0", -1);
        choice.putIntArray("1", new int[] {0});
        choice.putInt("2", 0);
        // With -1 under "0", the array {0} under "1" and 0 under "2", decoding throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> FeatureDispatcher.MODULE_FACTORY_15.fromBundle(choice));
    }

    @Test
    public void loadedImageNamesEachMissingPropertyInOrder() throws Exception {
        // The object lacks baseAddress and name and carries a key, "other", that the parser does
        // not know.
        JsonReader reader = new JsonReader(new StringReader("{\"size\": 4, \"other\": [1]}"));
        // The unknown key is skipped; the error comes only at the end and names every missing
        // property, in the order baseAddress then name.
        assertEquals("Missing required properties: baseAddress name",
                assertThrows(IllegalStateException.class, () -> FeatureDispatcher.MODULE_FACTORY_17.parse(reader)).getMessage());
        crash.LoadedImage image = (crash.LoadedImage) FeatureDispatcher.MODULE_FACTORY_17.parse(new JsonReader(new StringReader(
                "{\"baseAddress\": 16, \"size\": 4, \"name\": \"libc.so\", \"uuid\": \"YWJj\"}")));
        assertEquals("libc.so", image.name);
        // The uuid is not kept as the text given in the JSON: the parsed value is asserted to be
        // "abc".
        assertEquals("abc", image.uuid);
    }

    @Test
    public void eachVariantCreatesItsExtractor() {
        assertTrue(FeatureDispatcher.MODULE_FACTORY_10.createExtractors()[0] instanceof framed.FramedExtractor);
        // This factory takes two arguments; nulls are enough to build its extractors.
        assertTrue(FeatureDispatcher.MODULE_FACTORY_12.createExtractors(null, null)[0] instanceof container.ContainerExtractor);
        assertTrue(FeatureDispatcher.MODULE_FACTORY_11.createExtractors()[0] instanceof packet.PacketExtractor);
    }

    @Test
    public void framePredicateMatchesCommAndMlltFrames() {
        assertTrue(FeatureDispatcher.MODULE_FACTORY_10.evaluate(3, 67, 79, 77, 77));
        // The same bytes 77, 76, 76, 0 match with first argument 2 but fail with 3 on the next
        // line, so the first argument changes which frame ids count.
        assertTrue(FeatureDispatcher.MODULE_FACTORY_10.evaluate(2, 77, 76, 76, 0));
        assertFalse(FeatureDispatcher.MODULE_FACTORY_10.evaluate(3, 77, 76, 76, 0));
        assertFalse(FeatureDispatcher.MODULE_FACTORY_10.evaluate(3, 84, 73, 84, 50));
    }

    @Test
    public void installerExtractorGivesEmptyWithoutInstaller() {
        // The test application has no installer set, and the result is the empty string, not null.
        assertEquals("", FeatureDispatcher.MODULE_FACTORY_16.extract(RuntimeEnvironment.getApplication()));
    }
}
