/*
 * Reads one JSON value of a given class through Gson's type adapter, with a switch for lenient
 * parsing. The String overload wraps the text in a StringReader and delegates to the Reader
 * overload.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.jetbrains.annotations.Nullable;

public class GsonHelper2 {
    @Nullable
    public static  <T> T fromJson(Gson gson, Reader reader, Class<T> clazz, boolean isLenient) {
        try {
            JsonReader jsonReader = new JsonReader(reader);
            jsonReader.setLenient(isLenient);
            return gson.getAdapter(clazz).read(jsonReader);
        } catch (IOException e) {
            // I/O failures, including malformed-JSON errors that JsonReader raises as IOException,
            // become an unchecked JsonParseException.
            throw new JsonParseException(e);
        }
    }
    @Nullable
    public static <T> T fromJson(Gson gson, String json, Class<T> clazz, boolean isLenient) {
        return fromJson(gson, new StringReader(json), clazz, isLenient);
    }


}
