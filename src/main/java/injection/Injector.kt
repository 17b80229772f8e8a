package injection

import android.content.Context
import i.c_2
import yj.a_2

/**
 * Injector used to resolve dependencies through the application context.
 */
object Injector {
  /**
   * Resolves an instance of [type] using the application context of [context].
   */
  fun <T : Any> resolve(context: Context, type: Class<T>): T {
    // The application context is always passed on, whichever context the caller gave.
    return a_2.b(c_2.f(context.applicationContext), type)
  }
}
