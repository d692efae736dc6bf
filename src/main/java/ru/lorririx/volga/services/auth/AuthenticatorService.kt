/*
 * Bound service that, on each bind, returns the binder of a new AuthenticatorBinder built around
 * this service.
 */
package ru.lorririx.volga.services.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.auth2.AuthenticatorBinder

class AuthenticatorService : Service() {

    override fun onBind(intent: Intent): IBinder {
        return AuthenticatorBinder(this).iBinder
    }

}
