/*
 * Key and data pair carried as the token field of AccountRegisterBody.
 */
package com.torbedor.read.kt.account.model

data class AccountToken(val DesKey: String, val Data: String)
