/*
 * Stateless helpers for a location check, permission requests, hex formatting and parsing, date
 * formatting, text spans, toasts and bitmap decoding. The only shared state is one static Toast
 * that showToast reuses across calls.
 */
package com.soldeza.lt1102f.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soldeza.lt1102f.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Utils {
    /**
     * The activity receives this request code in onRequestPermissionsResult.
     */
    private final static int REQUEST_PERMISSIONS = 100;
    private static Toast toast = null;

    /**
     * Checks only the GPS provider, so when location comes from the network alone this returns
     * false.
     */
    public static Boolean isLocationOpen(Context context) {
        LocationManager locationManager = ((LocationManager) context.getSystemService(context.LOCATION_SERVICE));
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return gps;
    }

    public static void checkAndRequestPermissions(Activity activity, final ArrayList<String> permissions) {
        // Works on a copy so the caller's list is left unchanged.
        List<String> permissionsCopy = new ArrayList<String>(permissions);

        // Filter out permissions that we already have.
        for (Iterator<String> iter = permissionsCopy.iterator(); iter.hasNext();) {
            String permission = iter.next();
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                iter.remove();
            }
        }
        // If every permission is already granted, no request is made and no result callback
        // arrives.
        if (permissionsCopy.isEmpty()) {
            return;
        }

        // Convert from java.util.List<String> to String[].
        String[] permissionsArray = new String[permissionsCopy.size()];
        for (int i = 0; i < permissionsCopy.size(); i++) {
            permissionsArray[i] = permissionsCopy.get(i);
        }

        // Request any missing permissions.
        ActivityCompat.requestPermissions(activity, permissionsArray, REQUEST_PERMISSIONS);
    }

    /**
     * 字节数组转16进制
     *
     * @param bytes 需要转换的byte数组
     * @return HexString
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String hex = "";

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending: -1 becomes "ff", not
            // "ffffffff". A single digit is padded, so 0x0A gives "0A". The output is uppercase
            // with two characters per byte.
            hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            sb.append(hex.toUpperCase());
        }

        return sb.toString();
    }

    //convert time to string
    public static String convert2String(long time, String format) {
        // The time is in epoch milliseconds. A value of zero or less gives an empty string, and
        // formatting uses the default locale and time zone.
        if (time > 0) {
            if (format.isEmpty()) {
                format = "";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(new Date(time));
        }
        return "";
    }

    //set® unit to smaller
    public static SpannableStringBuilder setRSize(String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each ® gets its own half-size span, so "Brand®" shrinks only index 5.
            if (chars[i] == '®') {
                builder.setSpan(new RelativeSizeSpan(0.5f),
                        i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * 字节数组转16进制
     *
     * @param bytes 需要转换的byte数组
     * @return HexString
     */
    public static String bytesToHexString(byte[] bytes, int index, int len) {
        // A null array returns the text "null!" instead of throwing. The range index to
        // index+len-1 must lie inside the array.
        if (bytes == null) {
            return "null!";
        }

        StringBuilder ret = new StringBuilder(len * 2);
        for (int i = 0; i < len; i++) {
            // Shift binds tighter than &, so this is (b >> 4) & 0xf. For byte 0xA5 (-91), the
            // shift gives -6 and the mask gives 0xA, which is 'a'. Unlike the other overload, the
            // output is lowercase.
            ret.append("0123456789abcdef".charAt(0xf & bytes[index + i] >> 4));
            ret.append("0123456789abcdef".charAt(bytes[index + i] & 0xf));
        }
        return ret.toString();
    }

    public static int HexStringToInteger(String hexString) {
        // Parses base 16 without a 0x prefix: "ff" gives 255. "80000000" and any non-hex text
        // throw NumberFormatException.
        return Integer.valueOf(hexString, 16);
    }

    /**
     * 根据需要传入的view的布局文件和文字，放入toast中显示
     */
    public static void showToast(Context context, String text) {
        if (toast == null) {
            // Built once on the application context, so its gravity and its 150px offset from the
            // bottom apply to every later call.
            toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 150);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // Each call inflates a fresh layout and swaps it into the shared toast before showing it.
        View inflateView = View.inflate(context.getApplicationContext(), R.layout.layout_toast, null);
        TextView textView = (TextView) inflateView.findViewById(R.id.toast_text);
        textView.setText(text);
        toast.setView(inflateView);
        if (toast != null) {
            toast.show();
        }

    }

    public static BitmapDrawable setBackgroundImage(Context context, int resid) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops the alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        InputStream stream = context.getResources().openRawResource(resid);
        // A failed decode returns null, and the drawable below then wraps a null bitmap.
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
