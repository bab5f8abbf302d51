/*
 * Drives AppActivity under Robolectric and checks what it sends out, read back through Logs from
 * the lines that the UnityPlayer, FirebaseAnalytics and TGPlatform stubs write under their tags.
 * Logs runs the main looper's queue before reading, so posted work such as the SDK's init answer
 * has run by the time a test asserts. Most tests take a fully set-up activity from start(), call
 * one of its bridge methods as the game would, then compare the messages sent to Unity, the
 * analytics events or the SDK calls with the exact strings expected.
 */
package com.brinefen.sanguo3d;

import static com.brinefen.sanguo3d.Logs.lastToUnity;
import static com.brinefen.sanguo3d.Logs.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Insets;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * setup() runs create, start, post-create, resume and visible, so onCreate and the TGPlatform
     * lifecycle hooks have already run when a test calls into the activity.
     */
    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void firstOpenIsLoggedOncePerInstall() {
        // Both activities share one application and its storage, yet only one app_open event is
        // expected, so the first-open mark has to outlive the first activity.
        start();
        start();
        assertEquals(Collections.singletonList("app_open Bundle[{method=first_open}]"), Logs.of("FirebaseAnalytics"));
    }

    @Test
    public void sdkInitAnswersAndCarriesOutALoginAskedBefore() {
        // Only create() runs here; TGPlatform.init posts its answer to the main looper, so
        // sdk_init stays at 1 until that queue is run.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        assertEquals(1, activity.sdk_init);
        activity.login();
        // ShadowLog is read directly because Logs would run the looper first and deliver the init
        // answer, which would hide whether the early login waited for it.
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
        // Running the posted init answer moves sdk_init to 2, creates the toolbar and then carries
        // out the login that was asked for before.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.sdk_init);
        assertTrue(Logs.of("TGPlatform").contains("createToolbar"));
        assertTrue(lastToUnity().startsWith("ChannelManager OnLoginSuccess "));
    }

    @Test
    public void loginSendsTheUserOnceAndSignUpOnFirstSignInOnly() throws Exception {
        AppActivity activity = start();
        activity.login();
        // A second login while signed in sends nothing more to Unity, as the size check of 1
        // shows.
        activity.login();
        assertEquals(1, unity().size());
        // The login message's text after its prefix is a JSON object with the user's fields.
        JSONObject user = new JSONObject(lastToUnity().substring("ChannelManager OnLoginSuccess ".length()));
        for (String key : new String[] {"accessToken", "uid", "userType", "nickName"}) {
            assertFalse(key, user.getString(key).isEmpty());
        }
        activity.logout();
        activity.login();
        JSONObject again = new JSONObject(lastToUnity().substring("ChannelManager OnLoginSuccess ".length()));
        // The stub's UserManager keeps the user id in preferences but makes a new token on each
        // sign-in, so after logout the uid stays and the token changes.
        assertEquals(user.getString("uid"), again.getString("uid"));
        assertNotEquals(user.getString("accessToken"), again.getString("accessToken"));
        // Traced: the first login logs login then sign_up (first sign-in), the repeated login logs
        // nothing, and the login after logout logs only login.
        assertEquals(Arrays.asList("app_open Bundle[{method=first_open}]", "login Bundle[{method=LOGIN}]",
                "sign_up Bundle[{method=SIGN_UP}]", "login Bundle[{method=LOGIN}]"), Logs.of("FirebaseAnalytics"));
    }

    @Test
    public void logoutAnswersAtOnceWhenSignedOutAndSignsOutThroughTheSdk() {
        AppActivity activity = start();
        // Signed out, UserManager hands the activity a null user, and the activity still answers
        // OnLogoutSuccess with an empty message.
        activity.logout();
        assertEquals(Collections.singletonList("ChannelManager OnLogoutSuccess "), unity());
        activity.login();
        assertEquals(2, unity().size());
        activity.logout();
        assertEquals("ChannelManager OnLogoutSuccess ", lastToUnity());
        assertEquals(3, unity().size());
        // Once signed out, pay refuses the same order that PayTest shows being accepted while
        // signed in.
        assertFalse(activity.pay(PayTest.ORDER));
    }

    @Test
    public void queryPurchaseAnswersAnEmptyList() {
        start().queryPurchase("sku");
        assertEquals("ChannelManager OnQueryPurchaseSuccess []", lastToUnity());
    }

    @Test
    public void deviceIdIsNamedAfterAndroidIdUnlessItIsKnownBad() {
        AppActivity activity = start();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "1f2e3d4c5b6a7988");
        String id = activity.getDeviceId_2();
        // The expected id is the name-based UUID of the ANDROID_ID's UTF-8 bytes, and a second
        // call must give the same value.
        assertEquals(UUID.nameUUIDFromBytes("1f2e3d4c5b6a7988".getBytes(StandardCharsets.UTF_8)).toString(), id);
        assertEquals(id, activity.getDeviceId_2());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String fallback = activity.getDeviceId_2();
        // For this ANDROID_ID the id must not be derived from it; UUID.fromString throws unless
        // the fallback is still a well-formed UUID.
        assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes(StandardCharsets.UTF_8)).toString(), fallback);
        UUID.fromString(fallback);
    }

    @Test
    public void orientationTurnsSetTheStatusBarOrientation() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added first so that enabling the orientation listener registers with
        // the sensor service, which the next assertion checks.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        AppActivity activity = start();
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        activity.mOrientationListener.onOrientationChanged(90);
        // Turning to 90 degrees gives status bar orientation 2 and one change message; 45 degrees
        // keeps 2 and sends nothing; 270 gives 1 and a second message.
        assertEquals(2, activity.getStatusBarOrientation());
        assertEquals(Collections.singletonList("ChannelManager OnStatusBarOrientationChange "), unity());
        activity.mOrientationListener.onOrientationChanged(45);
        assertEquals(2, activity.getStatusBarOrientation());
        assertEquals(1, unity().size());
        activity.mOrientationListener.onOrientationChanged(270);
        assertEquals(1, activity.getStatusBarOrientation());
        assertEquals(2, unity().size());
    }

    @Test
    public void fullScreenAndNotchFromTheDisplayCutout() {
        AppActivity activity = start();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);
        View decor = activity.getWindow().getDecorView();
        // The UI flags are cleared so the check shows that regaining focus sets full screen again.
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

        // Insets with no cutout give no notch, padding 0 and an empty string rather than an empty
        // JSON array.
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder().build());
        assertFalse(activity.hasNotch());
        assertEquals(0, activity.getNotchPadding());
        assertEquals("", activity.getNotchRectsJson());
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(new DisplayCutout(
                Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 680, 80), null, null)).build());
        assertTrue(activity.hasNotch());
        assertEquals(80, activity.getNotchPadding());
        assertEquals("[{\"left\":400,\"top\":0,\"right\":680,\"bottom\":80}]", activity.getNotchRectsJson());
    }

    @Test
    public void alertShowsADialogWhoseButtonSendsAlertOff() {
        start().alertMessage("Notice", "Server busy", "OK");
        // The dialog is shown through the main looper, so the queue must run before the latest
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notice", shadowOf(dialog).getTitle().toString());
        assertEquals("Server busy", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("ChannelManager OnAlertOff ", lastToUnity());
    }

    @Test
    public void mainObbPathOnlyWhenTheFileExists() throws Exception {
        // The OBB path is looked up under external storage, which must be mounted for the
        // directory to be created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppActivity activity = start();
        // Before the file exists the path is the empty string, not null.
        assertEquals("", activity.getMainObbPath());
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.dalberia.threekingdoms");
        // This is the exact directory and file name that the activity is expected to report once
        // the file exists.
        File obb = new File(dir, "main.6.com.dalberia.threekingdoms.obb");
        assertTrue(dir.mkdirs() && obb.createNewFile());
        assertEquals(obb.getPath(), activity.getMainObbPath());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // RESULT_OK is -1, hence "onActivityResult 7 -1" in the expected calls.
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // The expected order ties each lifecycle step to one SDK call, and destroy releases the
        // toolbar before the SDK itself.
        assertEquals(Arrays.asList("init", "createToolbar", "onActivityStart", "onActivityResume",
                "onActivityResult 7 -1", "onActivityPause", "onActivityStop", "releaseToolbar", "release"),
                Logs.of("TGPlatform"));
    }
}
