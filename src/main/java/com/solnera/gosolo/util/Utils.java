/*
 * Holds static helpers for the screens; the one piece of shared state is a single Random. getPath
 * carries most of the logic. It returns a file Uri's own path, or else the media store's DATA path
 * when that file can be read, or else copies the Uri's stream into the cache folder. Any exception
 * on the way gives null.
 */
package com.solnera.gosolo.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solnera.gosolo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class Utils {

    /**
     * One instance serves every getRandomNum call.
     */
    private static final Random random = new Random();

    /**
     * Hides the soft keyboard from the window that view belongs to.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input service available, nothing is done.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Theme of the app's AlertDialogs.
     */
    public static int getDialogTheme() {
        return R.style.Theme_AppCompat_Light_Dialog_Alert;
    }

    public static boolean isWriteStoragePermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static float dpToPx(int dp, Context context) {
        // The result is a float and is not rounded; at density 2.0, 16 dp gives 32.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isValidEmail(String email) {
        // A null or empty string is rejected before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * File path of a picked image. A content Uri whose file the media store does not name is
     * copied into the cache folder. Returns null when the image cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri is returned as is, without checking that the file can be read.
            return uri.getPath();
        }
        try {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                String path = null;
                // getColumnIndex gives -1 when the provider has no DATA column, and moveToFirst is
                // false on an empty cursor; either way path stays null.
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst() && column >= 0) {
                    path = cursor.getString(column);
                }
                cursor.close();
                // A path that is named but cannot be read falls through to the copy below.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            // createTempFile gives a new name on every call, so each pick leaves its own file in
            // the cache folder.
            File file = File.createTempFile("picked_", ".jpg", context.getCacheDir());
            OutputStream outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            outputStream.close();
            inputStream.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A random number from min to max, both included.
     */
    public static int getRandomNum(int min, int max) {
        // Requires max >= min, since nextInt throws for a bound below 1; for min 1 and max 6,
        // nextInt(6) gives 0 to 5, which becomes 1 to 6.
        return min + random.nextInt(max - min + 1);
    }
}
