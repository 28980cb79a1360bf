/*
 * Logs an error and its stack trace under the prefix joined to the tag.
 */
package app.logging

import android.util.Log

object ErrorLogger {

    fun log(prefix: String, tag: String, message: String, error: Throwable) {
        Log.e(prefix + tag, message, error)
    }
}
