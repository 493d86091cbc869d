/*
 * Subclassing TypeToken keeps the AuthResponse type at runtime so Gson can parse into it.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import app.model.AuthResponse;

public final class AuthResponseTypeToken extends TypeToken<AuthResponse> {
}
