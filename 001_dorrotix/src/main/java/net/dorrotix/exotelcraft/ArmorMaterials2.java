/*
 * Defines four armor materials as static constants, each built once in the static initializer from
 * a durability factor, a per-slot defense map, an enchantability value, an equip sound, toughness,
 * knockback resistance, a repair item tag and an equipment asset key. The field names are
 * vanilla-style, but every material points at this mod's own repair tags and equipment assets.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumMap;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

public class ArmorMaterials2 {
    public static final ArmorMaterial IRON;
    public static final ArmorMaterial DIAMOND;
    public static final ArmorMaterial NETHERITE;
    public static final ArmorMaterial TURTLE;


    public ArmorMaterials2() {
    }

    static {
        // Util.make passes the new EnumMap to the lambda and returns it filled, so each material
        // gets its own map with an entry for all five ArmorType values, including BODY.
        IRON = new ArmorMaterial(16, Util.make(new EnumMap(ArmorType.class), (map) -> {
            map.put(ArmorType.BOOTS, 2);
            map.put(ArmorType.LEGGINGS, 5);
            map.put(ArmorType.CHESTPLATE, 6);
            map.put(ArmorType.HELMET, 2);
            map.put(ArmorType.BODY, 5);
        }), 10, SoundEvents.ARMOR_EQUIP_IRON, 0.0F, 0.0F, ExotelcraftTags.itemTag6,  ExotelEquipmentAssets.OPAL);
        // The arguments follow the same order as IRON. Here toughness is 4.5 and knockback
        // resistance is 0.15, with repair items from itemTag7.
        DIAMOND = new ArmorMaterial(55, Util.make(new EnumMap(ArmorType.class), (map) -> {
            map.put(ArmorType.BOOTS, 4);
            map.put(ArmorType.LEGGINGS, 9);
            map.put(ArmorType.CHESTPLATE, 12);
            map.put(ArmorType.HELMET, 5);
            map.put(ArmorType.BODY, 16);
        }), 22, SoundEvents.ARMOR_EQUIP_DIAMOND, 4.5F, 0.15F, ExotelcraftTags.itemTag7, ExotelEquipmentAssets.RUBY);
        NETHERITE = new ArmorMaterial(74, Util.make(new EnumMap(ArmorType.class), (map) -> {
            map.put(ArmorType.BOOTS, 6);
            map.put(ArmorType.LEGGINGS, 12);
            map.put(ArmorType.CHESTPLATE, 16);
            map.put(ArmorType.HELMET, 6);
            map.put(ArmorType.BODY, 22);
        }), 30, SoundEvents.ARMOR_EQUIP_DIAMOND, 6.0F, 0.2F, ExotelcraftTags.itemTag8, ExotelEquipmentAssets.UPGRADED_RUBY);
        // Every slot maps to 0 and toughness and knockback resistance are both 0, so this material
        // adds no protection, only durability and enchantability.
        TURTLE = new ArmorMaterial(15, Util.make(new EnumMap(ArmorType.class), (map) -> {
            map.put(ArmorType.BOOTS, 0);
            map.put(ArmorType.LEGGINGS, 0);
            map.put(ArmorType.CHESTPLATE, 0);
            map.put(ArmorType.HELMET, 0);
            map.put(ArmorType.BODY, 0);
        }), 9, SoundEvents.ARMOR_EQUIP_TURTLE, 0.0F, 0.0F, ExotelcraftTags.itemTag9, ExotelEquipmentAssets.POTATO);

    }
}
