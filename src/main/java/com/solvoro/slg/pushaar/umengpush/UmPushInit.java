/*
 * Sets up Umeng push. UmPushRegister records channel id 3, initializes UMConfigure, loads push
 * texts from the text_push XML resource into a static list, then registers the push agent. The
 * list is never cleared, so a second registration call appends the entries again. A successful
 * registration stores the device token through SDKTools.SetDeviceToken.
 */
package com.solvoro.slg.pushaar.umengpush;

import android.content.Context;

import com.solvoro.slg.pushaar.MyLog;
import com.solvoro.slg.pushaar.R;
import com.solvoro.slg.pushaar.SDKTools;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UmPushInit
{

	/**
	 * Entries parsed from R.xml.text_push; parser only appends to it.
	 */
	private static List<PushInfo> push_string = new ArrayList<PushInfo>();

	public static void UmPushRegister( Context context , String appKey , String channel , int deviceType , String pushSecret )
	{
		SDKTools.SetChannelId(3);
		UMConfigure.init( context , appKey , channel , deviceType , pushSecret );
		initPushInfoArray( context );
		initPush( context );
	}



	/**
	 * initialize the PushInfoArray
	 */
	private static void initPushInfoArray(Context context)
	{
		try
		{
			parser( context );
		}
		catch( XmlPullParserException e )
		{
			MyLog.myLog( e.toString() );
		}
		catch( IOException e )
		{
			MyLog.myLog( e.toString() );
		}
	}

	/**
	 * parse the xml
	 */
	private static void parser( Context context )
			throws XmlPullParserException, IOException
	{
		XmlPullParser xrp = context.getApplicationContext().getResources().getXml( R.xml.text_push );
		int event = xrp.getEventType();
		PushInfo p_node = null;

		while( XmlPullParser.END_DOCUMENT != event )
		{
			switch( event )
			{
				case XmlPullParser.START_TAG:
					// Each string start tag opens a new entry from its title and args attributes.
					// A missing or non-numeric args throws NumberFormatException, which
					// initPushInfoArray does not catch.
					if( "string".equals( xrp.getName() ) )
					{
						p_node = new PushInfo();
						p_node.SetTitle( xrp.getAttributeValue( null , "title" ) );
						p_node.SetArgs( Integer.parseInt( xrp.getAttributeValue( null , "args" ) ) );
					}
					break;
				case XmlPullParser.END_TAG:
					if( "string".equals( xrp.getName() ) )
					{
						// The entry is added on its own closing tag, and the reference is cleared
						// on every end tag, so text outside a string element is ignored.
						push_string.add( p_node );
					}
					p_node = null;
					break;
				// Only text inside an open entry is kept; a later text event in the same entry
				// replaces the earlier one.
				case XmlPullParser.TEXT:
					if( p_node != null )
					{
						p_node.SetText( xrp.getText() );
					}
					break;
				default:
					break;
			}
			event = xrp.next();
		}
		for (int i = 0;i < push_string.size();i++){
			MyLog.myLog(push_string.get(i).toString());
		}
	}

	/**
	 * register or listen
	 */
	private static void initPush( Context context )
	{
		MyLog.myLog( "initPush" );

		PushAgent mPushAgent = PushAgent.getInstance( context );

		// The handler only logs the title and text, then passes the message on to the default
		// handling.
		final UmengMessageHandler messageHandler = new UmengMessageHandler()
		{
			@Override
			public void dealWithNotificationMessage( final Context context , final UMessage msg )
			{
				MyLog.myLog( "get umeng msg" + msg.title +"  " + msg.text );
				super.dealWithNotificationMessage( context , msg );
			}
		};
		mPushAgent.setMessageHandler( messageHandler );

		// Foreground notifications are turned off in the agent, in line with LocalPushReceiver
		// skipping alarms while in the foreground.
		mPushAgent.setNotificaitonOnForeground( false );
		mPushAgent.setMuteDurationSeconds( 30 );

		mPushAgent.register( new IUmengRegisterCallback()
		{
			@Override
			public void onSuccess( final String s )
			{
				MyLog.myLog( "registerSuccess! deviceToken : " + s );
				// The token from the callback is what gets stored; the agent's registration id is
				// only logged afterwards.
				SDKTools.SetDeviceToken( s );
				MyLog.myLog( "mPushAgent.getRegistrationId() : " + mPushAgent.getRegistrationId() );

			}
			@Override
			public void onFailure( final String s , final String s1 )
			{
				MyLog.myLog( "registerFailure ! Failure log : s = " + s + " s1 = " + s1 );
			}
		} );
	}
}
