/*
 * Immutable snapshot of sky effects sent over the network: a grid id that may be null, a map flag,
 * unlocked and active effect lists, and an optional sky. The buffer constructor reads it and
 * writeTo writes it.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;

import org.jspecify.annotations.Nullable;

public record SkyEffectsState(@Nullable UUID waitForGrid, boolean isMap, List<Unlockable> unlockedEffects, List<Unlockable> activeEffects, Optional<CubeSkies.Sky> sky) {

    public SkyEffectsState(RegistryFriendlyByteBuf friendlyByteBuf) {
        // Arguments are decoded in the exact order writeTo encodes them, so adding or reordering a
        // field means changing both together.
        this(friendlyByteBuf.readNullable(UUIDUtil.STREAM_CODEC),friendlyByteBuf.readBoolean(), Unlockable.STREAM_CODEC.apply(ByteBufCodecs.list()).decode(friendlyByteBuf), Unlockable.STREAM_CODEC.apply(ByteBufCodecs.list()).decode(friendlyByteBuf), ByteBufCodecs.optional(CubeSkies.Sky.STREAM_CODEC).decode(friendlyByteBuf));
    }

    public void writeTo(RegistryFriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.writeNullable(waitForGrid,UUIDUtil.STREAM_CODEC);
        friendlyByteBuf.writeBoolean(isMap);
        Unlockable.STREAM_CODEC.apply(ByteBufCodecs.list()).encode(friendlyByteBuf, unlockedEffects);
        Unlockable.STREAM_CODEC.apply(ByteBufCodecs.list()).encode(friendlyByteBuf, activeEffects);
        ByteBufCodecs.optional(CubeSkies.Sky.STREAM_CODEC).encode(friendlyByteBuf, sky);
    }
}
