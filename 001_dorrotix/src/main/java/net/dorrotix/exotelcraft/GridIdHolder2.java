/*
 * Lets an object report a nullable grid UUID and have one set.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import org.jspecify.annotations.Nullable;

public interface GridIdHolder2 {
    @Nullable UUID getGridId();
    void setGridId(UUID id);
}
