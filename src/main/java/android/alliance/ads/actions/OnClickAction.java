package android.alliance.ads.actions;

import android.content.Intent;
import android.net.Uri;

/**
 * What a tap on an own banner does. A banner's target is the package of the advertised app; the
 * default opens its store page.
 * AdAdapter.setOnClickAction can replace it.
 */
public class OnClickAction {

    /**
     * Returns the intent to start for the banner target, or null when the banner has no target.
     */
    public Intent run(String target) {

        if (target == null)
            return null;

        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + target));

    }

}
