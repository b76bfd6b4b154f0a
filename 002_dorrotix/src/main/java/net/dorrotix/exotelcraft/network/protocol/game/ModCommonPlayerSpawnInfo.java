/*
 * Carries one optional grid UUID, and the buffer constructor reads exactly what write writes, so
 * the two must change together to keep the wire format aligned.
 */
package net.dorrotix.exotelcraft.network.protocol.game;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;

public record ModCommonPlayerSpawnInfo(@Nullable UUID waitForGrid) {
    public ModCommonPlayerSpawnInfo(RegistryFriendlyByteBuf buffer) {
        // A null UUID survives the round trip as null.
        this(buffer.readNullable(UUIDUtil.STREAM_CODEC));
    }

    public void write(RegistryFriendlyByteBuf buffer) {
        buffer.writeNullable(this.waitForGrid, UUIDUtil.STREAM_CODEC);
    }
}
