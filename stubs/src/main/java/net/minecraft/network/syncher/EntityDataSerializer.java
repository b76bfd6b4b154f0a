// Stand-in for Minecraft's EntityDataSerializer: only the members this mod uses.
package net.minecraft.network.syncher;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class EntityDataSerializer<T> {
    private final StreamCodec<? super RegistryFriendlyByteBuf, T> codec;

    private EntityDataSerializer(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        this.codec = codec;
    }

    public static <T> EntityDataSerializer<T> forValueType(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        return new EntityDataSerializer<>(codec);
    }

    public StreamCodec<? super RegistryFriendlyByteBuf, T> codec() {
        return codec;
    }
}
