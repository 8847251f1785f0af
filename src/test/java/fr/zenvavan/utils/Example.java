/*
 * Drives the three utility classes the way an app would and prints what comes out instead of
 * asserting. It first builds a location list through add, rename and delete, then reads the
 * network state, and finally posts a notification, lists what the notification manager holds and
 * cancels it. Everything runs on Robolectric's application context, so network and notification
 * state come from its simulated system services.
 */
package fr.zenvavan.utils;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.service.notification.StatusBarNotification;

/**
 * Uses the library as an app would and prints what it sees. Run it with
 * mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();

		// Saved locations
		DatabaseHelper db = new DatabaseHelper(context);
		db.AddLocation("Home", "1 rue de Paris", "48.85", "2.35", "10");
		db.AddLocation("Office", "2 rue de Lyon", "45.76", "4.83", "25");
		// Renames Office to Work (new name first), so the listing shows Home and Work.
		db.RenameLocation("Work", "Office");
		db.AddLocation("Gym", "3 rue de Nice", "43.70", "7.26", "50");
		// Gym is added and then removed, so it never appears in the listing.
		db.DeleteLocation("Gym");
		Cursor cursor = db.getAllLocations();
		System.out.println("Locations:");
		while (cursor.moveToNext())
			System.out.println("  " + cursor.getInt(0) + " " + cursor.getString(1) + ", " + cursor.getString(2)
					+ " (" + cursor.getString(3) + ", " + cursor.getString(4) + ") +/-" + cursor.getString(5));
		cursor.close();
		// The cursor is closed before the helper that produced it.
		db.close();

		// Network state
		NetworkManagement network = new NetworkManagement(context);
		System.out.println("Network available: " + network.isNetworkAvailable());
		System.out.println("Wi-Fi connected: " + network.isWifiConnected());

		// Notification
		Notifications notifications = new Notifications(context);
		// The title is a string resource id while the message is plain text; the Activity class is
		// what a tap opens, printed below from the pending intent.
		notifications.setAllInformations(android.R.string.dialog_alert_title, "You are back home",
				android.R.drawable.ic_dialog_info, Activity.class);
		notifications.seeNotifications();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads through the system NotificationManager rather than the Notifications object, so it
		// shows what was actually posted.
		for (StatusBarNotification shown : manager.getActiveNotifications()) {
			Notification notification = shown.getNotification();
			System.out.println("Notification " + shown.getId() + ": "
					+ notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " - "
					+ notification.extras.getCharSequence(Notification.EXTRA_TEXT) + ", opens "
					+ shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		}
		notifications.cancelNotitication();
		// Only this object's notification was posted, so the count printed after cancelling is
		// what remains.
		System.out.println("Notifications after cancel: " + manager.getActiveNotifications().length);
	}
}
