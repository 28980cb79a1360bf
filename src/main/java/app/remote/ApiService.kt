package app.remote

import app.remote.model.CategoryResponse
import app.remote.model.ConfigResponse
import app.remote.model.ImageResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The content server's JSON files: the config, the categories and each content key's image list.
 */
interface ApiService {

    /**
     * These paths resolve against RemoteService.baseUrl.
     */
    @GET("config.json")
    fun getConfig(): Call<ConfigResponse>

    @GET("categories.json")
    fun getCategories(): Call<List<CategoryResponse>>

    /**
     * For example, key main fetches images/main.json.
     */
    @GET("images/{key}.json")
    fun getImages(@Path("key") key: String): Call<List<ImageResponse>>
}
