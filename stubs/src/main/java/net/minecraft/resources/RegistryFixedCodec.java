// Stand-in for Minecraft's RegistryFixedCodec: only the members this mod uses.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

public final class RegistryFixedCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;

    private RegistryFixedCodec(ResourceKey<? extends Registry<E>> registryKey) { this.registryKey = registryKey; }

    public static <E> RegistryFixedCodec<E> create(ResourceKey<? extends Registry<E>> registryKey) { return new RegistryFixedCodec<>(registryKey); }

    @Override
    public <T> DataResult<T> encode(Holder<E> input, DynamicOps<T> ops, T prefix) {
        // This stub encodes any holder that has a key, whatever the ops; Minecraft's codec fails
        // unless the ops are registry ops and the holder belongs to their registry set.
        return input.unwrapKey().map(k -> Identifier.CODEC.encode(k.identifier(), ops, prefix))
                .orElseGet(() -> DataResult.error(() -> "Elements from registry " + registryKey + " can't be serialized to a value"));
    }

    @Override
    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        if (!(ops instanceof RegistryOps<T> r)) return DataResult.error(() -> "Not a registry ops");
        return Identifier.CODEC.decode(ops, input).flatMap(p -> r.<E>getter(registryKey)
                .flatMap(g -> g.get(ResourceKey.create(registryKey, p.getFirst())))
                .map(h -> DataResult.success(Pair.<Holder<E>, T>of(h, p.getSecond())))
                .orElseGet(() -> DataResult.error(() -> "Failed to get element " + p.getFirst())));
    }
}
