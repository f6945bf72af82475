// Stands in for android-pdf-viewer's PDFView: loads a PDF asset and counts its pages (pages are not drawn).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private int mPageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return mPageCount;
    }

    public class Configurator {
        private final String mAssetName;

        private Configurator(String assetName) {
            mAssetName = assetName;
        }

        /**
         * Reads the asset on the calling thread and only counts page objects, drawing nothing.
         * android-pdf-viewer decodes in the background and renders the pages.
         */
        public void load() {
            mPageCount = 0;
            try {
                InputStream in = getContext().getAssets().open(mAssetName);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                Matcher m = PAGE.matcher(new String(out.toByteArray(), "ISO-8859-1"));
                while (m.find()) {
                    mPageCount++;
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot load " + mAssetName, e);
            }
        }
    }
}
