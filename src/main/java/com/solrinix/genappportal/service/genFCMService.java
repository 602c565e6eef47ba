/*
 * Receives Firebase Cloud Messaging callbacks. When a new registration token arrives, it sends the
 * token and the Firebase project ID through the shared session connection on an I/O thread. When a
 * message arrives, it builds a system notification from the notification payload or, failing that,
 * from the data payload. Tapping the notification opens MainActivity with every data entry copied
 * into the intent as extras. Token uploads are tracked in a CompositeDisposable that onDestroy
 * clears, and the notification channel ID comes from GLOBAL_SESSION.CURRENT_APPID.
 */
package com.solrinix.genappportal.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solrinix.genappportal.MainActivity;
import com.solrinix.genappportal.R;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

@SuppressLint("ALL")
public class genFCMService extends FirebaseMessagingService {
    /**
     * Holds each token-upload subscription so onDestroy can dispose any that are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private static final String TAG = "genFCMService";

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // The callable catches its own exceptions and returns false. A failed update therefore
        // reaches onNext as false, where it is ignored, rather than reaching onError.
        Observable
            .fromCallable(() -> {
                try {
                    FirebaseApp app = FirebaseApp.getInstance();
                    if (app == null) return false;
                    String projectID = app.getOptions().getProjectId();
                    GLOBAL_SESSION.connection.UpdateFCM(token, projectID, "N");
                    return true;
                } catch (Exception e) {
                    Log.e(TAG, "UpdateFCM error", e);
                    return false;
                }
            })
            .subscribeOn(Schedulers.io())                                // run on background
            .observeOn(AndroidSchedulers.mainThread())                   // deliver result on main (UI safe)
            .subscribe(new Observer<Boolean>() {
                @Override public void onSubscribe(@NonNull Disposable d) { disposables.add(d); }
                @Override public void onNext(@NonNull Boolean success) { /* no-op */ }
                @Override public void onError(@NonNull Throwable e) {
                    Log.e(TAG, "onNewToken subscribe error", e);
                }
                @Override public void onComplete() { /* no-op */ }
            });

        // Logged as soon as the upload is scheduled, before it finishes.
        Log.d(TAG, "New token received");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every tracked subscription, so a pending token upload stops when the
        // service is torn down.
        disposables.clear();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        /*
         * Check if message contains a notification payload,
         * otherwise fall back to the data payload.
         */
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            // The ID is the current time in milliseconds cast to int, which keeps only the low 32
            // bits and may be negative. Distinct IDs keep notifications from replacing each other,
            // and the same value serves as the PendingIntent request code.
            sendNotification((int)System.currentTimeMillis(), title, body, (remoteMessage.getData()));
        } else {
        // A message with neither a notification nor any data is dropped. Data messages read their
        // text from the "title" and "message" keys, which may be absent and so null.
        if (!remoteMessage.getData().isEmpty()) {
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("message");
            sendNotification((int)System.currentTimeMillis(), title, body, (remoteMessage.getData()));
        }

        }
    }

    private void sendNotification(int notificationID, String title, String messageBody, Map<String, String> data) {
        Intent intent = new Intent(this, MainActivity.class);
        if (data!=null) {
            Utils.Map_String_Any(data, "ACTION");
            // Each data key becomes a string extra on the MainActivity intent.
            for (Map.Entry<String, String> e : data.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        // NEW_TASK is needed to start an activity from a service, and CLEAR_TOP clears activities
        // above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent can fire once. Because the request code differs per notification, the extras
        // of different notifications do not overwrite one another.
        @SuppressLint("UnspecifiedImmutableFlag") PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                notificationID,
                intent,
                PendingIntent.FLAG_ONE_SHOT |PendingIntent.FLAG_IMMUTABLE
        );

        String channelId = GLOBAL_SESSION.CURRENT_APPID;
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O on. Re-creating a channel with an existing ID does
        // not duplicate it, so this step runs for every notification and labels the channel with
        // the app name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(
                            channelId,
                            getResources().getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_DEFAULT
                    );
            notificationManager.createNotificationChannel(channel);
        }

        // Posting again with the same ID would replace the earlier notification, which the
        // time-based ID avoids.
        notificationManager.notify(notificationID, notificationBuilder.build());
    }
}
