/*
 * The activity_category layout is inflated and its toolbar looked up, giving typed access to the
 * root LinearLayout and the toolbar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.evvalor.app.wallpaper.doctorstrange.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of res/layout/activity_category.xml, as Android's build generates it.
 */
public final class ActivityCategoryBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityCategoryBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and left unattached, so the caller must set getRoot() as the
        // content view itself.
        return bind(inflater.inflate(R.layout.activity_category, null, false));
    }

    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View rootView) {
        // id is kept in a variable so that the error below can name the view that was not found.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = rootView.findViewById(id);
        // A missing toolbar fails here, at bind time, rather than as a null later on. The root is
        // cast to LinearLayout, so any other root type throws ClassCastException.
        if (toolbar != null) {
            return new ActivityCategoryBinding((LinearLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
