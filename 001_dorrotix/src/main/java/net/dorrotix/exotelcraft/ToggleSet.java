/*
 * A rule source backed by a set of values, where each value in the set counts as one active
 * change. activeChanges wraps every current value in a SetToggleEntry, and codec() maps the
 * subclass's value codec to and from those entries. Applying an entry adds its value to the owning
 * set or removes it, and the server-aware apply then calls the onEntryChanged hook so subclasses
 * can react. Subclasses supply the value codec and a display name for each value.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public abstract class ToggleSet<T> implements RuleSource {
    /**
     * A HashSet, so duplicate values collapse to one entry and iteration order is unspecified; T
     * needs consistent equals and hashCode.
     */
    private final Set<T> entries = new HashSet<>();

    protected abstract MapCodec<T> createCodec();

    protected abstract Component getDisplayName(T entry);

    @Override
    public Stream<RuleChange> activeChanges() {
        return this.entries.stream().map(SetToggleEntry::new);
    }

    @Override
    public MapCodec<RuleChange> codec() {
        MapCodec<T> mapCodec = this.createCodec();
        // Decoding turns a T into an entry bound to this set, and encoding takes its value back
        // out.
        MapCodec<SetToggleEntry> mapCodec2 = mapCodec.xmap(SetToggleEntry::new, entry -> entry.value);
        return RuleSource.wrapMapCodec(mapCodec2);
    }

    public boolean contains(final T entry) {
        return this.entries.contains(entry);
    }

    /**
     * Empty by default; it is called after every server-side apply with that apply's change kind.
     */
    protected void onEntryChanged(final ChangeKind action, final MinecraftServer server) {
    }

    public boolean remove(final T entry) {
        return this.entries.remove(entry);
    }

    public boolean add(final T entry) {
        return this.entries.add(entry);
    }

    public Collection<T> values() {
        // A read-only view of the live set, not a copy, so later adds and removes show through it.
        return Collections.unmodifiableCollection(this.entries);
    }

    /**
     * An inner class, so every entry belongs to the ToggleSet instance that created it and changes
     * only that set.
     */
    public class SetToggleEntry implements RuleChange.Simple {
        final T value;
        final ToggleSet owner;

        public SetToggleEntry(T value) {
            this.owner = ToggleSet.this;
            this.value = value;
        }

        @Override
        public RuleSource rule() {
            return ToggleSet.this;
        }

        @Override
        public Component description() {
            return ToggleSet.this.getDisplayName(value);
        }

        @Override
        public void apply(ChangeKind action) {
            T entry = this.value;
            // Only APPLY adds; every other change kind removes the value, and a missing value is
            // simply ignored.
            if (action == ChangeKind.APPLY) {
                ToggleSet.this.add(entry);
            } else {
                ToggleSet.this.remove(entry);
            }
        }

        @Override
        public void apply(final ChangeKind action, final MinecraftServer server) {
            // The interface's default apply runs first, then the hook, so onEntryChanged sees the
            // set after the interface's step.
            RuleChange.Simple.super.apply(action, server);
            ToggleSet.this.onEntryChanged(action, server);
        }

    }
}
