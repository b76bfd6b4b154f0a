/*
 * Collects Unlockable entries in insertion order alongside an enabled flag fixed at construction;
 * Lombok @Getter generates both accessors.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public final class EntryList {
    private final List<Unlockable> entries = new ArrayList<>();
    private final boolean enabled;

    public EntryList(boolean enabled) {
        this.enabled = enabled;
    }

    public final void addEntry(Unlockable entry) {
        this.entries.add(entry);
    }
}
