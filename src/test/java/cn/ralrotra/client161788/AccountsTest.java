/*
 * Drives the account screens end to end against the stub server. Each test opens a screen, types
 * into its fields, taps its buttons, and then checks toasts, dialogs, the activity result, the
 * "login" shared preferences and the server's users and state maps. home() in the base class first
 * saves loginstr "seeduser0001login", so screens act on that seeded account unless a test changes
 * it. The shop's phone login is reached either from the home list or from a product page whose
 * favourite button needs it.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client161788.component.MyListView;
import cn.ralrotra.client161788.view.WeShopDetailPageView;
import cn.ralrotra.client161788.view.WeShopLoginView;
import stubs.server.ShopServer;
import stubs.server.User;

/** Accounts: passport login, register, user info, manage account, rename, password; the shop's phone login. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestBase {

    /** Logged out of the shop. */
    @Before
    public void loggedOutOfTheShop() {
        // The flag is static and outlives a test. Clearing it makes every test start logged out of
        // the shop, which the phone login tests depend on.
        MyApplication.weshopLoggedIn = false;
    }

    private static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
    }

    /** Taps entry index of the home list (2 log in, 3 register, 4 user info, 5 manage account, 6 phone login). */
    private static <T extends Activity> T open(int index, Class<T> type) {
        main home = home();
        // The index is passed as both position and id, with no row view.
        find(main.getContentView(home), MyListView.class).performItemClick(null, index, index);
        // next fails the test if the activity started is not of the given type.
        return next(home, type);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        // Waits instead of reading the toast at once, because the message may only appear after a
        // server reply on another thread.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // A condition that is always true makes waitFor run a single idle pass of the main looper,
        // so the button's posted work runs before the caller checks it.
        waitFor(() -> true);
    }

    @Test
    public void loginSavesTheLoginAndCloses() {
        server.addUser(new User("alicelogin", "alice", "pw1", ""));
        LoginActivity login = open(2, LoginActivity.class);
        type(login, R.id.login_name_edit, "alice");
        type(login, R.id.login_password_edit, "pw1");
        login.findViewById(R.id.login_submit_text).performClick();
        waitFor(() -> login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The saved loginstr is the server's login string for the user, "alicelogin", not the name
        // that was typed.
        assertEquals("alicelogin", login().getString("loginstr", ""));
        assertEquals("alice", login().getString("username", ""));
    }

    @Test
    public void loginIgnoresAnEmptyFieldAndShowsTheRefusal() {
        LoginActivity login = open(2, LoginActivity.class);
        type(login, R.id.login_name_edit, "shopper");
        login.findViewById(R.id.login_submit_text).performClick();
        // While the password is still empty, the submit shows no toast at all.
        assertNull(ShadowToast.getLatestToast());
        type(login, R.id.login_password_edit, "wrong");
        login.findViewById(R.id.login_submit_text).performClick();
        toast("Wrong user name or password");
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerRefusesATakenNameAndSavesTheNewLogin() {
        RegActivity reg = open(3, RegActivity.class);
        type(reg, R.id.name_edit, "shopper");
        type(reg, R.id.password_edit, "other");
        // "shopper" is already taken, so this submit is refused and the form stays open for a new
        // name.
        reg.findViewById(R.id.reg_submit_text).performClick();
        type(reg, R.id.name_edit, "newbie");
        reg.findViewById(R.id.reg_submit_text).performClick();
        waitFor(() -> reg.isFinishing());
        assertEquals(server.userByName("newbie").loginStr, login().getString("loginstr", ""));
        // The refused attempt leaves the existing account alone: its password is still
        // "secret123".
        assertEquals("secret123", server.userByName("shopper").passWord);
    }

    @Test
    public void userInfoLogsOutThenOffersLoginOrRegister() {
        login().edit().putString("username", "shopper").commit();
        UserInfoActivity info = open(4, UserInfoActivity.class);
        assertTrue(screen(info).contains("User name：shopper"));
        // No password is saved yet, so the screen shows "not set". The colons are full-width
        // characters and are matched exactly.
        assertTrue(screen(info).contains("Password：not set"));
        info.findViewById(R.id.logoutview).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(info).getResultCode());
        // The default "x" tells an empty value apart from a missing key. Logout leaves the key
        // present but empty.
        assertEquals("", login().getString("loginstr", "x"));

        login().edit().putString("password", "pw1").commit();
        // A fresh screen is built directly, so it reads the preferences as the logout left them,
        // plus the password just saved.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(screen(again).contains("Password：***"));
        TextView button = (TextView) again.findViewById(R.id.logoutview);
        // With loginstr empty, the same button now offers to log in, and the dialog's neutral
        // button goes to registration.
        assertEquals("Log in", button.getText().toString());
        button.performClick();
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(RegActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void manageAccountOpensEachScreenAndAsksForALoginWithoutOne() {
        ManageAccountActivity manage = open(5, ManageAccountActivity.class);
        Class[] screens = {ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Positions 0 to 3 of the account list open, in order, the screens in the array above.
            manage.accountList.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        }
        // With loginstr empty, the new screen shows a dialog at once, and accepting it starts an
        // activity for result with request code 1.
        login().edit().putString("loginstr", "").commit();
        ManageAccountActivity without = Robolectric.buildActivity(ManageAccountActivity.class).setup().get();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(without).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void changeNameShowsTheMessageAndStoresTheNewName() {
        ManageAccountActivity manage = open(5, ManageAccountActivity.class);
        manage.accountList.performItemClick(null, 0, 0);
        ChangeUsernameActivity rename = next(manage, ChangeUsernameActivity.class);
        type(rename, R.id.cu_password_edit, "wrong");
        type(rename, R.id.cu_username_edit, "buyer");
        rename.findViewById(R.id.cu_submit_text).performClick();
        toast("Wrong password");
        assertFalse(rename.isFinishing());
        // The first submit used a wrong password and left the screen open. This one uses the
        // seeded account's password.
        type(rename, R.id.cu_password_edit, "secret123");
        rename.findViewById(R.id.cu_submit_text).performClick();
        toast("User name changed");
        waitFor(() -> rename.isFinishing());
        assertEquals("buyer", login().getString("username", ""));
        // Both the saved user name and the server's record for "seeduser0001login" change.
        assertEquals("buyer", server.users.get("seeduser0001login").userName);
    }

    @Test
    public void changePasswordRefusesAWrongOldOneThenClearsTheSavedPassword() {
        login().edit().putString("password", "secret123").commit();
        ManageAccountActivity manage = open(5, ManageAccountActivity.class);
        manage.accountList.performItemClick(null, 1, 1);
        ChangePasswordActivity change = next(manage, ChangePasswordActivity.class);
        type(change, R.id.cp_old_edit, "wrong");
        type(change, R.id.cp_new_edit, "fresh1");
        change.findViewById(R.id.cp_submit_text).performClick();
        toast("Wrong password");
        type(change, R.id.cp_old_edit, "secret123");
        change.findViewById(R.id.cp_submit_text).performClick();
        waitFor(() -> change.isFinishing());
        // A successful change clears the saved password instead of storing the new one, while the
        // server now holds "fresh1".
        assertEquals("", login().getString("password", "x"));
        assertEquals("fresh1", server.users.get("seeduser0001login").passWord);
    }

    @Test
    public void anEmptyNewPasswordIsRefused() {
        ManageAccountActivity manage = open(5, ManageAccountActivity.class);
        manage.accountList.performItemClick(null, 1, 1);
        ChangePasswordActivity change = next(manage, ChangePasswordActivity.class);
        type(change, R.id.cp_old_edit, "secret123");
        change.findViewById(R.id.cp_submit_text).performClick();
        toast("Enter a new password");
        assertFalse(change.isFinishing());
        // The server's password stays as it was.
        assertEquals("secret123", server.users.get("seeduser0001login").passWord);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> state(String name) {
        // The tests below read phoneCodes as codes by phone number and shopSessions as phone
        // numbers by loginstr.
        return (Map<String, String>) server.state.get(name);
    }

    @Test
    public void phoneLoginChecksTheNumberSendsACodeAndRefusesAWrongOne() {
        BaseActivity host = open(6, BaseActivity.class);
        host.findViewById(R.id.weshop_login_send).performClick();
        toast("Enter your phone number");
        // Seven digits fail the length check; 11 digits pass it.
        type(host, R.id.weshop_login_phone, "1380000");
        host.findViewById(R.id.weshop_login_send).performClick();
        toast("A phone number has 11 digits");
        type(host, R.id.weshop_login_phone, "13800000001");
        TextView send = (TextView) host.findViewById(R.id.weshop_login_send);
        send.performClick();
        assertFalse(send.isEnabled());
        // The label may already have ticked once by the time the looper idles, so 60 and 59 are
        // both accepted.
        waitFor(() -> send.getText().toString().matches("Resend in (60|59) s"));
        waitFor(() -> state("phoneCodes") != null && state("phoneCodes").containsKey("13800000001"));
        // Putting "x" in front of the code the server sent makes the entered code certain to
        // differ from it.
        type(host, R.id.weshop_login_code, "x" + state("phoneCodes").get("13800000001"));
        host.findViewById(R.id.weshop_login_submit).performClick();
        toast("Wrong code");
        assertFalse(host.isFinishing());
        assertFalse(MyApplication.weshopLoggedIn);
        // With the server stopped, the submit cannot connect and the app shows its unreachable
        // message.
        server.stop();
        host.findViewById(R.id.weshop_login_submit).performClick();
        toast("The server could not be reached. Please try again.");
        // Puts a running server back in the shared field so the class-level stop has one to stop.
        server = ShopServer.start(ShopServer.DEFAULT_PORT);
    }

    @Test
    public void aScreenNeedingTheShopLoginOpensItAndTheRightCodeLogsIn() {
        BaseActivity product = ShopPagesTest.open("Product page");
        WeShopDetailPageView page = find(product.dispatcher, WeShopDetailPageView.class);
        waitFor(() -> page.detail != null);
        View favourite = WeShopDetailPageView.getFavoriteButton(page);
        // The shop login was cleared before the test, so this tap opens the phone login screen
        // instead of changing the favourite.
        favourite.performClick();
        BaseActivity host = next(product, BaseActivity.class);
        assertNotNull(find(host.dispatcher, WeShopLoginView.class));
        type(host, R.id.weshop_login_phone, "13800000002");
        host.findViewById(R.id.weshop_login_send).performClick();
        waitFor(() -> state("phoneCodes") != null && state("phoneCodes").containsKey("13800000002"));
        type(host, R.id.weshop_login_code, state("phoneCodes").get("13800000002"));
        host.findViewById(R.id.weshop_login_submit).performClick();
        waitFor(() -> host.isFinishing());
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        // The phone number is recorded as the shop session of the account in loginstr.
        assertEquals("13800000002", state("shopSessions").get("seeduser0001login"));
        // Once logged in, the same tap goes through, and the page marks the item favourited with a
        // count of "3".
        favourite.performClick();
        waitFor(() -> page.detail.item.favorited);
        assertEquals("3", page.favoriteCountView.getText().toString());
    }

    @Test
    public void storeCategoryOpensOnlyWhenTheConfigNamesIt() {
        // With the second seeded store category row removed, the second button reports the
        // category as not found and starts nothing. The first button still opens a shop listing.
        server.seed("storecategory").remove(1);
        BaseActivity host = open(6, BaseActivity.class);
        host.findViewById(R.id.weshop_login_category_two).performClick();
        toast("This store category was not found");
        assertNull(shadowOf(host).peekNextStartedActivity());
        host.findViewById(R.id.weshop_login_category_one).performClick();
        BaseActivity shop = next(host, BaseActivity.class);
        waitFor(() -> texts(shop.dispatcher).containsAll(java.util.Arrays.asList("Spring jacket", "Wool cap")));
        assertFalse(texts(shop.dispatcher).contains("Tea mug"));
    }
}
