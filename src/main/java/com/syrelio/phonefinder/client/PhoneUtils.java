package com.syrelio.phonefinder.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import com.syrelio.phonefinder.R;

import java.security.SecureRandom;

public class PhoneUtils {

    private static final String DEVELOPER_ID = "AcmeApps";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * Time of the last back press that showed the exit toast; 0 means none.
     */
    private static long lastBackPress = 0;

    public static void init(Activity activity) {
        lastBackPress = 0;
    }

    public static void rateApp(Context context) {
        openStore(context, "market://details?id=" + context.getPackageName(),
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void showMoreApps(Context context) {
        openStore(context, "market://search?q=pub:" + DEVELOPER_ID,
                "https://play.google.com/store/apps/developer?id=" + DEVELOPER_ID);
    }

    // Opens the store app, or the store's web page when no app takes the market: link.
    private static void openStore(Context context, String marketUri, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse(webUrl));
            context.startActivity(intent);
        }
    }

    /**
     * The first press shows a toast and returns false; a second press within two seconds returns
     * true.
     */
    public static boolean canExit(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (lastBackPress != 0 && now - lastBackPress < 2000) {
            return true;
        }
        lastBackPress = now;
        Toast.makeText(context, context.getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
        return false;
    }

    // Digits with an optional leading +, 7 to 15 digits long.
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("\\+?[0-9]{7,15}");
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
