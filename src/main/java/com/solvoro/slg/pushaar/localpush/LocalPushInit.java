/*
 * Schedules local notifications through AlarmManager and cancels them again. A JSON string enters
 * CallSetAlarms, which goes on only once the shared switch is on, as set by LocalPushRegister.
 * SetAlarms then reads AlarmId, Title, Content and DelaySecond and hands them to SetNotification.
 * SetNotification builds a broadcast PendingIntent aimed at LocalPushReceiver, uses the alarm id
 * as its request code, and records that id in the static AlarmsId queue. ClearAllAlarm walks that
 * queue to cancel each pending alarm, then empties it.
 */
package com.solvoro.slg.pushaar.localpush;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solvoro.slg.pushaar.MyLog;

import helper.Helper;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalPushInit
{
	/**
	 * Ids of scheduled alarms in scheduling order, shared with LocalPushReceiver, which polls the
	 * head when a notification fires. A repeated id is queued again.
	 */
	public static Queue<Integer> AlarmsId = new LinkedList<Integer>();
	/**
	 * Gate checked by CallSetAlarms; it stays false until LocalPushRegister or SetLocalPushSwitch
	 * turns it on.
	 */
	private static boolean _localPushSwitch = false;

	public static void LocalPushRegister( boolean switch_ )
	{
		SetLocalPushSwitch( switch_ );
	}

	public static void SetLocalPushSwitch( boolean switch_ )
	{
		_localPushSwitch = switch_;
	}

	public static void SetNotification( int pAlarmId , String pTitle , String pContent , int pDelaySecond ) throws IllegalArgumentException
	{

		MyLog.myLog( "pAlarmId : " + pAlarmId + "\t title : " + pTitle + " pContent : " + pContent + " pDelay : " + pDelaySecond );
		// A negative delay throws here, before any intent or queue entry is created.
		if( pDelaySecond < 0 )
		{
			throw new IllegalArgumentException( "The param: pDelaySecond < 0" );
		}

		Activity curActivity = Helper.GetContext();

		Intent intent = new Intent( Helper.GetContext() , LocalPushReceiver.class );
		intent.putExtra( "title" , pTitle );
		intent.putExtra( "content" , pContent );
		// The alarm id is the request code, so reusing an id updates the earlier intent's extras
		// through FLAG_UPDATE_CURRENT rather than adding a second distinct intent.
		PendingIntent pi = PendingIntent.getBroadcast( curActivity , pAlarmId , intent , PendingIntent.FLAG_UPDATE_CURRENT );

		AlarmsId.offer( pAlarmId );
		MyLog.myLog( "pAlarmId : " + pAlarmId );

		AlarmManager am = ( AlarmManager ) curActivity.getSystemService( Context.ALARM_SERVICE );
		Calendar calendar = Calendar.getInstance();
		// The delay is added to the current time; a delay of 90 gives an alarm 1 min 30 s from
		// now, and 0 targets the present moment.
		calendar.add( Calendar.SECOND , pDelaySecond );

		long alarmTime = calendar.getTimeInMillis();

		// From API 19 a plain set() may be batched by the system, so setExact is used there to
		// keep the requested time.
		if( Build.VERSION.SDK_INT >= 19 )
		{
			am.setExact( AlarmManager.RTC_WAKEUP , alarmTime , pi );
		}
		else
		{
			am.set( AlarmManager.RTC_WAKEUP , alarmTime , pi );
		}

	}

	public static void ClearAllAlarm()
	{
		MyLog.myLog( "ClearAllAlarm" );
		Activity curActivity = Helper.GetContext();
		// must match the intent used in SetNotification so the pending intents are found
		Intent intent = new Intent( curActivity , LocalPushReceiver.class );
		AlarmManager am = ( AlarmManager ) curActivity.getSystemService( Context.ALARM_SERVICE );

		for( Integer x : AlarmsId )
		{
			MyLog.myLog( "x : " + x );
			// FLAG_NO_CREATE yields null instead of creating an intent when no matching one
			// exists.
			PendingIntent p = PendingIntent.getBroadcast( curActivity , x , intent , PendingIntent.FLAG_NO_CREATE );
			if( p != null )
			{
				am.cancel( p );

			}
			else
			{
				MyLog.myLog( "pi no create!~" );
			}
		}

		AlarmsId.clear();
	}

	public static void GetElementsInQueue()
	{
		if( !AlarmsId.isEmpty() )
		{
			MyLog.myLog( "elements in queue : " );

			for( Integer x : AlarmsId )
			{
				MyLog.myLog( "  " + x );
			}
		}
		else
		{
			MyLog.myLog( "No alarm exists!" );
		}
	}

	private static void SetAlarms( String conditions ) throws JSONException
	{
		// An empty string is only logged and sets no alarm.
		if( conditions.isEmpty() )
		{
			MyLog.myLog( "conditions is null!" );
		}
		else
		{
			JSONObject params = new JSONObject( conditions );
			int pAlarmId = params.getInt( "AlarmId" );
			String pTitle = params.getString( "Title" );
			String pContent = params.getString( "Content" );
			int pDelaySecond = params.getInt( "DelaySecond" );

			SetNotification( pAlarmId , pTitle , pContent , pDelaySecond );
		}
	}

	/**
	 * Entry point for the JSON conditions; any exception, such as a missing JSON field or a
	 * negative delay, is printed and swallowed.
	 */
	public static void CallSetAlarms( final String conditions )
	{
		try
		{
			if( _localPushSwitch )
			{
				SetAlarms( conditions );
			}
			else
			{
				MyLog.logError( "LocalPush is not registered!" , true );
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
}
