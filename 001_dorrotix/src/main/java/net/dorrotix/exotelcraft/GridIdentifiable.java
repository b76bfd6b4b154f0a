/*
 * Lets an object store and return an optional grid UUID; both the setter and the getter allow
 * null.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface GridIdentifiable {

    void setGridId(@Nullable UUID id);

    @Nullable
    UUID getGridId();

}
