package app.wallpaper.option

import java.io.Serializable
import platform.PlatformSupport

/**
 * Source of int values; the companion delegates to the platform's default instance.
 */
abstract class Option {

    /**
     * Each call may return a different value.
     */
    abstract fun nextValue(): Int

    /**
     * The companion is itself an Option, so Option can be passed wherever an instance is expected.
     */
    companion object DefaultOption : Option(), Serializable {

        @JvmField
        val platformOption: Option = PlatformSupport.implementations.defaultOption()

        override fun nextValue(): Int {
            return platformOption.nextValue()
        }
    }
}
