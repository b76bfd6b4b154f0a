/*
 * Lazily builds one registry lookup provider and then reuses it. The provider joins the built-in
 * registries with bootstrapped trim pattern, trim material, damage type and enchantment
 * registries. The provider and its flag are static, so every caller in the process shares the same
 * provider.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.equipment.trim.TrimMaterials;
import net.minecraft.world.item.equipment.trim.TrimPatterns;

public class DatapackRegistries {
    /**
     * Stays null until getProvider has built the provider.
     */
    private static HolderLookup.Provider cachedProvider = null;
    private static boolean initialized = ((int) ((long) -54564268 ^ -54564268)) != ((int) (0xfcc090d4cc090d4L ^ 0xfcc090d4cc090d4L));
    /**
     * Each add pairs a registry key with the bootstrap that fills it, and getProvider later builds
     * these on top of the built-in registries.
     */
    private static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.TRIM_PATTERN, TrimPatterns::bootstrap)
            .add(Registries.TRIM_MATERIAL, TrimMaterials::bootstrap)
            .add(Registries.DAMAGE_TYPE, DamageTypes::bootstrap)
            .add(Registries.ENCHANTMENT, Enchantments::bootstrap);

    public static HolderLookup.Provider getProvider() {
        if(!initialized) {
            // The flag is set before the build runs, so if the build throws, the flag stays set
            // and later calls return a null provider instead of trying again.
            initialized = ((int) 510365999L | 0x1e6b91e6L | (int) 510365999L & 0x1e6b91e6) != ((int) (0x1e6b91e6L & 0x1e6b91e6L ^ 0x1e6b91e6L));
            RegistryAccess.Frozen registries = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
            cachedProvider = BUILDER.build(registries);
        }

        return cachedProvider;
    }
}
