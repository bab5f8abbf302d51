/*
 * Hosts the Unity player and links it to a channel SDK and to device details. onCreate reads the
 * launch extra, starts SDK init, enables the orientation sensor and sets up notch handling, in
 * that order. The integer flags sdk_init and sdk_login decide whether login, logout and pay go
 * ahead. The protected sdk* methods are hooks whose base versions do nothing or report fixed
 * results, and the matching callbacks pass strings back to Unity with UnitySendMessage on the
 * GameObject named by UNITY_GAMEOBJECT_TAG. Public getters expose the device id, status bar
 * orientation, notch data and OBB path.
 */
package com.brinefen.sanguo3d;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import notchtools.geek.com.notchtools.NotchTools;

public class BaseAppActivity extends UnityPlayerActivity 
{
    /*SDK登录初始化操作*/
    public String UNITY_GAMEOBJECT_TAG = "ChannelManager";
    /**
     * Built while the activity is constructed on the main thread, so runnables posted here, such
     * as the dialog in alertMessage, run on the UI thread whatever thread calls in.
     */
    public Handler mHandler = new Handler();    
	/**
	 * Taken from the cp_state intent extra in paramsInit; stays 0 when the intent or the extra is
	 * absent.
	 */
	protected int cp_state = 0;


	/**
	 * Login goes ahead only when this is 2; at 0, login calls sdkInit again, and 1 is set just
	 * before the init hook runs.
	 */
	protected int sdk_init = 0;
	/**
	 * Set to 1 while a login is in flight, so repeat login calls wait instead of calling sdkLogin
	 * again; 2 counts as logged in for logout and pay.
	 */
	protected int sdk_login = 0;
	/**
	 * Records that login was asked for before init reached 2; cleared when a login actually
	 * proceeds.
	 */
	protected boolean sdk_need_login = false;
    protected boolean has_promotional_packages = false;
    protected boolean has_new_message = false;

    @Override
    protected void onCreate(Bundle bundle) {
        Log.i("zwjzwj", "BaseAppActivity onCreate");
        super.onCreate(bundle);        //把参数赋值到变量中
        // paramsInit runs first so cp_state is already set when the init hook is called.
        this.paramsInit();
        this.baseSdkInit();
        this.orientationListener();
        this.notchSupport();
    }

    private void paramsInit()
    {
        Intent intent = this.getIntent();
        if(intent == null)
            return ;
        this.cp_state = intent.getIntExtra("cp_state",0);
    }
    public int getCpState()
    {
        return this.cp_state;
    }
    public boolean hasPromotionalPackages()
    {
        return this.has_promotional_packages;
    }
    public boolean hasNewMessage()
    {
        Log.d("zwjzwj", "has_new_message:" + this.has_new_message);
        return this.has_new_message;   
    }
    public void readNewMessage()
    {
        this.has_new_message = false;
    }
	private void baseSdkInit()
	{
		this.sdk_init = 1;
		this.sdkInit();
	}
	protected void sdkInit()
	{
		// Without an override, init never reaches 2, so each login call lands in the first branch,
		// calls this again and returns true without logging in.
		this.sdk_init = 0;
		return ;
	}

