/*
 * Lets an object report and change the UUID of its owner; the getter may return null.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import org.jspecify.annotations.Nullable;

public interface UuidOwnable {
    @Nullable
    UUID getOwnerUuid();

    void setOwnerUuid(UUID ownerUuid);
}
