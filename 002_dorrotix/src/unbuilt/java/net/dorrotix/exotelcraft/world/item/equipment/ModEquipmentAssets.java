/*
 * Holds resource keys for equipment assets inside the equipment_asset registry key. createId puts
 * a name in the mod's own namespace and createIdVanilla puts it in the default one, so potato
 * resolves to a default-namespace asset.
 */
package net.dorrotix.exotelcraft.world.item.equipment;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.equipment.EquipmentAsset;

public interface ModEquipmentAssets {
    /**
     * Must stay above the keys below: constants initialize in declaration order, and each key
     * reads it.
     */
    ResourceKey<? extends Registry<EquipmentAsset>> ROOT_ID = ResourceKey.createRegistryKey(
            ResourceLocation.withDefaultNamespace("equipment_asset")
    );
    ResourceKey<EquipmentAsset> OPAL = createId("opal");
    ResourceKey<EquipmentAsset> RUBY = createId("ruby");
    ResourceKey<EquipmentAsset> UPGRADED_RUBY = createId("upgraded_ruby");
    ResourceKey<EquipmentAsset> POTATO = createIdVanilla("potato");

    static ResourceKey<EquipmentAsset> createIdVanilla(final String id) {
        return ResourceKey.create(ROOT_ID, ResourceLocation.withDefaultNamespace(id));
    }


    static ResourceKey<EquipmentAsset> createId(final String id) {
        return ResourceKey.create(ROOT_ID, ResourceLocation.fromNamespaceAndPath("exotelcraft", id));
    }
}
