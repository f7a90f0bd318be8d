/*
 * Receives callbacks from the Xiaomi push SDK and turns them into log output. The message
 * callbacks only log that they were called. onCommandResult maps each known command and its result
 * code to a success or failure string resource. onReceiveRegisterResult does the same for
 * registration, and on success stores the returned reg id through SDKTools.SetDeviceToken.
 */
package com.solvoro.slg.pushaar.mipush;

import android.content.Context;

import com.solvoro.slg.pushaar.MyLog;
import com.solvoro.slg.pushaar.R;
import com.solvoro.slg.pushaar.SDKTools;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver
{
    @Override
    public void onReceivePassThroughMessage( Context context , MiPushMessage miPushMessage )
    {
        MyLog.myLog( "get onReceivePassThroughMessage" );
    }

    @Override
    public void onNotificationMessageClicked( Context context , MiPushMessage message )
    {
        // Click and arrival callbacks log the message's toString only; nothing is opened from
        // here.
        MyLog.myLog( "get onNotificationMessageClicked" + message.toString() );
    }

    @Override
    public void onNotificationMessageArrived( Context context , MiPushMessage miPushMessage )
    {
        MyLog.myLog( "get onNotificationMessageArrived" + miPushMessage.toString() );
    }

    @Override
    public void onCommandResult( Context context , MiPushCommandMessage miPushCommandMessage )
    {
        MyLog.myLog( "get onCommandResult" );

        String command = miPushCommandMessage.getCommand();

        String log;
        if( MiPushClient.COMMAND_REGISTER.equals( command ) )
        {
            if( miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS )
            {
                // Here the reg id is read from the client rather than from the command arguments.
                log = "register success\n" + MiPushClient.getRegId( context );
            }
            else
            {
                log = "register failed";
            }
        }
        else if( MiPushClient.COMMAND_SET_ALIAS.equals( command ) )
        {
            if( miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS )
            {
                log = context.getString( R.string.set_alias_success );
            }
            else
            {
                log = context.getString( R.string.set_alias_fail );
            }
        }
        else if( MiPushClient.COMMAND_UNSET_ALIAS.equals( command ) )
        {
            if( miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS )
            {
                log = context.getString( R.string.unset_alias_success );
            }
            else
            {
                log = context.getString( R.string.unset_alias_fail );
            }
        }
        else if( MiPushClient.COMMAND_SET_ACCOUNT.equals( command ) )
        {
            if( miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS )
            {
                log = context.getString( R.string.set_account_success );
            }
            else
            {
                // For account, topic and accept-time failures, the SDK's reason fills a format
                // argument in the resource string.
                log = context.getString( R.string.set_account_fail , miPushCommandMessage.getReason() );
            }
        }
        else if( MiPushClient.COMMAND_UNSET_ACCOUNT.equals( command ) )
        {
            if( miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS )
            {
                log = context.getString( R.string.unset_account_success );
            }
            else
            {
                log = context.getString( R.string.unset_account_fail , miPushCommandMessage.getReason() );
            }
        }
        else if( MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals( command ) )
        {
            if( miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS )
            {
                log = context.getString( R.string.subscribe_topic_success );
            }
            else
            {
                log = context.getString( R.string.subscribe_topic_fail , miPushCommandMessage.getReason() );
            }
        }
        else if( MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals( command ) )
        {
            if( miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS )
            {
                log = context.getString( R.string.unsubscribe_topic_success );
            }
            else
            {
                log = context.getString( R.string.unsubscribe_topic_fail , miPushCommandMessage.getReason() );
            }
        }
        else if( MiPushClient.COMMAND_SET_ACCEPT_TIME.equals( command ) )
        {
            if( miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS )
            {
                log = context.getString( R.string.set_accept_time_success );
            }
            else
            {
                log = context.getString( R.string.set_accept_time_fail , miPushCommandMessage.getReason() );
            }
        }
        else
        {
            // Commands not listed above log only the SDK's reason string.
            log = miPushCommandMessage.getReason();
        }

        MyLog.myLog( log );
    }

    @Override
    public void onReceiveRegisterResult( Context context , MiPushCommandMessage miPushCommandMessage )
    {
        MyLog.myLog( "get onReceiveRegisterResult" + miPushCommandMessage.toString() );

        String command = miPushCommandMessage.getCommand();

        String regId = null;
        //Device Token
        List<String> arguments = miPushCommandMessage.getCommandArguments();

        // The first command argument is taken as the reg id. When there are no arguments, regId
        // stays null.
        if( arguments != null && arguments.size() > 0 )
        {
            regId = arguments.get( 0 );
        }

        MyLog.myLog( "mRegId : " + regId );


        String log;
        // A reply for any other command only logs its reason, and the token is left unchanged.
        if( MiPushClient.COMMAND_REGISTER.equals( command ) )
        {
            if( miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS )
            {
                // Only a successful registration replaces the stored token.
                SDKTools.SetDeviceToken( regId );
                log = context.getString( R.string.register_success );
            }
            else
            {
                log = context.getString( R.string.register_fail );
            }
        }
        else
        {
            log = miPushCommandMessage.getReason();
        }

        MyLog.myLog( log );
    }

}
