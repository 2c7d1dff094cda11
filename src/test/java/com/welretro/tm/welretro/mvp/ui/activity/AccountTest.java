/*
 * Checks registration, password reset and login from the login screen with Robolectric. It checks
 * each screen's toasts, finishing state and result codes, and also the accounts on the test
 * server. submitRegister is shared by the register and reset tests, which differ only in the
 * LOGIN_TO extra that LoginActivity writes into the started intent (2 to register, 1 for a
 * forgotten password) and in the SMS purpose the code is read under. The login tests read the
 * saved session from MyApp.sp after the screen finishes.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welretro.tm.welretro.MyApp;
import com.welretro.tm.welretro.R;
import com.welretro.tm.welretro.TestSupport;
import com.welretro.tm.welretro.commom.Constans;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.welretro.tm.welretro.TestSupport.click;
import static com.welretro.tm.welretro.TestSupport.idleUntil;
import static com.welretro.tm.welretro.TestSupport.loginOnServer;
import static com.welretro.tm.welretro.TestSupport.newMobile;
import static com.welretro.tm.welretro.TestSupport.registerOnServer;
import static com.welretro.tm.welretro.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, reset a forgotten password and log in, from the login screen, against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Casts the view with that id under root to EditText, so an id that names any other view type
     * fails with a ClassCastException.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static LoginActivity startLogin(Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are inflated and its listeners set before the test clicks anything.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Fills in and submits RegisterActivity in the flow it was started for. */
    private static RegisterActivity submitRegister(Intent intent, String mobile, String pwd, String purpose) {
        // The intent decides the flow, so one helper serves both registering and resetting a
        // password.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register.getWindow().getDecorView(), R.id.act_register_phone, mobile);
        click(register, R.id.act_register_get_code);
        // Asserting the success toast here makes a failed code request fail at this step instead
        // of at submit.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The server keeps SMS codes by purpose and mobile, so the purpose passed in must match
        // the flow the intent selects, or the code read back will not be the one the screen
        // expects.
        type(register.getWindow().getDecorView(), R.id.act_register_code, server.smsCode(purpose, mobile));
        type(register.getWindow().getDecorView(), R.id.act_register_pwd, pwd);
        // This box must be ticked before submitting; emptyInputsShowTheirToastAndSendNothing shows
        // the user-agreement toast that comes up when it is not.
        click(register, R.id.act_register_check);
        click(register, R.id.act_register_sure);
        return register;
    }

    @Test
    public void registeringCreatesTheAccountAndLogsInAtOnce() throws Exception {
        LoginActivity login = startLogin(new Intent());
        click(login, R.id.act_login_register);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), started.intent.getComponent().getClassName());
        // LOGIN_TO 2 selects the register flow; the default 0 passed to getIntExtra would show up
        // if the extra were missing.
        assertEquals(2, started.intent.getIntExtra(Constans.LOGIN_TO, 0));

        String mobile = newMobile();
        RegisterActivity register = submitRegister(started.intent, mobile, "secret1", "register");
        // The submit button's label confirms that the screen chose the register flow and not the
        // reset flow.
        assertEquals("注册", ((TextView) register.findViewById(R.id.act_register_sure)).getText().toString());
        assertTrue(register.isFinishing());
        assertEquals(1, shadowOf(register).getResultCode());
        // A server login with the new password succeeds right away, so registering alone creates a
        // usable account.
        assertEquals(200, loginOnServer(mobile, "secret1").getInt("code"));

        // Opens the user agreement: WebActivity is given web_type 2 and loads api_base_url
        // followed by v1/system/usedoc.
        click(register, R.id.act_register_xieyi);
        Intent web = shadowOf(register).getNextStartedActivity();
        assertEquals(2, web.getIntExtra("web_type", 0));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(page.getString(R.string.api_base_url) + "v1/system/usedoc",
                shadowOf(page.webView).getLastLoadedUrl());

        // Robolectric does not pass results between activities on its own, so RegisterActivity's
        // result (code 1 and its data) is handed to LoginActivity by hand, with the same request
        // intent.
        shadowOf(login).receiveResult(started.intent, 1, shadowOf(register).getResultIntent());
        idleUntil(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        // A non-empty token shows that LoginActivity logged in with the new account after
        // receiving the result.
        assertFalse(MyApp.sp.getString(Constans.TOKEN, "").isEmpty());
    }

    @Test
    public void aForgottenPasswordIsReplaced() throws Exception {
        // registerOnServer returns the mobile number of a fresh account whose password is oldpass.
        String mobile = registerOnServer("oldpass");
        LoginActivity login = startLogin(new Intent());
        click(login, R.id.act_login_forget);
        Intent started = shadowOf(login).getNextStartedActivity();
        // The forgot-password path uses a plain start (no result is expected), with LOGIN_TO 1 for
        // the reset flow.
        assertEquals(1, started.getIntExtra(Constans.LOGIN_TO, 0));

        RegisterActivity reset = submitRegister(started, mobile, "newpass", "reset");
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        // The old password is now refused with 400 and the new one is accepted with 200, so the
        // reset replaced the password.
        assertEquals(400, loginOnServer(mobile, "oldpass").getInt("code"));
        assertEquals(200, loginOnServer(mobile, "newpass").getInt("code"));
    }

    @Test
    public void loggingInSavesTheSessionConnectsAndOpensMain() throws Exception {
        String mobile = registerOnServer("secret1");
        LoginActivity login = startLogin(new Intent().putExtra("isFourFragment", true));
        type(login.getWindow().getDecorView(), R.id.act_login_phone, mobile);
        type(login.getWindow().getDecorView(), R.id.act_login_pwd, "secret1");
        click(login, R.id.act_login_btn);

        idleUntil(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The saved UID must equal the uid the server returns for a fresh login of the same
        // account.
        assertEquals(loginOnServer(mobile, "secret1").getJSONObject("data").getString("uid"), MyApp.sp.getString(Constans.UID, ""));
        // Each of the four session values must be saved non-empty; the key is the assertion
        // message, so a failure names the missing one.
        for (String key : new String[]{Constans.TOKEN, Constans.EXPIRE, Constans.REFRESH_TOKEN, Constans.RY_TOKEN}) {
            assertFalse(key, MyApp.sp.getString(key, "").isEmpty());
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        String mobile = registerOnServer("secret1");
        LoginActivity login = startLogin(new Intent());
        type(login.getWindow().getDecorView(), R.id.act_login_phone, mobile);
        type(login.getWindow().getDecorView(), R.id.act_login_pwd, "wrong");
        click(login, R.id.act_login_btn);

        // The toast shows the text the server sent back for the refused login.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // With "" as the default, an empty result means no token was saved.
        assertEquals("", MyApp.sp.getString(Constans.TOKEN, ""));
    }

    @Test
    public void emptyInputsShowTheirToastAndSendNothing() {
        LoginActivity login = startLogin(new Intent());
        // With both fields empty, the phone check comes first, so the phone toast is the one
        // shown.
        click(login, R.id.act_login_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Any non-empty phone passes the login screen's check; this number is never registered,
        // and the password check stops the attempt first.
        type(login.getWindow().getDecorView(), R.id.act_login_phone, "13900000000");
        click(login, R.id.act_login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        String mobile = newMobile();
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra(Constans.LOGIN_TO, 2)).setup();
        RegisterActivity register = controller.get();
        View root = register.getWindow().getDecorView();
        View getCode = register.findViewById(R.id.act_register_get_code);
        // A four-digit number leaves the get-code button disabled, so no code can be requested for
        // it.
        type(root, R.id.act_register_phone, "1234");
        assertFalse("a malformed number asks for no code", getCode.isEnabled());
        // Each pair is the phone to type and the toast expected on submit: an empty phone gives
        // the phone toast, and a valid number with no code gives the code toast.
        String[][] steps = {{"", "请输入手机号"}, {mobile, "请输入验证码"}};
        for (String[] step : steps) {
            type(root, R.id.act_register_phone, step[0]);
            click(register, R.id.act_register_sure);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        // Any six digits get past the empty-code check; the screen then asks for a password, and
        // once that is filled in, for the agreement, which is never ticked.
        type(root, R.id.act_register_code, "123456");
        click(register, R.id.act_register_sure);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(root, R.id.act_register_pwd, "secret1");
        click(register, R.id.act_register_sure);
        assertEquals("请阅读用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // No SMS code exists for this number, so none of the refused submits, and no other step,
        // asked the server for one.
        assertNull(server.smsCode("register", mobile));
    }
}
