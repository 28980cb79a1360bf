/*
 * Checks that each constant of MultiFactory acts as the kind it was built for: extractor
 * factories, a codec scorer, Bundle decoders, functions over a Throwable or a Cursor, and a target
 * SDK reader. The same constant can serve several roles, as TYPE_0 both creates a TsExtractor and
 * decodes a ColorInfo. Robolectric at SDK 35 supplies real Bundle, MatrixCursor and
 * ApplicationInfo objects. Only targetSdkExtractor changes shared state, the application's
 * targetSdkVersion.
 */
package app.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.os.Bundle;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import player.MediaItem;
import player.Timeline;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MultiFactoryTest {

    @Test
    public void eachKindCreatesItsExtractor() {
        assertTrue(MultiFactory.TYPE_10.createExtractors()[0] instanceof container.BasicExtractor);
        // The kind can also be passed as a plain int to the constructor, not only taken from a
        // predefined constant.
        assertTrue(new MultiFactory(11).createExtractors()[0] instanceof fragmented.FragmentedExtractor);
        // The two-argument overload still yields the extractor when both arguments are null.
        assertTrue(MultiFactory.TYPE_12.createExtractors(null, null)[0] instanceof ts.ElementaryStreamExtractor);
        // The cast fails the test if TYPE_0 yields any other extractor class, before its
        // configured fields are checked.
        ts.TsExtractor ts = (ts.TsExtractor) MultiFactory.TYPE_0.createExtractors()[0];
        assertEquals(1, ts.mode);
        assertEquals(112800, ts.timestampSearchBytes);
    }

    @Test
    public void softwareCodecsScoreFirst() {
        List<MediaCodecInfo> codecs = new ArrayList<>();
        for (String name : new String[] {"OMX.qcom.aac", "OMX.MTK.AUDIO.DECODER.RAW", "c2.android.aac", "OMX.google.aac"}) {
            codecs.add(MediaCodecInfo.newInstance(name, "audio/mp4a-latm", "audio/mp4a-latm", null, false, false, false, false, false));
        }
        // Subtracting a's score from b's sorts highest score first, so index 0 is the codec the
        // scorer prefers most.
        codecs.sort((a, b) -> MultiFactory.TYPE_13.getScore(b) - MultiFactory.TYPE_13.getScore(a));
        assertEquals("c2.android.aac", codecs.get(0).name);
        // Both platform software decoders must outrank every vendor decoder in the list.
        assertEquals("OMX.google.aac", codecs.get(1).name);
        // From SDK 26 on the raw MTK decoder keeps its place among the others.
        assertEquals("OMX.qcom.aac", codecs.get(2).name);
    }

    @Test
    public void bundleDecodersCheckAndDefault() {
        Bundle clip = new Bundle();
        // Field 0 set to -1 must be rejected before any object is built.
        clip.putLong(MediaItem.ClippingConfiguration.keyForField(0), -1);
        assertThrows(IllegalArgumentException.class, () -> MultiFactory.TYPE_4.fromBundle(clip));
        clip.putLong(MediaItem.ClippingConfiguration.keyForField(0), 5);
        // With field 1 absent, the decoded end position defaults to Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, ((MediaItem.ClippingConfiguration) MultiFactory.TYPE_4.fromBundle(clip)).endPositionMs);
        // A negative value in field 1 is rejected too, even though field 0 is now valid.
        clip.putLong(MediaItem.ClippingConfiguration.keyForField(1), -1);
        assertThrows(IllegalArgumentException.class, () -> MultiFactory.TYPE_4.fromBundle(clip));

        Bundle rating = new Bundle();
        // Key "0" holds the rating type, as the error message below shows; type 2 decodes to a
        // StarRating whose max stars come from key "1".
        rating.putInt("0", 2);
        rating.putInt("1", 4);
        assertEquals(4, ((player.StarRating) MultiFactory.TYPE_6.fromBundle(rating)).maxStars);
        rating.putInt("0", 7);
        assertEquals("Unknown RatingType: 7",
                assertThrows(IllegalArgumentException.class, () -> MultiFactory.TYPE_6.fromBundle(rating)).getMessage());

        Bundle period = new Bundle();
        // Only the window index is given, so the ad state must default to the shared NONE
        // instance, checked by identity.
        period.putInt(Timeline.Period.keyForField(0), 3);
        Timeline.Period decoded = (Timeline.Period) MultiFactory.TYPE_7.fromBundle(period);
        assertSame(ads.AdPlaybackState.NONE, decoded.adPlaybackState);
        assertEquals(3, decoded.windowIndex);
        Bundle group = new Bundle();
        group.putLong("0", 42);
        Bundle adState = new Bundle();
        // Ad groups travel as a list of Bundles under field 1 of the ad state; the group's key "0"
        // becomes its timeUs.
        adState.putParcelableArrayList(ads.AdPlaybackState.keyForField(1), new ArrayList<>(Arrays.asList(group)));
        period.putBundle(Timeline.Period.keyForField(4), adState);
        decoded = (Timeline.Period) MultiFactory.TYPE_7.fromBundle(period);
        assertEquals(42, decoded.adPlaybackState.adGroups[0].timeUs);

        Bundle color = new Bundle();
        // Only field 1 is set, so colour space and transfer fall back to -1 and the HDR info stays
        // null.
        color.putInt(video.ColorInfo.keyForField(1), 2);
        video.ColorInfo info = (video.ColorInfo) MultiFactory.TYPE_0.fromBundle(color);
        assertEquals(-1, info.colorSpace);
        assertEquals(2, info.colorRange);
        assertEquals(-1, info.colorTransfer);
        assertNull(info.hdrStaticInfo);
    }

    @Test
    public void kindOneThrowsWithCauseOthersReadNextLong() {
        Throwable cause = new InterruptedException();
        // TYPE_1 wraps the throwable in a SynchronizationException and keeps the same object as
        // its cause.
        assertSame(cause, assertThrows(synchronization.SynchronizationException.class,
                () -> MultiFactory.TYPE_1.apply(cause)).getCause());
        // TYPE_3 advances the cursor on each call, reading the long from the next row, and returns
        // null once no row is left.
        MatrixCursor cursor = new MatrixCursor(new String[] {"n"});
        cursor.addRow(new Object[] {7L});
        assertEquals(7L, MultiFactory.TYPE_3.apply(cursor));
        assertNull(MultiFactory.TYPE_3.apply(cursor));
    }

    @Test
    public void targetSdkExtractor() {
        // This mutates the application shared by the test run; the reader returns the version as a
        // decimal string.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 33;
        assertEquals("33", MultiFactory.TYPE_19.extract(RuntimeEnvironment.getApplication()));
    }
}
