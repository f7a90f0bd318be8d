/*
 * Bridges Unity game code to the SQwanCore SDK through public static Call* entry points, each
 * forwarding to a private implementation. Init starts the SDK and registers its back-to-login,
 * switch-account and screenshot listeners. The login, account-change and switch callbacks store
 * the raw SDK token and an encoded token that IsOnline and SyncContext read back. All state lives
 * in static fields: init flags, login state as an enum ordinal, the online flag and both tokens.
 * Login needs a finished init, so CallLogin sets _initInLogin and a successful init then continues
 * into Login. Screenshot requests go to Unity and block until _setBmpData delivers bytes or ten
 * seconds pass.
 */
package com.solvoro.slg.sdkbag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;
import com.sqwan.msdk.api.tool.IScreenshotListener;
import com.unity3d.player.UnityPlayer;

import helper.Helper;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKTools {

    /**
     * Log tag used by every message this class writes.
     */
    public static final String TAG = "unity";

    public static boolean CallGetModelEnable() {
        return getModelEnable();
    }

    public static int CallGetProcessMode() {
        return getProcessMode();
    }

    /**
     * Any exception from parsing payInfo or starting the payment is swallowed and only logged, so
     * the Unity caller gets no failure signal from this call.
     */
    public static void CallPay(String payInfo) {
        try {
            Pay(payInfo);
        } catch (Exception e) {
            Log.d(TAG, "CallPayError");
        }
    }

    /**
     * Once init has succeeded this posts nothing; the check inside the posted task drops the
     * request while an earlier init is still waiting for its SDK callback.
     */
    public static void CallInit() {
        if (!_isInited) {
            Helper.GetContext().runOnUiThread(
                    new Runnable() {
                        public void run() {
                            if (!_isIniting) {
                            	Init ();
                            }
                        }
                    }
            );
        }
    }

    public static void CallPurchaseInit() {
        purchaseInit();
    }

    public static boolean CallIsPurchaseInited() {
        return isPurchaseInited();
    }

    public static void CallLogin() {
        if (_isInited) {
            Login ();
        } else {
            // Init runs on the UI thread, as in CallInit, so the _isIniting check cannot race an
            // init queued there. An init already running then continues into Login.
            Helper.GetContext().runOnUiThread(
                    new Runnable() {
                        public void run() {
                            if (_isInited) {
                                Login ();
                            } else {
                                _initInLogin = true;
                                if (!_isIniting) {
                                    Init ();
                                }
                            }
                        }
                    }
            );
        }
    }

    public static boolean CallIsOnline() {
        return IsOnline();
    }

    /**
     * On JSONException the empty string is returned in place of the context JSON.
     */
    public static String CallSyncContext() {
        String result = "";
        try {
            result = SyncContext();
        } catch (JSONException e) {
            Log.d(TAG, "SyncContextError");
        }
        return result;
    }

    public static void CallLogout() {
        Logout();
    }

    public static void CallCreateRole() {
        CreateRole();
    }

    public static int CallGetLoginState() {
        return getLoginState();
    }

    public static void CallClearToken() {
        clearToken();
    }

    public static String CallGetDistribution() {
        return getDistribution();
    }

    public static String CallGetProduct() {
        return getProduct();
    }

    public static String CallGetPurchaserResult() {
        return getPurchaserResult();
    }

    public static void CallConfirmPendingPurchase() {
        ConfirmPendingPurchase();
    }

    public static int CallGetChannelId() {
        return getChannelId();
    }

    public static void CallRestorePurchases() {
        restorePurchases();
    }

    public static String CallGetAdBanner() {
        return getAdBanner();
    }

    public static String CallGetChannel() {
        return getChannel();
    }

    public static int CallGetPurchasingLanguageId() {
        return getPurchasingLanguageId();
    }

    /**
     * Unity calls this with the encoded screenshot bytes; the array is stored before notify so the
     * waiting createScreenshot finds it when it wakes.
     */
    public static void _setBmpData(byte[] data) {
        Log.e(TAG, "java _setBmpData");
        _picData = data;
        synchronized (_picWait) {
            _picWait.notify();
        }
    }
    
    public static void CallKillGame() {
        KillGame();
    }
    
    public static void CallDealWithRoleInfo(String roleInfo) {
    	try {
    		DealWithRoleInfo(roleInfo);
    	} catch (Exception e) {
    		Log.e(TAG, "CallDealWithRoleInfo");
    		e.printStackTrace();
    	}
    }
    
    /**
     * Returns the token exactly as the SDK gave it in the last successful login, account change or
     * switch, or null before any; the encoded form is kept in token.
     */
    public static String CallGetRawToken() {
    	return GetRawToken();
    }

    private static String GetRawToken() {
    	return rawToken;
    }

    static void SetRawToken(String raw) {
    	rawToken = raw;
    }
    
    /**
     * Hand-off buffer from _setBmpData to createScreenshot; it is reset to null after each
     * capture.
     */
    private static byte[] _picData = null;
    /**
     * Monitor used only for the screenshot hand-off between Unity and the SDK listener.
     */
    private static Object _picWait = new Object();

    /**
     * Builds the message for Unity's CallUnityInterfece. org.json removes a key that is put with
     * null, so _getJsonString("ResetGame", null) yields {"methodName":"ResetGame"}.
     */
    private static String _getJsonString(String methodName, String paras) throws JSONException {
        JSONObject jsonInfo = new JSONObject();
        jsonInfo.put("methodName", methodName);
        jsonInfo.put("paras", paras);
        return jsonInfo.toString();
    }

    private static void purchaseInit() {

    }

    /**
     * purchaseInit does nothing, so purchase readiness is reported as plain SDK initialisation.
     */
    private static boolean isPurchaseInited() {
        return _isInited;
    }

    /**
     * _isIniting is set before the SDK call so that requests queued meanwhile do not start a
     * second init. On failure only the flag is cleared and SDKInitFailure recorded, which leaves
     * _isInited false, so a later CallInit or CallLogin tries again. The three listeners are
     * registered each time Init runs.
     */
    private static void Init() {
        Log.d(TAG, "Java Init");
        _isIniting = true;

        SQwanCore.getInstance().init (Helper.GetContext(), appKey, new SQResultListener() {
            @Override
            public void onSuccess(Bundle result) {
                Log.d(TAG, "initSuccess");
                // _isIniting is cleared before _isInited is set.
                _isIniting = false;
                setLoginState(E_SY37LoginState.SDKInit);
                _isInited = true;
                // The refer value from the app config is what CallGetAdBanner later returns; it
                // stays null until an init succeeds.
                NumberCID = SQwanCore.getInstance().getAppConfig().getRefer();

                // Set by CallLogin when login was requested before init finished; Login clears it
                // again.
                if (_initInLogin) {
                    Login();
                }
            }

            @Override
            public void onFailture(int code, String msg) {
                Log.d(TAG, "initFailure");
                _isIniting = false;
                setLoginState(E_SY37LoginState.SDKInitFailure);
            }
        });

        SQwanCore.getInstance().setBackToGameLoginListener(
                new SQResultListener() {
                    @Override
                    public void onSuccess(Bundle result) {
                        Log.d(TAG, "setBackToGameLoginListenerSuccess");
                        // Logout marks _changeAccount, so the next Login goes through the SDK's
                        // account change instead of a plain login.
                        Logout();
                    }

                    @Override
                    public void onFailture(int code, String msg) {
                    	Log.d(TAG, "setBackToGameLoginListenerFailure" + "\t" + code + "\t" + msg);
                    }
                }
        );

        SQwanCore.getInstance().setSwitchAccountListener(
                new SQResultListener() {
                    @Override
                    public void onSuccess(Bundle result) {
                    	Log.d(TAG, "setSwitchAccountListenerSuccess");
                        // Tokens are stored as in a login, but onlineFlag and the login state are
                        // left as they were before Unity is told to reset the game.
                        String raw = result.getString("token");
                        SetRawToken(raw);

                        String gid = SQwanCore.getInstance().getAppConfig().getGameid();
                        String pid = SQwanCore.getInstance().getAppConfig().getPartner();
                        token = build(gid, pid, raw);

                        String jsonInfo = null;
                        try {
                            jsonInfo = _getJsonString("ResetGame", null);
                        } catch (JSONException e) {
                            Log.e(TAG, "CallScreenCapture get jsonInfo error!");
                            e.printStackTrace();
                        }
                        UnityPlayer.UnitySendMessage("Code", "CallUnityInterfece", jsonInfo);
                    }

                    @Override
                    public void onFailture(int code, String msg) {
                    	Log.d(TAG, "setSwitchAccountListenerFailure" + code + "\t" + msg);
                    }
                }
        );

        SQwanCore.getInstance().setScreenshotListener(new IScreenshotListener() {
            @Override
            public Bitmap createScreenshot() {
                Log.d(TAG, "java setScreenshotListener");
                Bitmap bmp = null;
                String jsonInfo = null;
                try {
                    jsonInfo = _getJsonString("CallScreenCapture", null);
                } catch (JSONException e) {
                    Log.e(TAG, "CallScreenCapture get jsonInfo error!");
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage("Code", "CallUnityInterfece", jsonInfo);
                // wait up to 10 s for Unity to deliver the capture through _setBmpData
                synchronized (_picWait) {
                    try {
                        _picWait.wait(10000);
                    } catch (InterruptedException e) {
                        Log.e(TAG, "InterruptedException");
                    }
                }
                // A timeout, an interrupt or an empty array all end here, and the SDK then
                // receives a null bitmap.
                if (_picData == null || _picData.length == 0) {
                    Log.e(TAG, "_picData == null || _picData.length == 0");
                } else { 
                    bmp = BitmapFactory.decodeByteArray(_picData, 0, _picData.length); 
                }
                // Cleared so the next capture cannot decode this one's bytes.
                _picData = null;
                return bmp;
            }
        });
    }

    /**
     * The state is reset to SDKInit and _initInLogin is cleared before posting, so a pending init
     * does not call Login again. On the UI thread the task picks ChangeAccount after a logout and
     * a plain SDK login otherwise.
     */
    private static void Login() {
        Log.d(TAG, "Java Login");
        setLoginState(E_SY37LoginState.SDKInit);
        _initInLogin = false;
        Helper.GetContext().runOnUiThread(
                new Runnable() {
                    public void run() {
                        if (_changeAccount) {
                            ChangeAccount();
                        } else {
                            SQwanCore.getInstance().login(Helper.GetContext(), new SQResultListener() {
                                @Override
                                public void onSuccess(Bundle result) {
                                    // onlineFlag and token are both set here, which is what
                                    // IsOnline requires.
                                    onlineFlag = true;
                                    setLoginState(E_SY37LoginState.LoginSuccess);
                                    String raw = result.getString("token");
                                    SetRawToken(raw);

                                    String gid = SQwanCore.getInstance().getAppConfig().getGameid();
                                    String pid = SQwanCore.getInstance().getAppConfig().getPartner();
                                    token = build(gid, pid, raw);

                                    Log.d(TAG, "Login success!");
                                }

                                @Override
                                public void onFailture(int code, String msg) {
                                    Log.d(TAG, "Login failed!code : " + code + "msg :" + msg);
                                    // Only code 205 records LoginFailure; any other failure code
                                    // leaves the state at SDKInit, as Login set it.
                                    if (205 == code) {
                                        setLoginState(E_SY37LoginState.LoginFailure);
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * clearToken alone makes this false while the login state still reads LoginSuccess.
     */
    private static boolean IsOnline() {
        return (onlineFlag && token != null);
    }

    /**
     * Produces {"distribution":"wan37","channelUserId":"","token":...}; when token is null the put
     * drops the key, so the token field is absent rather than null.
     */
    private static String SyncContext() throws JSONException {

        JSONObject json = new JSONObject();
        json.put("distribution", "wan37");
        json.put("channelUserId", "");
        json.put("token", token);

        return json.toString();
    }

    private static int getLoginState() {
        return _loginState;
    }

    /**
     * Unity reads the ordinal through CallGetLoginState: SDKInit 0, LoginSuccess 1, LoginFailure
     * 2, SDKInitFailure 3. Reordering the enum changes the numbers Unity sees.
     */
    static void setLoginState(E_SY37LoginState state) {
        _loginState = state.ordinal();
    }

    private static void clearToken() {
        Log.d(TAG, "ClearToken");
        token = null;
    }

    /**
     * The SDK is not called here; only local session state is reset, and the account change
     * happens on the next Login.
     */
    private static void Logout() {
        Log.d(TAG, "Java Logout");
        _changeAccount = true;
        setRestartGame();
        Log.d(TAG, "logout success");
    }

    private static void CreateRole() {

    }

    private static String getDistribution() {
        return "wan37";
    }

    /**
     * No Call* wrapper in this class forwards to this method.
     */
    public static void CheckId() {
        Log.d(TAG, "Java CheckId");
        SQwanCore.getInstance().showSQPersonalDialog (Helper.GetContext ());
    }

    /**
     * The flag is cleared before the SDK call, so after a failed change the next Login falls back
     * to a plain login. Success and failure are handled exactly as in Login.
     */
    public static void ChangeAccount() {
        _changeAccount = false;
        Log.d(TAG, "Java ChangeAccount");
        SQwanCore.getInstance().changeAccount(Helper.GetContext(), new SQResultListener() {
            @Override
            public void onSuccess(Bundle result) {
                onlineFlag = true;
                setLoginState(E_SY37LoginState.LoginSuccess);
                String raw = result.getString("token");
                SetRawToken(raw);

                String gid = SQwanCore.getInstance().getAppConfig().getGameid();
                String pid = SQwanCore.getInstance().getAppConfig().getPartner();
                token = build(gid, pid, raw);

                Log.d(TAG, "changeAccount success!");
            }

            @Override
            public void onFailture(int code, String msg) {
                if (205 == code) {
                    setLoginState(E_SY37LoginState.LoginFailure);
                }
                Log.d(TAG, "changeAccount failed!code : " + code + "msg :" + msg);
            }
        });
    }

    /**
     * All eleven keys are required; a missing key or a value that is not an int for drlevel,
     * dmoney or dradio throws JSONException before the SDK is called.
     */
    private static void Pay(String payInfo) throws JSONException {
        JSONObject obj = new JSONObject(payInfo);
        String doid = obj.getString("doid");
        String dpt = obj.getString("dpt");
        String dcn = obj.getString("dcn");
        String dsid = obj.getString("dsid");
        String dsname = obj.getString("dsname");
        String dext = obj.getString("dext");
        String drid = obj.getString("drid");
        String drname = obj.getString("drname");
        int drlevel = obj.getInt("drlevel");
        int dmoney = obj.getInt("dmoney");
        int dradio = obj.getInt("dradio");
        SQwanCore.getInstance().pay(Helper.GetContext(), doid, dpt, dcn, dsid, dsname, dext,
                drid, drname, drlevel, dmoney, dradio, new SQResultListener() {
                    @Override
                    public void onSuccess(Bundle result) {
                        Log.d(TAG, "成功发起充值请求");
                    }
    
                    @Override
                    public void onFailture(int code, String msg) {
                        Log.d(TAG, "充值请求失败");
                    }
                });
    }

    /**
     * Brings IsOnline to false and the login state back to 0, as before any login.
     */
    private static void setRestartGame() {
        Log.d(TAG, "setRestartGame");
        token = null;
        onlineFlag = false;
        setLoginState(E_SY37LoginState.SDKInit);
    }

    private static boolean getModelEnable() {
        return true;
    }

    private static int getProcessMode() {
        return 1;
    }

    private static String getProduct() {
        return "";
    }

    private static String getPurchaserResult() {
        return "";
    }

    private static void ConfirmPendingPurchase() {
    }

    private static int getChannelId() {
        return 0;
    }

    private static void restorePurchases() {
    }

    /**
     * Joins the game id and the partner with an underscore, e.g. game id "12" and partner "3" give
     * "12_3".
     */
    private static String getChannel() {
        return SQwanCore.getInstance().getAppConfig().getGameid() + "_" + SQwanCore.getInstance().getAppConfig().getPartner();
    }

    private static String getAdBanner() {
        return NumberCID;
    }

    private static int getPurchasingLanguageId() {
        return 40;
    }

    /**
     * Passed to the SDK init as the application key.
     */
    private static String appKey = "YOUR_APP_KEY";
    private static String NumberCID = null;
    static boolean onlineFlag = false;
    /**
     * Encoded session string from build; null before login, after logout and after clearToken.
     */
    static String token = null;
    private static String rawToken = null;
    private static boolean _isInited = false;
    static boolean _changeAccount = false;
    private static boolean _initInLogin = false;
    private static boolean _isIniting = false;

    /**
     * 0 is the SDKInit ordinal, so the state reads SDKInit even before any init has run.
     */
    private static int _loginState = 0;

    /**
     * Only the ordinal of these constants leaves this class, so their order is part of the
     * contract with Unity.
     */
    enum E_SY37LoginState {
        SDKInit,
        LoginSuccess,
        LoginFailure,
        SDKInitFailure
    }

    /**
     * URL-encodes each part with the platform's default charset and joins them with '&', so an '&'
     * inside a part cannot split it: "10", "1", "a b" give "10&1&a+b".
     */
    static String build(String gid, String pid, String token) {
        return URLEncoder.encode(gid) + "&" + URLEncoder.encode(pid) + "&" + URLEncoder.encode(token);
    }
    
    /**
     * The SDK exit dialog decides: only its success callback ends the process with status 0, and a
     * failure just logs and the game keeps running.
     */
    private static void KillGame() {
        Log.e(TAG, "java KillGame");
        SQwanCore.getInstance().showExitDailog(Helper.GetContext(), new SQResultListener() {
            @Override
            public void onSuccess(Bundle result) {
                Log.e(TAG, "java : KillGame success! ");
                System.exit(0);
            }

            @Override
            public void onFailture(int code, String msg) {
                Log.e(TAG, "java : KillGame failed! code : " + "\t" + code + "\t" + "msg : " + "\t" + msg);
            }
        });
    }
    
    /**
     * All eleven keys must be present, and getString turns non-string values into strings.
     * eventName only selects the SDK call and is not put into the map. The names must match
     * exactly, including "creatRoleInfo"; any other name logs an error and nothing is reported.
     */
    private static void DealWithRoleInfo(String roleInfo) throws JSONException {
        HashMap<String, String> info = new HashMap<String, String>();
        JSONObject obj = new JSONObject(roleInfo);
        String eventName = obj.getString("eventName");
        String serverId = obj.getString("serverId");
        String serverName = obj.getString("serverName");
        String roleId = obj.getString("roleId");
        String roleName = obj.getString("roleName");
        String roleLevel = obj.getString("roleLevel");
        String balance = obj.getString("balance");
        String partyName = obj.getString("partyName");
        String vipLevel = obj.getString("vipLevel");
        String roleCTime = obj.getString("roleCTime");
        String roleLevelMTime = obj.getString("roleLevelMTime");
        
        info.put("serverId", serverId);
        info.put("serverName", serverName);
        info.put("roleId", roleId);
        info.put("roleName", roleName);
        info.put("roleLevel", roleLevel);
        info.put("balance", balance);
        info.put("partyName", partyName);
        info.put("vipLevel", vipLevel);
        info.put("roleCTime", roleCTime);
        info.put("roleLevelMTime", roleLevelMTime);
        
        if ("creatRoleInfo".equals(eventName)) {
            SQwanCore.getInstance().creatRoleInfo(info);
        } else if ("submitRoleInfo".equals(eventName)) {
            SQwanCore.getInstance().submitRoleInfo(info);
        } else if ("upgradeRoleInfo".equals(eventName)) {
            SQwanCore.getInstance().upgradeRoleInfo(info);
        } else {
        	Log.e(TAG, "DealWithRoleInfo error! There is no matched eventName , Please check");
        }
    }
}
