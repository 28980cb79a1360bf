package app.remote

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The content server's Retrofit client; [init] builds it for the current [baseUrl].
 */
object RemoteService {

    /**
     * The content server's address; MainViewModel sets it from R.string.content_base_url when unset.
     */
    @Volatile
    var baseUrl: String? = null

    @Volatile
    lateinit var retrofit: Retrofit
        private set

    /**
     * One client is shared by every rebuilt Retrofit, so its connection pool is kept.
     */
    private val client = OkHttpClient()

    fun init() {
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl!!)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
