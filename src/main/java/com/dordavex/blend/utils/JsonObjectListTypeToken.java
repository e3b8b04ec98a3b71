/*
 * Carries the generic type of a JsonObject ArrayList for Gson deserialization.
 */
package com.dordavex.blend.utils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class JsonObjectListTypeToken extends TypeToken<ArrayList<JsonObject>> {
}
