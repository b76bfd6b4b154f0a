/*
 * Lets Gson write a dimension resource key as a plain JSON string and read it back. Serializing
 * keeps only the key's identifier text. Deserializing parses that text and places it in the
 * dimension registry, so any identifier comes back as a dimension key.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class DimensionKeyJsonAdapter implements JsonSerializer<ResourceKey<Level>>, JsonDeserializer<ResourceKey<Level>> {
    @Override
    public JsonElement serialize(ResourceKey<Level> src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.identifier().toString());
    }

    @Override
    public ResourceKey<Level> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON value that is not a primitive makes getAsString throw before any parsing happens.
        return ResourceKey.create(Registries.DIMENSION, Identifier.parse(json.getAsString()));
    }
}
