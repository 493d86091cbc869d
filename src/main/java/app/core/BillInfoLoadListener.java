/*
 * Declares one callback, afterBillInfoLoad, which hands a View to its implementer.
 */
package app.core;

import android.view.View;

public interface BillInfoLoadListener {
    void afterBillInfoLoad(View view);
}
