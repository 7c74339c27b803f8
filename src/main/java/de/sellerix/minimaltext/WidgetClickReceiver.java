/*
 * Counts taps on a widget to tell single from double taps, then starts the activity configured for
 * that kind of tap. Each click arrives as an intent whose action holds the widget id;
 * onHandleIntent increments a static click count for that widget, cancels any pending runnable and
 * starts a new thread running ClickExecutionRunnable with a snapshot of the count. A runnable with
 * count 1 waits DOUBLE_TAP_DELAY_MS before acting, so a second click in that window cancels it and
 * its replacement acts at once as a double tap. After acting, the runnable resets the static count
 * and widget id.
 */
package de.sellerix.minimaltext;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import de.sellerix.common.logging.Log;
import de.sellerix.minimaltext.rendering.WidgetIdHelper;
import de.sellerix.minimaltext.tts.SpeakWidgetContentActivity;
import de.sellerix.minimaltext.uinext.MinimalTextWidgetMainActivity;

/**
 * this class receives clicks on the widget and distinguishes single and double taps
 */
public class WidgetClickReceiver extends IntentService
{
	/**
	 * Window for a second tap. Example: taps at 0 ms and 300 ms give one double tap; taps at 0 ms
	 * and 700 ms give two single taps, because by then the first runnable has acted and reset the
	 * count.
	 */
	private static final long DOUBLE_TAP_DELAY_MS = 500; //ms
	
	private static Object ClickCountLock = new Object();
	/**
	 * Widget whose clicks are being counted; -1 means none, so the next click starts a fresh
	 * count.
	 */
	private static int AppWidgetId = -1;
	private static int ClickCount = 0;
	
	private static Object RunnableLock = new Object();
	/**
	 * Runnable started for the latest click, kept so the next click can cancel it.
	 */
	private static ClickExecutionRunnable Runnable = null;
	
	/**
	 * Source bounds of the latest click intent, passed on to the launched activity.
	 */
	private static Rect _OriginalSourceBounds = null;
	
