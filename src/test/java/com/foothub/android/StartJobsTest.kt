/*
 * Drives the app's user journeys under Robolectric against a local backend. Each test starts the
 * app with inherited helpers, either signed in or logging in as a given number, then taps views,
 * lets queued work run, and checks the navigation destination, view text, toasts and dialogs. The
 * class keeps no fields, so what a test depends on comes from the backend's data for the number it
 * logs in with. Some tests use a number of their own so that lives or changes spent in another
 * test don't decide their start. The chat test also reads the chat's Parse server over plain HTTP,
 * and registers a media provider so that the gallery picker's answer resolves to a real file.
 */
package com.foothub.android

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.Navigation
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.lanlador.cleansheet.ui.MainActivity
import com.lanlador.cleansheet.ui.chat.ChatFragment
import com.lanlador.cleansheet.ui.chat.SendImageDialog
import com.lanlador.cleansheet.ui.game_page.GamePageFragment
import com.lanlador.cleansheet.ui.home.HomeFragment
import com.lanlador.cleansheet.ui.home.daily_reward.DailyRewardDialog
import com.lanlador.cleansheet.ui.marathon.buy_life.MarathonBuyLifeDialog
import com.lanlador.cleansheet.util.view.LifeView
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * J01 to J05, J08, J14, J22, J24, J25, J32 and J37 from the app's start (see JobTest).
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest : JobTest() {
    @Test
    fun withoutATokenTheSplashLeadsToLogin() {
        start()
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun aSignedInUserStartsAtHomeAndTheScoresTabShowsTheirUnclaimedPredictions() {
        startSignedIn()
        // getBackStackEntry throws IllegalArgumentException when home isn't on the back stack, so
        // this call is the check; it holds even while a dialog stands over home.
        navController().getBackStackEntry(R.id.homeFragment)

        tap(R.id.liveScoreFragment)
        idle()
        val remaining = activity.findViewById<TextView>(R.id.textRemainingPredict)
        assertEquals(View.VISIBLE, remaining.visibility)
        // Only the suffix is checked: the count before it depends on how many predictions the user
        // has left unclaimed.
        assertTrue(remaining.text.endsWith(activity.getString(R.string.remaining)))
    }

    @Test
    fun aPlayedMatchsPageShowsItsLineupsEventsHeadToHeadAndFactsAndOpensAgainAfterGoingBack() {
        startSignedIn()
        tap(R.id.liveScoreFragment)
        idle()
        tap(R.id.textYesterday)
        idle()
        // Row 1, not 0, is the match, since row 0 holds its league's title. Two rounds check that
        // the page opens and loads again after going back, not only the first time.
        repeat(2) {
            // Yesterday's Red Lions v Blue Harbour, under its league's title.
            assertTrue(row(R.id.recycleView, 1).findViewById<View>(R.id.layoutRoot).performClick())
            idle()
            assertEquals(R.id.gamePageFragment, destination())
            // Each tab shows the stand-in's answer for this match.
            val page = shown<GamePageFragment>().requireView()
            // Counts a tab's list rows; the !! fails the test at once when that list has no
            // adapter yet.
            val rows = { id: Int -> page.findViewById<RecyclerView>(id).adapter!!.itemCount }
            tap(R.id.textStats)
            idle()
            assertTrue(rows(R.id.recyclerMatchRecords) > 0)
            tap(R.id.textHistory)
            idle()
            // In the backend's data, these two clubs' head-to-head has one home win, one draw and
            // one away win.
            assertEquals(listOf("1", "1", "1"), listOf(R.id.textHomeWin, R.id.textDraw, R.id.textAwayWin).map { page.findViewById<TextView>(it).text.toString() })
            tap(R.id.textRalveDex)
            idle()
            assertTrue(rows(R.id.recycleShots) > 0)
            // Both values of a fact can be read; only the higher one takes a colour of its own.
            val fact = row(page.findViewById<RecyclerView>(R.id.recycleShots), 0)
            // Both colours must have a non-zero alpha: fully transparent text would pass a
            // visibility check but couldn't be read.
            assertTrue(listOf(R.id.textHome, R.id.textAway).all { Color.alpha(fact.findViewById<TextView>(it).currentTextColor) > 0 })
            tap(R.id.textLineUp)
            idle()
            assertTrue(rows(R.id.recycleHomeBench) > 0)
            // The starters on the pitch take their content's width.
            assertTrue(page.findViewById<ViewGroup>(R.id.recycleLineup).descendants.first { it.id == R.id.textPlayerName }.width > 0)
            // Going back and idling returns to the scores list, so the next round taps the same
            // row again.
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
        }
    }

    @Test
    fun aFantasyTeamIsCreatedAfterReadingTheRulesAndItsEmptySquadCantBeConfirmed() {
        startSignedIn()
        tap(R.id.fantasyFragment)
        idle()
        openFirstRow(R.id.recycleView)
        idle()
        assertEquals(R.id.fantasyCreateTeamFragment, destination())
        tap(R.id.imageMore)
        idle()
        // Back must leave the create-team page open: the team name field is looked up on it next,
        // and a null lookup would fail at setText.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        activity.findViewById<EditText>(R.id.editTextTeam).setText("Demo XI")
        tap(R.id.textConfirm)
        idle()
        // Creating the team leads straight to its page, where the transfer button opens the squad.
        assertEquals(R.id.zalroLioFragment, destination())

        // The new team's squad is empty: it can't be confirmed before it has 15 players.
        tap(R.id.imageTransfer)
        idle()
        assertEquals(R.id.fantasySquadFragment, destination())
        tap(R.id.textConfirm)
        assertEquals(activity.getString(R.string.completeList), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLifeLostInTheMarathonIsBoughtBackBeforeGoingOn() {
        startAs("09125550002", "Kian")
        // Navigates straight to the marathon page with MODEL = 1, the id a marathon row on home
        // passes.
        navController().navigate(R.id.marathonFragment, Bundle().apply { putInt("MODEL", 1) })
        idle()
        // The stand-in's marathon ends in five days: the hours left are shown whole.
        assertTrue((text(R.id.textH2) + text(R.id.textH1)).toInt() >= 120)
        tap(R.id.btnConfirm)
        idle()
        // Every question's last option is wrong in the stand-in's marathon.
        assertTrue(activity.findViewById<RecyclerView>(R.id.recycleView).children.last().findViewById<View>(R.id.textTitle).performClick())
        idle()
        // One wrong answer takes the count from 3 to 2.
        assertEquals(2, activity.findViewById<LifeView>(R.id.layoutLife).currentLife)

        // Lives that aren't full lead from the marathon's page to buying one.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // With fewer than 3 lives, the same confirm button now opens the buy-life dialog instead
        // of the quiz.
        tap(R.id.btnConfirm)
        idle()
        assertEquals(R.id.marathonBuyLifeDialog, destination())
        val dialog = shown<MarathonBuyLifeDialog>().requireView()
        assertTrue(dialog.findViewById<View>(R.id.btnBuyLife).performClick())
        idle()
        // Buying restores the third life, read from the dialog's own LifeView.
        assertEquals(3, dialog.findViewById<LifeView>(R.id.layoutLife).currentLife)
    }

    @Test
    fun aMarathonQuestionsCountdownRunningOutMovesOnWithTheLivesKept() {
        // A new user of its own: the demo user's marathon may already be lost.
        startAs("09125550001", "Tara")
        navController().navigate(R.id.marathonFragment, Bundle().apply { putInt("MODEL", 1) })
        idle()
        tap(R.id.btnConfirm)
        idle()
        val number = activity.findViewById<TextView>(R.id.textCurrentQuiz)
        assertEquals("1", number.text)

        // The stand-in's marathon gives 30 seconds a question; then the answer delay passes.
        idle(33000)
        assertEquals("2", number.text)
        // A timeout costs no life: the count stays at the full 3, unlike a wrong answer in the
        // test above.
        assertEquals(3, activity.findViewById<LifeView>(R.id.layoutLife).currentLife)
    }

    @Test
    fun aSquadIsPickedInTheMarketWithAtMostThreeOfAClubAndWithinTheBudget() {
        openOwnSquad("09120000003")
        // These are 2 + 5 + 5 picks, and rows 16 to 18 below add 3 more, making 15 players; rows
        // 0, 3, 9 and 15 are never picked.
        val picks = listOf(
            1 to "Jonas Frey", 2 to "Tomas Reyes",
            4 to "Ole Sand", 5 to "Luis Ortega", 6 to "Marco Bassi", 7 to "Petr Kral", 8 to "Felix Baum",
            10 to "Finn Dahl", 11 to "Mario Vidal", 12 to "Enzo Riva", 13 to "Jan Hora", 14 to "Yusuf Kaya",
        )
        picks.forEach { (row, name) -> pick(row, name) }
        // A fourth Red Lions player is refused in the market.
        pick(16, "Leo Vik")
        // The message names the club, so the refusal is for the club limit and not for the budget.
        assertEquals(activity.getString(R.string.cantSelect3FromSpecificTeam, "Red Lions"), ShadowToast.getTextOfLatestToast())
        buyInMarket("Nico Galli")
        pick(17, "Karel Dvor")
        pick(18, "Ali Demir")
        assertEquals(R.id.fantasySquadFragment, destination())

        // 102 is over the budget of 100; a cheaper forward brings it to 99, and the squad is saved.
        tap(R.id.textConfirm)
        assertEquals(activity.getString(R.string.cantSpentMoreThanBudget), ShadowToast.getTextOfLatestToast())
        // Swapping row 16 for a forward 3 cheaper takes the total from 102 to 99, within the 100,
        // so the next confirm saves.
        pick(16, "Ulf Rask")
        tap(R.id.textConfirm)
        idle()
        assertEquals(activity.getString(R.string.transfer2), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTransferOverTheFreeOnesShowsItsGemCostAndIsMade() {
        // Sara's squad is full, with two free transfers left this week.
        openOwnSquad("09120000002")
        pick(8, "Bo Falk")
        pick(14, "Javi Leon")
        // Three players changed against two free transfers leaves one over, which the confirm page
        // prices at 2 gems.
        pick(18, "Sven Moe")
        tap(R.id.textConfirm)
        idle()
        assertEquals(R.id.fantasyConfirmTransferFragment, destination())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutOverTransfer).visibility)
        assertEquals("2", activity.findViewById<TextView>(R.id.textGemNeeded).text)

        tap(R.id.textConfirm)
        idle()
        assertEquals(R.id.fantasySquadFragment, destination())
        // The squad, loaded again, has the new forward.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        tap(R.id.imageTransfer)
        idle()
        assertEquals("Sven Moe", squadRow(18).findViewById<TextView>(R.id.textPlayerName).text)
    }

    @Test
    fun aRightMarathonAnswerKeepsTheLivesEachWrongOneCostsOneAndTheLastLosesTheMarathonToItsLeaderboard() {
        startSignedIn()
        // As a marathon row on home opens it: the marathon's id under MODEL.
        navController().navigate(R.id.marathonFragment, Bundle().apply { putInt("MODEL", 1) })
        idle()
        tap(R.id.btnConfirm)
        idle()
        assertEquals(R.id.marathonQuizFragment, destination())

        // The stand-in's right answers; each question's other options are wrong.
        val right = setOf("Red Lions", "11", "Ivan Cruz", "Red", "Golden Eagles", "45 minutes")
        val lives = activity.findViewById<LifeView>(R.id.layoutLife)
        // Clicks the first option whose text is in right exactly when isRight is. first throws
        // NoSuchElementException if no option matches, and performClick returns false for a row
        // with no listener.
        val pick = { isRight: Boolean ->
            val options = activity.findViewById<RecyclerView>(R.id.recycleView).children
            assertTrue(options.map { it.findViewById<TextView>(R.id.textTitle) }.first { (it.text in right) == isRight }.performClick())
            idle()
        }
        pick(true)
        assertEquals(3, lives.currentLife)
        // Three wrong answers take the lives from 3 to 2, 1 and 0, each count checked right after
        // its answer.
        for (left in 2 downTo 0) {
            pick(false)
            assertEquals(left, lives.currentLife)
        }
        // At 0 lives the result dialog is already up, titled as a loss.
        val result = ShadowDialog.getLatestDialog()
        assertTrue(result.isShowing)
        assertEquals(activity.getString(R.string.marathonLoseTitle), result.findViewById<TextView>(R.id.textTitle).text)

        // The result leads to the marathon's leaderboard.
        assertTrue(result.findViewById<View>(R.id.btnConfirm).performClick())
        idle()
        assertEquals(R.id.marathonLeaderboardFragment, destination())
        assertTrue(activity.findViewById<RecyclerView>(R.id.recycleView).adapter!!.itemCount > 0)
    }

    @Test
    fun theChatLoadsItsMessagesAReplySentShowsUpLiveAReportAndAnImageReachTheServer() {
        startSignedIn()
        tap(R.id.imageChat)
        idle()
        assertEquals(R.id.chatFragment, destination())
        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        // The messages come from the chat's server asynchronously, so the test waits until the
        // list has the three the server holds.
        idleUntil { list.adapter?.itemCount == 3 }
        val first = row(list, 0)
        assertEquals("Who wins the cup this year?", first.findViewById<TextView>(R.id.textMessage).text)
        val messages = { shown<ChatFragment>().messages }

        // A report raises the message's count on the chat's server (Parse's queue sends it).
        assertTrue(first.findViewById<View>(R.id.imageReport).performClick())
        // The report is saved through Parse's queue, so the server's copy is polled until its
        // reportCount reaches 1.
        idleUntil { onChatServer(messages().first().objectId).optInt("reportCount") == 1 }
        assertEquals(1, onChatServer(messages().first().objectId).optInt("reportCount"))

        // A reply to the first message: saved on the chat's server, it comes back through the live query.
        assertTrue(first.findViewById<View>(R.id.imageReplay).performClick())
        activity.findViewById<EditText>(R.id.editTextSend).setText("Blue Harbour, surely")
        tap(R.id.imageSend)
        idleUntil { messages().any { it.description == "Blue Harbour, surely" } }
        val sent = messages().last()
        assertEquals("Blue Harbour, surely", sent.description)
        // The reply keeps a link to the message it answers, the first one in the list.
        assertEquals(messages().first(), sent.replayMessage)

        // An image picked in the gallery, with a caption: uploaded as a file and saved with the message.
        val picture = File(activity.cacheDir, "goal.png")
        // A real 64 by 48 PNG is written so the upload has bytes to send.
        picture.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registered under MediaStore's authority, Gallery answers the app's queries for media
        // URIs.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Gallery(picture))
        tap(R.id.imageAttach)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picker's answer is an image URI with id 7; Gallery ignores the id and answers with
        // the picture's path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)))
        idle()
        assertEquals(R.id.sendImageDialog, destination())
        val dialog = shown<SendImageDialog>()
        dialog.requireView().findViewById<EditText>(R.id.editTextSend).setText("What a goal")
        assertTrue(dialog.requireView().findViewById<View>(R.id.imageSend).performClick())
        idleUntil { messages().any { it.description == "What a goal" } }
        val image = messages().last()
        assertEquals("What a goal", image.description)
        // Downloading the image's URL and finding bytes shows the file reached the server.
        assertTrue(URL(image.image!!.url).readBytes().isNotEmpty())
    }

    /** The chat's server's copy of a message. */
    private fun onChatServer(id: String) = JSONObject(URL(System.getProperty("app.parseUrl").removeSuffix("/") + "/classes/Message/" + id).readText())

    /** The device's gallery: the picker's answer is found there by its address. */
    private class Gallery(private val picture: File) : ContentProvider() {
        override fun onCreate() = true
        // Every query gets one row holding the picture's path, whatever uri, selection or order is
        // asked. MatrixCursor.addRow throws when a row's length differs from the column count, so
        // only a query for one column succeeds.
        override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
            MatrixCursor(columns).apply { addRow(arrayOf(picture.path)) }
        override fun getType(uri: Uri) = "image/png"
        // Nothing can be written: insert gives null, and delete and update report 0 rows.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
    }

    @Test
    fun loginByPhoneRefusesAWrongNumberThenConfirmsTheCode() {
        start()
        typeOnKeypad("01234567890")
        tap(R.id.btnConfirmPhone)
        assertEquals(activity.getString(R.string.wrongNumber), ShadowToast.getTextOfLatestToast())

        // Eleven deletes clear the eleven digits typed above, so logIn starts from an empty field.
        repeat(11) { tap(R.id.imageDel) }
        logIn("09121234567")
        // A non-empty TOKEN in the preferences shows the login was stored; a new number then has
        // to pick a name.
        assertTrue(prefs().getString("TOKEN", "")!!.isNotEmpty())
        assertEquals(R.id.selectNameFragment, destination())
    }

    @Test
    fun aGoogleSignInResultLogsInWithTheAccountsToken() {
        start()
        tap(R.id.btnGoogleLogin)
        // The account as the sign-in service hands it back, read from its JSON form.
        val account = GoogleSignInAccount.zab(
            """{"id":"g1","tokenId":"google-id-token","email":"sara@example.com","expirationTime":4102444800,"obfuscatedIdentifier":"g1","grantedScopes":["email"]}"""
        )
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // The result is delivered for the same intent the activity started, carrying the account
        // built above.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idle()
        assertTrue(prefs().getString("TOKEN", "")!!.isNotEmpty())
        assertEquals(R.id.selectNameFragment, destination())
    }

    @Test
    fun selectNameRefusesADigitFirstOrReservedNameThenSavesTheUser() {
        start()
        logIn("09127654321")
        assertEquals(R.id.selectNameFragment, destination())
        // "2sara" is refused for starting with a digit; "admin2" starts with a letter but is
        // refused as reserved.
        chooseName("2sara")
        assertEquals(activity.getString(R.string.startWithAlphabet), ShadowToast.getTextOfLatestToast())
        chooseName("admin2")
        assertEquals(activity.getString(R.string.wordIsReserved), ShadowToast.getTextOfLatestToast())

        chooseName("Sara")
        // Home is the start now; a new user's daily reward dialog (J08) may stand over it.
        assertEquals(R.id.homeFragment, navController().graph.startDestination)
        navController().getBackStackEntry(R.id.homeFragment)
    }

    @Test
    fun editProfileListsTheActiveSessionsAndClosesAnotherOne() {
        // Sara logs in on two devices; the second, current one closes the first.
        repeat(2) {
            // Clearing the preferences drops the first device's token, so the second start logs in
            // afresh and opens a second session for the same number.
            prefs().edit().clear().commit()
            start()
            logIn("09120000002")
        }
        chooseName("Sara")
        closeDailyReward()
        tap(R.id.imageProfile)
        idle()
        tap(R.id.imageSetting)
        idle()
        assertEquals(R.id.editProfileFragment, destination())
        val sessions = activity.findViewById<RecyclerView>(R.id.recycleView)
        val before = sessions.adapter!!.itemCount
        // At least the two logins' sessions; other logins of this number may add more.
        assertTrue(before >= 2)

        // Takes the first session row whose close button is visible; closing it should leave one
        // row fewer.
        val other = sessions.children.map { it.findViewById<View>(R.id.textDeActive) }.first { it.visibility == View.VISIBLE }
        assertTrue(other.performClick())
        idle()
        assertEquals("The session was closed", ShadowToast.getTextOfLatestToast())
        assertEquals(before - 1, sessions.adapter!!.itemCount)
    }

    @Test
    fun aNewUsersDailyRewardIsClaimedAndTheCoinsRefresh() {
        start()
        logIn("09125550000")
        chooseName("Reza")
        assertEquals(R.id.dailyRewardDialog, destination())
        // Reads home's coin count anew on each call, so the values before and after come from the
        // same view.
        val coins = { shown<HomeFragment>().requireView().findViewById<TextView>(R.id.textCoin).text.toString().toInt() }
        val before = coins()

        assertTrue(shown<DailyRewardDialog>().requireView().findViewById<View>(R.id.textGetReward).performClick())
        idle()
        assertEquals(R.id.homeFragment, destination())
        // The claim raises the coins shown on home, with home still the destination.
        assertTrue(coins() > before)
    }
}
