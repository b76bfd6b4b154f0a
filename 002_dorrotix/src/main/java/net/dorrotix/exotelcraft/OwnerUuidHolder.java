/*
 * Lets an object get and set an owner UUID, where the getter may return null.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import org.jspecify.annotations.Nullable;

public interface OwnerUuidHolder {
    @Nullable
    UUID getOwnerUuid();
    void setOwnerUuid(UUID ownerUUID);
}