	public boolean login()
	{
		// Returns true on every path, so the return value says nothing about success; Unity only
		// learns of a login when sdkLoginCallback sends OnLoginSuccess.
		if(this.sdk_init == 0)
		{
			Log.i("zwjzwj", "AppActivity login sdk not init");
			this.sdkInit();
			this.sdk_need_login =true;
			return true;
		}
		// Covers init still pending (1) or any value other than 0 and 2: the request is only
		// recorded.
		if(this.sdk_init != 2)
		{
			Log.i("zwjzwj", "AppActivity login sdk init no result");
			this.sdk_need_login =true;
			return true;
		}
		this.sdk_need_login =false;
		if(this.sdk_login == 1)
		{
			Log.i("zwjzwj", "AppActivity login wait for login result");
			return true;
		}
		else
		{
			// Set before the hook so a second login call during the attempt takes the waiting
			// branch.
			this.sdk_login = 1;
			this.sdkLogin();
			return true;
		}
	}
	protected void sdkLogin()
	{
		return;
	}
	private boolean isSdkLogin()
	{
		return this.sdk_login == 2;
	}
	protected void sdkLoginCallback(String userInfo)
	{
		UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_TAG,"OnLoginSuccess",userInfo);
	}

	public void logout()
	{
        Log.i("BaseAppActivity", "logout");

        Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                timer.cancel();
            }
        }, 1000);
        Log.i("BaseAppActivity", "logout");
		// When sdk_login is anything but 2, Unity gets OnLogoutSuccess with an empty payload at
		// once and the sdkLogout hook is skipped.
		if( !this.isSdkLogin())
		{
			this.sdkLogoutCallback("");
		}
		else
			this.sdkLogout();
	}
	protected void sdkLogout()
	{
		return ;
	}
	protected void sdkLogoutCallback(String result)
	{
		UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_TAG,"OnLogoutSuccess",result);
	}
    public boolean pay(String payInfo)
	{
		// Paying is refused with false unless sdk_login is 2; otherwise the hook's return value is
		// passed through, which is false in the base class.
		if( !this.isSdkLogin())
		{
			return false;
		}
		return this.sdkPay(payInfo);
	}
	protected boolean sdkPay(String payInfo)
	{
		return false;
	}
    protected void sdkGameStage(int stage){
    }
    public void showContact(String cp_code)
	{
	}
	protected void sdkStatisLogin(String loginInfo)
	{
	}
	protected void sdkStatisCreateRole(String roleInfo)
	{
	}
	protected void sdkStatisLevelup(String leveupInfo)
	{
			
	}
	protected void sdkStatisCustom(String customInfo,String eventName)
	{
	}
	protected void sdkSwitchOrBindAccount()
	{
	}
	protected boolean isBind()
	{
		return false;
	}
	protected String getLanguage()
	{
		return "";
	}
	protected void sdkPaySuccessCallback(String payInfo)
	{
		UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_TAG,"OnPaySuccess",payInfo);
	}
	protected void sdkPayFailCallback(String payInfo)
	{
		UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_TAG,"OnPayFail",payInfo);
	}
	protected void sdkBindSuccessCallback(String fbInfo)
	{
		UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_TAG,"OnBindSuccess",fbInfo);
	}
	protected void sdkSwitchOrBindFailCallback(String reason)
	{
		UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_TAG,"OnSwitchOrBindFail",reason);
	}
    //查询购买
    protected void queryPurchase(String skus)
	{
		// With no store, the query answers immediately with an empty JSON array as
		// OnQueryPurchaseSuccess.
		this.queryPurchaseCallback("[]");
		return ;
	}
    protected void queryPurchaseCallback(String json)
    {
		UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_TAG,"OnQueryPurchaseSuccess", json);
    }
 

    public String getDeviceId_2() {
        return getUniqueID(this);
    }

    /**
     * Prefers a name-based UUID derived from ANDROID_ID, falls back to getUUID built from build
     * fields, and finally to a random UUID.
     */
    public String getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);

        androidId = filterValue(androidId);

        String uniqueId = null;
        if (!TextUtils.isEmpty(androidId)) {
            try {
                // nameUUIDFromBytes hashes the UTF-8 bytes into a version 3 (MD5) UUID, so the
                // same ANDROID_ID always maps to the same id.
                uniqueId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = getUUID();
        }
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
        }
        return uniqueId;
    }
    private static String getUUID() {
        // The prefix is "35" plus one digit for each of the 13 build fields, that field's length
        // mod 10, giving 15 characters; for example, a 12-character BOARD contributes 2 and a
        // 7-character BRAND contributes 7.
        String m_szDevIDShort = "35"
                + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);

        String serial = "";
        try {
            serial = Build.SERIAL;
            // The prefix hash fills the high 64 bits and the serial hash the low 64 bits; if
            // reading the serial throws, a fixed low half is used instead.
            return  new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            return  new UUID(m_szDevIDShort.hashCode(), -905839116).toString();
        }
    }
    // 空值或已知的无效 ANDROID_ID 视为不可用
    private static String filterValue(String s) {
        if (
                TextUtils.isEmpty(s) ||
                        "9774d56d682e549c".equals(s)
        ) {
            return null;
        }
        return s;
    }


    OrientationEventListener mOrientationListener;
    /**
     * Holds 1 or 2, the last sideways reading seen; it starts at 1 and never becomes 0, because
     * upright readings are ignored.
     */
    int mStatusBarOrientation = 1;

    private void orientationListener() {
        mOrientationListener = new OrientationEventListener(BaseAppActivity.this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                int orientation = 0;
                // Degrees are bucketed with a ten-degree window: 350 to 10 gives 0, 260 to 280
                // gives 1, and 80 to 100 gives 2. Other angles, and the -1 reported when the
                // device lies flat, also leave 0.
                if (rotation >= 350 || rotation <= 10) {
                    orientation = 0;
                } else if (rotation >= 260 && rotation <= 280) {
                    orientation = 1;
                } else if (rotation >= 80 && rotation <= 100) {
                    orientation = 2;
                }
                // Only a change to 1 or 2 counts: a reading of 270 while the value is 2 switches
                // it to 1 and notifies Unity, while 0 or the current value sends nothing.
                if (orientation != 0 && orientation != mStatusBarOrientation)
                {
                    Log.i("zwjzwj", "statusBarOrientation changed to "+orientation);

                    mStatusBarOrientation = orientation;
                    this.onOrientationChange();
                }
            }

            void onOrientationChange()
            {
                // The message carries no payload, so Unity must call getStatusBarOrientation to
                // learn the new value.
                BaseAppActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_TAG, "OnStatusBarOrientationChange", "");
                        }
                    }
                );
            }
        };
        // Without a usable sensor the listener stays off and the value remains 1.
        if (mOrientationListener.canDetectOrientation()) {
            Log.v("zwjzwj", "Can detect orientation");
            mOrientationListener.enable();
        } else {
            Log.v("zwjzwj", "Cannot detect orientation");
            mOrientationListener.disable();
        }
    }

    public int getStatusBarOrientation()
    {
        return mStatusBarOrientation;
    }
    
    /**
     * These keep their defaults (false, 0, empty) below API 28 or until insets with a cutout
     * arrive.
     */
    boolean mHasNotch = false;
    int mNotchPadding = 0;
    String mNotchRectsJson = "";

    public void notchSupport() {
        // Full-screen setup runs on every API level, before the API 28 check.
        NotchTools.getFullScreenTools().fullScreenDontUseStatusForActivityOnCreate(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return;
        // The notch values come from the display cutout of the insets that the window receives.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                DisplayCutout cutout = insets.getDisplayCutout();
                // Insets without a cutout leave the earlier values untouched.
                if (cutout != null) {
                    mHasNotch = true;
                    // Padding is the largest of the four safe insets, so one value covers
                    // whichever edge holds the cutout; for example, a top inset of 80 with the
                    // others at 0 gives 80.
                    mNotchPadding = Math.max(Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop()),
                            Math.max(cutout.getSafeInsetRight(), cutout.getSafeInsetBottom()));
                    JSONArray rects = new JSONArray();
                    try {
                        // Each bounding rect becomes an object with left, top, right and bottom; a
                        // JSONException stops the loop but keeps the rects added so far.
                        for (Rect r : cutout.getBoundingRects())
                            rects.put(new JSONObject().put("left", r.left).put("top", r.top).put("right", r.right).put("bottom", r.bottom));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mNotchRectsJson = rects.toString();
                }
                // Handing the insets on to the view keeps its default inset handling.
                return v.onApplyWindowInsets(insets);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Full-screen mode is reapplied each time the window regains focus.
        if (hasFocus) {
            NotchTools.getFullScreenTools().fullScreenDontUseStatusForOnWindowFocusChanged(this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public boolean hasNotch()
    {
        Log.i("zwjzwj", "get mHasNotch"+mHasNotch);
        return mHasNotch;
    }
    public int getNotchPadding()
    {
        Log.i("zwjzwj", "get mNotchPadding"+mNotchPadding);
        return mNotchPadding;
    }
    public String getNotchRectsJson()
    {
        Log.i("zwjzwj", "get mNotchPadding"+mNotchPadding);
        return mNotchRectsJson;
    }
    public void alertMessage(final String title,final String message,final String btnStr)
    {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(BaseAppActivity.this);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(btnStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnityPlayer.UnitySendMessage(UNITY_GAMEOBJECT_TAG,"OnAlertOff","");
                    }
                });
                // Not cancelable, so the button is the only way to close the dialog and the only
                // path that sends OnAlertOff.
                builder.setCancelable(false);
                builder.create().show();
            }
        });
    }

    // 首先写一个常量用来做盘符+文件夹拼接
    public final static String ANDROID_OBB_PATH  =
            File.separator + "Android" + File.separator + "obb" + File.separator;

    /**
     * Returns the main OBB path, such as <external storage>/Android/obb/p/main.6.p.obb for package
     * p with versionCode 6. It returns an empty string when the package lookup fails, storage
     * isn't mounted, the folder is missing, versionCode is not positive, or no such regular file
     * exists.
     */
    public String getMainObbPath()
    {
        String packageName=this.getPackageName();
        int versionCode=0;
        try {
            PackageManager packageManager=this.getPackageManager();
            PackageInfo packageInfo=packageManager.getPackageInfo(packageName,0);
            versionCode=packageInfo.versionCode;
        }catch(PackageManager.NameNotFoundException e){
            return "";
        }
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED))
        {
            File storageDir = Environment.getExternalStorageDirectory();
            File obbDir = new File(storageDir.toString() + ANDROID_OBB_PATH + packageName);
            Log.d("zwjzwj","\u671f\u671bFile\u4e3a"+obbDir);
            if(obbDir.exists()&&versionCode>0)
            {
                String obbPath = obbDir + File.separator + "main." + versionCode + "." + packageName + ".obb";
                Log.d("zwjzwj","\u671f\u671bstr3\u4e3a"+obbPath);
                File f = new File(obbPath);
                if(f.isFile())
                    return obbPath;
            }
        }
        return "";
    }

}
