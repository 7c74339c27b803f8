package de.sellerix.minimaltext;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.sellerix.common.ui.UnitCalculations;
import de.sellerix.minimaltext.marketsupport.Market;

/**
 * Shows whether the donation was bought and, until it is, the way to buy it in the store. The
 * status comes from FeatureManager; this screen grants nothing itself. Coming back from the store
 * refreshes the status.
 */
public class DonateActivity extends Activity {
    /**
     * Store package of the donation product, the same target the in-house banners link to.
     */
    private static final String DONATION_PACKAGE = "de.sellerix.minimaltext.donate";

    private TextView tvStatus;
    private TextView tvInfo;
    private Button btnDonate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MinimalisticTextInitialization.ensureInitialized(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.donation_pro_status);

        int padding = UnitCalculations.dipToPx(this, 16);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        tvStatus = new TextView(this);
        tvStatus.setTextSize(18);
        layout.addView(tvStatus);

        tvInfo = new TextView(this);
        tvInfo.setPadding(0, padding, 0, padding);
        layout.addView(tvInfo);

        btnDonate = new Button(this);
        btnDonate.setText(R.string.donate_button);
        btnDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore();
            }
        });
        layout.addView(btnDonate);

        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateStatus();
    }

    private void updateStatus() {
        boolean donated = FeatureManager.getInstance().isDonated(this);

        tvStatus.setText(donated ? R.string.donate_status_donated : R.string.donate_status_not_donated);
        tvInfo.setText(donated ? R.string.donate_info_donated : R.string.donate_info_not_donated);
        btnDonate.setVisibility(donated ? View.GONE : View.VISIBLE);
    }

    private void openStore() {
        Uri marketUri = Market.getInstance(this).getMarketLink(DONATION_PACKAGE);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(marketUri);
        startActivity(intent);
    }
}
