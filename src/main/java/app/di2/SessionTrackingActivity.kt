/*
 * Base activity for session tracking: it pauses the YandexMetrica reporter's session before the
 * activity's own pause work, and resumes it after super.onResume. The reporter is keyed by the
 * yandexApiKey string resource.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import com.foothub.android.R
import com.yandex.metrica.YandexMetrica

open class SessionTrackingActivity : AppCompatActivity() {
    override fun onPause() {
        val reporter = YandexMetrica.getReporter(this, getString(R.string.yandexApiKey))
        reporter.pauseSession()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        YandexMetrica.getReporter(this, getString(R.string.yandexApiKey)).resumeSession()
    }
}
