/*
 * Ktor helpers that send and request application/x-protobuf bodies and turn non-2xx answers into
 * ApiException before any body is read.
 */
package app.caltetor.core.network

import com.squareup.wire.Message
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess

private val PROTOBUF = ContentType("application", "x-protobuf")

fun HttpRequestBuilder.acceptProtobuf() {
    accept(PROTOBUF)
}

/**
 * Sending protobuf also asks for protobuf back.
 */
fun HttpRequestBuilder.protobufBody(message: Message<*, *>) {
    acceptProtobuf()
    contentType(PROTOBUF)
    setBody(message.encode())
}

/** The raw body of a 2xx answer, whatever its content type; throws as [throwOnFailure] otherwise. */
suspend fun HttpResponse.protobufOrThrow(): ByteArray {
    throwOnFailure()
    return readRawBytes()
}

/** 401 → [ApiException.Unauthorized]; any other non-2xx → [ApiException.Http] with the parsed [ApiError]. */
suspend fun HttpResponse.throwOnFailure() {
    if (status.isSuccess()) return
    if (status == HttpStatusCode.Unauthorized) throw ApiException.Unauthorized()
    // An unreadable error body gives a null ApiError rather than a second exception.
    throw ApiException.Http(status.value, ApiError.parse(runCatching { bodyAsText() }.getOrNull()))
}

/**
 * Without the JvmName, both functions would compile to the same static method signature on the JVM
 * and clash.
 */
@JvmName("throwOnFailureOf")
suspend fun throwOnFailure(response: HttpResponse) = response.throwOnFailure()
