/*
 * Holds one user's account data; toAccount names the Android Account by userId.
 */
package ru.lorririx.volga.model.auth

import android.accounts.Account

data class AccountEntity(val userId: Long, val type: String, val authToken: String?, val phone: String) {
    fun toAccount() = Account(userId.toString(), type)
}
