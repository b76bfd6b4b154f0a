/*
 * Creates seven simple registries in the static initializer. Each is tied to a key from
 * ModRegistryKeys and to a bootstrap function that supplies the registry's default entry.
 * ensureLoaded is empty; calling it only forces this class to initialize, so the registries exist
 * before other code looks them up.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class ModRegistries {
    public static final Registry<RuleSource> COMPONENT_REGISTRY;
    public static final Registry<PieceCollection> FEATURE_REGISTRY;
    public static final Registry<Unlock> BLOCK_TYPE_REGISTRY;
    public static final Registry<Unlockable> CODEC_REGISTRY;
    public static final Registry<MapCodec<? extends ConfigType>> MAP_CODEC_REGISTRY;
    public static final Registry<PotionRecipe> STAT_REGISTRY;
    public static final Registry<IntProviderType2<?>> DEFAULT_REGISTRY;

    public static void ensureLoaded() {
    }

    static {
        // The lambda ignores the registry it is given and always names UNIFORM as the default.
        DEFAULT_REGISTRY = BuiltInRegistries.registerSimple(ModRegistryKeys.sourceRegistryKey, (registry) -> {
            return IntProviderType2.UNIFORM;
        });
        // The remaining registries use method references as their defaults. Each must return a
        // value of that registry's element type.
        COMPONENT_REGISTRY = BuiltInRegistries.registerSimple(ModRegistryKeys.placementRegistryKey, ModRegistry::getDefault);
        BLOCK_TYPE_REGISTRY = BuiltInRegistries.registerSimple(ModRegistryKeys.decoratorRegistryKey, ExoAdvancements::getAceHolder);
        CODEC_REGISTRY = BuiltInRegistries.registerSimple(ModRegistryKeys.worldgenRegistryKey, ExotelBiomeModifiers::getAbilityType);
        FEATURE_REGISTRY = BuiltInRegistries.registerSimple(ModRegistryKeys.providerRegistryKey, ExotelBiomeModifiers::getFlagType);
        STAT_REGISTRY = BuiltInRegistries.registerSimple(ModRegistryKeys.targetRegistryKey, PotionRecipeFactory::defaultRecipe);
        MAP_CODEC_REGISTRY = BuiltInRegistries.registerSimple(ModRegistryKeys.mapCodecRegistryKey, ConfigType::defaultMapCodec);
    }
}
