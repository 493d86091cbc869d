/*
 * Singleton Handler callback that passes every message to AppUtils.handleBlockedMessage, which
 * always throws, so handling any message through it ends a running Looper.loop.
 */
package app.mirilor.util;

import android.os.Handler;
import android.os.Message;

public final class BlockingMessageCallback implements Handler.Callback {

    public static final BlockingMessageCallback INSTANCE = new BlockingMessageCallback();

    @Override
    public final boolean handleMessage(Message m) {
        return app.mirilor.util.AppUtils.handleBlockedMessage(m);
    }

    private BlockingMessageCallback() {
        super();
    }
}
