/*
 * Converts chat components to and from JSON through one Gson instance that sends every Component
 * subtype to the nested serializer. Reading depends on the JSON shape. Primitives become literals,
 * and arrays chain their elements as siblings of the first. Objects pick one content kind by the
 * first matching key, then append a children list and apply a style read from the same object.
 * Writing produces an object that holds flattened style fields, a children array and one content
 * entry. Every key and several error messages come from a string table filled by the class's
 * static initializer, which finishes before any conversion can run.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.KeybindContents;
import net.minecraft.network.chat.contents.NbtContents;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.ScoreContents;
import net.minecraft.network.chat.contents.SelectorContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.chat.contents.data.StorageDataSource;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.Util;

import org.jetbrains.annotations.Nullable;

public class ComponentSerializers {
    public static class ComponentSerializer implements JsonDeserializer<MutableComponent>, JsonSerializer<Component> {
        /**
         * Registered as a hierarchy adapter, so requests for MutableComponent, as made by the
         * static helpers, also reach this serializer. HTML escaping is off, so characters such as
         * < and = are written as they are.
         */
        private static final Gson gson = Util.make(() -> {
            GsonBuilder build = new GsonBuilder();
            build.disableHtmlEscaping();
            build.registerTypeHierarchyAdapter(Component.class, new ComponentSerializer());
            build.registerTypeAdapterFactory(new EnumLowercaseTypeAdapterFactory());
            return build.create();
        });
        /**
         * Table of key names and messages used at indices 0 to 14. It is null until the static
         * block at the end of the class fills it, and each use below depends on its fixed index.
         */
        private static String[] strings;

        /**
         * Gson returns null for a JSON null. Any other result has been built by
         * deserializeComponent through the registered adapter.
         */
        @Nullable
        public static MutableComponent fromJsonTree(JsonElement input) {
            return gson.fromJson(input, MutableComponent.class);
        }

        public static JsonElement toJsonTree(Component src) {
            return gson.toJsonTree(src);
        }

        public static String toJsonString(Component src) {
            return gson.toJson(src);
        }

        @Nullable
        public static MutableComponent fromJsonString(String outputString) {
            // Delegates to GsonHelper2 with this Gson and the flag false, so that helper decides
            // how text that does not parse is handled.
            return GsonHelper2.fromJson(gson, outputString, MutableComponent.class, false);
        }

        public MutableComponent deserializeComponent(JsonElement jsonElement, Type type, JsonDeserializationContext deserializationContext) throws JsonParseException {
            // Any primitive, including numbers and booleans, becomes a literal of its string form,
            // so 5 becomes the text 5.
            if (jsonElement.isJsonPrimitive()) {
                return Component.literal(jsonElement.getAsString());
            } else if (jsonElement.isJsonObject()) {
                MutableComponent mutableComponent1;
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                // Only the first matching content key is used, in this order of checks. An object
                // with several content keys is read as the earliest kind, and the others are
                // ignored.
                if (jsonObject.has(strings[0])) {
                    String text = GsonHelper.getAsString(jsonObject, strings[0]);
                    // An empty string yields Component.empty() instead of a literal with empty
                    // text.
                    mutableComponent1 = text.isEmpty() ? Component.empty() : Component.literal(text);
                } else if (jsonObject.has(strings[1])) {
                    String key = GsonHelper.getAsString(jsonObject, strings[1]);
                    // A missing fallback key gives null, which is passed straight to the factory.
                    String fallback = GsonHelper.getAsString(jsonObject, strings[2], null);
                    if (jsonObject.has(strings[3])) {
                        JsonArray jsonArray = GsonHelper.getAsJsonArray(jsonObject, strings[3]);
                        Object[] objects = new Object[jsonArray.size()];

                        for (int i = 0; i < objects.length; ++i) {
                            // Each argument is read recursively and then unwrapped, so a plain
                            // argument "abc" comes back as a String. This matches how
                            // serializeComponent writes non-component arguments.
                            objects[i] = unwrapPlainText(deserializeComponent(jsonArray.get(i), type, deserializationContext));
                        }

                        mutableComponent1 = Component.translatableWithFallback(key, fallback, objects);
                    } else {
                        mutableComponent1 = Component.translatableWithFallback(key, fallback);
                    }
                } else if (jsonObject.has(strings[4])) {
                    JsonObject jsonObject1 = GsonHelper.getAsJsonObject(jsonObject, strings[4]);
                    // Both sub-keys must be present, otherwise parsing fails with the message held
                    // in strings[7].
                    if (jsonObject1.has(strings[5]) && jsonObject1.has(strings[6])) {
                        mutableComponent1 = Component.score(GsonHelper.getAsString(jsonObject1, strings[5]), GsonHelper.getAsString(jsonObject1, strings[6]));
                    } else {
                        throw new JsonParseException(strings[7]);
                    }
                } else if (jsonObject.has(strings[8])) {
                    String keyString = GsonHelper.getAsString(jsonObject, strings[8]);
                    mutableComponent1 = Component.keybind(keyString);
                } else {
                    // An object with none of the earlier keys must be the NBT kind. Without its
                    // path key, the exception message is the whole element's text.
                    if (!jsonObject.has(strings[9])) {
                        throw new JsonParseException("" + jsonElement + "");
                    }

                    String nbtPath = GsonHelper.getAsString(jsonObject, strings[9]);
                    // The separator is optional and is read recursively. interpret defaults to
                    // false when its key is absent.
                    Optional<Component> separator = deserializeNestedComponent(type, deserializationContext, jsonObject);
                    boolean interpret = GsonHelper.getAsBoolean(jsonObject, strings[10], false);
                    StorageDataSource source;
                    // Only storage-backed sources are accepted. An object without this key fails
                    // instead of falling back to another source type.
                    if (jsonObject.has(strings[11])) {
                        Identifier define = Identifier.parse(GsonHelper.getAsString(jsonObject, strings[11]));
                        source = new StorageDataSource(define);
                    } else {
                        throw new JsonParseException("" + jsonElement + "");
                    }
                    mutableComponent1 = Component.nbt(nbtPath, interpret, separator, source);
                }
                // Children are appended after the content is built, in array order. An array that
                // is present but empty is an error, not something skipped.
                if (jsonObject.has(strings[12])) {
                    JsonArray jsonArray = GsonHelper.getAsJsonArray(jsonObject, strings[12]);
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); ++i) {
                            mutableComponent1.append(deserializeComponent(jsonArray.get(i), type, deserializationContext));
                        }
                    } else {
                        throw new JsonParseException(strings[13]);
                    }
                }

                // Style is read from the same whole object, so style fields sit beside the content
                // keys in one JSON object. This mirrors addStyleProperties on the write side.
                mutableComponent1.setStyle(deserializationContext.deserialize(jsonElement, Style.class));

                return mutableComponent1;
            } else if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                // For example, ["a","b","c"] yields literal a with siblings b and c. An empty
                // array leaves this null, so null is returned.
                MutableComponent iChatBaseComponent = null;

                for (JsonElement jsonElement1 : jsonArray) {
                    MutableComponent iChatBaseComponent2 = deserializeComponent(jsonElement1, jsonElement1.getClass(), deserializationContext);
                    if (iChatBaseComponent == null) {
                        iChatBaseComponent = iChatBaseComponent2;
                    } else {
                        iChatBaseComponent.append(iChatBaseComponent2);
                    }
                }

                return iChatBaseComponent;
            } else {
                // An element that is neither primitive, object nor array ends here and fails with
                // its own text as the message.
                throw new JsonParseException("" + jsonElement + "");
            }
        }

        // Unstyled literal components without siblings are passed on as their plain text.
        private static Object unwrapPlainText(Object object) {
            // Anything other than such a component, including styled literals and other content
            // kinds, is returned unchanged.
            if (object instanceof Component component) {
                Style chatModifier = component.getStyle();
                if (chatModifier.isEmpty() && component.getSiblings().isEmpty()) {
                    ComponentContents chatComponentContent = component.getContents();
                    if (chatComponentContent instanceof PlainTextContents.LiteralContents literalContents) {
                        return literalContents.text();
                    }
                }
            }

            return object;
        }

        /**
         * Returns empty when the separator key is absent. A present value is read by the same
         * rules as a top-level element, so it may be a string, object or array.
         */
        private Optional<Component> deserializeNestedComponent(Type type, JsonDeserializationContext context, JsonObject jsonObject) {
            if (jsonObject.has(strings[14])) {
                return Optional.of(this.deserializeComponent(jsonObject.get(strings[14]), type, context));
            } else {
                return Optional.empty();
            }
        }

        /**
         * Serializes the style through the context and copies each resulting field onto the
         * component object. If the style does not serialize to an object, nothing is copied.
         */
        private void addStyleProperties(Style chatModifier, JsonObject jsonObject, JsonSerializationContext jsonSerializationContext) {
            JsonElement jsonElement = jsonSerializationContext.serialize(chatModifier);
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject2 = (JsonObject) jsonElement;

                for (Map.Entry<String, JsonElement> entry : jsonObject2.entrySet()) {
                    jsonObject.add(entry.getKey(), entry.getValue());
                }
            }

        }

        public JsonElement serializeComponent(Component iChatBaseComponent, Type type, JsonSerializationContext jsonSerializationContext) {
            JsonObject jsonObject = new JsonObject();
            // Style fields are added first, so a later siblings or content key with the same name
            // replaces them in the object.
            if (!iChatBaseComponent.getStyle().isEmpty()) {
                this.addStyleProperties(iChatBaseComponent.getStyle(), jsonObject, jsonSerializationContext);
            }

            if (!iChatBaseComponent.getSiblings().isEmpty()) {
                JsonArray jsonArray = new JsonArray();

                for (Component iChatBaseComponent2 : iChatBaseComponent.getSiblings()) {
                    // Siblings are written recursively, each as a full object with its own style
                    // and children.
                    jsonArray.add(this.serializeComponent(iChatBaseComponent2, Component.class, jsonSerializationContext));
                }

                jsonObject.add(strings[12], jsonArray);
            }

            ComponentContents chatComponentContent = iChatBaseComponent.getContents();
            // Null contents, like unhandled content kinds in the final branch, come out as empty
            // text, which reads back as Component.empty().
            if (chatComponentContent == null) {
                jsonObject.addProperty(strings[0], "");
            } else if (chatComponentContent instanceof PlainTextContents.LiteralContents literalContents) {
                jsonObject.addProperty(strings[0], literalContents.text());
            } else if (chatComponentContent instanceof TranslatableContents translatableContents) {
                jsonObject.addProperty(strings[1], translatableContents.getKey());
                String fallback = translatableContents.getFallback();
                if (fallback != null) {
                    jsonObject.addProperty(strings[2], fallback);
                }

                // The args array is written only when there are arguments, and the reader treats
                // that key as optional.
                if (translatableContents.getArgs().length > 0) {
                    JsonArray jsonArray = new JsonArray();
                    Object[] objects = translatableContents.getArgs();
                    int length = objects.length;

                    for (int i = 0; i < length; ++i) {
                        Object object = objects[i];
                        if (object instanceof Component iChatBaseComponent2) {
                            jsonArray.add(this.serializeComponent(iChatBaseComponent2, object.getClass(), jsonSerializationContext));
                        } else {
                            // Non-component arguments are stored as their String.valueOf text, so
                            // a number argument 3 reads back as the string 3, not as an integer.
                            jsonArray.add(new JsonPrimitive(String.valueOf(object)));
                        }
                    }

                    jsonObject.add(strings[3], jsonArray);
                }
            } else if (chatComponentContent instanceof ScoreContents scoreContents) {
                JsonObject jsonObject2 = new JsonObject();
                // The name is written in its toString form. The reader expects both the name and
                // the objective as strings under one nested object.
                jsonObject2.addProperty(strings[5], scoreContents.name().toString());
                jsonObject2.addProperty(strings[6], scoreContents.objective());
                jsonObject.add(strings[4], jsonObject2);
            } else if (chatComponentContent instanceof SelectorContents selectorContents) {
                // selector contents add nothing
            } else if (chatComponentContent instanceof KeybindContents keybindContents) {
                jsonObject.addProperty(strings[8], keybindContents.getName());
            } else if (chatComponentContent instanceof NbtContents nbtContents) {
                // nbt contents add nothing
            } else {
                jsonObject.addProperty(strings[0], "");
            }

            return jsonObject;
        }

        /**
         * Gson calls this for Component requests. Nested parts are read by direct recursion in
         * deserializeComponent, not through the context.
         */
        public MutableComponent deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return this.deserializeComponent(jsonElement, type, jsonDeserializationContext);
        }

        public JsonElement serialize(final Component component, final Type type, final JsonSerializationContext jsonSerializationContext) {
            return this.serializeComponent(component, type, jsonSerializationContext);
        }

        // Decodes the obfuscated string constants.
        private static String decodeStrings(char[] charArray, long l, int i) {
            // Each character is XORed with the current int key, the low 32 bits of the long key
            // and the bitwise complement of its index, and the cast keeps the low 16 bits. Both
            // keys change at each position, so one input character maps to different outputs at
            // different indices.
            for (int j = 0; j < charArray.length; ++j) {
                charArray[j] = (char) ((int) charArray[j] ^ i ^ (int) l ^ ~j);
                l ^= j;
                // By operator precedence this rotates i left by 3 bits, then XORs it with j times
                // the constant in wrapping int arithmetic. For example, i = 1 at j = 0 becomes 8.
                i = (i << 3) + (i >>> 27) ^ j * 1850440538;
            }

            return new String(charArray);
        }

        private static void initStringsChunk() {
            // Each entry comes from its own literal, a long key given as the XOR of two constants,
            // and an int key. Each index must match the index the methods above read.
            strings[0] = decodeStrings("".toCharArray(), 0x6ebb2c6d89469ea7L ^ 0x2e18f506bf97cb3cL, 831082819);
            strings[1] = decodeStrings("".toCharArray(), 0xd2063e54bdf956a0L ^ 0x8af4b2663e3a20bdL, 1529474094);
            strings[2] = decodeStrings("".toCharArray(), 0xbe8330397eab90f1L ^ 0x4e3b46baa156df39L, -97899031);
            strings[3] = decodeStrings("".toCharArray(), 0xec01c52c37ae70a2L ^ 0x5d4bd881f0e884beL, 319852268);
            strings[4] = decodeStrings("".toCharArray(), 0x2ff66250ba8b0c41L ^ 0xde751e14c45400d5L, -1962320462);
            strings[5] = decodeStrings("".toCharArray(), 0x782e4e4919cdb6a3L ^ 0x3f999b58f9e878afL, -78795843);
            strings[6] = decodeStrings("".toCharArray(), 0xd2fd51be4295f3a2L ^ 0xbac5f283242d0a62L, 2135748853);
            strings[7] = decodeStrings("".toCharArray(), 0xa24a493b6037c479L ^ 0x2e91de113ce1dcc6L, -150668559);
            strings[8] = decodeStrings("".toCharArray(), 0x79729eb808ffadd5L ^ 0xd70eb05e3accc0d6L, -1811827420);
            strings[9] = decodeStrings("".toCharArray(), 0xb6a002a7280619a1L ^ 0x3e0348bd1907b22dL, -346617316);
            strings[10] = decodeStrings("".toCharArray(), 0xfe0387d3eb549febL ^ 0x8575eb06cbb61ad9L, -1958571681);
            strings[11] = decodeStrings("".toCharArray(), 0x42ed0d1314da0f91L ^ 0xfb2f04a71d60ef9aL, 1084111856);
            strings[12] = decodeStrings("".toCharArray(), 0xc90e21eb4bf5f513L ^ 0x2a4d52c622138c89L, -1090041736);
            strings[13] = decodeStrings("".toCharArray(), 0x21861cd606e7feebL ^ 0x12f3d1df8f30f4f6L, -1718753932);
            strings[14] = decodeStrings("".toCharArray(), 0xc472a76b26eda871L ^ 0xa889753f71db53c1L, -160295259);
        }

        private static void initStrings() {
            // Allocates 15 slots to match indices 0 to 14. Adding a key means enlarging this
            // array.
            strings = new String[15];
            initStringsChunk();
        }

        static {
            // Runs after the gson field initializer in textual order. That initializer only
            // constructs a serializer and reads no table entries, so the table need not exist yet
            // at that point.
            initStrings();
        }
    }
}
