// A stand-in for Play services' ProviderInstaller, which no registry here serves in a usable form (device part: the platform's security provider is already current).
package com.google.android.gms.security;

import android.content.Context;

public class ProviderInstaller {

    private ProviderInstaller() {
    }

    /** The platform's own security provider stays in place, so there is nothing to install. */
    public static void installIfNeeded(Context context) {
    }
}
