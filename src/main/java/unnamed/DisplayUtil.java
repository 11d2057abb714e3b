/*
 * Static helpers that read the context's resources and services, convert bitmaps and hash text.
 * The class holds no state and cannot be instantiated.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

import cn.ralrotra.client161788.MyApplication;
import cn.ralrotra.client161788.R;

/** Screen sizes, resource lookups by name, the network state and small bitmap and hash helpers. */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 41 dip at density 1.5 is 61.5,
        // giving 62.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDrawableId(Context context, String name) {
        // getIdentifier answers 0 when no resource of that name exists.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 85; with recycle true, the bitmap must not be used
        // afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps each byte in 0..255, so every byte gives exactly two lowercase
                // digits and the result is 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // If hashing fails, the fallback is the decimal hashCode, which has a different form
            // from the hex digest.
            return String.valueOf(text.hashCode());
        }
    }

    public static Bitmap fromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable hands back its own bitmap rather than a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is kept at least 1 pixel,
        // which createBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(Bitmap bitmap) {
        return bitmap;
    }

    /** True when the shop's phone login is on; otherwise opens the shop login (type 260) and answers false. */
    public static boolean checkLogin(Context context) {
        if (MyApplication.weshopLoggedIn) {
            return true;
        }
        ActionItem item = new ActionItem();
        item.type = 260;
        item.title = context.getString(R.string.weshop_login_title);
        // The context must be an Activity for this cast.
        ActionDispatcher.dispatch((Activity) context, item, null);
        return false;
    }
}
