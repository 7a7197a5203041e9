/*
 * Launches outside apps to contact the site owner: the dialer with the configured phone number, an
 * email composer addressed to the configured email, and a browser at the home address. Each method
 * reads AppConfig when it is called. Each one catches any Exception thrown in its body and prints
 * it instead of passing it to the caller.
 */
package com.webapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class ContactIntents {
    public static void callPhone(Activity activity) {
        try {
            if (!TextUtils.isEmpty(AppConfig.phoneNumber)) {
                Uri number = Uri.parse("tel:" + AppConfig.phoneNumber);
                // ACTION_DIAL only fills in the number in the dialer, and the user still places
                // the call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, number));
            } else {
                Toast.makeText(activity, "No Phone Number", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEmail(Activity activity) {
        try {
            if (!TextUtils.isEmpty(AppConfig.email)) {
                Uri mailto = Uri.parse("mailto:" + AppConfig.email);
                // SENDTO with a mailto address limits the handlers to email apps.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, mailto);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // Checking for a handler first shows a message instead of letting startActivity
                // throw when no email app is installed.
                if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(emailIntent);
                } else {
                    Toast.makeText(activity, "Please install Email App", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "Email not found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openWebsite(Activity activity) {
        try {
            Uri site = Uri.parse(AppConfig.homeUrl);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, site));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
