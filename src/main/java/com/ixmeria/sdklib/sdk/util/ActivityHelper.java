/*
 * Static Android helpers that reach one application Context stored by init. They cover toasts, a
 * shared progress dialog, alert and confirm dialogs, notifications, resource lookup by name,
 * popups, screen metrics, package and device queries, and a signing-certificate fingerprint. init
 * must run before any method that goes through getGlobalApplicationContext, or those methods
 * receive null. Several static fields hold lazily created state that all callers share: one Toast,
 * one ProgressDialog, one Paint, the display density and the screen size, each built on first use
 * and then reused. Most overload families funnel into one full-argument method, so changes in
 * behaviour belong there.
 */
package com.ixmeria.sdklib.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ixmeria.sdklib.open.IxmeRiaGame;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

public class ActivityHelper {

	/**
	 * Simple class name, used both as the log tag and as the notification channel id, so renaming
	 * the class changes the channel that notifications post to.
	 */
	private static final String TAG=ActivityHelper.class.getSimpleName();

	/**
	 * Set only by init; every lookup through getGlobalApplicationContext reads it, so it stays
	 * null until init runs.
	 */
	private static Context sApplicationContext;

	/**
	 * Single Toast created on the first show and reused afterwards, so each call replaces the text
	 * and duration of the same instance.
	 */
	private static Toast mToast;

	/**
	 * Shared progress dialog bound to whichever Context first created it; dismissProgressDialog
	 * and the failure path in showProgressDialog clear it so the next show builds a new one.
	 */
	private static ProgressDialog mProgressDialog;
	/**
	 * Id used whenever a caller passes 0 as a notification id, so the default show and cancel
	 * methods address the same notification.
	 */
	private static int NOTIFICATION_DEFAULT_ID = Helper.createIntTag();
	
	
	
	/**
	 * Stores the given Context for all later lookups and logs whether it was null; a null argument
	 * is kept as is, which leaves later lookups null too.
	 */
	public static void init(Context paramContext)
	{
		sApplicationContext = paramContext;
		if (sApplicationContext==null){
			LogUtil.d(TAG, "sApplicationContext======为空");
		}else {
			LogUtil.d(TAG, sApplicationContext.toString()+"======不为空");
		}		}
	
	/**
	 * Returns the stored Context; when init hasn't run it only logs a reminder and still returns
	 * null, so callers then fail at their first use of the result.
	 */
	public static Context getGlobalApplicationContext()
	{
		if(Helper.isNull(sApplicationContext))
		{
			LogUtil.d(TAG, "MUST BE CALL 'ActivityHelper.init(Context)' IN YOUR ACTIVITY BEFORE USE 'ActivityHelper.getGlobalApplicationContext()'");
		}
		return sApplicationContext;
	}

	/**
	 * 根据名称获得样式资源ID
	 */
	public static int getStyleResId(String paramName)
	{
		// Resolves the style name within the package of the stored Context, not of any Activity
		// passed elsewhere.
		return Helper.getStyleResId(getGlobalApplicationContext(),getGlobalApplicationContext().getPackageName(),paramName);
	}

	private static Toast getToast()
	{
		// Built with empty text because the real text and duration are set on every show.
		if (mToast==null)
		{
			mToast = Toast.makeText(getGlobalApplicationContext(), "", Toast.LENGTH_SHORT);
		}
		return mToast;
	}

	

	/**
	 * Formats the string resource with the given arguments and shows it for the short duration.
	 */
	public static void showToast(int paramResId, Object... paramFormatArgs)
	{
		      showToast(Toast.LENGTH_SHORT, paramResId, paramFormatArgs);
	}
	
	public static void showToast(CharSequence paramText)
	{
	      showToast(Toast.LENGTH_SHORT, paramText);
	}


	 /**
	  * Same formatting as the short variant, shown for the long duration.
	  */
	 public static void showLongToast(int paramResId, Object... paramFormatArgs)
	  {
	    showToast(Toast.LENGTH_LONG, paramResId, paramFormatArgs);
	  }

	public static void showLongToast(CharSequence paramText)
	{
		showToast(Toast.LENGTH_LONG, paramText);
	}
	
