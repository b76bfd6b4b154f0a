/*
 * Tests RuleSource.collectChanges on registries with no entry to offer, MobEffectRule.applyEffects
 * with an effect missing from its registry, and VoteCommand.applyFromTag with an empty tag. The
 * server helper builds a MinecraftServer whose registryAccess is fixed to a given map of
 * registries, which the rule sources query for entries. Each collectChanges call runs under a
 * five-second preemptive timeout, so a source that keeps looking for an entry it can never find
 * fails the test instead of hanging it.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.mojang.serialization.MapCodec;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

// The changes rule sources offer for a vote, a rule applying its values, and the vote command applying one from a tag.
// A change itself can't be made here: RuleChange's codec needs ModRegistries, whose hidden ids collide.
class RuleChangesTest {
    /**
     * Only registryAccess is overridden, and each call wraps the same registry objects, so entries
     * registered later, as in the key-set test, are still seen.
     */
    static MinecraftServer server(Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries) {
        // Every other constructor argument is null or empty, including the empty layered registry
        // access inside the WorldStem.
        return new MinecraftServer(null, null, null, new WorldStem(null, null, new LayeredRegistryAccess<>(List.of()), null),
                Optional.empty(), Proxy.NO_PROXY, null, null, null, false, null) {
            @Override public RegistryAccess.Frozen registryAccess() { return RegistryAccess.fromMap(registries); }
        };
    }

    @Test
    void keyMappingsOfARegistryWithOneEntryOfferNothing() {
        // With a single registered key, a mapping has no distinct second key to pair it with.
        MappedRegistry<Item> items = new MappedRegistry<>(Registries.ITEM);
        Registry.register(items, "exotelcraft:only_item", Items.APPLE);
        MinecraftServer server = server(Map.of(Registries.ITEM, items));
        // Both mapping sources are named x; collectChanges is asked with count 2 and seed 1, and
        // must return an empty list within the timeout.
        for (RuleSource mapping : List.of(new ItemVariantMap("x"), new ItemRemapper("x"))) {
            assertEquals(List.of(), assertTimeoutPreemptively(Duration.ofSeconds(5),
                    () -> mapping.collectChanges(server, RandomSource.create(1L), 2).toList()));
        }
    }

    @Test
    void keySetsOfAnEmptyRegistryOrOneWithNoUnusedEntryOfferNothing() {
        MappedRegistry<Item> items = new MappedRegistry<>(Registries.ITEM);
        MinecraftServer server = server(Map.of(Registries.ITEM, items));
        // The anonymous subclasses supply decorateComponent and decorateName, returning the name
        // unchanged.
        RegistryKeyRuleSet<Item> set = new RegistryKeyRuleSet<>("x", Registries.ITEM) {
            @Override protected Component decorateComponent(Component name) { return name; }
        };
        ResourceKeySetRule<Item> set001 = new ResourceKeySetRule<>("x", Registries.ITEM) {
            @Override protected Component decorateName(Component name) { return name; }
        };
        for (RuleSource rule : List.of(set, set001)) {
            assertEquals(List.of(), assertTimeoutPreemptively(Duration.ofSeconds(5),
                    () -> rule.collectChanges(server, RandomSource.create(1L), 2).toList()), "empty registry");
        }
        // Registering into the registry the server's map already holds makes the new item visible
        // to the next collectChanges calls.
        Registry.register(items, "exotelcraft:only_item", Items.APPLE);
        ResourceKey<Item> only = ResourceKey.create(Registries.ITEM, Identifier.parse("exotelcraft:only_item"));
        // With the only key already in each set, no unused entry remains to offer.
        set.addValue(only);
        set001.add(only);
        for (RuleSource rule : List.of(set, set001)) {
            assertEquals(List.of(), assertTimeoutPreemptively(Duration.ofSeconds(5),
                    () -> rule.collectChanges(server, RandomSource.create(1L), 2).toList()), "its one entry already held");
        }
    }

    @Test
    void chanceRewardPoolWhoseRollsAllFailOffersNothing() {
        // Both pick methods return empty, so every roll fails; codec returns null.
        SpecialEvent.ChanceRewardPool pool = new SpecialEvent.ChanceRewardPool() {
            @Override protected Optional<RuleChange> pickOnce(MinecraftServer server, RandomSource random) { return Optional.empty(); }
            @Override protected Optional<RuleChange> rollOne(MinecraftServer server, RandomSource random) { return Optional.empty(); }
            @Override public MapCodec<RuleChange> codec() { return null; }
        };
        RandomSource random = RandomSource.create(1L);
        // One random source is reused across ten calls asking for 3 changes each, so different
        // draws are tried, and each call must still end with an empty list within the timeout.
        for (int i = 0; i < 10; i++) {
            assertEquals(List.of(), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> pool.collectChanges(null, random, 3).toList()));
        }
    }

    @Test
    void effectRuleSkipsAStoredEffectNoLongerInTheRegistry() {
        MappedRegistry<MobEffect> effects = new MappedRegistry<>(Registries.MOB_EFFECT);
        // Only exotelcraft:present is registered; the second entry's key names an effect the
        // registry does not hold.
        Registry.register(effects, "exotelcraft:present", new MobEffect(MobEffectCategory.BENEFICIAL, 0));
        MinecraftServer server = server(Map.of(Registries.MOB_EFFECT, effects));
        // The player sits in an anonymous ServerLevel built on the same server, with most
        // arguments null.
        ServerPlayer player = new ServerPlayer(server, new ServerLevel(server, null, Level.OVERWORLD, null, null, null, false, 0L) {},
                new GameProfile(UUID.randomUUID(), "p"), null);
        MobEffectRule rule = new MobEffectRule();
        rule.addValue(new MobEffectRule.MobEffectEntry(ResourceKey.create(Registries.MOB_EFFECT, Identifier.parse("exotelcraft:present")), 1));
        rule.addValue(new MobEffectRule.MobEffectEntry(ResourceKey.create(Registries.MOB_EFFECT, Identifier.parse("exotelcraft:gone")), 1));
        // applyEffects must skip the missing key instead of failing, leaving exactly the one
        // present effect active.
        rule.applyEffects(player);
        assertEquals(1, player.getActiveEffects().size());
    }

    @Test
    void voteCommandReportsATagThatDoesNotDecode() throws Exception {
        List<String> messages = new ArrayList<>();
        // sendSystemMessage records each message's text, so the errors shown to the player can be
        // counted.
        ServerPlayer player = new ServerPlayer(null, null, new GameProfile(UUID.randomUUID(), "p"), null) {
            @Override public void sendSystemMessage(Component message, boolean overlay) { messages.add(message.getString()); }
        };
        RuleSource names = new NameGenerator();
        // applyFromTag is found by its exact parameter types and made accessible for reflective
        // invocation.
        Method applyFromTag = VoteCommand.class.getDeclaredMethod("applyFromTag", CommandSourceStack.class, Holder.Reference.class, ChangeKind.class, Tag.class);
        applyFromTag.setAccessible(true);
        // The null receiver means applyFromTag is static; an empty CompoundTag fed to the
        // NameGenerator holder must make it return 0.
        assertEquals(0, applyFromTag.invoke(null, new CommandSourceStack(null, null, player, null),
                new Holder.Reference<>(ResourceKey.create(ModRegistryKeys.placementRegistryKey, Identifier.parse("exotelcraft:names")), names), ChangeKind.APPLY, new CompoundTag()));
        // Exactly one message, and a non-empty one: the decode error is reported to the player
        // once.
        assertEquals(1, messages.size());
        assertFalse(messages.get(0).isEmpty(), "the parse error is shown");
    }
}
