/*
 * Checks AppActivity.pay end to end: signedIn gives an activity with a guest login, pay starts the
 * payment, and weChatReplies plays the reply that WeChat sends, whose result WXPayEntryActivity
 * turns into OnPaySuccess or OnPayFail for Unity. The tests also show which requests pay refuses
 * and that a payment ends after its reply.
 */
package com.brinefen.sanguo3d;

import static com.brinefen.sanguo3d.Logs.lastToUnity;
import static com.brinefen.sanguo3d.Logs.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.dalberia.threekingdoms.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Payment through AppActivity.pay, answered by WeChat's pay reply to WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * A well-formed order whose numeric fields, amount and roleLevel, the bad-request test breaks
     * one at a time.
     */
    static final String ORDER = "{\"orderId\":\"o1\",\"currencyCode\":\"USD\",\"amount\":\"4.99\",\"productId\":\"gems_60\","
            + "\"productName\":\"60 gems\",\"serverId\":\"3\",\"roleLevel\":\"12\",\"extraParam\":\"x\"}";

    private static AppActivity signedIn() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.login();
        // Draining the log here runs the posted init answer and login, so later checks see only
        // the payment's messages.
        unity();
        return activity;
    }

    /** Plays WeChat's pay reply: the intent that WeChat sends, checksum included. */
    private static WXPayEntryActivity weChatReplies(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // MMessageActV2.send builds the intent with this token key, the payment reply's fields and
        // its checksum, and Robolectric records it as a started activity instead of launching it.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        assertTrue(MMessageActV2.send(app, args));
        // The recorded intent is then used to build and resume WXPayEntryActivity, which reads the
        // reply from it.
        return Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void payIsRefusedBeforeLoginAndOnBadRequests() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertFalse(activity.pay(ORDER));
        activity.login();
        unity();
        // Refused in turn: JSON cut short, a roleLevel that is not a number, an amount that is not
        // a number.
        assertFalse(activity.pay("{\"amount\":"));
        assertFalse(activity.pay(ORDER.replace("\"12\"", "\"twelve\"")));
        assertFalse(activity.pay(ORDER.replace("\"4.99\"", "\"free\"")));
    }

    @Test
    public void paidReplyAnswersPaySuccess() {
        AppActivity activity = signedIn();
        assertTrue(activity.pay(ORDER));
        weChatReplies(0);
        assertEquals("ChannelManager OnPaySuccess ", lastToUnity());
        assertTrue(Logs.of("FirebaseAnalytics").contains("add_payment_info Bundle[{method=Pay}]"));
    }

    @Test
    public void failedReplyAnswersPayFailFinishesAndEndsThePayment() {
        assertTrue(signedIn().pay(ORDER));
        // errCode -2 gives OnPayFail, and the reply activity finishes itself.
        assertTrue(weChatReplies(-2).isFinishing());
        assertEquals("ChannelManager OnPayFail ", lastToUnity());
        int messages = unity().size();
        weChatReplies(0);
        // A later successful reply adds no Unity message, which shows the failed payment's handler
        // no longer answers.
        assertEquals(messages, unity().size());
    }
}
