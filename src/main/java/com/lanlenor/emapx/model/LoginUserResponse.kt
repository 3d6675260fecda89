/*
 * Carries a login reply: success flag, token, message and two User objects.
 */
package com.lanlenor.emapx.model

import java.io.Serializable

data class LoginUserResponse(val success:Boolean, val token :String, val message :String, val data: User, val user: User):Serializable
