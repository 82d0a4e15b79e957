package com.peldalio.shared.datasource.network.model.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User DTO.
 */
@Serializable
data class User(
    @SerialName("is_superuser")
    val isSuperuser: Boolean? = null,

    val name: String? = null,

    val id: Int? = null,

    val email: String? = null,

    @SerialName("is_org_admin")
    val isOrgAdmin: Boolean? = null
)
