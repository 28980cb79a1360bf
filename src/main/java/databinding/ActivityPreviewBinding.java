/*
 * Every preview view is found once, up front. BasePreviewActivity and the click listeners read
 * these fields to show the media, the loading spinner and the control buttons.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evvalor.app.wallpaper.doctorstrange.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * View binding for layout/activity_preview.xml, as Android's build would generate it.
 */
public final class ActivityPreviewBinding {
    private final FrameLayout rootView;

    public final SubsamplingScaleImageView wallpaperImage;

    public final StyledPlayerView videoPlayer;

    public final ProgressBar loading;

    public final Button startWallpaper;

    public final Button backToPreviewList;

    /**
     * A Button whose text onImageUpdate switches between the favourite and unfavourite labels.
     */
    public final Button detailsLayout;

    public final Button categoryButton;

    public final Button openMedia;

    /**
     * The lookups here are unchecked: a view absent from the layout leaves its field null, and
     * this shows up only where that field is first used.
     */
    private ActivityPreviewBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.wallpaperImage = rootView.findViewById(R.id.wallpaperImage);
        this.videoPlayer = rootView.findViewById(R.id.videoPlayer);
        this.loading = rootView.findViewById(R.id.loading);
        this.startWallpaper = rootView.findViewById(R.id.startWallpaper);
        this.backToPreviewList = rootView.findViewById(R.id.backToPreviewList);
        this.detailsLayout = rootView.findViewById(R.id.detailsLayout);
        this.categoryButton = rootView.findViewById(R.id.categoryButton);
        this.openMedia = rootView.findViewById(R.id.openMedia);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent and left unattached. BasePreviewActivity.onCreate then sets the root
     * as its content view.
     */
    public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_preview, null, false));
    }

    public static ActivityPreviewBinding bind(View rootView) {
        // The root must be a FrameLayout; any other type throws ClassCastException here.
        return new ActivityPreviewBinding((FrameLayout) rootView);
    }
}
