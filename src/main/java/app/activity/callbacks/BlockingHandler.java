/*
 * Handler that throws a RuntimeException for every message it handles, so posting one makes the
 * exception propagate out of the dispatch loop of the looper it is bound to.
 */
package app.activity.callbacks;

import android.os.Handler;
import android.os.Message;

import com.seldelia.telecashcustomerapp.activity.PermissionActivity;

public class BlockingHandler extends Handler {
    public BlockingHandler(PermissionActivity activity) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Any message delivered here raises an exception
        throw new RuntimeException("blocking thread");
    }
}
