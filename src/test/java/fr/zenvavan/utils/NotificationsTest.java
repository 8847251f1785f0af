/*
 * Checks Notifications against Robolectric's shadow of the notification manager. The shown helper
 * configures an instance with an ID, a title, a message, an icon and a target activity, then posts
 * it with seeNotifications. The tests look the posted Notification up by its ID. The ID and
 * contents are set before seeNotifications, and a single cancel goes through the instance that
 * posted.
 */
package fr.zenvavan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	private Context context;
	private ShadowNotificationManager manager;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private Notifications shown(int id) {
		Notifications notifications = new Notifications(context);
		notifications.setNotificationID(id);
		// The message carries the ID, so notifications posted by different instances can be told
		// apart.
		notifications.setAllInformations(android.R.string.ok, "Hello " + id,
				android.R.drawable.ic_dialog_info, Activity.class);
		notifications.seeNotifications();
		return notifications;
	}

	@Test
	public void seeNotificationsPostsTitleMessageIconAndActivityUnderItsID() {
		shown(42);

		Notification notification = manager.getNotification(42);
		assertNotNull(notification);
		assertEquals(context.getString(android.R.string.ok),
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Hello 42", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(android.R.drawable.ic_dialog_info, notification.icon);
		// A tap opens the activity class passed to setAllInformations, read back from the pending
		// intent's saved intent.
		assertEquals(Activity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void setAllInformationsReadsTheMessageResource() {
		Notifications notifications = new Notifications(context);
		// Here the message is also given as a resource id, and it comes out as that resource's
		// text.
		notifications.setAllInformations(android.R.string.ok, android.R.string.cancel,
				android.R.drawable.ic_dialog_info, Activity.class);
		notifications.seeNotifications();

		assertEquals(context.getString(android.R.string.cancel),
				manager.getNotification(10).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void cancelNotiticationRemovesOnlyItsOwnID() {
		Notifications first = shown(1);
		shown(2);

		// Cancelling through one instance removes only its own ID, leaving notification 2 posted.
		first.cancelNotitication();

		assertNull(manager.getNotification(1));
		assertNotNull(manager.getNotification(2));
	}

	@Test
	public void cancelAllNotiticationRemovesAll() {
		Notifications first = shown(1);
		shown(2);

		// Cancel-all clears every notification, including the one posted by the other instance.
		first.cancelAllNotitication();

		assertEquals(0, manager.size());
	}
}
