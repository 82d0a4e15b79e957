package com.peldalio.shared.util

/**
 * The PeldaLio server an SDK instance talks to. [baseUrl] is the API root and [embedUrl] the root of
 * the hosted forms; both end with "/". The system properties [BASE_URL_PROPERTY] and
 * [EMBED_URL_PROPERTY] override them (a run or a test points them at a server on this machine).
 */
enum class Environment(
    private val defaultBaseUrl: String,
    private val defaultEmbedUrl: String,
) {
    Staging("https://staging-api.peldalio.example/api/v1/", "https://staging-embed.peldalio.example/"),
    Sandbox("https://sandbox-api.peldalio.example/api/v1/", "https://sandbox-embed.peldalio.example/"),
    Production("https://api.peldalio.example/api/v1/", "https://embed.peldalio.example/");

    val baseUrl: String
        get() = withSlash(System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotEmpty() } ?: defaultBaseUrl)

    /** The hosted forms' root: the property, else the API URL's "embed/" folder when only that is set. */
    val embedUrl: String
        get() {
            val embed = System.getProperty(EMBED_URL_PROPERTY)
            if (!embed.isNullOrEmpty()) return withSlash(embed)
            val base = System.getProperty(BASE_URL_PROPERTY)
            return if (!base.isNullOrEmpty()) withSlash(base) + "embed/" else defaultEmbedUrl
        }

    companion object {
        const val BASE_URL_PROPERTY = "peldalio.api.url"
        const val EMBED_URL_PROPERTY = "peldalio.embed.url"

        private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"
    }
}
