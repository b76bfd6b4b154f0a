/*
 * Builds, on first request, a lookup provider holding trim patterns, trim materials, damage types
 * and enchantments. These come from their bootstrap methods layered over the built-in registries.
 * Every later call hands back the same provider.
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
    private static boolean initialized = false;

    private static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.TRIM_PATTERN, TrimPatterns::bootstrap)
						.add(Registries.TRIM_MATERIAL, TrimMaterials::bootstrap)
						.add(Registries.DAMAGE_TYPE, DamageTypes::bootstrap)
						.add(Registries.ENCHANTMENT, Enchantments::bootstrap);

    private static HolderLookup.Provider registries = null;

    public static HolderLookup.Provider getRegistries() {
        if (!initialized) {
            // The flag is set before building, so if build throws, later calls return null instead
            // of trying again.
            initialized = true;
            RegistryAccess.Frozen registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
            registries = BUILDER.build(registryAccess);
        }

        return registries;
    }

}
