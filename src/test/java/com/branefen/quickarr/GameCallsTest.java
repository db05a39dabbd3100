package com.branefen.quickarr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.lanmaouc.Extend;
import com.lanmaouc.Payment;
import com.lanmaouc.Platform;
import com.lanmaouc.User;
import com.lanmaouc.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    /**
     * Sent once init succeeds; its cid is the value that setUp puts into the Extend config.
     */
    private static final String INIT_OK = "{\"functionName\":\"OnInitSucceed\",\"SdkName\":\"Quick\",\"cid\":\"77\"}";
    private static final String LOGIN_OK = "{\"functionName\":\"OnLoginSucceed\",\"userId\":\"u1\",\"name\":\"Ann\",\"token\":\"t1\"}";
    private static final String QUIT_OK = "{\"functionName\":\"OnGameQuitConfirmResult\",\"Result\":\"success\"}";
    private static final String ROLE = "{\"serverId\":\"s1\",\"serverName\":\"Sun\",\"roleName\":\"Hero\",\"roleId\":\"r7\","
            + "\"balance\":\"300\",\"vip\":\"2\",\"level\":\"45\",\"forceId\":\"f9\",\"roleCreateTime\":\"1700\","
            + "\"sex\":\"m\",\"power\":\"900\",\"sceneId\":\"createRole\"}";
    /**
     * extraInfo is a JSON object carried as an escaped string; the payment test shows its goods_id
     * becoming the order's goodsID and the string itself becoming extrasParams.
     */
    private static final String ORDER = "{\"productId\":\"p1\",\"billno\":\"B1\",\"roleId\":\"r7\",\"roleName\":\"Hero\","
            + "\"level\":\"45\",\"serverId\":\"s1\",\"serverName\":\"Sun\",\"balance\":\"300\",\"currency\":\"CNY\",\"vip\":\"2\","
            + "\"price\":\"6.50\",\"productName\":\"Gems\",\"extraInfo\":\"{\\\"goods_id\\\":\\\"g60\\\"}\"}";

    /**
     * Holds the notifiers MainActivity registered, so calling one here stands in for an answer
     * from the SDK.
     */
    private final Platform platform = Platform.getInstance();

    @Before
    public void setUp() {
        Host.reset();
        Extend.getInstance().config.put("cid", "77");
        User.getInstance().account = new UserInfo("u1", "Ann", "t1");
    }

    /**
     * Messages logged under the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void loginAfterFailedInitStartsInitAgainAndLogsInOnceInitSucceeds() throws Exception {
        // Agrees to privacy but leaves the permission unanswered, so init has not reported yet and
        // the failure below is raised by hand.
        MainActivity activity = Host.launch();
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        platform.initNotifier.onFailed("网络错误", "");
        String initFailed = "{\"functionName\":\"OnInitFailed\",\"message\":\"网络错误\"}";
        assertEquals(List.of(initFailed), UnityPlayer.messages);

        // Login runs on a game thread and the main looper is then idled, so the toast it posts is
        // shown before the checks. The expected list fixes the order: the login answer and the
        // track result arrive ahead of INIT_OK.
        Host.fromGame(activity::Login);
        assertEquals("SDK初始化中,稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(initFailed, LOGIN_OK, "{\"functionName\":\"OnHwTrackResult\"}", INIT_OK), UnityPlayer.messages);
    }

    @Test
    public void loginAnswersReachGameAndSuccessRunsSupportedChannelChecks() throws JSONException {
        // Any id that has an answer counts as supported by the Extend stub; the checks below tie
        // id 105's answer to the real-name log and id 500's answer to the callback log.
        Extend.getInstance().answers.put(105, new Object[] {new JSONObject("{\"uid\":\"u1\",\"age\":20}")});
        Extend.getInstance().answers.put(500, new Object[] {"huawei"});
        MainActivity activity = Host.start();

        activity.Login();
        // Index 1, because index 0 is the INIT_OK sent during Host.start.
        assertEquals(LOGIN_OK, UnityPlayer.messages.get(1));
        assertTrue(logs(MainActivity.TAG).contains("=====verifyRealName====={\"uid\":\"u1\",\"age\":20}"));
        assertTrue(logs(MainActivity.TAG).contains("callFunctionWithParamsCallBack: huawei"));

        User.getInstance().account = null;
        activity.Login();
        assertEquals("{\"functionName\":\"OnLoginCancelled\"}", Host.last());

        // The game gets the first argument, the code -2, as its message; the text denied is
        // dropped.
        platform.loginNotifier.onFailed("-2", "denied");
        assertEquals("{\"functionName\":\"OnLoginFailed\",\"message\":\"-2\"}", Host.last());
    }

    @Test
    public void logoutAnswersReachGame() {
        Host.start().Logout();
        assertEquals("{\"functionName\":\"OnLogoutSucceed\"}", Host.last());

        platform.logoutNotifier.onFailed("-3", "busy");
        assertEquals("{\"functionName\":\"OnLogoutFailed\",\"message\":\"-3\"}", Host.last());
    }

    @Test
    public void switchAccountAnswersReachGame() {
        Host.start();
        platform.switchAccountNotifier.onSuccess(new UserInfo("u2", "Bo", "t2"));
        assertEquals("{\"functionName\":\"OnSwitchAccountSuccess\",\"userId\":\"u2\",\"name\":\"Bo\",\"token\":\"t2\"}", Host.last());
        platform.switchAccountNotifier.onCancel();
        assertEquals("{\"functionName\":\"OnSwitchAccountCancel\"}", Host.last());
        // Unlike the login and logout failures, this one sends its code under the key msg.
        platform.switchAccountNotifier.onFailed("-4", "lost");
        assertEquals("{\"functionName\":\"OnSwitchAccountFailed\",\"msg\":\"-4\"}", Host.last());
    }

    @Test
    public void submittedRoleReachesSdkAndGoesWithNextPay() throws JSONException {
        MainActivity activity = Host.start();
        // The sceneId createRole in ROLE makes createRole true; the levelUp variant at the end of
        // the test makes it false.
        activity.SubmitUserInfo(ROLE);
        // The mapping, traced: forceId f9 fills both partyName and partyId, balance 300 becomes
        // gameBalance, and the five party-role and profession fields, which ROLE lacks, are set to
        // 0.
        assertEquals("serverID=s1 serverName=Sun gameRoleName=Hero gameRoleID=r7 gameUserLevel=45 vipLevel=2"
                + " gameBalance=300 partyName=f9 roleCreateTime=1700 partyId=f9 gameRoleGender=m gameRolePower=900"
                + " partyRoleId=0 partyRoleName=0 professionId=0 profession=0 friendlist=0",
                User.getInstance().role.toString());
        assertTrue(User.getInstance().createRole);
        assertEquals("{\"functionName\":\"OnUploadQuickRoleInfoSuccess\"}", Host.last());

        activity.Pay(ORDER);
        // Pay hands the SDK the very role object submitted before, not a copy.
        assertSame(User.getInstance().role, Payment.getInstance().role);

        activity.SubmitUserInfo(ROLE.replace("createRole", "levelUp"));
        assertFalse(User.getInstance().createRole);
    }

    @Test
    public void payOrderReachesSdkAndItsAnswersReachGame() throws JSONException {
        Host.start().Pay(ORDER);
        // Traced from ORDER: billno B1 becomes cpOrderID, price 6.50 is parsed to the number 6.5,
        // count is fixed at 1, and productName Gems fills both goodsName and goodsDesc.
        assertEquals("cpOrderID=B1 goodsName=Gems count=1 amount=6.5 goodsID=g60 goodsDesc=Gems"
                + " extrasParams={\"goods_id\":\"g60\"}", Payment.getInstance().order.toString());
        assertEquals("{\"functionName\":\"OnBuyProductFailed\",\"message\":\"unpaid\"}", Host.last());

        // OrderID is the game's billno B1, taken from the second argument, not the SDK's own id
        // sdk-9.
        platform.payNotifier.onSuccess("sdk-9", "B1", "");
        assertEquals("{\"functionName\":\"OnBuyProductSucceed\",\"OrderID\":\"B1\"}", Host.last());
        platform.payNotifier.onCancel("B1");
        assertEquals("{\"functionName\":\"OnBuyProductFailed\",\"message\":\"user cancel payment\"}", Host.last());
    }

    @Test
    public void callsMissingAKeyThrowAndReachNothing() {
        MainActivity activity = Host.start();
        assertThrows(JSONException.class, () -> activity.SubmitUserInfo("{\"serverId\":\"s1\"}"));
        assertThrows(JSONException.class, () -> activity.Pay(ORDER.replace("\"billno\"", "\"bill\"")));
        assertNull(User.getInstance().role);
        assertNull(Payment.getInstance().order);
        assertEquals(List.of(INIT_OK), UnityPlayer.messages);
    }

    @Test
    public void gameQuitConfirmsInLocalDialogUnlessChannelHasItsOwn() throws Exception {
        MainActivity activity = Host.start();
        // Called from a game thread, so the dialog posted to the main thread exists once fromGame
        // returns.
        Host.fromGame(activity::OnGameQuit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        // Cancelling closes the dialog without telling the game.
        Host.tap(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(INIT_OK), UnityPlayer.messages);

        activity.OnGameQuit();
        Host.tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(INIT_OK, QUIT_OK), UnityPlayer.messages);

        // When the channel has its own exit dialog, no local dialog is built: the latest dialog
        // stays the same, and QUIT_OK is sent at once.
        platform.showExitDialog = true;
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        activity.OnGameQuit();
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of(INIT_OK, QUIT_OK, QUIT_OK), UnityPlayer.messages);
    }

    @Test
    public void buildVersionIsManifestVersionCode() {
        assertEquals("1", Host.start().GetAppBuildVersion());
    }

    @Test
    public void channelIdReachesGame() {
        Host.start().GetChannelID();
        assertEquals("{\"functionName\":\"SetCid\",\"SdkName\":\"Quick\",\"cid\":\"77\"}", Host.last());
    }

    @Test
    public void customEventReachesSdk() throws JSONException {
        Host.start().UploadCustomEvent("{\"event_name\":\"level_up\",\"event_data\":\"45\"}");
        assertEquals("level_up", Extend.getInstance().eventName);
        assertEquals("45", Extend.getInstance().eventData);
    }

    @Test
    public void joinQQGroupStartsQQIntentOrToastsWithoutQQ() throws Exception {
        MainActivity activity = Host.start();
        activity.joinQQGroup("k42");
        // The encoded tail %26k%3Dk42 reads &k=k42, so the key goes last in the intent's data.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("%26k%3Dk42"));

        // Makes starting an intent that no installed activity handles throw, as on a device, so
        // the no-QQ branch and its toast run.
        shadowOf(activity.getApplication()).checkActivities(true);
        Host.fromGame(() -> activity.joinQQGroup("k42"));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().restart().resume().newIntent(new Intent());
        shadowOf(controller.get()).callOnActivityResult(1, 0, null);
        controller.pause().stop().destroy();
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent", "onActivityResult", "onPause", "onStop", "onDestroy"), logs("Sdk"));
    }
}
