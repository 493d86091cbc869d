/*
 * Holds the result of an authentication call. A success carries access and refresh tokens, their
 * lifetime, a role and a message; a failure carries only an error and a status. Gson fills the
 * fields by name, and the two constructors build either shape directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    /**
     * The serialized names equal the field names, so the JSON keys stay snake_case; a missing
     * expires_in leaves the long at 0.
     */
    @SerializedName("access_token")
    public String access_token;
    @SerializedName("expires_in")
    public long expires_in;
    @SerializedName("refresh_token")
    public String refresh_token;
    public String status;
    public String error;
    public String role;

    public String message;


    /**
     * Success shape: error and status stay null.
     */
    public AuthResponse(String access_token, String refresh_token, long expires_in, String role,String message) {
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.expires_in = expires_in;
        this.role = role;
        this.message = message;
    }

    /**
     * Failure shape: tokens, role and message stay null and expires_in stays 0.
     */
    public AuthResponse(String error, String status) {
        this.error = error;
        this.status = status;
    }

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getRole() {
        return role;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Prints only the two tokens and the role; expiry, status, error and message are left out.
     */
    @Override
    public String toString() {
        return String.format("access=token=%s,refresh_token=%s,role=%s",access_token,refresh_token,role);
    }
}
