/*
 * Displays the own fullscreen banner chosen by FullscreenBanner, sized to the screen, with a close
 * button. It reads the image resource and click target from the shared FullscreenBanner instance,
 * so it must start after initNextFullscreenBanner has run. Tapping the banner starts the target's
 * intent if one is built and finishes. Closing or back also finishes, and onStop then reports to
 * the banner callback.
 */
package android.alliance.ads;

import android.alliance.ads.enumerations.FullscreenTarget;
import android.alliance.ads.helper.AllianceBitmapScaler;
import android.alliance.ads.helper.ScreenSizeHelper;
import android.alliance.ads.interfaces.IBannerCallback;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FullscreenDialogActivity extends Activity {

    private FullscreenBanner fsb;
    private Activity parentActivity;

    public FullscreenDialogActivity() {
        // Fetched at construction, before onCreate, this is the same shared instance that
        // loadOwnAds prepared.
        fsb = FullscreenBanner.getInstance();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);

        // Kept as a field so the close button's listener can finish this activity.
        parentActivity = this;

        Button btExit = (Button) findViewById(R.id.btCloseAds);

        btExit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                parentActivity.finish();
            }
        });

        int currentScreenWidth = 0;
        int currentScreenHeight = 0;

        // In landscape the helper's height is taken as the width and its width as the height; any
        // other orientation leaves both at 0, giving a zero-size layout.
        int grad = getResources().getConfiguration().orientation;

        if (grad == Configuration.ORIENTATION_LANDSCAPE) {

            currentScreenWidth = ScreenSizeHelper.getInstance().getDisplayHeight(this);
            currentScreenHeight = ScreenSizeHelper.getInstance().getDisplayWidth(this);

        } else if (grad == Configuration.ORIENTATION_PORTRAIT) {

            currentScreenWidth = ScreenSizeHelper.getInstance().getDisplayWidth(this);
            currentScreenHeight = ScreenSizeHelper.getInstance().getDisplayHeight(this);

        }

        // Bildgröße und Verhältnis bestimmen
        AllianceBitmapScaler bs = new AllianceBitmapScaler();
        // The resource id comes from the last initNextFullscreenBanner call, and is 0 if no entry
        // was ever selected.
        Bitmap coreImage = bs.getScaledBitmap(this, fsb.getBannerResource(), null, null, null, true);

        // Controls zuweisen
        ImageView iv = (ImageView) findViewById(R.id.imgBanner);
        iv.setImageBitmap(coreImage);

        RelativeLayout llBase = (RelativeLayout) findViewById(R.id.customLayout);

        // Forces the root layout to the computed screen size.
        llBase.setLayoutParams(new FrameLayout.LayoutParams(currentScreenWidth, currentScreenHeight));

        llBase.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = AdAdapter.getInstance().runOnClickAction(fsb.getTarget());

                if (intent != null)
                    startActivity(intent);

                // Finishes even when no intent was built, so a tap always closes the banner and
                // leads to the report in onStop.
                finish();

            }

        });

    }

    @Override
    protected void onStop() {
        // FROM_OWN_BANNER is reported once, on the stop that closes the banner (tap, close button
        // or back), and not when the banner is only covered.
        super.onStop();

        IBannerCallback bannerCallback = fsb.getBannerCallback();

        // Nothing is reported when init was given no callback.
        if (bannerCallback != null && isFinishing())
            bannerCallback.bannerClicked(FullscreenTarget.FROM_OWN_BANNER);

    }

}
