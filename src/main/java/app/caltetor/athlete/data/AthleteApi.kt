package app.caltetor.athlete.data

import io.ktor.http.ContentType

/** Content type for protobuf request/response bodies. */
@JvmField
internal val PROTOBUF = ContentType("application", "x-protobuf")
