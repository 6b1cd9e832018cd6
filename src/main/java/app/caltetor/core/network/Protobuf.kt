package app.caltetor.core.network

import com.squareup.wire.Message
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

private val PROTOBUF = ContentType("application", "x-protobuf")

fun HttpRequestBuilder.acceptProtobuf() = accept(PROTOBUF)

fun HttpRequestBuilder.protobufBody(message: Message<*, *>) {
    accept(PROTOBUF)
    contentType(PROTOBUF)
    setBody(message.encode())
}

suspend fun HttpResponse.throwOnFailure() {
    if (status.value == 401) throw ApiException.Unauthorized()
    if (!status.isSuccess()) throw ApiException.Http(status.value, null)
}

suspend fun HttpResponse.protobufOrThrow(): ByteArray {
    throwOnFailure()
    return readRawBytes()
}
