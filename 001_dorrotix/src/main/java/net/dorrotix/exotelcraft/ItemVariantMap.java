/*
 * Maps each item's registry key to a partner item key, using the mapping table inherited from
 * RegistryKeyMapping. It uses that table to swap a stack to its partner item and to build a label
 * for a pair. The format key given to the constructor is the translation key used for that label.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ItemVariantMap extends RegistryKeyMapping<Item> {
    /**
     * Translation key with two arguments, filled by describe with the names of the first and
     * second item of a pair.
     */
    private final String nameFormat;

    public ItemVariantMap(String nameFormat) {
        super(Registries.ITEM);
        this.nameFormat = nameFormat;
    }

    @Nullable
    public ResourceKey<Item> getKey(Item item) {
        return mappings.get(item.builtInRegistryHolder().key());
    }

    @Override
    protected Component describe(ResourceKey<Item> firstKey, ResourceKey<Item> secondKey) {
        // Both keys must name items that implement ExoItemBehavior, or the cast throws
        // ClassCastException.
        ExoItemBehavior premiumItem1 = (ExoItemBehavior) BuiltInRegistries.ITEM.getValue(firstKey);
        ExoItemBehavior premiumItem2 = (ExoItemBehavior) BuiltInRegistries.ITEM.getValue(secondKey);
        return Component.translatable(nameFormat, premiumItem1.exotelcraft$getName(), premiumItem2.exotelcraft$getName());
    }

    public ItemStack swapStack(RegistryAccess registryAccess, ItemStack stack) {
        // When the stack's item has no entry, or the mapped key resolves to no item, the same
        // stack object is returned.
        ResourceKey<Item> resourceKey = mappings.get(stack.getItem().builtInRegistryHolder().key());
        if (resourceKey != null) {
            Item item = registryAccess.lookupOrThrow(Registries.ITEM).getValue(resourceKey);
            if (item != null) {
                // The new stack holds the mapped item and keeps the original stack's count.
                return stack.transmuteCopy(item, stack.getCount());
            }
        }
        return stack;
    }
}
