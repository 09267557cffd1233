/*
 * Opens an email composer with a file attached. The file is exposed as a FileProvider content URI,
 * and read access is granted to whichever app receives the intent. The intent is pinned to the
 * Gmail app when it is installed.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

class SendMail {
    private static final String GMAIL_PACKAGE = "com.google.android.gm";
    private static final String PROVIDER = "com.stereo7games.fitness.provider";

    static void openGmailWithAttachment(Activity activity, String to, String subject, String body, File file){
        String[] TO = {to};

        Intent emailIntent = new Intent();
        emailIntent.setType("vnd.android.cursor.dir/email");
        emailIntent.setAction(android.content.Intent.ACTION_SEND);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for the PROVIDER authority.
        Uri uri = FileProvider.getUriForFile(activity, PROVIDER, file);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // With Gmail installed, the chooser offers only Gmail; otherwise any app that handles the
        // send intent can be picked.
        if(isAppAvailable(activity)) {
            emailIntent.setPackage(GMAIL_PACKAGE);
        }
        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    private static Boolean isAppAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(GMAIL_PACKAGE, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
