package com.peldalio.shared.datasource.network.model.auth

import kotlinx.serialization.Serializable

/**
 * Request DTO for login.
 */
@Serializable
data class LoginRequest(
    val email: String,
    val password: String
)
