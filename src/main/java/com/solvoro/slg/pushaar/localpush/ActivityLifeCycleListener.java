package com.solvoro.slg.pushaar.localpush;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities, so that LocalPushReceiver knows whether the game is in the
 * foreground.
 */
public class ActivityLifeCycleListener implements Application.ActivityLifecycleCallbacks
{
	private static int _startedCount = 0;

	public ActivityLifeCycleListener()
	{
		// A listener is made once for each application, which starts with no activity started.
		_startedCount = 0;
	}

	public static boolean IsForeground()
	{
		return _startedCount > 0;
	}

	@Override
	public void onActivityCreated( Activity activity , Bundle savedInstanceState )
	{
	}

	@Override
	public void onActivityStarted( Activity activity )
	{
		_startedCount++;
	}

	@Override
	public void onActivityResumed( Activity activity )
	{
	}

	@Override
	public void onActivityPaused( Activity activity )
	{
	}

	@Override
	public void onActivityStopped( Activity activity )
	{
		_startedCount--;
	}

	@Override
	public void onActivitySaveInstanceState( Activity activity , Bundle outState )
	{
	}

	@Override
	public void onActivityDestroyed( Activity activity )
	{
	}
}
