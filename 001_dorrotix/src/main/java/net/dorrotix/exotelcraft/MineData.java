/*
 * Holds a set of player UUIDs; removing one that is absent does nothing.
 */
package net.dorrotix.exotelcraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class MineData {
    private final Set<UUID> entries = new HashSet<>();

    public void removeEntry(UUID playerId) {
        this.entries.remove(playerId);
    }
}
