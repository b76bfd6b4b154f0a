package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.MapCodec;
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

    @Test
    void chanceRewardPoolWhoseRollsAllFailOffersNothing() {
        SpecialEvent.ChanceRewardPool pool = new SpecialEvent.ChanceRewardPool() {
            @Override protected Optional<RuleChange> pickOnce(MinecraftServer server, RandomSource random) { return Optional.empty(); }
            @Override protected Optional<RuleChange> rollOne(MinecraftServer server, RandomSource random) { return Optional.empty(); }
            @Override public MapCodec<RuleChange> codec() { return null; }
        };
        RandomSource random = RandomSource.create(1L);
        for (int i = 0; i < 10; i++) {
            assertEquals(List.of(), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> pool.collectChanges(null, random, 3).toList()));
        }
    }
}
