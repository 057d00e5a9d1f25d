package io.github.elretro.replace.domain

import io.ktor.util.GZipEncoder
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readLine
import io.ktor.utils.io.toByteArray

suspend fun gzipEncode(string: String): ByteArray {
  val channel = ByteReadChannel(string)

  return GZipEncoder.encode(channel).toByteArray()
}

suspend fun gzipDecode(byteArray: ByteArray): String {
  val channel = GZipEncoder.decode(ByteReadChannel(byteArray))
  val result = StringBuilder()
  // Lines are read until the decoder closes its channel; a null from readLine at the end adds
  // nothing.
  while (!channel.isClosedForRead) {
    val line = channel.readLine()
    result.append(line ?: "")
  }
  return result.toString()
}
