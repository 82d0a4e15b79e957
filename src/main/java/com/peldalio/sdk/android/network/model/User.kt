/*
 * Serializable user profile where snake_case keys map onto the two admin flags, and every field
 * falls back to null when its key is absent.
 */
package com.peldalio.sdk.android.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class User(
    @SerialName("is_superuser") val isSuperuser: Boolean? = null,
    val name: String? = null,
    val id: Int? = null,
    val email: String? = null,
    @SerialName("is_org_admin") val isOrgAdmin: Boolean? = null,
)
