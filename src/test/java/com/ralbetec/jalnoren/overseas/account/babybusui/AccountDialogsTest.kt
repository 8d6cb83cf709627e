/*
 * Drives the account dialogs end to end under Robolectric: login, registration with a sent code,
 * password reset, captcha login and deletion withdrawal. It also covers logout, third-party
 * sign-in and syncing store purchases to an account. AccountRequestBusiness stands in as the
 * service that holds accounts and sent codes. Tests build their state through the dialogs
 * themselves, with helpers that type, tap and read the error line. Every tap goes through click,
 * which waits a second so the dialogs' double-tap guard lets it through. setUp waits out any guard
 * window left by the previous test and resets user, third-party business and store.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui

import android.app.Activity
import android.app.Dialog
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.googleplay.GooglePlayStore
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.overseas.account.babybusui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.AccountApplyDeleteDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.CommonErrorDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.LoginDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.LoginSuccessDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.LogoutDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.ModifyPasswordDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.ModifyPasswordSuccessDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.NoItemVipErrorDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.SyncOrderCheckDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.SyncOrderSuccessDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.dialog.SyncOrderWaringDialog
import com.ralbetec.jalnoren.overseas.account.babybusui.widget.AccountInputView
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.core.base.BaseThirdAccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.base.DeviceThirdAccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.LogoutCallback
import com.superdo.magina.autolayout.AutoLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountDialogsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    companion object {
        /** When the last test tapped: the double-tap guard outlives a test, the clock does not. */
        private var tappedAt = 0L
    }

    @Before
    fun setUp() {
        BBHelper.init(app)
        AutoLayout.init(app)
        // Advances the looper until one second has passed since the last recorded tap; maxOf keeps
        // the wait from going negative. Example: a tap at 5,000 ms with the clock now at 5,300 ms
        // gives a 700 ms wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(0L, tappedAt + 1000 - SystemClock.elapsedRealtime())))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each test starts logged out, with the default third-party business and an empty store.
        BBAccountCenter.getDefault().userBean = null
        AccountBusiness.setThirdAccountBusiness(BaseThirdAccountBusiness.DEFAULT)
        GooglePlayStore.reset()
    }

    /** What a test bought in the store would otherwise reach the next test class. */
    @After
    fun tearDown() = GooglePlayStore.reset()

    /**
     * Runs every task already due on the main looper without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap a second after the last one, so the double-tap guard lets it through. */
    private fun click(d: Dialog, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        d.findViewById<View>(id).performClick()
        // The tap time is saved for the next test's setUp, then idle runs whatever the tap posted.
        tappedAt = SystemClock.elapsedRealtime()
        idle()
    }

    /**
     * Sets the input's text directly, with no key events.
     */
    private fun type(d: Dialog, id: Int, text: String) = d.findViewById<AccountInputView>(id).setText(text)

    private fun text(d: Dialog, id: Int) = d.findViewById<TextView>(id).text.toString()

    /**
     * Returns null when the error view is hidden, so assertNull(error(d)) means no error is shown,
     * not an empty message.
     */
    private fun error(d: Dialog) = d.findViewById<TextView>(R.id.tv_error).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    private fun latest() = ShadowDialog.getLatestDialog()

    private fun user() = AccountManager.getData().userInfo as UserBean?

    private fun sendCode(d: Dialog): String? {
        // Child 1 of the code input is its send control. After the request runs, the code is read
        // back from the service by the dialog's email.
        d.findViewById<ViewGroup>(R.id.et_code).getChildAt(1).performClick()
        idle()
        return AccountRequestBusiness.getSentCode(d.findViewById<AccountInputView>(R.id.et_email).text)
    }

    /** Registers through the register dialog, logged out afterwards. */
    private fun account(email: String, pwd: String = "abc123") {
        // Registers with the sent code, dismisses the success dialog and clears the user, so the
        // caller continues logged out with a known password.
        val d = ModifyPasswordDialog(activity, EnterInfoBean(email, ModifyPasswordDialog.TYPE_REGISTER_LOGIN)).apply { show() }
        val code = sendCode(d)!!
        type(d, R.id.et_code, code)
        type(d, R.id.et_password1, pwd)
        type(d, R.id.et_password2, pwd)
        click(d, R.id.tv_confirm)
        latest().dismiss()
        BBAccountCenter.getDefault().userBean = null
    }

    /** Opens the login dialog with its privacy box ticked (it opens unticked). */
    private fun open(info: EnterInfoBean = EnterInfoBean(), tick: Boolean = true) = LoginDialog(activity, info).apply {
        show()
        // Without the tick a login tap does nothing, not even an error (see
        // loginChecksTheFormBeforeAnyRequest).
        if (tick) findViewById<View>(R.id.layout_check_box).performClick()
    }

    private fun login(email: String, pwd: String, info: EnterInfoBean = EnterInfoBean(), tick: Boolean = true): LoginDialog {
        val d = open(info, tick)
        type(d, R.id.et_email, email)
        type(d, R.id.et_password, pwd)
        click(d, R.id.tv_login)
        return d
    }

    /**
     * With no active network, the dialogs' connectivity check fails before any request.
     */
    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /** Buys in the store, set to pay by the test, as the app's pay does. */
    private fun buy(sku: String) {
        // Without setting the next purchase result to OK first, the purchase would not be expected
        // to succeed.
        GooglePlayStore.purchaseResult = GooglePlayStore.Response.OK
        assertEquals(GooglePlayStore.Response.OK, GooglePlayStore.purchase(sku))
    }

    /** The purchases the sync success dialog lists: name and sku. */
    private fun synced(done: SyncOrderSuccessDialog): List<Pair<CharSequence, CharSequence>> {
        val list = done.findViewById<RecyclerView>(R.id.rv_purchased)
        // The list is not attached to a window, so it is measured and laid out by hand to create
        // its rows. In each row the first TextView is the name and the second the sku.
        list.measure(0, 0)
        list.layout(0, 0, 400, 400)
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
            .map { (it.getChildAt(0) as TextView).text to (it.getChildAt(1) as TextView).text }
    }

    @Test
    fun loginSignsInAndCloses() {
        account("ann@example.com")
        var success = 0
        // A successful login dismisses the dialog, runs onSuccess once, shows a toast and stores
        // the user.
        val d = login("ann@example.com", "abc123", EnterInfoBean(onSuccess = { success++ }))
        assertFalse(d.isShowing)
        assertEquals(1, success)
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast())
        assertEquals("ann@example.com", user()!!.email)
    }

    @Test
    fun loginChecksTheFormBeforeAnyRequest() {
        account("cat@example.com")
        // Unticked, the tap sends nothing and shows no error. The checks then come in turn: a bad
        // email format, a password whose "-" fails the format, and no network. None of them signs
        // in.
        val d = login("cat@example.com", "abc123", tick = false)
        assertTrue(d.isShowing)
        assertNull(error(d))
        assertNull(user())
        d.findViewById<View>(R.id.layout_check_box).performClick()
        type(d, R.id.et_email, "cat@example")
        click(d, R.id.tv_login)
        assertEquals(app.getString(R.string.account_overseas_error_email_format), error(d))
        type(d, R.id.et_email, "cat@example.com")
        type(d, R.id.et_password, "abc-123")
        click(d, R.id.tv_login)
        assertEquals(app.getString(R.string.account_overseas_error_password_format), error(d))
        type(d, R.id.et_password, "abc123")
        offline()
        click(d, R.id.tv_login)
        assertEquals(app.getString(R.string.account_overseas_error_no_net), error(d))
        assertNull(user())
    }

    @Test
    fun loginAnswersOfTheService() {
        account("dan@example.com")
        // A wrong password keeps the dialog open with the service's message. An unknown email
        // closes it and opens the register dialog, filled in with that email.
        val wrong = login("dan@example.com", "abc124")
        assertEquals("Wrong email or password", error(wrong))
        assertTrue(wrong.isShowing)

        val unknown = login("eve@example.com", "abc123")
        assertFalse(unknown.isShowing)
        val register = latest() as ModifyPasswordDialog
        assertEquals(app.getString(R.string.account_overseas_register_top_tip_1), text(register, R.id.tv_top_tip))
        assertEquals("eve@example.com", register.findViewById<AccountInputView>(R.id.et_email).text)
    }

    @Test
    fun pendingDeletionShowsTheFrozenDialogThatWithdrawsIt() {
        account("fay@example.com")
        // With a deletion request pending, login closes into the frozen dialog without signing in.
        // Confirming withdraws the request, so the next login succeeds.
        AccountRequestBusiness.applyDeleteAccount("fay@example.com")
        assertFalse(login("fay@example.com", "abc123").isShowing)
        val frozen = latest() as AccountApplyDeleteDialog
        assertEquals(app.getString(R.string.account_overseas_important_note_des, "fay@example.com"), text(frozen, R.id.tv_des))
        assertNull(user())
        click(frozen, R.id.tv_confirm)
        assertFalse(frozen.isShowing)
        assertFalse(login("fay@example.com", "abc123").isShowing)
        assertEquals("fay@example.com", user()!!.email)
    }

    @Test
    fun registerWithTheSentCode() {
        var success = 0
        // The mismatch error at 809 appears while the code is still wrong, so the password check
        // runs before the code goes to the service. The welcome dialog shows isRegister 1, and
        // onSuccess runs only once the welcome is confirmed.
        val d = ModifyPasswordDialog(activity, EnterInfoBean("gus@example.com", ModifyPasswordDialog.TYPE_REGISTER_LOGIN, { success++ }))
        d.show()
        val code = sendCode(d)!!
        type(d, R.id.et_password1, "abc123")
        type(d, R.id.et_password2, "abc123")
        click(d, R.id.tv_confirm)
        assertEquals(app.getString(R.string.account_overseas_error_code_empty), error(d))
        type(d, R.id.et_code, "x$code")
        click(d, R.id.tv_confirm)
        assertEquals("Wrong verification code", error(d))
        type(d, R.id.et_password2, "abc124")
        click(d, R.id.tv_confirm)
        assertEquals(app.getString(R.string.account_overseas_error_password_check), error(d))
        assertNull(user())

        type(d, R.id.et_code, code)
        type(d, R.id.et_password2, "abc123")
        click(d, R.id.tv_confirm)
        assertFalse(d.isShowing)
        val welcome = latest() as LoginSuccessDialog
        assertEquals("gus@example.com", text(welcome, R.id.tv_email))
        assertEquals(1, user()!!.isRegister)
        click(welcome, R.id.tv_confirm)
        assertEquals(1, success)
    }

    @Test
    fun forgotPasswordSetsANewOne() {
        account("hal@example.com")
        // The email typed in the login dialog carries over to the reset dialog. After the reset
        // the old password fails and the new one signs in.
        val loginDialog = open()
        type(loginDialog, R.id.et_email, "hal@example.com")
        click(loginDialog, R.id.tv_forget_password)
        val d = latest() as ModifyPasswordDialog
        assertEquals(app.getString(R.string.account_overseas_modify_password_top_tip), text(d, R.id.tv_top_tip))
        type(d, R.id.et_code, sendCode(d)!!)
        type(d, R.id.et_password1, "new123")
        type(d, R.id.et_password2, "new123")
        click(d, R.id.tv_confirm)
        assertFalse(d.isShowing)
        assertEquals(app.getString(R.string.account_overseas_modify_password_success), text(latest() as ModifyPasswordSuccessDialog, R.id.tv_title))
        assertEquals("Wrong email or password", error(login("hal@example.com", "abc123")))
        assertFalse(login("hal@example.com", "new123").isShowing)
    }

    @Test
    fun captchaLoginWhenSignedInElsewhere() {
        account("ida@example.com")
        // Marking the account as signed in elsewhere turns login into the captcha dialog, with the
        // email locked. The code sent to that email signs in and runs onSuccess.
        AccountRequestBusiness.signInOnOtherDevice("ida@example.com")
        var success = 0
        login("ida@example.com", "abc123", EnterInfoBean(onSuccess = { success++ }))
        val d = latest() as ModifyPasswordDialog
        assertEquals(app.getString(R.string.account_overseas_captcha_login_tip), text(d, R.id.tv_top_tip))
        assertFalse(d.findViewById<View>(R.id.et_email).isEnabled)
        assertNull(user())
        type(d, R.id.et_code, AccountRequestBusiness.getSentCode("ida@example.com")!!)
        click(d, R.id.tv_confirm)
        assertFalse(d.isShowing)
        assertEquals(1, success)
        assertEquals("ida@example.com", user()!!.email)
        BBAccountCenter.getDefault().userBean = null
        assertFalse(login("ida@example.com", "abc123").isShowing)
    }

    @Test
    fun logoutClosesAndTellsTheCaller() {
        val told = ArrayList<String>()
        // The first logout has a user, signs out and reports success. The second has none, still
        // closes its dialog and passes the service's failure message to fail.
        val callback = object : LogoutCallback() {
            override fun logoutSuccess() { told.add("success") }
            override fun fail(error: ErrorEntity) { told.add(error.errMsg) }
        }
        BBAccountCenter.getDefault().userBean = UserBean("A9", "jo@example.com", 0)
        val d = LogoutDialog(activity, callback).apply { show() }
        click(d, R.id.tv_confirm)
        assertFalse(d.isShowing)
        assertNull(user())
        val again = LogoutDialog(activity, callback).apply { show() }
        click(again, R.id.tv_confirm)
        assertFalse(again.isShowing)
        assertEquals(listOf("success", "Not logged in"), told)
    }

    @Test
    fun syncOrdersBindsTheUnboundReceipts() {
        BBAccountCenter.getDefault().userBean = UserBean("A10", "kim@example.com", 0)
        // A signed-in user with an unbound yearly purchase gets the sync warning, and syncing
        // lists it and grants membership. A second check finds nothing left to bind and shows
        // NoItemVipErrorDialog.
        buy("jalnoren_subscribe_vip_year")
        SyncOrderCheckDialog(activity).show()
        idle()
        val warning = latest() as SyncOrderWaringDialog
        click(warning, R.id.tv_sync)
        assertEquals(listOf("Yearly" to "jalnoren_subscribe_vip_year"), synced(latest() as SyncOrderSuccessDialog))
        assertTrue(AccountManager.getData().isMembers)

        SyncOrderCheckDialog(activity).show()
        idle()
        assertTrue(latest() is NoItemVipErrorDialog)
    }

    @Test
    fun syncOrdersWithoutReceiptsOrWithOthersReceipts() {
        // Logged out with no purchases, the check reports no item found. A receipt recorded for
        // one user through onReceiptDataUpdate, then checked as another user, reports the
        // other-account error.
        SyncOrderCheckDialog(activity).show()
        idle()
        assertEquals(app.getString(R.string.account_overseas_sync_error_item_not_found), text(latest() as CommonErrorDialog, R.id.tv_title))

        BBAccountCenter.getDefault().userBean = UserBean("A11", "lee@example.com", 0)
        buy("jalnoren_subscribe_vip_year")
        AccountManager.getPurchaseBusiness().onReceiptDataUpdate()
        BBAccountCenter.getDefault().userBean = UserBean("A12", "max@example.com", 0)
        SyncOrderCheckDialog(activity).show()
        idle()
        assertEquals("These purchases belong to another account", text(latest() as CommonErrorDialog, R.id.tv_title))
    }

    @Test
    fun loginOffersToSyncWhatWasBoughtInTheStore() {
        account("ned@example.com")
        // A purchase made before login brings up the sync warning right after the login.
        buy("jalnoren_subscribe_vip_month")
        login("ned@example.com", "abc123")
        val warning = latest() as SyncOrderWaringDialog
        assertTrue(warning.isShowing)
        click(warning, R.id.tv_sync)
        assertEquals(listOf("Monthly" to "jalnoren_subscribe_vip_month"), synced(latest() as SyncOrderSuccessDialog))
    }

    @Test
    fun thirdPartySignIn() {
        // A device business with an email makes the third-party button visible; one tap signs in,
        // runs onSuccess, and shows the success dialog and toast.
        AccountBusiness.setThirdAccountBusiness(DeviceThirdAccountBusiness("oz@example.com"))
        var success = 0
        val d = open(EnterInfoBean(onSuccess = { success++ }))
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.layout_third_login).visibility)
        click(d, R.id.layout_third_login)
        assertFalse(d.isShowing)
        assertEquals(1, success)
        assertEquals("oz@example.com", text(latest() as LoginSuccessDialog, R.id.tv_email))
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast())
        assertEquals("oz@example.com", user()!!.email)
    }

    @Test
    fun thirdPartySignInCancelled() {
        // A null email makes the third-party sign-in fail. The dialog stays open with the same
        // failure text in its error line and a toast, and no user is stored.
        AccountBusiness.setThirdAccountBusiness(DeviceThirdAccountBusiness(null))
        val d = open()
        click(d, R.id.layout_third_login)
        assertTrue(d.isShowing)
        val fail = app.getString(R.string.account_overseas_authorization_fail)
        assertEquals(fail, error(d))
        assertEquals(fail, ShadowToast.getTextOfLatestToast())
        assertNull(user())
    }
}
