package app.caltetor.core.network

/** Where the backend lives, e.g. `https://athlete-api.example`. */
class CaltetorApiConfig(val baseUrl: String)

/** This build's version, sent with every request so the server can refuse outdated builds (426). */
data class ClientVersion(val version: String)
