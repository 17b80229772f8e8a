package com.foothub.android

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.lanlador.cleansheet.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The jobs' tests start here: MainActivity as the program starts it, against the backend stand-in
 * on this machine, with the steps a user takes (tap, type, log in, pick in the fantasy market).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class JobTest {
    protected lateinit var activity: MainActivity

    /** Started before the app is, as the app reads its settings once. */
    companion object {
        private lateinit var backend: Any

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = StandIn.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = StandIn.stop(backend)
    }

    @Before
    fun install() = Host.install()

    @After
    fun endParse() = StandIn.endParse()

    protected fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    /** Runs the main looper while the app's calls to the stand-in come back. */
    protected fun idle(ms: Long = 3000) {
        var t = 0L
        while (t < ms) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            t += 100
        }
    }

    protected fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /** Starts as the stand-in's demo user, whose token is already kept. */
    protected fun startSignedIn() {
        prefs().edit().putString("TOKEN", "demo-token").commit()
        start()
    }

    protected fun navController() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    protected fun destination() = navController().currentDestination?.id

    protected fun tap(id: Int) = assertTrue(activity.findViewById<View>(id).performClick())

    protected fun typeOnKeypad(digits: String) = digits.forEach {
        tap(activity.resources.getIdentifier("text$it", "id", activity.packageName))
    }

    protected fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps the first view of row that listens for taps. */
    protected fun tapIn(row: View) =
        assertTrue((sequenceOf(row) + (row as ViewGroup).descendants).first { it.hasOnClickListeners() }.performClick())

    /** Taps the first row of a list where the row listens for it. */
    protected fun openFirstRow(listId: Int) {
        tapIn(activity.findViewById<RecyclerView>(listId).getChildAt(0))
        idle()
    }

    /** Row n of a list, scrolled into view. */
    protected fun row(list: RecyclerView, n: Int): View {
        list.scrollToPosition(n)
        idle(200)
        return list.findViewHolderForAdapterPosition(n)!!.itemView
    }

    protected fun row(listId: Int, n: Int) = row(activity.findViewById<RecyclerView>(listId), n)

    /** Closes the daily-reward dialog that stands over home until the day's reward is taken. */
    protected fun closeDailyReward() {
        if (destination() == R.id.dailyRewardDialog) activity.onBackPressedDispatcher.onBackPressed()
        idle(500)
    }

    /** Logs in a user, who keeps or takes name, and comes to home. */
    protected fun startAs(mobile: String, name: String) {
        start()
        logIn(mobile)
        chooseName(name)
        closeDailyReward()
    }

    /** Logs in a seeded user and opens their team hub from the fantasy tab. */
    protected fun openHub(mobile: String) {
        start()
        logIn(mobile)
        closeDailyReward()
        tap(R.id.fantasyFragment)
        idle()
        openFirstRow(R.id.recycleView)
        assertEquals(R.id.zalroLioFragment, destination())
    }

    /** Logs in a seeded user and opens their fantasy team's squad from the team hub. */
    protected fun openOwnSquad(mobile: String) {
        openHub(mobile)
        tap(R.id.imageTransfer)
        idle()
        assertEquals(R.id.fantasySquadFragment, destination())
    }

    /** A squad row: titles at 0, 3, 9 and 15, the goalkeepers, defenders, midfielders and forwards after them. */
    protected fun squadRow(row: Int) = row(R.id.recycleView, row)

    /** Searches the market for name and buys the first player found. */
    protected fun buyInMarket(name: String) {
        activity.findViewById<EditText>(R.id.editSearch).setText(name)
        idle()
        openFirstRow(R.id.recycleView)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.textConfirm).performClick())
        idle()
    }

    /** Opens the market from a squad row and buys name there in its place. */
    protected fun pick(row: Int, name: String) {
        assertTrue(squadRow(row).findViewById<View>(R.id.layoutRoot).performClick())
        idle()
        assertEquals(R.id.fantasyTransferFragment, destination())
        buyInMarket(name)
    }

    /** Runs the looper until done, at most about 20 seconds of real time (the chat's live poll runs on its own clock). */
    protected fun idleUntil(done: () -> Boolean) {
        var n = 0
        while (!done() && n++ < 200) idle(500)
    }

    /** Asks for a code for mobile and types it in. */
    protected fun logIn(mobile: String) {
        typeOnKeypad(mobile)
        tap(R.id.btnConfirmPhone)
        idle()
        typeOnKeypad(StandIn.lastOtp(mobile)!!)
        tap(R.id.btnConfirmCode)
        idle()
    }

    /** Types a nickname and confirms it. */
    protected fun chooseName(name: String) {
        activity.findViewById<EditText>(R.id.editText).setText(name)
        tap(R.id.textConfirm)
        idle()
    }

    protected inline fun <reified T : Fragment> shown(): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<T>().single()
}
