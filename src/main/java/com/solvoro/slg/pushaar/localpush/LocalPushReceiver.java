/*
 * Turns a fired local alarm into a system notification while the app is in the background. The
 * title and content extras set by LocalPushInit.SetNotification become the notification text. The
 * app's own icon is looked up through its ApplicationInfo, and tapping the notification opens the
 * activity class of Helper.GetContext().
 */
package com.solvoro.slg.pushaar.localpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solvoro.slg.pushaar.MyLog;

import helper.Helper;

public class LocalPushReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive( Context context , Intent pIntent )
	{
		// In the foreground the broadcast is dropped, and its id stays in the shared queue.
		if (ActivityLifeCycleListener.IsForeground())
		{
			MyLog.logError("Foreground! Nothing needs to do!", true);
			return;
		}

		PackageManager pm = context.getPackageManager();
		ApplicationInfo applicationInfo;
		try
		{
			// If the package info cannot be read, no notification is shown.
			applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return;
		}


		Bundle bundle = pIntent.getExtras();
		Intent click = new Intent( context , Helper.GetContext().getClass() );
		click.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
		Notification.Builder builder = new Notification.Builder( context );
		PendingIntent contentIntent = PendingIntent.getActivity( context , 0 , click , PendingIntent.FLAG_UPDATE_CURRENT );

		String title = ( String ) bundle.get( "title" );
		String msg = ( String ) bundle.get( "content" );

		builder.setContentTitle( title );
		builder.setContentText( msg );


		builder.setSmallIcon( applicationInfo.icon );
		builder.setContentIntent( contentIntent );
		builder.setDefaults( Notification.DEFAULT_ALL );
		builder.setAutoCancel( true );


		Notification notification = builder.getNotification();

		NotificationManager manager = ( NotificationManager ) context.getSystemService( Context.NOTIFICATION_SERVICE );
		// The fixed id 199 means each new notification replaces the one shown before.
		manager.notify( 199 , notification );


		// Removes the head of LocalPushInit.AlarmsId, the oldest queued id, whichever alarm
		// delivered this broadcast.
		MyLog.myLog( "poll() :" + LocalPushInit.AlarmsId.poll() );
	}
}
