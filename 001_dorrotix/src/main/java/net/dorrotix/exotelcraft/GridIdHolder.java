/*
 * Reads and writes a UUID grid id, and the getter may return null.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import org.jspecify.annotations.Nullable;

public interface GridIdHolder {
    @Nullable UUID getGridId();
    void setGridId(UUID gridId);
}
