/*
 * Holds the params, method, jsonrpc and id values that kotlinx.serialization encodes together.
 */
package io.github.elretro.replace.webuntis.model

import kotlinx.serialization.Serializable

@Serializable
data class WebuntisTimetableRequestBody(
    val params: WebuntisTimetableParams,
    val method: String,
    val jsonrpc: String,
    val id: String
)
