package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.WorldStem;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

// The changes rule sources offer for a vote.
// A change itself can't be made here: RuleChange's codec needs ModRegistries, whose hidden ids collide.
class RuleChangesTest {
    static MinecraftServer server(Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries) {
        return new MinecraftServer(null, null, null, new WorldStem(null, null, new LayeredRegistryAccess<>(List.of()), null),
                Optional.empty(), Proxy.NO_PROXY, null, null, null, false, null) {
            @Override public RegistryAccess.Frozen registryAccess() { return RegistryAccess.fromMap(registries); }
        };
    }

    @Test
    void keyMappingsOfARegistryWithOneEntryOfferNothing() {
        MappedRegistry<Item> items = new MappedRegistry<>(Registries.ITEM);
        Registry.register(items, "exotelcraft:only_item", Items.APPLE);
        MinecraftServer server = server(Map.of(Registries.ITEM, items));
        for (RuleSource mapping : List.of(new ItemVariantMap("x"), new ItemRemapper("x"))) {
            assertEquals(List.of(), assertTimeoutPreemptively(Duration.ofSeconds(5),
                    () -> mapping.collectChanges(server, RandomSource.create(1L), 2).toList()));
        }
    }
}
