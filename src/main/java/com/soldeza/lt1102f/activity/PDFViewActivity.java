/*
 * Viewer for one PDF bundled in assets. startActivity passes the asset file name as an extra, and
 * onCreate hides the header heart, uses the name without ".pdf" as the title and loads that asset
 * into mPdfView.
 */
package com.soldeza.lt1102f.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.utils.IntentConstants;
import com.soldeza.lt1102f.view.SpecialTextView;

public class PDFViewActivity extends PageActivity {
    PDFView mPdfView;
    ImageView mBack;
    SpecialTextView mTitleView;

    public static void startActivity(Context context, String assetName) {
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra(IntentConstants.FILE_NAME, assetName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        ButterKnife.bind(this);
        findViewById(R.id.header_heart).setVisibility(View.GONE);
        // Is null if the activity is started without the extra, and the replace call below would
        // then throw. startActivity always sets the extra.
        String name = getIntent().getStringExtra(IntentConstants.FILE_NAME);
        // Every ".pdf" in the name is removed, so "Manual.pdf" gives the title "Manual".
        setTitleText(name.replace(".pdf", ""));
        mPdfView.fromAsset(name).load();
    }

    public void onClick(View v) {
        finish();
    }
}