	public static PendingIntent createIntent(Context context, int appWidgetId)
	{
		Intent intent = new Intent(context, WidgetClickReceiver.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// The id goes into the action so intents for different widgets differ under filterEquals
		// and get separate PendingIntents, which extras alone would not achieve. onHandleIntent
		// reads the id back from the action.
		intent.setAction(Integer.toString(appWidgetId));
		
		PendingIntent result = PendingIntent.getService(context, 0, intent, 0);
		
		return result;
	}
	
	public WidgetClickReceiver() 
	{
		super("Minimalistic Text Click Receiver");
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	private void handleClick(Context context, int appWidgetId)
	{
		// A negative id cannot be looked up, so the click is dropped.
		if(appWidgetId < 0)
			return;
		
		synchronized(RunnableLock)
		{
			// The current count is copied into the runnable, so later clicks do not change what it
			// sees.
			Runnable = new ClickExecutionRunnable(context, appWidgetId, ClickCount);
			(new Thread(Runnable)).start();
		}
	}
	
	private void stopHandlerIfRunning()
	{
		synchronized(RunnableLock)
		{
			if(Runnable != null)
			{
				Runnable.cancel();
				Runnable = null;
			}
		}
	}
	
	@Override
	public void onHandleIntent(Intent intent)
	{
		MinimalisticTextInitialization.ensureInitialized(this);
		
		if(intent == null)
		{
			return;
		}
		
		int appWidgetId = -1;
		try
		{
			// A missing or non-numeric action throws here and the intent is ignored.
			appWidgetId = Integer.parseInt(intent.getAction());
		}
		catch(Exception e)
		{
			return;
		}
		
		Log.d(this, "Receiving click for widget id: " + Integer.toString(appWidgetId));
		
		synchronized(ClickCountLock)
		{
			// A click on a different widget restarts the count at 1 instead of adding to the other
			// widget's count.
			if(AppWidgetId != appWidgetId)
			{
				Log.d(this, "New widget => resetting ClickCount");
				AppWidgetId = appWidgetId;
				ClickCount = 1;
			}
			else
			{
				ClickCount++;
			}
		}

		// A single-tap runnable still sleeping sees the cancel flag when it wakes and returns
		// without acting, leaving the tap to the new runnable.
		stopHandlerIfRunning();
		
		handleClick(this, appWidgetId);
		
		// Read by the runnable when it builds the activity intent.
		_OriginalSourceBounds = intent.getSourceBounds();
	}
	
	class ClickExecutionRunnable implements Runnable
	{
		private Context _Context;
		private int _WidgetId;
		private int _ClickCount;
		private boolean _Cancelled = false;
		
		public ClickExecutionRunnable(Context context, int widgetId, int clickCount)
		{
			_Context = context;
			_WidgetId = widgetId;
			_ClickCount = clickCount;
		}
		
		private void handle(MinimalTextSettings settings)
		{
			// Any count above 1 is a double tap, so a third quick tap is also handled as a double
			// tap.
			boolean isDoubleClick = _ClickCount > 1;
			
			boolean disableClick = settings.isDisableTap();
			boolean speakOnClick = settings.isSpeakOnTap();
			boolean useOtherActivityOnClick = settings.isUseOtherActivityOnTap();
			
			if(isDoubleClick)
			{
				disableClick = settings.isDisableDoubleTap();
				speakOnClick = settings.isSpeakOnDoubleTap();
				useOtherActivityOnClick = settings.isUseOtherActivityOnDoubleTap();
			}
			
			Intent storedIntent = new Intent(_Context, MinimalTextWidgetMainActivity.class);
			storedIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, settings.getAppWidgetId());
			// The URI embeds the widget id so activity intents for different widgets are distinct.
			Uri intentUri = Uri.withAppendedPath(
					Uri.parse("minimaltextwidget://widget/id/#config" + settings.getAppWidgetId()),  
	                String.valueOf(settings.getAppWidgetId()) );
			storedIntent.setData(intentUri);
			int restartIntentFlags = 
					Intent.FLAG_ACTIVITY_NEW_TASK | 
					Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
			if(android.os.Build.VERSION.SDK_INT >= 11) {
				restartIntentFlags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
			}
			
			
			Intent clickIntent;
			// Order of checks: disable wins over speak, speak over the other activity, and the
			// main activity is the fallback.
			if(disableClick)
			{
				clickIntent = null;
			}
			else if(speakOnClick)
			{
				clickIntent = new Intent();
				clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, settings.getAppWidgetId());
				clickIntent.setClass(_Context, SpeakWidgetContentActivity.class);
				clickIntent.setData(intentUri);
			}
			else if (useOtherActivityOnClick)
			{
				clickIntent = new Intent();
				clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, settings.getAppWidgetId());
				clickIntent.putExtra(AppLauncherActivity.EXTRA_DOUBLE_TAP, isDoubleClick);
				clickIntent.setClass(_Context, AppLauncherActivity.class);
				clickIntent.setData(intentUri);
			}
			else
			{
				clickIntent = storedIntent;
				// The fallback to the main activity drops FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
				restartIntentFlags = Intent.FLAG_ACTIVITY_NEW_TASK;
				if(android.os.Build.VERSION.SDK_INT >= 11) {
					restartIntentFlags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
				}
			}				
			
			if(clickIntent != null)
			{
				clickIntent.setFlags(restartIntentFlags);
			}

			Rect sourceBounds =_OriginalSourceBounds;
			if(clickIntent != null && sourceBounds != null)
			{
				clickIntent.setSourceBounds(sourceBounds);
			}
			
			if(clickIntent != null)
			{
				_Context.startActivity(clickIntent);
			}
		}
		
		private void reset()
		{
			synchronized(ClickCountLock)
			{
				Log.d(this, "Resetting Runnable");
				// Setting the id to -1 makes the next click count as a new widget, starting at 1.
				AppWidgetId = -1;
				ClickCount = 0;
			}
		}
		
		public void cancel()
		{
			_Cancelled = true;
		}
		
		@Override
		public void run()
		{
			MinimalTextSettings settings = WidgetIdHelper.getWidgetInfo(_Context, _WidgetId).getSettings();
			if(settings == null)
			{
				// Without settings nothing is launched, but the count is still reset so later
				// clicks start fresh.
				reset();
				return;
			}

			boolean disableDoubleClick = settings.isDisableDoubleTap();
			// Only a first tap waits, and only when double tap is not disabled; with double tap
			// disabled a single tap acts at once.
			if(_ClickCount == 1 && !disableDoubleClick)
			{
				try
				{
					Log.d(this, "Click-Count == 1 => waiting for further clicks");
					Thread.sleep(DOUBLE_TAP_DELAY_MS);
				}
				catch(Exception ex) { }
			}
			
			// Set by stopHandlerIfRunning when a later click arrived during the wait; that click's
			// runnable handles the tap instead.
			if(_Cancelled)
				return;
			
			Log.d(this, "Handling (Click-Count == " + Integer.toString(_ClickCount) + ")");
			handle(settings);
			reset();
		}
	}
}
