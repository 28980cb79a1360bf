/*
 * The activity_main layout is inflated and its bottom navigation bar and view pager are found.
 * BaseNavigationActivity looks the bar up again by the same ID to select tabs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import com.evvalor.app.wallpaper.doctorstrange.R;
import nl.joery.animatedbottombar.AnimatedBottomBar;

/**
 * View binding of res/layout/activity_main.xml, as Android's build generates it.
 */
public final class ActivityMainBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AnimatedBottomBar bottomNavigationBar;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull AnimatedBottomBar bottomNavigationBar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomNavigationBar = bottomNavigationBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and left unattached, so the caller must set getRoot() as the
        // content view itself.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The views are checked in order, the bar first and then the pager. id is reassigned
        // before each lookup, so the error names the first view missing. For example, with the bar
        // present and the pager absent, id holds view_pager when the throw is reached.
        int id = R.id.bottom_navigation_bar;
        AnimatedBottomBar bottomNavigationBar = rootView.findViewById(id);
        if (bottomNavigationBar != null) {
            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager != null) {
                return new ActivityMainBinding((LinearLayout) rootView, bottomNavigationBar, viewPager);
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the numeric ID
        // into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
