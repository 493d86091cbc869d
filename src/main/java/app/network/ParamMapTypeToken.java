/*
 * Lets Gson parse a JSON object into HashMap<String,String> by keeping that generic type at
 * runtime.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class ParamMapTypeToken extends TypeToken<HashMap<String,String>> {
}
