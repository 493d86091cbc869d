/*
 * Captures HashMap<String,String> at runtime so Gson can parse a JSON object into that map.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class  HeaderMapTypeToken extends TypeToken<HashMap<String,String>>{}
