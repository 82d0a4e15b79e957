/*
 * Signs a user in by name and password, answering with an AuthResponse.
 */
package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.auth.AuthResponse

interface AuthService {

    suspend fun login(userName: String, password: String): AuthResponse
}
