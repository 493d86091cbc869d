/*
 * Generic request that always reports invalid; its map is its Gson-serialized fields plus device
 * info.
 */
package app.model;

import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class TransactionRequest extends BaseTransaction {
    @Override
    public HashMap<String, Object> getTransactionData() {
        Gson gson = new Gson();
        HashMap<String, Object> data = gson.fromJson(gson.toJson(this), TypeToken.get(HashMap.class).getType());
        data.putAll(AppUtils.collectDeviceInfo(MainApplication.appContext));
        // Removed after the merge, so a "pin" key from the fields or from device info is dropped.
        data.remove("pin");

        return data;
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
