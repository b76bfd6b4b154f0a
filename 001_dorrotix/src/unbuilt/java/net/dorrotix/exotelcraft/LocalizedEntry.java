package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

// An on/off rule shown under its display name; switched on while its vote is applied
public class LocalizedEntry implements EntryProvider {
    final Component displayName;
    private final ToggleAction toggle = new ToggleAction();
    private final MapCodec<PlayerAction> codec = MapCodec.unit(this.toggle);
    boolean enabled;

    public LocalizedEntry(Component displayName) {
        this.displayName = displayName;
    }

    public boolean get() {
        return this.enabled;
    }

    @Override
    public MapCodec<PlayerAction> codec2() {
        return this.codec;
    }

    @Override
    public Stream<PlayerAction> entries() {
        return this.enabled ? Stream.of(this.toggle) : Stream.empty();
    }

    @Override
    public Stream<PlayerAction> generateEntries(MinecraftServer server, RandomSource rng, int size) {
        return this.enabled || size <= 0 ? Stream.empty() : Stream.of(this.toggle);
    }

    class ToggleAction implements PlayerAction.NamedAction {
        public EntryProvider getType() {
            return LocalizedEntry.this;
        }

        @Override
        public Component getName() {
            return LocalizedEntry.this.displayName;
        }

        public void apply(ClickAction action) {
            LocalizedEntry.this.enabled = action == ClickAction.APPLY;
        }
    }
}
