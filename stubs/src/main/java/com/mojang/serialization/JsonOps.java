// Stand-in for DataFixerUpper's JsonOps: only the members this mod uses.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Conversions out of JSON use the DynamicOps default here, so a boolean becomes the number 1 or 0,
 * and in COMPRESSED a number becomes a string; DataFixerUpper's JsonOps keeps both kinds.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps(false);
    public static final JsonOps COMPRESSED = new JsonOps(true);
    private final boolean compressed;

    protected JsonOps(boolean compressed) { this.compressed = compressed; }

    @Override public JsonElement empty() { return JsonNull.INSTANCE; }
    @Override public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
    @Override public JsonElement createString(String value) { return new JsonPrimitive(value); }
    @Override public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

    @Override
    public JsonElement createList(Stream<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    @Override
    public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> entries) {
        JsonObject object = new JsonObject();
        entries.forEach(p -> object.add(p.getFirst().getAsString(), p.getSecond()));
        return object;
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p) {
            if (p.isNumber()) return DataResult.success(p.getAsNumber());
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
            if (compressed && p.isString()) {
                try {
                    return DataResult.success(Integer.parseInt(p.getAsString()));
                } catch (NumberFormatException e) {
                    return DataResult.error(() -> "Not a number: " + e + " " + input);
                }
            }
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive p) {
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean());
            if (p.isNumber()) return DataResult.success(p.getAsNumber().byteValue() != 0);
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        return input instanceof JsonPrimitive p && (p.isString() || p.isNumber() && compressed)
                ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        return input instanceof JsonArray a ? DataResult.success(StreamSupport.stream(a.spliterator(), false)) : DataResult.error(() -> "Not a json array: " + input);
    }

    @Override
    public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
        return input instanceof JsonObject o
                ? DataResult.success(o.entrySet().stream().map(e -> Pair.of((JsonElement) new JsonPrimitive(e.getKey()), e.getValue() instanceof JsonNull ? null : e.getValue())))
                : DataResult.error(() -> "Not a JSON object: " + input);
    }

    @Override
    public String toString() { return "JSON"; }
}