	/**
	 * Any lookup or formatting failure, such as a bad resource id or format arguments that don't
	 * match, is printed and no toast is shown.
	 */
	private static void showToast(int paramDuration, int paramResId, Object[] paramFormatArgs)
	{
		try
		{
			showToast(paramDuration, getString(paramResId, paramFormatArgs));
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
	
	/**
	 * Common sink for all toast overloads; it updates the shared instance and calls show again
	 * instead of creating a new Toast per message.
	 */
	private static void showToast(int paramDuration, CharSequence paramText){
		try
	    {
	      Toast localToast = getToast();
	      if (Helper.isNotNull(localToast))
	      {
	        localToast.setText(paramText);
	        localToast.setDuration(paramDuration);
	        localToast.show();
	      }
	    }catch (Exception localException){
	      localException.printStackTrace();
	    }
		
	}
	
	/*
	*Dialog
	*
	*/
	  
	private static ProgressDialog getProgressDialog(Context paramContext)
	{
	    // ProgressDialog.show both creates and displays the dialog with empty text, determinate
	    // and cancelable; the caller dismisses it at once and reconfigures it. When the dialog
	    // already exists, the passed Context is ignored.
	    if (mProgressDialog == null) {
	      mProgressDialog = ProgressDialog.show(paramContext, "", "", false, true);
	    }
	    return mProgressDialog;
	}
	
	/**
	 * Uses the Context to resolve the message id, with an empty title, a determinate bar and
	 * cancelable true.
	 */
	public static void showProgressDialog(Context paramContext, int paramMessageId)
	  {
	    showProgressDialog(paramContext, "", paramContext.getString(paramMessageId), false, true);
	}
	
	 /**
	  * Activity variant with an empty title, determinate and cancelable.
	  */
	 public static void showProgressDialog(Activity paramActivity, String paramMessage)
     {
	    showProgressDialog(paramActivity, "", paramMessage, false, true);
	 }
	 
	 public static void showProgressDialog(Activity paramActivity, int paramTitleId, int paramMessageId)
	  {
	    showProgressDialog(paramActivity, paramActivity.getString(paramTitleId), paramActivity.getString(paramMessageId), false, true);
	  }


	  public static void showProgressDialog(Activity paramActivity, String paramTitle, String paramMessage)
	  {
	    showProgressDialog(paramActivity, paramTitle, paramMessage, false, true);
	  }


	  /**
	   * Public entry with retry enabled, so one failed show is followed by a second attempt with a
	   * fresh dialog.
	   */
	  public static void showProgressDialog(Context paramContext, String paramTitle, String paramMessage, boolean paramIndeterminate, boolean paramCancelable)  {
	    showProgressDialog(paramContext, paramTitle, paramMessage, paramIndeterminate, paramCancelable, true);
	  }


	  /**
	   * Does nothing for a null Context. The shared dialog is hidden, its title, message,
	   * indeterminate and cancelable settings are changed, and then it is shown again. If any step
	   * throws, the dialog is dismissed and discarded, and when paramRetry is true the method
	   * calls itself once with paramRetry false, which builds a new dialog from paramContext; a
	   * second failure only prints the exception.
	   */
	  private static void showProgressDialog(Context paramContext, String paramTitle, String paramMessage, boolean paramIndeterminate, boolean paramCancelable, boolean paramRetry) {
	    if (Helper.isNotNull(paramContext)) {
	      try {
	        // Hiding first means a dialog already on screen is shown again with the new settings
	        // rather than changed while visible.
	        getProgressDialog(paramContext).dismiss();
	        getProgressDialog(paramContext).setTitle(paramTitle);
	        getProgressDialog(paramContext).setMessage(paramMessage);
	        getProgressDialog(paramContext).setIndeterminate(paramIndeterminate);
	        getProgressDialog(paramContext).setCancelable(paramCancelable);
	        getProgressDialog(paramContext).show();
	      }
	      catch (Exception localException) {
	        localException.printStackTrace();
	        dismissProgressDialog();
	        // Clearing the field is what lets the retry create a new dialog instead of reusing the
	        // one that failed.
	        mProgressDialog = null;
	        if (paramRetry)
	          showProgressDialog(paramContext, paramTitle, paramMessage, paramIndeterminate, paramCancelable, false);
	      }
	    }
	  }

	   /**
	    * Dismisses and forgets the shared dialog so the next show creates a new one; calling it
	    * when no dialog exists does nothing.
	    */
	   public static void dismissProgressDialog()
	    {
	      try {
	        if (Helper.isNotNull(mProgressDialog)) {
	          mProgressDialog.dismiss();
	          mProgressDialog = null;
	        }
	      } catch (Exception localException) {
	        localException.printStackTrace();
	      }
	    }
	   

	  /*
	  *Resource
	  *
	  */
	
	  public static String getString(int paramResId)
	  {
	    return getGlobalApplicationContext().getString(paramResId);
	  }


	  public static String getString(int paramResId, Object... paramFormatArgs)
	  {
	    return getGlobalApplicationContext().getString(paramResId, paramFormatArgs);
	  }
	
	  /**
	   * Returns the whole raw resource as text, or an empty string when the id isn't positive or
	   * reading throws. The buffer size comes from available(), one read fills it, and the bytes
	   * are decoded with the platform default charset.
	   */
	  public static String getStringFromRawid(int paramRawId)
	  {
	    String localText = "";
	    if (paramRawId > 0)
	      try (InputStream localInputStream = getGlobalApplicationContext().getResources().openRawResource(paramRawId)) {
	        byte[] localBytes = new byte[localInputStream.available()];
	        localInputStream.read(localBytes);
	        localText = new String(localBytes);
	      } catch (Exception localException) {
	        localException.printStackTrace();
	      }
	    return localText;
	  }


	 /**
	  * Looks up the drawable id by name and decodes it; a name that gives no positive id, or a
	  * decode failure, yields null.
	  */
	 public static Bitmap getBitmapByName(String paramName)
	  {
	    Bitmap localBitmap = null;
	    try {
	      int localResId = getImageResId(paramName);
	      if (localResId > 0)
	    	  localBitmap = BitmapFactory.decodeResource(getGlobalApplicationContext().getResources(), localResId);
	    } catch (Exception localException) {
	      localException.printStackTrace();
	    }
	    return localBitmap;
	  }

	 /**
	  * Same name lookup as getBitmapByName, returning a Drawable, or null when the id isn't
	  * positive or loading throws.
	  */
	 public static Drawable getDrawableByName(String paramName)
	  {
	    Drawable localDrawable = null;
	    try {
	      int localResId = getImageResId(paramName);
	      if (localResId > 0)
	        localDrawable = getGlobalApplicationContext().getResources().getDrawable(localResId);
	    } catch (Exception localException) {
	      localException.printStackTrace();
	    }
	    return localDrawable;
	  }
	 
	 
	 /**
	  * This and the name-based lookups below pass the stored Context and its own package name to
	  * Helper, so they search only the app's package.
	  */
	 public static int getImageResId(String paramName){

	    return Helper.getImageResId(getGlobalApplicationContext(), getGlobalApplicationContext().getPackageName(), paramName);
	 }
	  

	  public static int getDimenResId(String paramName)
	  {
	    return Helper.getDimenResId(getGlobalApplicationContext(), getGlobalApplicationContext().getPackageName(), paramName);
	  }


	  public static int getStringResId(String paramName)
	  {
	    return Helper.getStringResId(getGlobalApplicationContext(), getGlobalApplicationContext().getPackageName(), paramName);
	  }

	  public static int getColorResId(String paramName)
	  {
	    return Helper.getColorResId(getGlobalApplicationContext(), getGlobalApplicationContext().getPackageName(), paramName);
	  }

	  public static int getLayoutResId(String paramName)
	  {
	    return Helper.getLayoutResId(getGlobalApplicationContext(), getGlobalApplicationContext().getPackageName(), paramName);
	  }

	  public static int getAnimResId(String paramName)
	  {
	    return Helper.getAnimResId(getGlobalApplicationContext(), getGlobalApplicationContext().getPackageName(), paramName);
	  }


	  public static int getIdResId(String paramName)
	  {
	    return Helper.getIdResId(getGlobalApplicationContext(), getGlobalApplicationContext().getPackageName(), paramName);
	  }


	  public static int getRawResId(String paramName)
	  {
	    return Helper.getRawResId(getGlobalApplicationContext(), getGlobalApplicationContext().getPackageName(), paramName);
	  }


	  public static int getStyleableResId(String paramName)
	  {
	    return Helper.getStyleableResId(getGlobalApplicationContext(), getGlobalApplicationContext().getPackageName(), paramName);
	  }


	  /**
	   * Resolves the name as an "array" resource in the app package; an unknown name gives id 0,
	   * and the Resources call then throws, which this method doesn't catch.
	   */
	  public static String[] getStringArray(String paramName)
	  {
	    Resources localResources = getGlobalApplicationContext().getResources();

	    return localResources.getStringArray(localResources.getIdentifier(paramName, "array", getGlobalApplicationContext().getPackageName()));
	  }

	
	  /*
	  *elements
	  *
	  */

	   public static AlertDialog.Builder createDialogBuilder(Context paramContext, Drawable paramIcon, String paramTitle, String paramMessage, boolean paramCancelable)
	    {
	      // Title and cancelable flag are always set; the icon is added only when Helper reports
	      // it not null, and the message only when Helper reports it non-empty.
	      AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramContext).setTitle(paramTitle).setCancelable(paramCancelable);
	      if (Helper.isNotNull(paramIcon)) {
	    	  localBuilder.setIcon(paramIcon);
	      }
	      if (Helper.isNotEmpty(paramMessage))
	    	  localBuilder.setMessage(paramMessage);
	      return localBuilder;
	    }


	    /**
	     * Resource-id variant: 0 for the icon or message id leaves that part out, while the title
	     * id is always applied.
	     */
	    public static android.app.AlertDialog.Builder createDialogBuilder(Context paramContext, int paramIconId, int paramTitleId, int paramMessageId, boolean paramCancelable)
	    {
	      AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramContext).setTitle(paramTitleId).setCancelable(paramCancelable);
	      if (paramIconId != 0) {
	        localBuilder.setIcon(paramIconId);
	      }
	      if (paramMessageId != 0) {
	        localBuilder.setMessage(paramMessageId);
	      }
	      return localBuilder;
	    }


