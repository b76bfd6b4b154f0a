/*
 * Declares equipment-asset resource keys in the equipment_asset registry. Opal, ruby and
 * upgraded_ruby use the exotelcraft namespace, and potato uses the default namespace.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.EquipmentAsset;

public interface ExotelEquipmentAssets {
    /**
     * Interface fields initialize in textual order, so this registry key must stay above the keys
     * built from it, or they would be created with a null registry.
     */
    ResourceKey<? extends Registry<EquipmentAsset>> EQUIPMENT_ASSET_REGISTRY = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("equipment_asset"));
    ResourceKey<EquipmentAsset> OPAL = createExotelKey("opal");

    ResourceKey<EquipmentAsset> RUBY = createExotelKey("ruby");
    ResourceKey<EquipmentAsset> UPGRADED_RUBY = createExotelKey("upgraded_ruby");

    ResourceKey<EquipmentAsset> POTATO = createDefaultKey("potato");

    static ResourceKey<EquipmentAsset> createDefaultKey(String name) {
        return ResourceKey.create(EQUIPMENT_ASSET_REGISTRY, Identifier.withDefaultNamespace(name));
    }

    static ResourceKey<EquipmentAsset> createExotelKey(String name) {
        return ResourceKey.create(EQUIPMENT_ASSET_REGISTRY, Identifier.fromNamespaceAndPath("exotelcraft", name));
    }
}
