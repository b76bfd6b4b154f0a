/*
 * Scales item stack sizes by a factor tied to each item, building on ScaledValueRule with item
 * keys as its values. createEntries supplies random item keys from the server's item registry.
 * describe turns a key and a power into translated text. scaleStack applies getScaleFactor to a
 * stack's count.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RandomItemPool extends ScaledValueRule<ResourceKey<Item>> {
    private final String translationKey;

    public RandomItemPool(String translationKey, int minPower, int maxPower) {
        super(ResourceKey.codec(Registries.ITEM), minPower, maxPower);
        this.translationKey = translationKey;
    }

    @Override
    protected Stream<ResourceKey<Item>> createEntries(MinecraftServer minecraftServer, RandomSource randomSource) {
        Registry<Item> registry = minecraftServer.registryAccess().lookupOrThrow(Registries.ITEM);
        // Produces an endless stream of random item keys in which repeats are possible; empty
        // picks are dropped by flatMap, so callers must limit how many they take.
        return Stream.generate(() -> registry.getRandom(randomSource)
                .map(Holder.Reference::key))
                .flatMap(Optional::stream);
    }

    @Override
    protected Component describe(ResourceKey<Item> value, Integer power) {
        Component itemName = BuiltInRegistries.ITEM.getValue(value.identifier()).getName();
        // The power is shown through powerOfTwoString next to the item's display name in the
        // translated message.
        return Component.translatable(this.translationKey, itemName, Component.literal(powerOfTwoString(power)));
    }

    public ItemStack scaleStack(ItemStack baseStack) {
        if (baseStack.isEmpty()) return baseStack;

        var item = baseStack.getItem();
        float scale = getScaleFactor(item.builtInRegistryHolder().key());
        // A factor of exactly 1 returns the original stack instance rather than a copy.
        if (scale == 1f) return baseStack;

        // The count is rounded and clamped to the range 1 to the item's max stack size: 10 × 0.04
        // rounds to 0 and becomes 1, and 16 × 8 = 128 becomes 64 for an item that stacks to 64.
        // The result is always a copy.
        int newCount = Math.round(baseStack.getCount() * scale);
        return baseStack.copyWithCount(
                Mth.clamp(newCount, 1, item.getDefaultMaxStackSize())
        );
    }
}
