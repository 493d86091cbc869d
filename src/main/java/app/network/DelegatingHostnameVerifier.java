/*
 * Single shared hostname verifier that hands every check to HttpRequestTask.verifyHostname, which
 * asks the platform default verifier. The private constructor keeps INSTANCE the only instance.
 */
package app.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class DelegatingHostnameVerifier implements HostnameVerifier {
    public static final DelegatingHostnameVerifier INSTANCE = new DelegatingHostnameVerifier();

    private DelegatingHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpRequestTask.verifyHostname(hostname, session);
    }
}
