/*
 * A transaction that isValid always reports as invalid. getTransactionData serializes its fields
 * with a default Gson into a raw map, so transient and static fields are dropped and any number
 * comes back as a Double. It then adds device details over that map.
 */
package app.model;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.mirilor.util.AppUtils;

import java.util.HashMap;

public class UnvalidatedTransaction extends BaseTransaction{

    @Override
    public HashMap<String, Object> getTransactionData() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        HashMap<String,Object> resultMap = gson.fromJson(json, TypeToken.get(HashMap.class).getType());
        resultMap.putAll(AppUtils.collectDeviceInfo(MainApplication.appContext));
        return resultMap;
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
