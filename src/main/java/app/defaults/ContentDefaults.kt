package app.defaults

/**
 * The content keys and the versions of their image lists bundled in the assets (<key>.json).
 */
object ContentDefaults {

    /**
     * Each key names a bundled asset, for example main gives main.json.
     */
    val versions: Map<String, Int> = mapOf("main" to 1, "extra" to 1)
}
