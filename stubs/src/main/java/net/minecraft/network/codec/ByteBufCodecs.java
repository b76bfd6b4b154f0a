// Stand-in for Minecraft's ByteBufCodecs: only the members this mod uses.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.IntFunction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Short> SHORT = StreamCodec.of((buffer, value) -> buffer.writeShort(value), ByteBuf::readShort);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);

    /**
     * This stub writes a VarInt byte count followed by the value's JSON text in UTF-8, so the
     * string "a" becomes a length of 3 and the three bytes of "a" in quotes. Minecraft's fromCodec
     * writes the value as an NBT tag through NbtOps, so these bytes differ from the game's.
     */
    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return StreamCodec.of((buffer, value) -> {
            byte[] bytes = codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow().toString().getBytes(StandardCharsets.UTF_8);
            FriendlyByteBuf.writeVarInt(buffer, bytes.length);
            buffer.writeBytes(bytes);
        }, buffer -> {
            byte[] bytes = new byte[FriendlyByteBuf.readVarInt(buffer)];
            buffer.readBytes(bytes);
            return codec.parse(JsonOps.INSTANCE, JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8))).getOrThrow();
        });
    }

    static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(final StreamCodec<? super B, V> codec) {
        return StreamCodec.of((buffer, value) -> {
            buffer.writeBoolean(value.isPresent());
            value.ifPresent(v -> codec.encode(buffer, v));
        }, buffer -> buffer.readBoolean() ? Optional.of(codec.decode(buffer)) : Optional.empty());
    }

    static <B extends ByteBuf, V, C extends java.util.Collection<V>> StreamCodec<B, C> collection(final IntFunction<C> factory, final StreamCodec<? super B, V> codec) {
        return StreamCodec.of((buffer, value) -> {
            FriendlyByteBuf.writeVarInt(buffer, value.size());
            for (V v : value) codec.encode(buffer, v);
        }, buffer -> {
            int size = FriendlyByteBuf.readVarInt(buffer);
            C result = factory.apply(size);
            for (int i = 0; i < size; i++) result.add(codec.decode(buffer));
            return result;
        });
    }

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> collection(ArrayList::new, codec);
    }

    static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(final IntFunction<? extends M> factory,
            final StreamCodec<? super B, K> keyCodec, final StreamCodec<? super B, V> valueCodec) {
        return StreamCodec.of((buffer, value) -> {
            FriendlyByteBuf.writeVarInt(buffer, value.size());
            value.forEach((k, v) -> {
                keyCodec.encode(buffer, k);
                valueCodec.encode(buffer, v);
            });
        }, buffer -> {
            int size = FriendlyByteBuf.readVarInt(buffer);
            M result = factory.apply(size);
            for (int i = 0; i < size; i++) {
                K k = keyCodec.decode(buffer);
                result.put(k, valueCodec.decode(buffer));
            }
            return result;
        });
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> registryKey) {
        return StreamCodec.of((buffer, value) -> buffer.writeVarInt(buffer.registryAccess().lookupOrThrow(registryKey).getId(value)),
            buffer -> buffer.registryAccess().lookupOrThrow(registryKey).byId(buffer.readVarInt()));
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> registryKey) {
        return StreamCodec.of((buffer, value) -> buffer.writeVarInt(buffer.registryAccess().lookupOrThrow(registryKey).getId(value.value())),
            buffer -> {
                Registry<T> registry = buffer.registryAccess().lookupOrThrow(registryKey);
                return registry.wrapAsHolder(registry.byId(buffer.readVarInt()));
            });
    }
}
