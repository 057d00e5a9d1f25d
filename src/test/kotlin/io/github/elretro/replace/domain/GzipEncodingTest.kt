/*
 * Round-trips a short JSON text through gzipEncode and gzipDecode, expecting every character back,
 * line breaks and indentation included.
 */
package io.github.elretro.replace.domain

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class GzipEncodingTest {
    @Test
    fun decodingGivesBackTheEncodedTextWithItsLineBreaks() = runBlocking {
        assertEquals("{\n  \"a\": 1\n}\n", gzipDecode(gzipEncode("{\n  \"a\": 1\n}\n")))
    }
}
