/*
 * Bridges the game's activity to the TGPlatform account and payment SDK and to Firebase Analytics.
 * onCreate logs a one-time first-open event, and sdkInit starts the platform; once it reports
 * success, sdkInit registers a logout listener and may start login. sdkLogin, sdkLogout and sdkPay
 * turn platform callbacks into the inherited sdk*Callback calls and update the shared sdk_init and
 * sdk_login flags. Requests from the game arrive as JSON strings read with has() checks and
 * empty-string defaults. Start, stop, pause, resume and activity results are forwarded to
 * TGPlatform before the base class handles them, and onDestroy releases the platform.
 */
package com.brinefen.sanguo3d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import ru.threeguns.engine.TGPlatform;
import ru.threeguns.engine.controller.Constants;
import ru.threeguns.entity.User;
import ru.threeguns.event.PaymentEvent;
import ru.threeguns.event.handler.PaymentHandler;
import ru.threeguns.event.handler.UserLoginHandler;
import ru.threeguns.event.handler.UserLogoutHandler;
import ru.threeguns.manager.PaymentManager;
import ru.threeguns.manager.UserManager;

public class AppActivity extends BaseAppActivity {
    /**
     * Static, so one instance is shared by all AppActivity objects; it is set in onCreate and read
     * later by the login and payment callbacks, which rely on onCreate having run first.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.i("AppSdk", "AppActivity onCreate");
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The first-launch flag lives in the platform's referrer preferences under key "open"; a
        // missing or empty value counts as a first launch.
        SharedPreferences referrerPreference = this.getSharedPreferences(Constants.SPN_REFERRER, Context.MODE_PRIVATE);
        String open = referrerPreference.getString("open", null);
        // first launch
        if (null == open || "".equals(open)) {
            Bundle params = new Bundle();
            params.putString("method", "first_open");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, params);
            // commit() writes synchronously, so later launches read "yes" and skip the first_open
            // event.
            referrerPreference.edit().putString("open", "yes").commit();
        }
    }

    protected void sdkInit()
    {
        // Initialization is asynchronous and its result arrives in the callback, where 0 means
        // success and any other value means failure.
        TGPlatform.getInstance().init(AppActivity.this, new TGPlatform.InitializeCallback() {
            @Override
            public void onInitializeComplete(int result) {
                // On failure sdk_init is set to 0; on success selfInit runs before sdk_init
                // becomes 2, so the logout listener is registered by the time the flag changes.
                if (result != 0) {
                    Log.i("AppSdk", "TGSdkInit init onFailed ");
                    sdk_init = 0;
                } else {
                    selfInit();
                    Log.i("AppSdk", "TGSdkInit init onSuccess ");
                    sdk_init = 2;
                    // If sdk_need_login is set at this point, login() runs right after a
                    // successful init; a failed init never calls it.
                    if (sdk_need_login) {
                        login();
                    }
                }
            }
        });
        // The toolbar is created right after the init request, without waiting for the callback.
        TGPlatform.getInstance().createToolbar(this);
    }

    /**
     * Registers a listener for logouts the platform reports on its own; the game is notified
     * through mHandler with an empty payload.
     */
    private void selfInit() {
        TGPlatform.getInstance().getUserManager().setOnUserLogoutListener(new UserManager.OnUserLogoutListener() {

            @Override
            public void onUserLogoutInternel(final User user) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("AppSdk", user.getNickname() + " Logout Success.");
                        sdkLogoutCallback("");
                    }
                });
            }

        });
    }

    protected void sdkLogin()
    {
        Log.i("AppSdk", "TGSDK sdkLogin");

        // The outcome comes back through the handler, and only success is forwarded to the game;
        // cancel and failure just reset sdk_login to 0 on the thread that calls them.
        TGPlatform.getInstance().getUserManager().requestLogin(AppActivity.this, new UserLoginHandler() {

            @Override
            protected void onLoginSuccess(final User user, final boolean tgRegister) {

                // Work is posted through mHandler, so the toast, the analytics events and
                // sdkLoginCallback run on that handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("AppSdk", user.getNickname() + " Login Successed.");
                        Toast.makeText(AppActivity.this, user.getNickname() + " Login Successed.", Toast.LENGTH_LONG).show();

                        Bundle params = new Bundle();
                        params.putString("method","LOGIN");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN,params);

                        // A LOGIN event is logged on every success; SIGN_UP is added only when
                        // tgRegister is true, so such a login logs both.
                        if (tgRegister) {
                            Bundle params2 = new Bundle();
                            params2.putString("method","SIGN_UP");
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP,params2);
                        }

                        sdk_login=2;
                        // Each put has its own try, so one failing key does not drop the others;
                        // the JSON given to sdkLoginCallback carries accessToken, uid, userType
                        // and nickName.
                        JSONObject jobj = new JSONObject();
                        try{ jobj.put("accessToken",user.getToken());}catch (org.json.JSONException e){e.printStackTrace();}
                        try{ jobj.put("uid",user.getUserId());}catch (org.json.JSONException e){e.printStackTrace();}
                        try{ jobj.put("userType",user.getUserType());}catch (org.json.JSONException e){e.printStackTrace();}
                        try{ jobj.put("nickName",user.getNickname());}catch (org.json.JSONException e){e.printStackTrace();}
                        sdkLoginCallback(jobj.toString());
                    }
                });
            }

            @Override
            protected void onUserCancel() {

                Log.i("AppSdk", "User Canceled Login");
                sdk_login=0;
            }

            @Override
            protected void onLoginFailed() {
                Log.i("AppSdk", "Login Failed");
                sdk_login=0;
            }

        });
    }

    protected void sdkLogout()
    {
        Log.i("AppSdk", "TGSDK sdkLogout");

        // Only a successful logout notifies the game; onUserNotLogin resets sdk_login without
        // calling sdkLogoutCallback.
        TGPlatform.getInstance().getUserManager().requestLogout(new UserLogoutHandler() {

            @Override
            protected void onLogoutSuccess(final User user) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // sdk_login is reset inside the posted Runnable, so it changes on
                        // mHandler's thread together with the callback.
                        sdk_login=0;
                        Log.i("AppSdk", user.getNickname() + " Logout Success");

                        sdkLogoutCallback("");
                    }
                });
            }

            @Override
            protected void onUserNotLogin() {
                Log.i("AppSdk", "You haven't Loged in.");
                sdk_login=0;
                Log.i("AppSdk", " You haven't Loged in.");
            }

            ;
        });
    }

    /**
     * Returns false when the JSON is malformed or when roleLevel or amount is not numeric, and
     * true once the request is handed to the payment manager. The payment result arrives later
     * through the handler callbacks, not through this return value.
     */
    protected boolean sdkPay(String jsonStr)
    {
        Log.i("AppSdk", "TGSDK sdkPay");
        JSONObject jobj;
        String currencyCode = "";
        String strAmount = "";
        String productId = "";
        String productName = "";
        String serverId = "";
        String roleLevel = "";
        String gameExtra = "";
        // Keys are read only when present and otherwise stay empty strings; getString also accepts
        // JSON numbers, e.g. {"amount":4.99} yields "4.99".
        try {
            jobj = new JSONObject(jsonStr);
            String orderId = "";
            if(jobj.has("orderId")){
                orderId = jobj.getString("orderId");
            }
            if(jobj.has("currencyCode")){
                currencyCode = jobj.getString("currencyCode");
            }
            if(jobj.has("amount")){
                strAmount = jobj.getString("amount");
            }
            if(jobj.has("productId")){
                productId = jobj.getString("productId");
            }
            if(jobj.has("productName")){
                productName = jobj.getString("productName");
            }

            if(jobj.has("serverId")){
                serverId = jobj.getString("serverId");
            }
            String serverName = "";
            if(jobj.has("serverName")){
                serverName = jobj.getString("serverName");
            }
            String roleId = "";
            if(jobj.has("roleId")){
                roleId = jobj.getString("roleId");
            }
            String roleName = "";
            if(jobj.has("roleName")){
                roleName = jobj.getString("roleName");
            }
            if(jobj.has("roleLevel")){
                roleLevel = jobj.getString("roleLevel");
            }
            if(jobj.has("extraParam")){
                gameExtra = jobj.getString("extraParam");
            }
        } catch (JSONException e) {
            Log.e("AppSdk", "sdkPay params error");
            return false;
        }
        // role level must be numeric
        try {
            // The parsed value is discarded, so the call only checks that roleLevel parses: "12.7"
            // passes, while a missing roleLevel ("") throws and the payment is refused.
            Double.valueOf(roleLevel).intValue();
        } catch (Exception e) {
            Log.e("AppSdk", "sdkPay params error ex:" + e.toString());
            return false;
        }
        // amount must parse as well: "4.99" becomes 4.99 and is narrowed to float for the request,
        // while "" or "abc" makes sdkPay return false.
        Double amount = 0d;
        try{
            amount=Double.valueOf(strAmount);
        }catch (Exception e){
            Log.e("AppSdk", "sdkPay params error ex:" + e.toString());
            return false;
        }
        // The request carries productId, productName, amount, currencyCode, serverId and
        // extraParam.
        PaymentManager.PaymentRequest request = new PaymentManager.PaymentRequest();
        request.setProductId(productId);
        request.setProductName(productName);
        request.setAmount(amount.floatValue());
        request.setCurrency(currencyCode);
        request.setServerId(serverId);
        request.setGameExtra(gameExtra);
        TGPlatform.getInstance().getPaymentManager().requestPay(this, request, new PaymentHandler() {
            @Override
            protected void onPaymentSuccess(PaymentEvent event) {
                // On success an ADD_PAYMENT_INFO event is logged, then sdkPaySuccessCallback is
                // handed to the UI thread with runOnUiThread.
                Log.i("AppSdk", "onPaymentSuccess: " + event.getOrderId());
                Bundle params = new Bundle();
                params.putString("method", "Pay");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, params);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sdkPaySuccessCallback("");
                    }
                });
            }

            // Cancel and in-process outcomes only log, so the game gets no callback for them.
            @Override
            protected void onUserCancel() {
                Log.i("AppSdk", "User Cancel Payment.");
            }

            @Override
            protected void onPaymentFailed() {
                Log.i("AppSdk", "Payment Failed.");

                // The failure callback is called directly rather than posted, so it runs on
                // whichever thread delivers onPaymentFailed.
                sdkPayFailCallback("");
            }

            @Override
            protected void onPaymentInProcess() {
                Log.i("AppSdk", "Payment InProcess.");
            }
        });
        return true;
    }

    /**
     * Reads role and server stats from JSON with empty-string defaults and converts the numeric
     * ones; malformed JSON is logged and the method returns early.
     */
    private void yofiSdkStatis(String paramsJson,int typeStatis){
        JSONObject jobj = null;
        String roleId = "";
        String roleName = "";
        String roleLevel = "";
        String roleCreateTime = "";
        String serverId = "";
        String serverName = "";
        String battlePoint = "";		//战力
        String vipLevel = "";			//vip等级
        try {
            jobj = new JSONObject(paramsJson);
            if(jobj.has("roleId")){
                roleId = jobj.getString("roleId");
            }
            if(jobj.has("roleName")){
                roleName = jobj.getString("roleName");
            }
            if(jobj.has("roleLevel")){
                roleLevel = jobj.getString("roleLevel");
            }
            if(jobj.has("roleCreateTime")){
                roleCreateTime = jobj.getString("roleCreateTime");
            }
            if(jobj.has("serverId")){
                serverId = jobj.getString("serverId");
            }
            if(jobj.has("serverName")){
                serverName = jobj.getString("serverName");
            }
            if(jobj.has("battlePoint")){
                battlePoint = jobj.getString("battlePoint");
            }
            if(jobj.has("vipLevel")){
                vipLevel = jobj.getString("vipLevel");
            }

        } catch (JSONException e) {
            Log.e("AppSdk","yofiSdkStatis params error"+e.toString());
            return;
        }

        // Each numeric field falls back to 0 when it is missing or not a number, e.g. roleLevel ""
        // stays 0 and "35.8" becomes 35 because intValue truncates.
        Integer iRoleLevel = 0;
        try{
            iRoleLevel = Double.valueOf(roleLevel).intValue();
        }
        catch(NumberFormatException e){
            Log.i("AppSdk","yofi yofiSdkStatis roleLevel error");
        }

        Double dRoleCreateTime = 0d;
        try{
            dRoleCreateTime = Double.valueOf(roleCreateTime);
        }
        catch(NumberFormatException e){
            Log.i("AppSdk","yofi yofiSdkStatis roleCreateTime error "+roleCreateTime);
        }
        // Parsing through Double first lets values like "1500.0" become 1500L; any fraction is
        // truncated toward zero.
        long lRoleCreateTime = dRoleCreateTime.longValue();

        Double dBattlePoint = 0d;
        try{
            dBattlePoint = Double.valueOf(battlePoint);
        }
        catch(NumberFormatException e){
            Log.i("AppSdk","yofi yofiSdkStatis battlePoint error "+battlePoint);
        }
        long lBattlePoint = dBattlePoint.longValue();

        Integer iVipLevel = 0;
        try{
            iVipLevel = Double.valueOf(vipLevel).intValue();
        }
        catch(NumberFormatException e){
            Log.i("AppSdk","yofi yofiSdkStatis vipLevel error");
        }
    }

    /**
     * The three statistics hooks only log the raw payload.
     */
    protected void sdkStatisCreateRole(String paramsJson){
        Log.i("AppSdk","yofi sdkStatisCreateRole paramsJson:"+paramsJson);
    }

    protected void sdkStatisLogin(String paramsJson){
        Log.i("AppSdk","yofi sdkStatisLogin paramsJson:"+paramsJson);
    }

    protected void sdkStatisLevelup(String paramsJson){
        Log.i("AppSdk","yofi sdkStatisLevelup paramsJson:"+paramsJson);
    }

    /**
     * Switching or binding accounts is handled as a plain logout, so the game gets
     * sdkLogoutCallback once the platform confirms it.
     */
    protected void sdkSwitchOrBindAccount()
    {
        sdkLogout();
    }

    /**
     * Extracts roleId, roleName and serverId with empty-string defaults; malformed JSON is logged
     * and the method returns.
     */
    public void showContact(String paramsJson){
        String roleId = "";
        String roleName = "";
        String serverId = "";
        try {
            JSONObject jobj = new JSONObject(paramsJson);
            roleId = "";
            if(jobj.has("roleId")){
                roleId = jobj.getString("roleId");
            }
            roleName = "";
            if(jobj.has("roleName")){
                roleName = jobj.getString("roleName");
            }
            serverId = "";
            if(jobj.has("serverId")){
                serverId = jobj.getString("serverId");
            }
        } catch (JSONException e) {
            Log.e("AppSdk","showContact params error");
            return;
        }
    }

    /**
     * Can be called from any thread, because the Toast is built inside a Runnable posted through
     * mHandler.
     */
    protected void showToast(final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(AppActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onStart() {
        // Each lifecycle hook notifies TGPlatform before the base class runs.
        TGPlatform.getInstance().onActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        TGPlatform.getInstance().onActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        TGPlatform.getInstance().onActivityPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        TGPlatform.getInstance().onActivityResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The toolbar created in sdkInit is released before the platform itself, and the inherited
        // orientation listener is disabled before super.onDestroy.
        TGPlatform.getInstance().releaseToolbar(AppActivity.this);
        TGPlatform.getInstance().release();
        mOrientationListener.disable();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to TGPlatform before the base class sees it, whatever the request
        // code.
        TGPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
