/*
 * Serializable login request body that pairs the login params with the method, jsonrpc and id
 * fields.
 */
package io.github.elretro.replace.webuntis.model

import kotlinx.serialization.Serializable

@Serializable data class WebuntisLoginRequestBody(val params: WebuntisLoginParams, val method: String, val jsonrpc: String, val id: String)
