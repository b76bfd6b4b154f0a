// Stand-in for Minecraft's ArmorMaterials: only the members this mod uses.
package net.minecraft.world.item.equipment;

import java.util.Map;

public interface ArmorMaterials {
    /**
     * Sound, repair tag and asset are null here.
     */
    ArmorMaterial CHAINMAIL = new ArmorMaterial(15, Map.of(ArmorType.BOOTS, 1, ArmorType.LEGGINGS, 4, ArmorType.CHESTPLATE, 5, ArmorType.HELMET, 2, ArmorType.BODY, 4), 12, null, 0.0F, 0.0F, null, null);
}
