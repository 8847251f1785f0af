package fr.zenvavan.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Generic code to create notifications
 * 
 */
public class Notifications {

	// Init variables

	private boolean DEBUG = false;
	private String TAG = "LKS.Notifications";

	Context mContext = null;
	private NotificationManager notificationManager = null;
	private Class mActivityClass = null;
	/**
	 * -1 marks the icon and title as unset. Notifications that share an ID replace each other, so
	 * the default of 10 allows only one at a time.
	 */
	private int mIconResource = -1, mTitle = -1, mNotificationID = 10;
	private String mMessage = "";

	/**
	 * Default Constructor
	 */
	public Notifications() {

	}

	/*
	 * Constructor with Context
	 */
	public Notifications(Context context) {

		mContext = context;

		if (mContext != null)
			notificationManager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Cancel all notifications created by this application.
	 * 
	 * 
	 */
	public void cancelAllNotitication() {
		// Needs a context, from the constructor or from setContext, otherwise notificationManager
		// is still null.
		notificationManager.cancelAll();
	}

	/**
	 * Cancel ONLY notification created with this constructor.
	 * 
	 * Null args
	 * 
	 */
	public void cancelNotitication() {
		notificationManager.cancel(mNotificationID);
	}

	/**
	 * Allows to show notifications to the bar status, needs all informations
	 * filled e.g : icon title message notification ID ICON
	 * 
	 * Null args
	 * 
	 */
	public void seeNotifications() {
		// Instance Notification
		Notification notification = new Notification(mIconResource, mMessage,
				System.currentTimeMillis());
		// Create Intent and fire it
		Intent notificationIntent = new Intent(mContext, mActivityClass);
		// With request code 0 and no flags, an equal PendingIntent for the same activity is reused
		// rather than duplicated.
		PendingIntent intent = PendingIntent.getActivity(mContext, 0,
				notificationIntent, 0);
		// The title is resolved only here, so setTitle or setAllInformations must supply a real
		// string resource first. The default -1 is not one.
		notification.setLatestEventInfo(mContext, mContext.getResources()
				.getString(mTitle), mMessage, intent);
		// Notify
		notificationManager.notify(mNotificationID, notification);
	}

	/**
	 * Class to open when notification appears
	 * 
	 * @param activityClass
	 */
	public void setActivityClass(Class activityClass) {
		this.mActivityClass = activityClass;
	}

	/**
	 * Allows to set every informations for the notification to be visible in
	 * the status bar
	 * 
	 * @param TitleResource
	 *            String title resource e.g R.string.title
	 * @param MessageResource
	 *            String message resource e.g R.string.message
	 * @param IconResource
	 *            icon resource e.g R.drawable.ic_launcher
	 * @param ActivityClass
	 *            Class to call later e.g Accueil.class
	 */
	public void setAllInformations(int TitleResource, int MessageResource,
			int IconResource, Class ActivityClass) {

		this.mIconResource = IconResource;
		this.mTitle = TitleResource;
		// The text is read now, so a context must already be set. The message is then fixed and
		// not looked up again later.
		this.mMessage = mContext.getResources().getString(MessageResource);
		this.mActivityClass = ActivityClass;
	}

	/**
	 * Allows to set every informations for the notification to be visible in
	 * the status bar
	 * 
	 * @param TitleResource
	 *            String title resource e.g R.string.title
	 * @param MessageString
	 *            String message e.g "this is a test"
	 * @param IconResource
	 *            icon resource e.g R.drawable.ic_launcher
	 * @param ActivityClass
	 *            Class to call later e.g Accueil.class
	 */
	public void setAllInformations(int TitleResource, String MessageString,
			int IconResource, Class ActivityClass) {

		this.mIconResource = IconResource;
		this.mTitle = TitleResource;
		this.mMessage = MessageString;
		this.mActivityClass = ActivityClass;
	}

	/**
	 * Main context
	 * 
	 * @param context
	 */
	public void setContext(Context context) {

		mContext = context;

		// A null context leaves the previous manager in place.
		if (mContext != null)
			notificationManager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Icon resource
	 * 
	 * @param iconResource
	 */
	public void setIcon(int iconResource) {
		this.mIconResource = iconResource;
	}

	/**
	 * Small message of the notification, String Resource
	 * 
	 * @param messageResource
	 */
	public void setMessage(int messageResource) {
		this.mMessage = mContext.getResources().getString(messageResource);
	}

	/**
	 * Small message of the notification, plain String
	 * 
	 * @param message
	 */
	public void setMessage(String message) {
		this.mMessage = message;
	}

	/**
	 * Notification ID, MUST be unique, default is 10. Configurable to cancel
	 * def notification by example.
	 * 
	 * @param notificationID
	 */
	public void setNotificationID(int notificationID) {
		// Set the ID before showing a notification. Changing it afterwards means
		// cancelNotitication no longer reaches the one already shown.
		this.mNotificationID = notificationID;
	}

	/**
	 * Title of the notification, String resource
	 * 
	 * @param title
	 */
	public void setTitle(int title) {
		mTitle = title;
	}

}
