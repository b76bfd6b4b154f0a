/*
 * Rule set that maps one item key to another and applies that mapping to item stacks. Rules come
 * from the ruleMap inherited from RuleSetBase and are looked up by each item's built-in registry
 * key. Targets are resolved through the caller's registry access. Rule descriptions use the
 * built-in registry and a translation key filled with the source and target names.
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

public class ItemRemapper extends RuleSetBase<Item> {
    private final String translationKey;
    public ItemStack remapStack(RegistryAccess registryAccess, ItemStack stack) {
        // Lookup uses the built-in registry key, so an item with no rule gets null here and its
        // stack passes through unchanged.
        ResourceKey<Item> resourcekey = this.ruleMap.get(stack.getItem().builtInRegistryHolder().key());
        if (resourcekey != null) {
            Item item = registryAccess.lookupOrThrow(Registries.ITEM).getValue(resourcekey);
            if (item != null) {
                // A match gives a new stack of the target item with the same count. If there is no
                // rule or the target key does not resolve, the same stack instance is returned,
                // not a copy.
                return stack.transmuteCopy(item, stack.getCount());
            }
        }
        return stack;
    }
    @Nullable
    public ResourceKey<Item> keyOf(Item item) {
        return this.ruleMap.get(item.builtInRegistryHolder().key());
    }
    public ItemRemapper(String translationKey) {
        super(Registries.ITEM);
        this.translationKey = translationKey;
    }
    @Override
    protected Component describe(ResourceKey<Item> key1, ResourceKey<Item> key2) {
        Component component1 = BuiltInRegistries.ITEM.getValue(key1).getName();
        Component component2 = BuiltInRegistries.ITEM.getValue(key2).getName();
        // The translation gets the source item's name as its first argument and the target's name
        // as its second.
        return Component.translatable(this.translationKey, component1, component2);
    }
}
