// Stand-in for Minecraft's EnchantmentHelper: only the members this mod uses.
package net.minecraft.world.item.enchantment;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EnchantmentHelper {
    /**
     * Returns the damage unchanged, while Minecraft applies the item's enchantment damage effects.
     */
    public static float modifyDamage(ServerLevel level, ItemStack stack, Entity target, DamageSource source, float damage) {
        return damage;
    }

    public static float modifyKnockback(ServerLevel level, ItemStack stack, Entity target, DamageSource source, float knockback) {
        return knockback;
    }

    public static void doPostAttackEffectsWithItemSourceOnBreak(ServerLevel level, Entity target, DamageSource source, ItemStack stack, Consumer<Item> onBreak) {
    }

    public static void forEachModifier(ItemStack stack, EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> consumer) {
    }

    public static void forEachModifier(ItemStack stack, EquipmentSlotGroup slotGroup, BiConsumer<Holder<Attribute>, AttributeModifier> consumer) {
    }

    /**
     * Gives a plain enchanted book without the instance's enchantment, which Minecraft stores on
     * the book.
     */
    public static ItemStack createBook(EnchantmentInstance instance) {
        return Items.ENCHANTED_BOOK.getDefaultInstance();
    }

    /**
     * Returns the stack as given, while Minecraft adds randomly chosen enchantments.
     */
    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int level, RegistryAccess registryAccess, Optional<? extends HolderSet<Enchantment>> options) {
        return stack;
    }
}
