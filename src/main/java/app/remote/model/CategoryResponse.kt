/*
 * One category as the server's categories list describes it.
 */
package app.remote.model

data class CategoryResponse(
    val categoryId: String,
    val thumbnail: String?,
    val title: String?,
    val description: String?,
    val version: Int
)
