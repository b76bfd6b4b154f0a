/*
 * Checks that a Gson built with EnumLowercaseTypeAdapterFactory writes enum constants as lowercase
 * names and reads back only that exact form, using TimeUnit as the sample enum.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class EnumLowercaseTypeAdapterFactoryTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new EnumLowercaseTypeAdapterFactory()).create();

    @Test
    void enumsTravelAsLowercaseNames() {
        assertEquals("\"milliseconds\"", gson.toJson(TimeUnit.MILLISECONDS));
        assertEquals(TimeUnit.SECONDS, gson.fromJson("\"seconds\"", TimeUnit.class));
    }

    @Test
    void unknownOrUppercaseNamesReadAsNull() {
        // The uppercase name finds no match, so it reads as null instead of throwing.
        assertNull(gson.fromJson("\"SECONDS\"", TimeUnit.class));
        assertNull(gson.fromJson("null", TimeUnit.class));
    }
}
