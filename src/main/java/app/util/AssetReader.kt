package app.util

import android.content.Context

object AssetReader {

    /**
     * The text of the bundled asset <key>.json.
     */
    fun read(context: Context, key: String): String =
        context.assets.open("$key.json").bufferedReader().use { it.readText() }
}
