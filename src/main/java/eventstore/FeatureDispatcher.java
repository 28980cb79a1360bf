/*
 * Bundles many unrelated callbacks into one class: each instance carries a variant number fixed at
 * construction, and the methods that switch on it pick their behaviour from it. apply either
 * queries the transport contexts that have stored events and maps the cursor rows into delivery
 * contexts, or encodes a crash report to UTF-8 bytes. parse reads crash-report JSON, fromBundle
 * rebuilds playback, timeline and track-selection objects from Bundles, and createExtractors picks
 * an extractor. The remaining methods ignore the variant and perform one fixed action each.
 */
package eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;
import com.google.firebase.FirebaseCommonRegistrar;

import crash.CrashReport;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import packet.PacketExtractor;

import playback.MediaEntry;
import playback.MediaInfo;
import playback.MediaTimeline;
import playback.PlaybackSettings;
import playback.PlayerApi;
import playback.TimeoutFailure;
import playback.TrackInfo;

import source.TrackSetArray;

// One class serving several callbacks; the variant id picks the behaviour.
public final class FeatureDispatcher implements SqliteEventStore.Function, player.Bundleable.Creator, ListenerSet.Event,
        Consumer, extractor.ExtractorsFactory, Id3Decoder.FramePredicate, platforminfo.LibraryVersionComponent.VersionExtractor,
        crashreport.ReportJsonTransform.ObjectParser, encoding.PayloadCallback, androidx.activity.result.ActivityResultCallback {
    /**
     * Shared instances, one per variant; every instance implements all of the interfaces, but only
     * the method matching its variant gives a meaningful result.
     */
    public static final FeatureDispatcher TRANSPORT_CONTEXTS_QUERY = new FeatureDispatcher(0);
    /**
     * Variant 1 is the row mapper that variant 0 passes to readCursor, so the query and its cursor
     * parsing live in the same class.
     */
    public static final FeatureDispatcher TRANSPORT_CONTEXTS_READER = new FeatureDispatcher(1);
    public static final FeatureDispatcher BUNDLE_READER_2 = new FeatureDispatcher(2);
    public static final FeatureDispatcher BUNDLE_READER_3 = new FeatureDispatcher(3);
    public static final FeatureDispatcher BUNDLE_READER_4 = new FeatureDispatcher(4);
    public static final FeatureDispatcher BUNDLE_READER_5 = new FeatureDispatcher(5);
    public static final FeatureDispatcher BUNDLE_READER_6 = new FeatureDispatcher(6);
    public static final FeatureDispatcher BUNDLE_READER_8 = new FeatureDispatcher(8);
    public static final FeatureDispatcher MODULE_FACTORY_10 = new FeatureDispatcher(10);
    public static final FeatureDispatcher MODULE_FACTORY_11 = new FeatureDispatcher(11);
    public static final FeatureDispatcher MODULE_FACTORY_12 = new FeatureDispatcher(12);
    public static final FeatureDispatcher MODULE_FACTORY_13 = new FeatureDispatcher(13);
    public static final FeatureDispatcher MODULE_FACTORY_14 = new FeatureDispatcher(14);
    public static final FeatureDispatcher MODULE_FACTORY_15 = new FeatureDispatcher(15);
    public static final FeatureDispatcher MODULE_FACTORY_16 = new FeatureDispatcher(16);
    public static final FeatureDispatcher MODULE_FACTORY_17 = new FeatureDispatcher(17);
    public static final FeatureDispatcher MODULE_FACTORY_18 = new FeatureDispatcher(18);
    public static final FeatureDispatcher MODULE_FACTORY_19 = new FeatureDispatcher(19);
    public static final FeatureDispatcher MODULE_FACTORY_20 = new FeatureDispatcher(20);
    public static final FeatureDispatcher MODULE_FACTORY_21 = new FeatureDispatcher(21);
    /**
     * Read by apply, parse, createExtractors and fromBundle; a value with no case of its own falls
     * into that method's default branch.
     */
    public final int variant;

    @Override
    public Object apply(Object input) {
        switch (this.variant) {
            // Selects each transport context that has at least one row in events, with DISTINCT
            // removing duplicates, and hands the cursor to the variant-1 mapper.
            case 0:
                {
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    return (List) SqliteEventStore.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), TRANSPORT_CONTEXTS_READER);
                }
            // Walks the cursor until moveToNext returns false, so an empty result gives an empty
            // list; the columns are read by position: 1 backend name, 2 priority code, 3 Base64
            // extras.
            case 1:
                {
                    Cursor cursor = (Cursor) input;
                    ArrayList list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        runtime.DeliveryContext.Builder builder = runtime.DeliveryContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        builder.setPriority(priority.PriorityCodes.fromCode(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // A null extras column stays null rather than becoming an empty array.
                        byte[] extrasBytes = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                        // The builder is cast to its concrete type so the decoded extras can be
                        // set directly on its field.
                        runtime.DeliveryContextValue.Builder valueBuilder = (runtime.DeliveryContextValue.Builder) builder;
                        valueBuilder.extras = extrasBytes;
                        list.add(valueBuilder.build());
                    }
                    return list;
                }
            // Every variant other than 0 and 1 treats the input as a crash report and returns its
            // encoded form as UTF-8 bytes.
            default:
                {
                    CrashReport report = (CrashReport) input;
                    return serialization.ReportSerializer.ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
                }
        }
    }

    @Override
    public void onActivityResult(Object o) {
        picker.PickResult result = (picker.PickResult) o;
        // Only rejects a null result; the message string is built and null-checked but not used
        // further.
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("openImageActivity - result: ", result), "msg");
    }

    @Override
    public void invoke(Object o) {
        PlayerApi.Listener listener = (PlayerApi.Listener) o;
        // Reports to each listener a playback error built from a TimeoutFailure(1) with the fixed
        // code 1003.
        listener.onPlayerError(playback.PlaybackFailure.unexpected(new TimeoutFailure(1), 1003));
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        switch (this.variant) {
            // Variant 18 hands the whole object to the report parser; every other variant reads a
            // loaded-image record.
            case 18:
                return reportjson.ReportJsonParser.parseObject(reader);
            default:
                {
                    reader.beginObject();
                    Long baseAddress = null;
                    Long size = null;
                    String name = null;
                    String uuid = null;
                    // Accepts the four keys in any order and skips any other key's value, so
                    // unknown fields do not stop parsing.
                    while (reader.hasNext()) {
                        switch (JsonReaders.nextKey(reader)) {
                            case "name":
                                {
                                    name = reader.nextString();
                                    Objects.requireNonNull(name, "Null name");
                                    continue;
                                }
                            case "size":
                                size = reader.nextLong();
                                continue;
                            case "uuid":
                                {
                                    // The uuid arrives Base64-encoded without line wrapping and is
                                    // decoded into a UTF-8 string.
                                    byte[] bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                                    uuid = new String(bytes, CrashReport.UTF_8);
                                    continue;
                                }
                            case "baseAddress":
                                baseAddress = reader.nextLong();
                                continue;
                            default:
                                reader.skipValue();
                                continue;
                        }
                    }
                    reader.endObject();
                    // Collects the names of absent required keys; uuid is optional and stays null,
                    // so an object holding only name fails with "Missing required properties:
                    // baseAddress size".
                    String missing;
                    if (baseAddress == null) {
                        missing = " baseAddress";
                    } else {
                        missing = "";
                    }
                    if (size == null) {
                        missing += " size";
                    }
                    if (name == null) {
                        missing += " name";
                    }
                    if (!missing.isEmpty()) {
                        throw new IllegalStateException("Missing required properties:" + missing);
                    }
                    return new crash.LoadedImage(baseAddress, size, name, uuid, null);
                }
        }
    }

    @Override
    public extractor.Extractor[] createExtractors() {
        // Each case returns a one-element array; variant 10 gives a FramedExtractor, 12 a
        // ContainerExtractor, and any other variant a PacketExtractor.
        switch (variant) {
            case 10:
                return new extractor.Extractor[]{new framed.FramedExtractor(0)};
            case 12:
                return new extractor.Extractor[]{new container.ContainerExtractor()};
            default:
                return new extractor.Extractor[]{new PacketExtractor()};
        }
    }

    @Override
    public String extract(Object o) {
        // Asks the package manager which installer installed this app; when none is reported it
        // returns an empty string, otherwise the name after safeValue.
        Context context = (Context) o;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
    }

    @Override
    public player.Bundleable fromBundle(Bundle bundle) {
        // checked exceptions from the creators are rethrown unchanged
        try {
            switch (this.variant) {
                // Variant 3 and any variant without a case, for example 16, fall to the default
                // branch and build a selection-override entry.
                case 2:
                    return new playback.PlaybackFailure(bundle);
                case 4:
                    {
                        // A missing id becomes the empty string, and absent sub-bundles are
                        // replaced by the UNSET or EMPTY constants, so only the top-level bundle
                        // has to exist.
                        String entryId = bundle.getString(MediaEntry.keyFor(0), "");
                        Objects.requireNonNull(entryId);
                        Bundle liveBundle = bundle.getBundle(MediaEntry.keyFor(1));
                        MediaEntry.LiveSettings liveSettings = liveBundle == null ? MediaEntry.LiveSettings.UNSET : MediaEntry.LiveSettings.CREATOR.fromBundle(liveBundle);
                        Bundle infoBundle = bundle.getBundle(MediaEntry.keyFor(2));
                        MediaInfo info = infoBundle == null ? MediaInfo.EMPTY : MediaInfo.CREATOR.fromBundle(infoBundle);
                        Bundle clipBundle = bundle.getBundle(MediaEntry.keyFor(3));
                        MediaEntry.ClipState clipState = clipBundle == null ? MediaEntry.ClipState.UNSET : MediaEntry.ClipSettings.CREATOR.fromBundle(clipBundle);
                        return new MediaEntry(entryId, clipState, null, liveSettings, info);
                    }
                case 5:
                    {
                        // Key "0" (0 in base 36) must hold 1 or the assertion throws; a missing
                        // value under key "1" leaves -1, which selects the no-argument
                        // constructor.
                        Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                        float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                        return value == -1.0F ? new PlaybackSettings() : new PlaybackSettings(value);
                    }
                case 6:
                    {
                        // Each absent key falls back to -1, or for the two positions to
                        // -9223372036854775807, and the entry may stay null when its bundle is
                        // absent.
                        int itemIndex = bundle.getInt(PlayerApi.PlaybackPosition.keyFor(0), -1);
                        MediaEntry entry = common.BundleHelpers.fromNullable(MediaEntry.CREATOR, bundle.getBundle(PlayerApi.PlaybackPosition.keyFor(1)));
                        int periodIndex = bundle.getInt(PlayerApi.PlaybackPosition.keyFor(2), -1);
                        long positionMs = bundle.getLong(PlayerApi.PlaybackPosition.keyFor(3), -9223372036854775807L);
                        long contentPositionMs = bundle.getLong(PlayerApi.PlaybackPosition.keyFor(4), -9223372036854775807L);
                        int groupIndex = bundle.getInt(PlayerApi.PlaybackPosition.keyFor(5), -1);
                        int indexInGroup = bundle.getInt(PlayerApi.PlaybackPosition.keyFor(6), -1);
                        return new PlayerApi.PlaybackPosition(null, itemIndex, entry, null, periodIndex, positionMs, contentPositionMs, groupIndex, indexInGroup);
                    }
                case 7:
                    {
                        ImmutableList windows = MediaTimeline.readList(MediaTimeline.WindowEntry.CREATOR, binder.BinderBundles.readBundleList(bundle, MediaTimeline.keyFor(0)));
                        ImmutableList periods = MediaTimeline.readList(MediaTimeline.PeriodEntry.CREATOR, binder.BinderBundles.readBundleList(bundle, MediaTimeline.keyFor(1)));
                        int[] intArray = bundle.getIntArray(MediaTimeline.keyFor(2));
                        // With no stored order, window i maps to i, so three windows give [0, 1,
                        // 2].
                        if (intArray == null) {
                            // default to the identity order
                            int count = windows.size();
                            intArray = new int[count];
                            for (int i = 0; i < count; i++) {
                                intArray[i] = i;
                            }
                        }
                        return new MediaTimeline.RemoteTimeline(windows, periods, intArray);
                    }
                case 8:
                    {
                        // The track set is required, while absent value and flag arrays are
                        // replaced by zero-filled arrays of the track set's length, for example
                        // three ints of 0 and three false flags for a set of length three.
                        source.TrackSet trackSet = common.BundleHelpers.fromNullable(source.TrackSet.CREATOR, bundle.getBundle(TrackInfo.Group.keyFor(0)));
                        Objects.requireNonNull(trackSet);
                        int[] intArray = bundle.getIntArray(TrackInfo.Group.keyFor(1));
                        int[] values = intArray == null ? new int[trackSet.length] : intArray;
                        int index = bundle.getInt(TrackInfo.Group.keyFor(2), -1);
                        boolean[] booleanArray = bundle.getBooleanArray(TrackInfo.Group.keyFor(3));
                        boolean[] flags = booleanArray == null ? new boolean[trackSet.length] : booleanArray;
                        return new TrackInfo.Group(trackSet, values, index, flags);
                    }
                case 14:
                    {
                        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                        // An empty list is passed as the fallback list; the result is converted to
                        // a TrackSet array.
                        source.TrackSet[] trackSets = (source.TrackSet[]) common.BundleHelpers.readList(source.TrackSet.CREATOR, parcelableArrayList, ImmutableList.of()).toArray(new source.TrackSet[0]);
                        return new TrackSetArray(trackSets);
                    }
                case 15:
                    {
                        // Both indexes default to -1 when absent, which the assertion rejects, so
                        // a bundle missing either key fails; the track array must also be present.
                        int groupIndex = bundle.getInt(selection.TrackSelectorImpl.SelectionChoice.keyFor(0), -1);
                        int[] tracks = bundle.getIntArray(selection.TrackSelectorImpl.SelectionChoice.keyFor(1));
                        int type = bundle.getInt(selection.TrackSelectorImpl.SelectionChoice.keyFor(2), -1);
                        Assertions.checkArgument(groupIndex >= 0 && type >= 0);
                        Objects.requireNonNull(tracks);
                        return new selection.TrackSelectorImpl.SelectionChoice(groupIndex, tracks, type);
                    }
                default:
                    {
                        // The group bundle under key "0" is required; without an int array under
                        // key "1" the entry is built with the single-argument constructor.
                        Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                        Objects.requireNonNull(groupBundle);
                        source.TrackSet trackSet = source.TrackSet.CREATOR.fromBundle(groupBundle);
                        int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                        selection.SelectionOverrides.Entry entry;
                        // An absent array uses the single-argument constructor; a given one is
                        // viewed as a list of its ints.
                        if (intArray == null) {
                            entry = new selection.SelectionOverrides.Entry(trackSet);
                        } else {
                            entry = new selection.SelectionOverrides.Entry(trackSet, Ints.asList(intArray));
                        }
                        return entry;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached with a value; it only lets
            // the compiler treat the catch as ending the method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public, so any int can be used; an unknown value falls into each switching method's default
     * branch.
     */
    public FeatureDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        // Matches two fixed sequences of four ids; when version is 2 the fourth id is not
        // compared, so the first three alone decide.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2);
    }

    @Override
    public void accept(Object o) {
        ((drm.ProtectedSession.EventSink) o).notifyEvent();
    }

    @Override
    public extractor.Extractor[] createExtractors(Uri uri, Map map) {
        // Hands this factory, together with the uri and the map, to
        // ExtractorsFactoryDefaults.createExtractors.
        return extractor.ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause; because
        // of erasure no cast happens at run time.
        throw (T) thrown;
    }
}
