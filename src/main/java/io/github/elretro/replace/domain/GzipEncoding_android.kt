package io.github.elretro.replace.domain

import io.ktor.util.GZipEncoder
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray

suspend fun gzipEncode(string: String): ByteArray {
  val channel = ByteReadChannel(string)

  return GZipEncoder.encode(channel).toByteArray()
}

suspend fun gzipDecode(byteArray: ByteArray): String {
  val channel = GZipEncoder.decode(ByteReadChannel(byteArray))
  // The whole text is read at once, so its line breaks stay.
  return channel.toByteArray().decodeToString()
}
