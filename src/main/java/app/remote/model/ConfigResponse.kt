/*
 * The server's config: the category version and per-key content versions, plus ad and dialog
 * flags.
 */
package app.remote.model

data class ConfigResponse(
    val categoryVersion: Int,
    val contentVersions: HashMap<String, Int>,
    val adsLimitTime: Long,
    val showVoteDialog: Boolean,
    val showAdsFirst: Boolean,
    val realtimeUpdatedImage: Boolean
)
