/*
 * Gson factory that reads and writes enum types as their lowercase constant names. create builds a
 * lowercase-name-to-constant map once per enum type and returns an adapter that reads through that
 * map and writes through the same lowercasing, so both directions agree. Non-enum types get null,
 * which lets Gson try other factories.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class EnumLowercaseTypeAdapterFactory implements TypeAdapterFactory {
   /**
    * Locale.ROOT keeps names from changing with the system locale; non-enum values fall back to
    * their toString.
    */
   String toLowerCaseName(Object value) {
      return value instanceof Enum ? ((Enum)value).name().toLowerCase(Locale.ROOT) : value.toString().toLowerCase(Locale.ROOT);
   }

   @Nullable
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class<T> rawType = (Class<T>) type.getRawType();
      if (!rawType.isEnum()) {
         return null;
      } else {
         Map<String, T> byName = Maps.newHashMap();
         Object[] constants = rawType.getEnumConstants();
         int index = 0;
         int length = constants.length;

         while (index < length) {
            T constant = (T)constants[index];
            // If two constants lowercase to the same name, the later one replaces the earlier in
            // the map.
            byName.put(this.toLowerCaseName(constant), constant);
            index++;
         }

         return new TypeAdapter<T>() {
            @Override
            @Nullable
            public T read(JsonReader jsonReader) throws IOException {
               if (jsonReader.peek() == JsonToken.NULL) {
                  jsonReader.nextNull();
                  return null;
               } else {
                  // A string that matches no lowercase name yields null rather than an error.
                  return byName.get(jsonReader.nextString());
               }
            }

            public void write(JsonWriter jsonWriter, T t) throws IOException {
               if (t == null) {
                  jsonWriter.nullValue();
               } else {
                  jsonWriter.value(EnumLowercaseTypeAdapterFactory.this.toLowerCaseName(t));
               }
            }
         };
      }
   }
}
