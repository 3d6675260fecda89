/*
 * Holds one user account's profile, contact, card, payment, login and location details as a single
 * immutable value that can be passed around and serialized as a whole.
 */
package com.lanlenor.emapx.model

import java.io.Serializable

/**
 * Being a data class, equality, hashing, copy and toString cover every constructor property. Only
 * user_id has a default, so callers may omit it. Java serialization succeeds only if the values
 * held in the Any? properties are themselves serializable; otherwise it throws
 * NotSerializableException at runtime.
 */
data class User(
    val address: String,
    val apple_id: String,
    val birthdate: String,
    val card_brand: String,
    val card_brand_emap: String,
    val card_last_four: String,
    val card_last_four_emap: String,
    val contact_no: String,
    val created_at: String,
    val device_token: String,
    val device_type: String,
    val email: String,
    val entity: String,
    val facebook_id: String,
    val fname: String,
    val gender: String,
    val history: String,
    val id: Int,
    val isDeleted: String,
    val keychain: String,
    val last_login: String,
    val lastlocation: String,
    val lname: String,
    val name: String,
    val pass_token: Any?,
    val phone: Any?,
    val profile_pic: String,
    val profile_piccloud: String,
    val recruiterid: Any?,
    val remember_token: String,
    val reset_token: String,
    val role: String,
    val status: String,
    val stripe_id: String,
    val stripe_id_emap: String,
    val tokenCode: String,
    val trial_ends_at: Any?,
    val updated_at: String,
    val user_id:String="",
    val usercity: String,
    val usercountry: String,
    val username: String,
    val userstate: String,
    val usr_labelid: String,
    val version: String
): Serializable
