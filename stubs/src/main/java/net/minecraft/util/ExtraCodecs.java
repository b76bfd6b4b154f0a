// Stand-in for Minecraft's ExtraCodecs: only the members this mod uses.
package net.minecraft.util;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.datafixers.util.Pair;
import com.google.gson.JsonElement;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public class ExtraCodecs {
    public static final Codec<Integer> NON_NEGATIVE_INT = intRangeWithMessage(0, Integer.MAX_VALUE);
    public static final Codec<Integer> POSITIVE_INT = intRangeWithMessage(1, Integer.MAX_VALUE);
    public static final Codec<Float> NON_NEGATIVE_FLOAT = floatRange(0.0F, Float.MAX_VALUE);
    public static final Codec<Float> POSITIVE_FLOAT = Codec.FLOAT.validate(value -> value > 0.0F
        ? DataResult.success(value) : DataResult.error(() -> "Value must be positive: " + value));
    public static final Codec<Integer> RGB_COLOR_CODEC = Codec.INT.xmap(color -> color | 0xFF000000, color -> color & 0xFFFFFF);
    public static final Codec<JsonElement> JSON = new Codec<JsonElement>() {
        @Override public <T> DataResult<T> encode(JsonElement input, DynamicOps<T> ops, T prefix) { return DataResult.success(JsonOps.INSTANCE.convertTo(ops, input)); }
        @Override public <T> DataResult<Pair<JsonElement, T>> decode(DynamicOps<T> ops, T input) { return DataResult.success(Pair.of(ops.convertTo(JsonOps.INSTANCE, input), input)); }
    };
    /**
     * Reads only id and name with no check on the name, while Minecraft's codec also carries
     * profile properties.
     */
    public static final Codec<GameProfile> AUTHLIB_GAME_PROFILE = RecordCodecBuilder.create(instance -> instance.group(
        Codec.STRING.xmap(UUID::fromString, UUID::toString).fieldOf("id").forGetter(GameProfile::id),
        Codec.STRING.fieldOf("name").forGetter(GameProfile::name)).apply(instance, GameProfile::new));

    private static Codec<Integer> intRangeWithMessage(int min, int max) {
        return Codec.INT.validate(value -> value >= min && value <= max
            ? DataResult.success(value) : DataResult.error(() -> "Value must be within range [" + min + ";" + max + "]: " + value));
    }

    public static Codec<Float> floatRange(float min, float max) {
        return Codec.FLOAT.validate(value -> value >= min && value <= max
            ? DataResult.success(value) : DataResult.error(() -> "Value must be within range [" + min + ";" + max + "]: " + value));
    }

    public static <T> Codec<List<T>> nonEmptyList(Codec<List<T>> codec) {
        return codec.validate(list -> list.isEmpty() ? DataResult.error(() -> "List must have contents") : DataResult.success(list));
    }

    public static <E> Codec<E> idResolverCodec(ToIntFunction<E> toId, IntFunction<E> fromId, int unknownId) {
        return Codec.INT.flatXmap(id -> {
            E value = fromId.apply(id);
            return value != null ? DataResult.success(value) : DataResult.error(() -> "Unknown element id: " + id);
        }, value -> {
            int id = toId.applyAsInt(value);
            return id != unknownId ? DataResult.success(id) : DataResult.error(() -> "Element with unknown id: " + value);
        });
    }

    /**
     * Decoding tries the normal codec and then the compressed one, and encoding always uses the
     * normal one, while Minecraft picks a single codec by whether the ops compress maps.
     */
    public static <E> Codec<E> orCompressed(Codec<E> normal, Codec<E> compressed) {
        return Codec.either(normal, compressed).xmap(either -> either.map(Function.identity(), Function.identity()), Either::left);
    }

    public static <T> Codec<Object2BooleanMap<T>> object2BooleanMap(Codec<T> keyCodec) {
        return Codec.unboundedMap(keyCodec, Codec.BOOL).xmap(Object2BooleanOpenHashMap::new, map -> map);
    }

    public static class LateBoundIdMapper<I, V> {
        private final BiMap<I, V> idToValue = HashBiMap.create();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            idToValue.put(id, value);
            return this;
        }
    }
}
