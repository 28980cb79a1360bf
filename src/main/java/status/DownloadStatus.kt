package status

/**
 * State of the preview's background work, as an HTTP-like code: 102 while working, 200 when the
 * video is saved, 201 when the wallpaper is set, 500 when either failed.
 */
data class DownloadStatus(val code: Int) {

    /**
     * A data class, so two statuses with the same code are equal.
     */
    companion object {
        const val WORKING = 102
        const val DOWNLOADED = 200
        const val WALLPAPER_SET = 201
        const val FAILED = 500
    }
}
