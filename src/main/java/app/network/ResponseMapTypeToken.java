/*
 * A TypeToken subclass that holds HashMap<String,String> so Gson can deserialize into that exact
 * map type.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class ResponseMapTypeToken extends TypeToken<HashMap<String,String>>{ }