	    /**
	     * Mixed variant taking an icon resource id, where 0 leaves the icon out, with text for the
	     * title and message.
	     */
	    public static android.app.AlertDialog.Builder createDialogBuilder(Context paramContext, int paramIconId, String paramTitle, String paramMessage, boolean paramCancelable)
	    {
	      AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramContext).setTitle(paramTitle).setCancelable(paramCancelable);
	      if (paramIconId != 0)
	        localBuilder.setIcon(paramIconId);
	      if (Helper.isNotEmpty(paramMessage))
	        localBuilder.setMessage(paramMessage);
	      return localBuilder;
	    }



	    /**
	     * Builds on the icon-id variant and always adds positive and negative buttons. An empty
	     * label falls back to the platform OK or Cancel string, and a null listener falls back to
	     * one that only dismisses the dialog. For example, empty negative text with a null
	     * listener still yields a Cancel button that closes the dialog.
	     */
	    public static android.app.AlertDialog.Builder createDialogBuilder(Context paramContext, int paramIconId, String paramTitle, String paramMessage, boolean paramCancelable, String paramPositiveText, DialogInterface.OnClickListener paramPositiveListener, String paramNegativeText, DialogInterface.OnClickListener paramNegativeListener, String paramNeutralText, DialogInterface.OnClickListener paramNeutralListener)
	    {
	      AlertDialog.Builder localBuilder = createDialogBuilder(paramContext, paramIconId, paramTitle, paramMessage, paramCancelable);
	      localBuilder.setPositiveButton(Helper.isEmpty(paramPositiveText) ? paramContext.getString(android.R.string.ok) : paramPositiveText, Helper.isNull(paramPositiveListener) ? new DialogInterface.OnClickListener()
	      {

	        public void onClick(DialogInterface dialog, int which) {
	          dialog.dismiss();
	        }
	      }
	      : paramPositiveListener);
	      localBuilder.setNegativeButton(Helper.isEmpty(paramNegativeText) ? paramContext.getString(android.R.string.cancel) : paramNegativeText, Helper.isNull(paramNegativeListener) ? new DialogInterface.OnClickListener()
	      {

	        public void onClick(DialogInterface dialog, int which) {
	          dialog.dismiss();
	        }
	      }
	      : paramNegativeListener);
	      // Unlike the other two buttons, the neutral one has no default label, so it appears only
	      // when text is given.
	      if (Helper.isNotEmpty(paramNeutralText)) {
	        localBuilder.setNeutralButton(paramNeutralText, Helper.isNull(paramNeutralListener) ? new DialogInterface.OnClickListener()
	        {

	          public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();
	          }
	        }
	        : paramNeutralListener);
	      }
	      return localBuilder;
	    }

	    /**
	     * Shorthand with no icon and a single OK button that dismisses the dialog.
	     */
	    public static void showAlertDialog(Context paramContext, String paramTitle, String paramMessage, boolean paramCancelable)
	    {
	      showAlertDialog(paramContext, 0, paramTitle, paramMessage, paramCancelable, null);
	    }



	    /**
	     * The positive button always carries the platform OK label; a null listener is replaced by
	     * one that dismisses. Exceptions from building or showing, such as a Context that can't
	     * host a window, are printed and swallowed.
	     */
	    public static void showAlertDialog(Context paramContext, int paramIconId, String paramTitle, String paramMessage, boolean paramCancelable, DialogInterface.OnClickListener paramOnClickListener)
	    {
	      try
	      {
	        AlertDialog.Builder localBuilder = createDialogBuilder(paramContext, paramIconId, paramTitle, paramMessage, paramCancelable);
	        if (Helper.isNull(paramOnClickListener)) {
	          localBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
	          {

	            public void onClick(DialogInterface dialog, int which) {
	              dialog.dismiss();
	            }
	          });
	        } else {
	          localBuilder.setPositiveButton(android.R.string.ok, paramOnClickListener);
	        }
	        localBuilder.create().show();
	      } catch (Exception localException) {
	        localException.printStackTrace();
	      }
	    }


	    /**
	     * Both buttons are set straight from the given ids and listeners, with no defaults and no
	     * try/catch, so any failure reaches the caller.
	     */
	    public static void showAlertDialog(Context paramContext, int paramIconId, String paramTitle, String paramMessage, boolean paramCancelable, int paramPositiveTextId, DialogInterface.OnClickListener paramPositiveListener, int paramNegativeTextId, DialogInterface.OnClickListener paramNegativeListener)
	    {
	      AlertDialog.Builder localBuilder = createDialogBuilder(paramContext, paramIconId, paramTitle, paramMessage, paramCancelable);
	      localBuilder.setPositiveButton(paramPositiveTextId, paramPositiveListener);
	      localBuilder.setNegativeButton(paramNegativeTextId, paramNegativeListener);
	      localBuilder.create().show();
	    }


	    /**
	     * Confirm dialog with only a positive text id; passing 0 for the negative and neutral ids
	     * still gives a Cancel button, through the defaults in createDialogBuilder, but no neutral
	     * button.
	     */
	    public static void showConfirmDialog(Context paramContext, int paramIconId, String paramTitle, String paramMessage, boolean paramCancelable, int paramPositiveTextId, DialogInterface.OnClickListener paramOnClickListener)
	    {
	      showConfirmDialog(paramContext, paramIconId, paramTitle, paramMessage, paramCancelable, paramPositiveTextId, paramOnClickListener, 0, null, 0, null);
	    }


	    public static void showConfirmDialog(Context paramContext, String paramTitle, String paramMessage, boolean paramCancelable, int paramPositiveTextId, DialogInterface.OnClickListener paramPositiveListener, int paramNegativeTextId, DialogInterface.OnClickListener paramNegativeListener)
	    {
	      showConfirmDialog(paramContext, 0, paramTitle, paramMessage, paramCancelable, paramPositiveTextId, paramPositiveListener, paramNegativeTextId, paramNegativeListener, 0, null);
	    }


	    /**
	     * Turns each nonzero text id into a string and maps 0 to null; null then triggers the
	     * builder defaults. With positive id 0 and negative id 0 the dialog shows OK and Cancel
	     * and no neutral button.
	     */
	    public static void showConfirmDialog(Context paramContext, int paramIconId, String paramTitle, String paramMessage, boolean paramCancelable, int paramPositiveTextId, DialogInterface.OnClickListener paramPositiveListener, int paramNegativeTextId, DialogInterface.OnClickListener paramNegativeListener, int paramNeutralTextId, DialogInterface.OnClickListener paramNeutralListener)
	    {
	      String localPositiveText = paramPositiveTextId == 0 ? null : paramContext.getString(paramPositiveTextId);
	      String localNegativeText = paramNegativeTextId == 0 ? null : paramContext.getString(paramNegativeTextId);
	      String localNeutralText = paramNeutralTextId == 0 ? null : paramContext.getString(paramNeutralTextId);
	      showConfirmDialog(paramContext, paramIconId, paramTitle, paramMessage, paramCancelable, localPositiveText, paramPositiveListener, localNegativeText, paramNegativeListener, localNeutralText, paramNeutralListener);
	    }


	    /**
	     * Final confirm overload; any exception while building or showing is printed and ignored.
	     */
	    public static void showConfirmDialog(Context paramContext, int paramIconId, String paramTitle, String paramMessage, boolean paramCancelable, String paramPositiveText, DialogInterface.OnClickListener paramPositiveListener, String paramNegativeText, DialogInterface.OnClickListener paramNegativeListener, String paramNeutralText, DialogInterface.OnClickListener paramNeutralListener)
	    {
	      try
	      {
	        AlertDialog.Builder localBuilder = createDialogBuilder(paramContext, paramIconId, paramTitle, paramMessage, paramCancelable, paramPositiveText, paramPositiveListener, paramNegativeText, paramNegativeListener, paramNeutralText, paramNeutralListener);
	        localBuilder.create().show();
	      } catch (Exception localException) {
	        localException.printStackTrace();
	      }
	    }



	    
	    
		
	  
	  /*
	  *notification
	  *
	  */
	
	    public static void showDefaultNotification(Context paramContext, int paramIconId, int paramTickerId, int paramTitleId, int paramTextId, RemoteViews paramRemoteViews, PendingIntent paramPendingIntent)
	    {
	      // Passes id 0, which the full method maps to the default notification id, so default
	      // notifications replace one another.
	      showNotification(paramContext, 0, paramIconId, paramTickerId, paramTitleId, paramTextId, paramRemoteViews, paramPendingIntent);
	    }


	    public static void showDefaultNotification(Context paramContext, int paramIconId, CharSequence paramTicker, CharSequence paramTitle, CharSequence paramText, RemoteViews paramRemoteViews, PendingIntent paramPendingIntent)
	    {
	      showNotification(paramContext, 0, paramIconId, paramTicker, paramTitle, paramText, paramRemoteViews, paramPendingIntent);
	    }



	    public static void showNotification(Context paramContext, int paramId, int paramIconId, int paramTickerId, int paramTitleId, int paramTextId, RemoteViews paramRemoteViews, PendingIntent paramPendingIntent)
	    {
	      // Resolves the three text ids with getText, which keeps styled text, before calling the
	      // CharSequence variant.
	      showNotification(paramContext, paramId, paramIconId, paramContext.getText(paramTickerId), paramContext.getText(paramTitleId), paramContext.getText(paramTextId), paramRemoteViews, paramPendingIntent);
	    }


	    public static void showNotification(Context paramContext, int paramId, int paramIconId, CharSequence paramTicker, CharSequence paramTitle, CharSequence paramText, RemoteViews paramRemoteViews, PendingIntent paramPendingIntent)
	    {
	      // Cancels any notification with the same id before posting.
	      showNotification(paramContext, paramId, paramIconId, paramTicker, paramTitle, paramText, paramRemoteViews, paramPendingIntent, true);
	    }



	    /**
	     * Posts a notification on a channel whose id is this class's simple name and whose name is
	     * the app's label. A legacy Notification is filled with the icon, ticker, current time,
	     * content intent, title and text extras and an optional custom view, then converted into a
	     * builder so the channel id can be set. The channel is created on every call, just before
	     * notify.
	     */
	    public static void showNotification(Context paramContext, int paramId, int paramIconId, CharSequence paramTicker, CharSequence paramTitle, CharSequence paramText, RemoteViews paramRemoteViews, PendingIntent paramPendingIntent, boolean paramCancelPrevious)
	    {
	      // 0 is the caller's way of asking for the shared default id; cancelNotification applies
	      // the same mapping so both sides match.
	      if (paramId == 0) {
	        paramId = NOTIFICATION_DEFAULT_ID;
	      }
	      NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE);
	      if (paramCancelPrevious)
	        localNotificationManager.cancel(paramId);
	      Notification localNotification = new Notification(paramIconId, paramTicker, System.currentTimeMillis());

	      localNotification.contentIntent = paramPendingIntent;
	      localNotification.extras.putCharSequence(Notification.EXTRA_TITLE, paramTitle);
	      localNotification.extras.putCharSequence(Notification.EXTRA_TEXT, paramText);
	      if (Helper.isNotNull(paramRemoteViews)) {
	        // The custom view is set as the content view only when one is given.
	        localNotification.contentView = paramRemoteViews;
	      }
	      localNotificationManager.createNotificationChannel(new NotificationChannel(TAG, paramContext.getApplicationInfo().loadLabel(paramContext.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
	      // recoverBuilder rebuilds a builder from the filled Notification so the channel id can
	      // be attached before the final object is built.
	      localNotificationManager.notify(paramId, Notification.Builder.recoverBuilder(paramContext, localNotification).setChannelId(TAG).build());
	    }


	    /**
	     * Cancels whatever the default show methods posted, since both map id 0 to the same
	     * default id.
	     */
	    public static void cancelDefaultNotification(Context paramContext)
	    {
	      cancelNotification(paramContext, 0);
	    }


	    public static void cancelNotification(Context paramContext, int paramId)
	    {
	      ((NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(paramId == 0 ? NOTIFICATION_DEFAULT_ID : paramId);
	    }

	    
	    //popupwindow
	    public static PopupWindow createPopupWindow(Activity paramActivity, int paramLayoutId)
	    {
	      // Defaults: wrap-content size, touchable, outside-touchable and focusable.
	      return createPopupWindow(paramActivity, paramLayoutId, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, true, true);
	    }


	    public static PopupWindow createPopupWindow(Activity paramActivity, int paramLayoutId, int paramWidth, int paramHeight)
	    {
	      return createPopupWindow(paramActivity, paramLayoutId, paramWidth, paramHeight, true, true, true);
	    }

	    /**
	     * Inflates the layout with no parent view; the focusable flag goes into the constructor
	     * and the two touch flags are set afterwards.
	     */
	    public static PopupWindow createPopupWindow(Activity paramActivity, int paramLayoutId, int paramWidth, int paramHeight, boolean paramTouchable, boolean paramOutsideTouchable, boolean paramFocusable){
	    	View localView = paramActivity.getLayoutInflater().inflate(paramLayoutId, null);

	    	PopupWindow localPopupWindow = new PopupWindow(localView, paramWidth, paramHeight, paramFocusable);
	    	localPopupWindow.setTouchable(paramTouchable);

	        localPopupWindow.setOutsideTouchable(paramOutsideTouchable);
	      return localPopupWindow;
	    }

	    
	    /**
	     * -1 marks the density as not yet read; it's loaded once from the stored Context and
	     * reused by every later conversion.
	     */
	    private static float sDisplayMetricsDensity=-1.0F;
	    /**
	     * Null until first requested; then holds width and height in pixels, read once and
	     * returned on every later call.
	     */
	    private static int[] sScreenSize=null;

	    /**
	     * Converts dp to px by multiplying by the cached density and passing the product to
	     * Helper.float2Int. With density 2.0, 16 dp gives 32.0 before conversion. An input of 0
	     * returns 0 at once without reading the density.
	     */
	    public static int calDpi2px(int paramDp){
	    	if (paramDp==0){
	    		return paramDp;
	    	}
	    		if (sDisplayMetricsDensity<0.0F){
	    			sDisplayMetricsDensity=getGlobalApplicationContext().getResources().getDisplayMetrics().density;
	    		}
	    		return Helper.float2Int(sDisplayMetricsDensity*paramDp);

	    }


	    /**
	     * The same array is returned on every call, so a caller writing into it changes what all
	     * later callers see. Width and height come from the display metrics at the time of the
	     * first call.
	     */
	    public static int[] getScreenSize(){
	    	if (sScreenSize==null){
	    		sScreenSize=new int[2];
	    		DisplayMetrics localDisplayMetrics=getGlobalApplicationContext().getResources().getDisplayMetrics();
	    		sScreenSize[0]=localDisplayMetrics.widthPixels;
	    		sScreenSize[1]=localDisplayMetrics.heightPixels;

	    	}
	    	return sScreenSize;
	    }

	    public static int getScreenWidth(){
	    	return getScreenSize()[0];
	    }


	    public static int getScreenHeight(){
	    	return getScreenSize()[1];
	    }

	    /**
	     * Opens the URI through the ContentResolver and decodes it with no options, closing the
	     * stream in finally. Returns null when opening or decoding fails or the stream is null.
	     */
	    public static Bitmap getBitmapFromUri(Context paramContext, Uri paramUri)
	    {
	      InputStream localInputStream = null;
	      Bitmap localBitmap = null;
	      try {
	        localInputStream = paramContext.getContentResolver().openInputStream(paramUri);
	        if (Helper.isNotNull(localInputStream)) {
	           localBitmap=BitmapFactory.decodeStream(localInputStream, null, null);
	        }
	      }catch (Exception localException) {
	        localException.printStackTrace();
	      }finally {
	        if (Helper.isNotNull(localInputStream))
	          try {
	            localInputStream.close();
	          } catch (IOException localIOException) {
	            localIOException.printStackTrace();
	          }
	      }
	      return localBitmap;
	    }

	    private static Paint mBitmapPaint=null;

	    /**
	     * One Paint shared by all callers, with antialiasing, bitmap filtering and dithering
	     * enabled; a caller that changes it changes it for everyone.
	     */
	    public static Paint getDrawBitmapPaint(){
	    	if (Helper.isNull(mBitmapPaint)){
	    		mBitmapPaint=new Paint();
	    		mBitmapPaint.setAntiAlias(true);
	    		mBitmapPaint.setFilterBitmap(true);
	    		mBitmapPaint.setDither(true);
	    	}
	    	return mBitmapPaint;
	    }




	    /*
	    *version+appinfo+os
	    *
	    */

	    public static int getCurrentVersion()
	    {
	        // Returns the versionCode of the app's own package, or 0 when the lookup throws.
	        int localVersionCode = 0;
	      try
	      {
	        localVersionCode= getGlobalApplicationContext().getPackageManager().getPackageInfo(getGlobalApplicationContext().getPackageName(), 0).versionCode;

	      }catch (Exception localException){
	        localException.printStackTrace();
	      }
	      return localVersionCode;
	    }


	    public static String getCurrentVersionName()
	    {
	    	// Returns the versionName of the app's own package, or an empty string when the lookup
	    	// throws.
	    	String localVersionName = "";
	      try
	      {
	    	  localVersionName = getGlobalApplicationContext().getPackageManager().getPackageInfo(getGlobalApplicationContext().getPackageName(), 0).versionName;
	    	  
	      }catch (Exception localException){
	    	  localException.printStackTrace();
	      }
	      return localVersionName;
	    }

		   /**
		   *获取当前app的图标
		    */
		    public static Drawable getApplicationIcon(){
					    // Null when the package manager lookup throws.
					    Drawable localDrawable=null;
					  try {
					     localDrawable=getGlobalApplicationContext().getPackageManager().getApplicationIcon(getGlobalApplicationContext().getPackageName());
					   }catch (Exception localException){
					      localException.printStackTrace();
					    }
					   return localDrawable;
		   };
		   
		    /**
		   *获取当前app的名称
		    */
		    public static String getApplicationLabel(){
					      // Label of the app's own package as a String, or null when the lookup
					      // throws.
					      String localLabel=null;
					      try {
					         ApplicationInfo applicationInfo = getGlobalApplicationContext().getPackageManager().getApplicationInfo(getGlobalApplicationContext().getPackageName(), 0);
					         localLabel=getGlobalApplicationContext().getPackageManager().getApplicationLabel(applicationInfo).toString();
					      }catch (Exception localException){
					         localException.printStackTrace();
					      }
					   return localLabel;
		   };

	    /**
	     * Returns true only when "/root" can be listed; File.list returns null when the path isn't
	     * a readable directory, which gives false, as does any exception.
	     */
	    public static boolean isRoot(){
	    	  try {
	    	          File localFile = new File("/root");
	    	          if (localFile.list() == null)
	    	            return false;
	    	      }catch (Exception localException) {
	    	    	  localException.printStackTrace();
	    	        return false;
	    	      }
	    	      return true;
	    	    }

	    public static String getMacAddress(){
	    	  // Below Android M the address is read without a runtime check; from M onward only
	    	  // when ACCESS_WIFI_STATE is granted. Any other case, or an exception from the Wi-Fi
	    	  // service, returns an empty string.
	    	  if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)||(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getGlobalApplicationContext(), Manifest.permission.ACCESS_WIFI_STATE)) == PackageManager.PERMISSION_GRANTED)){
		    	  try {
		  	        WifiManager localWifiManager=(WifiManager)getGlobalApplicationContext().getSystemService(Context.WIFI_SERVICE);
		  	         return localWifiManager.getConnectionInfo().getMacAddress();
		  	     }catch (Exception localException) {
		  	    	  localException.printStackTrace();
	    	     }
		      }
	    	    return "";
	    	  }


	    
	    
	    
	    /**
	     * Prefers the app's external cache directory when external storage is mounted and its root
	     * is writable, and otherwise falls back to the internal cache directory. Either result
	     * ends with the path separator, so callers can append a file name directly.
	     */
	    public static String getBaseCachePath()
	    {
	      String localPath = null;
	      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
	        if (Environment.getExternalStorageDirectory().canWrite())
	        {
	          File localFile = getGlobalApplicationContext().getExternalCacheDir();
	          localPath = localFile.getAbsolutePath().concat(File.separator);
	        }
	      }
	      // Covers both the unmounted and the unwritable case, where localPath is still null.
	      if (Helper.isEmpty(localPath))
	        localPath = getGlobalApplicationContext().getCacheDir().getPath().concat(File.separator);
	      return localPath;
	    }

	    /**
	     * Does nothing for a null view; otherwise asks the input method service to hide the
	     * keyboard for the view's window, with no flags.
	     */
	    public static void hideSoftInputFromWindow(View paramView)
	    {
	      if (Helper.isNotNull(paramView))
	        ((InputMethodManager)getGlobalApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(paramView.getWindowToken(), 0);
	    }


	    /**
	     * Applies one visibility value, such as View.GONE, to each id found in the Activity; ids
	     * with no matching view are skipped.
	     */
	    public static final void visibleViews(Activity paramActivity, int paramVisibility, int... paramIds)
	    {
	      for (int localId : paramIds)
	      {
	        View localView = paramActivity.findViewById(localId);
	        if (Helper.isNotNull(localView))
	          localView.setVisibility(paramVisibility);
	      }
	    }


	    /**
	     * Name variant: each name is resolved to an id with getIdResId before the lookup.
	     */
	    public static final void visibleViews(Activity paramActivity, int paramVisibility, String... paramIdNames)
	    {
	      for (String localIdName : paramIdNames)
	      {
	        View localView = paramActivity.findViewById(getIdResId(localIdName));
	        if (Helper.isNotNull(localView))
	          localView.setVisibility(paramVisibility);
	      }
	    }


	    /**
	     * Null entries in the array are skipped.
	     */
	    public static final void visibleViews(int paramVisibility, View... paramViews)
	    {
	      for (View localView : paramViews)
	        if(Helper.isNotNull(localView))
	          localView.setVisibility(paramVisibility);
	    }



	    public static final void setViewClickEvent(Activity paramActivity, View.OnClickListener paramOnClickListener, int... paramIds)
	    {
	    	

	      // Nothing is attached when the listener is null or Helper reports no ids; otherwise the
	      // same listener goes to each view found.
	      if ((Helper.isNotNull(paramOnClickListener)) && (Helper.isNotEmpty(paramIds)))
	        for (int localId : paramIds)
	        {
	          View localView = paramActivity.findViewById(localId);
	          if (Helper.isNotNull(localView))
	            localView.setOnClickListener(paramOnClickListener);
	        }
	    }


	    /**
	     * Names are resolved with getIdResId in the app package; a name that finds no view is
	     * skipped.
	     */
	    public static final void setViewClickEvent(Activity paramActivity, View.OnClickListener paramOnClickListener, String... paramIdNames)
	    {
	      if ((Helper.isNotNull(paramOnClickListener)) && (Helper.isNotEmpty(paramIdNames)))
	        for (String localIdName : paramIdNames)
	        {
	          View localView = paramActivity.findViewById(getIdResId(localIdName));
	          if (Helper.isNotNull(localView))
	            localView.setOnClickListener(paramOnClickListener);
	        }
	    }


	    /**
	     * Searches inside the given view rather than an Activity, for example inflated popup
	     * content.
	     */
	    public static final void setViewClickEvent(View paramView, View.OnClickListener paramOnClickListener, int... paramIds)
	    {
	      if ((Helper.isNotNull(paramOnClickListener)) && (Helper.isNotEmpty(paramIds)))
	        for (int localId : paramIds)
	        {
	          View localView = paramView.findViewById(localId);
	          if (Helper.isNotNull(localView))
	            localView.setOnClickListener(paramOnClickListener);
	        }
	    }


	    /**
	     * Attaches the listener to each non-null view passed in.
	     */
	    public static final void setViewClickEvent(View.OnClickListener paramOnClickListener, View... paramViews)
	    {
	      if ((Helper.isNotNull(paramOnClickListener)) && (Helper.isNotEmpty(paramViews)))
	        for (View localView : paramViews)
	          if (Helper.isNotNull(localView))
	            localView.setOnClickListener(paramOnClickListener);
	    }


			   /**
			    * Uses the stored Context, so init must have run.
			    */
			   public static final boolean isServiceRunning(String paramClassName)
	 		    {
			      return isServiceRunning(getGlobalApplicationContext(), paramClassName);
		    }



			    /**
			     * Asks ActivityManager for at most 40 running services and compares each
			     * component's class name exactly with paramClassName. The class name must be fully
			     * qualified to match, and a service outside the returned entries is not found.
			     */
			    public static final boolean isServiceRunning(Context paramContext, String paramClassName)
			    {
			      ActivityManager localActivityManager = (ActivityManager)paramContext.getSystemService(Context.ACTIVITY_SERVICE);
			      List<ActivityManager.RunningServiceInfo> localList = localActivityManager.getRunningServices(40);
			      if (Helper.isNotEmpty(localList)) {
			    	Iterator<ActivityManager.RunningServiceInfo> localIterator = localList.iterator();
			        while (localIterator.hasNext()) {
			          ActivityManager.RunningServiceInfo localRunningServiceInfo = localIterator.next();
			          if (localRunningServiceInfo.service.getClassName().equals(paramClassName))
			            return true;
			        }
			      }
			      return false;
			    }



			      public static final boolean isIntentAvailable(Context paramContext, Intent paramIntent)
			    {
			      // Only activities that accept the default category count.
			      return paramContext.getPackageManager().queryIntentActivities(paramIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
			    }

			      /**
			       * True on releases below M, where no runtime check is made, or when the
			       * permission has been granted at runtime.
			       */
			      public static boolean checkPermission_WRITE_EXTERNAL_STORAGE()
			      {
			    	  return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)||(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getGlobalApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED);
			      }
			 
			      /**
			       * Opens the system details page for this app. On Gingerbread and later it uses
			       * the application details action with a package URI; on older releases it
			       * targets the settings InstalledAppDetails screen directly, passing the package
			       * name in an extra whose key differs between Froyo and earlier. The package name
			       * comes from IxmeRiaGame, not from the passed Context.
			       */
			      public static void openSetting(Context context) {
			    	  int apiVersion = Build.VERSION.SDK_INT;
			    	  Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			    	  if (apiVersion >= Build.VERSION_CODES.GINGERBREAD) {
			    	  intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			    	  Uri uri = Uri.fromParts("package", IxmeRiaGame.getPackageName(), null);
			    	  intent.setData(uri);
			    	  } else {
			    	  // 2.2 or 2.1
			    	  String componentName = null;
			    	  if (apiVersion == Build.VERSION_CODES.FROYO) {
			    	  componentName = "pkg";
			    	  } else {
			    	  componentName = "com.android.settings.ApplicationPkgName";
			    	  }
			    	  intent.setAction(Intent.ACTION_VIEW);
			    	  intent.setClassName("com.android.settings",
			    	  "com.android.settings.InstalledAppDetails");
			    	  intent.putExtra(componentName, IxmeRiaGame.getPackageName());
			    	  }
			    	      context.startActivity(intent);
			    	   }
			      

	              /**
	               * Looks up the label of the package reported by the IxmeRiaGame instance and
	               * casts it to String.
	               */
	              public static String getApplicationName()
	              {
	                  PackageManager localPackageManager = null;
	                  ApplicationInfo localApplicationInfo = null;
	                  try {
	                      localPackageManager = getGlobalApplicationContext().getPackageManager();
	                      localApplicationInfo = localPackageManager.getApplicationInfo(IxmeRiaGame.getInstance().getPackageName(), 0);
	                  } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
	                  }
	                  return (String)localPackageManager.getApplicationLabel(localApplicationInfo);
	              }
	          
	              /**
	               * Reads a manifest meta-data value as trimmed text and removes the first "NNWL_"
	               * marker, so "abcNNWL_123" becomes "abc123". For a missing key, get returns null
	               * and toString throws; the exception is logged and the default "0" is returned.
	               * An empty value yields "".
	               */
	              public static String getMetaData(Context paramContext, String key){
	            	  String result = "0";
	            	  String packageName = paramContext.getApplicationContext().getPackageName();
	            	  ApplicationInfo appInfo = null;
	            	        try {
	            	            appInfo = paramContext.getApplicationContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
	            	        } catch (PackageManager.NameNotFoundException e) {
	            	            e.printStackTrace();
	            	        }
	            	        try {
	            	            result = appInfo.metaData.get(key).toString().trim();
	            	            if (result.contains("NNWL_")){
	            	            	int index=result.indexOf("NNWL_");
	            	            	int end=result.length();	
	            	            	// Adding 5 skips exactly the five characters of the marker,
	            	            	// joining the text before and after it.
	            	            	result=result.substring(0, index)+result.substring(index+5, end);

	            	            }
	            	        } catch (Exception e) {
	            	            LogUtil.w("get "+key,"No "+key+" in Manifest.xml:\n" + e.toString());
	            	        }
	            	  if (Helper.isEmpty(result)){
		            	  result = "";
		            	  LogUtil.i("get "+key,"This "+key+" is null:");
	            	  }else {
	            		  LogUtil.i("get "+key,"This "+key+" is:"+result);
	            	  }
	            	  return result;
	            	    }

					/**
					 * Seconds since the Unix epoch as a decimal string; integer division drops the
					 * milliseconds, so 12,345 ms gives "12".
					 */
					public static String getTimestamp() {
						return System.currentTimeMillis()/1000 + "";
					}

					/**
					 *
					 * 根据硬件、系统等信息比较
					 *
					 * @return boolean true 表示可能是模拟器（通过硬件和系统过滤部分模拟器的结果）
					 */
					public static boolean isEmulator1() {
						/**
						 **调用拨打电话功能**
						 * 没有电话功能的设备无法处理拨号请求。
						 * **/
						Intent localIntent = new Intent();
						// A dial intent that no activity can handle is treated as one emulator
						// sign.
						localIntent.setData(Uri.parse("tel:123456"));
						localIntent.setAction("android.intent.action.DIAL");
						boolean ret = localIntent.resolveActivity(getGlobalApplicationContext().getPackageManager()) != null;
						// True if any build property matches one of the listed patterns, the
						// network operator name is "android", or the dial intent can't be
						// resolved. Evaluation stops at the first match, so the operator name is
						// read only when every build check fails.
						boolean result = Build.FINGERPRINT.startsWith("generic")
								|| Build.FINGERPRINT.toLowerCase().contains("vbox")
								|| Build.FINGERPRINT.toLowerCase().contains("test-keys")
								|| Build.MODEL.contains("google_sdk")
								|| Build.MODEL.contains("Emulator")
								|| Build.SERIAL.equalsIgnoreCase("unknown")
								|| Build.SERIAL.equalsIgnoreCase("android")
								|| Build.MODEL.contains("Android SDK built for x86")
								|| Build.MANUFACTURER.contains("Genymotion")
								|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
								|| "google_sdk".equals(Build.PRODUCT)
								//检测网络运营商的名称
								|| ((TelephonyManager) getGlobalApplicationContext()
								.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
								||!ret;
						return result;
					}

					/**
					 * 根据是否有光线传感器来判断
					 *
					 */
					public static Boolean notHasLightSensorManager(){
						// True when the device reports no default light sensor.
						SensorManager sensor = (SensorManager) getGlobalApplicationContext()
								.getSystemService(Context.SENSOR_SERVICE);
						if (sensor.getDefaultSensor(Sensor.TYPE_LIGHT) == null)
							return true;
						else
							return false;
					}

					/**
					 * 最终检测结果
					 *
					 * @return String "1" 表示模拟器，否则 "0"
					 */
					public static String isEmulator() {
						// "1" only when both the missing light sensor and isEmulator1 agree;
						// either check alone leaves "0". The sensor check runs first, so
						// isEmulator1 is skipped when a light sensor exists.
						String result ="0";
						if (notHasLightSensorManager() && isEmulator1() ){
							result="1";
						}
						return result;
					}

					/**
					 * 获取游戏的签名SHA1
					 * @return String
					 */
					public static String getCertificateSHA1Fingerprint() {
						// Takes the first signing certificate of the app's own package, parses it
						// as X.509, hashes its encoded form with SHA-1, and returns the digest as
						// colon-separated uppercase hex, which is also logged. A 20-byte digest
						// gives 40 hex digits and 19 colons, 59 characters.
						PackageManager localPackageManager = getGlobalApplicationContext().getPackageManager();
						String senderPackageName = getGlobalApplicationContext().getPackageName();
						//返回context传入的包中，签名信息
						PackageInfo localPackageInfo = null;
						try {
							localPackageInfo = localPackageManager.getPackageInfo(senderPackageName, PackageManager.GET_SIGNATURES);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						// Only the first entry of signatures is used.
						byte[] localCertificateBytes = localPackageInfo.signatures[0].toByteArray();
						ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(localCertificateBytes);
						//获得签名的证书工厂
						CertificateFactory factory = null;
						try {
							factory = CertificateFactory.getInstance("X509");
						} catch (CertificateException e) {
							e.printStackTrace();
						}
						//通过证书工厂生成X509Certificate
						X509Certificate localX509Certificate = null;
						try {
							localX509Certificate = (X509Certificate)factory.generateCertificate(localByteArrayInputStream);
						} catch (CertificateException e) {
							e.printStackTrace();
						}
						//计算证书的SHA1摘要
						String sha1=null;
						try {
							sha1 = byte2HexFormatted(MessageDigest.getInstance("SHA1").digest(localX509Certificate.getEncoded()));
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						} catch (CertificateEncodingException e) {
							e.printStackTrace();
						}
						LogUtil.e("GameSHA1:",sha1);
						return sha1;
					}

					/**
					 * Formats each byte as two uppercase hex digits joined by colons.
					 * Integer.toHexString sign-extends negative bytes, so -85 gives "ffffffab",
					 * cut to its last two characters, "AB"; 10 gives "a", padded to "0A". The
					 * bytes {10, -85} become "0A:AB".
					 */
					private static String byte2HexFormatted(byte[] arr) {
						StringBuilder str = new StringBuilder(arr.length * 2);
						for (int i = 0; i < arr.length; i++) {
							String h = Integer.toHexString(arr[i]);
							int l = h.length();
							if (l == 1)
								h = "0" + h;
							// The length is taken before padding, so a padded one-digit value
							// never reaches this cut.
							if (l > 2)
								h = h.substring(l - 2, l);
							str.append(h.toUpperCase());
							// No colon after the last byte.
							if (i < (arr.length - 1))
								str.append(':');
						}
						return str.toString();
					}

	  
	  
	  
}
