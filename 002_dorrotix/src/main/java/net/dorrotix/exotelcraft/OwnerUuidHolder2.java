/*
 * Lets an object expose and replace an owner UUID, which may be null.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface OwnerUuidHolder2 {
    @Nullable
    UUID getOwnerUUID();

    void setOwnerUUID(@Nullable UUID uuid);
}
