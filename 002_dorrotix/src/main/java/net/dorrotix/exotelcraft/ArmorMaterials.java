/*
 * Defines four armor material constants that armor items can share. Each constant passes the
 * ArmorMaterial record its arguments in this order: durability, a defense map keyed by ArmorType,
 * enchantment value, equip sound, toughness, knockback resistance, the item tag that lists repair
 * ingredients, and the equipment asset key that selects the worn model. Every numeric argument is
 * a constant integer or float expression, evaluated once when the class initializes, so the values
 * never change afterwards.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumMap;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

public class ArmorMaterials {
    /**
     * Util.make creates the EnumMap, runs the lambda to fill it and returns it, so the defense
     * table is complete before the record is built. All five ArmorType slots, BODY included, get
     * an entry, so a lookup for any slot finds a value.
     */
    public static final ArmorMaterial LEATHER = new ArmorMaterial((int) ((long) 1239758410 ^ 1239758426), Util.make(new EnumMap(ArmorType.class), defense -> {
        defense.put(ArmorType.BOOTS, (int) ((long) 1650424938 ^ 1650424936));
        defense.put(ArmorType.LEGGINGS, (int) ((long) 554558293 ^ 554558288));
        defense.put(ArmorType.CHESTPLATE, (int) ((long) -2040444396 ^ -2040444398));
        defense.put(ArmorType.HELMET, (int) ((long) 1406196524 ^ 1406196526));
        defense.put(ArmorType.BODY, (int) ((long) -836366235 ^ -836366240));
    }), (int) ((long) -1239731083 ^ -1239731073), SoundEvents.ARMOR_EQUIP_IRON, Float.intBitsToFloat((0x4aa230ca | 0x4aa230ca) & (~1252143306 | ~1252143306)), Float.intBitsToFloat((0xd193d9a9 | 0xd193d9a9) & (~-778839639 | ~-778839639)), ModTags.itemTag6, ExotelEquipmentAssets.OPAL);
    /**
     * Same argument layout as LEATHER, but with the diamond equip sound, repair tag itemTag9 and
     * the RUBY asset key.
     */
    public static final ArmorMaterial DIAMOND = new ArmorMaterial((int) ((long) 521385429 ^ 521385442), Util.make(new EnumMap(ArmorType.class), defense -> {
        defense.put(ArmorType.BOOTS, (int) ((long) -684077026 ^ -684077030));
        defense.put(ArmorType.LEGGINGS, (int) ((long) 1780382951 ^ 1780382958));
        defense.put(ArmorType.CHESTPLATE, (int) ((long) -64291921 ^ -64291933));
        defense.put(ArmorType.HELMET, (int) ((long) -619339039 ^ -619339036));
        defense.put(ArmorType.BODY, (int) ((long) -1485914468 ^ -1485914484));
    }), (int) ((long) -2100894843 ^ -2100894829), SoundEvents.ARMOR_EQUIP_DIAMOND, Float.intBitsToFloat((0x5cb5a3b6 | 0x5cb5a3b6) & (~472228790 | ~472228790)), Float.intBitsToFloat((0x2f9d6ae9 | 0x1184f373) & (~293925747 | ~798845673)), ModTags.itemTag9, ExotelEquipmentAssets.RUBY);
    /**
     * Reuses DIAMOND's equip sound, so only its numbers, repair tag itemTag12 and the
     * UPGRADED_RUBY asset key set it apart from DIAMOND.
     */
    public static final ArmorMaterial IRON = new ArmorMaterial((int) ((long) 1242408754 ^ 1242408824), Util.make(new EnumMap(ArmorType.class), defense -> {
        defense.put(ArmorType.BOOTS, (int) ((long) 2043867227 ^ 2043867229));
        defense.put(ArmorType.LEGGINGS, (int) ((long) -1012387739 ^ -1012387735));
        defense.put(ArmorType.CHESTPLATE, (int) ((long) 1475539219 ^ 1475539203));
        defense.put(ArmorType.HELMET, (int) ((long) -277758194 ^ -277758200));
        defense.put(ArmorType.BODY, (int) ((long) 531352702 ^ 531352680));
    }), (int) ((long) 327324306 ^ 327324300), SoundEvents.ARMOR_EQUIP_DIAMOND, Float.intBitsToFloat((0x34367a9f | 0x74f67a9f) & (~1962310303 | ~875985567)), Float.intBitsToFloat(0x1408752f & ~709147106 | 0x2a44b9e2 & ~336098607), ModTags.itemTag12, ExotelEquipmentAssets.UPGRADED_RUBY);
    /**
     * Boots get a literal 0 defense, and the other slots are filled from constant expressions. The
     * material pairs with the turtle equip sound, repair tag itemTag10 and the POTATO asset key.
     */
    public static final ArmorMaterial TURTLE = new ArmorMaterial((int) ((long) -131633510 ^ -131633515), Util.make(new EnumMap(ArmorType.class), defense -> {
        defense.put(ArmorType.BOOTS, 0);
        defense.put(ArmorType.LEGGINGS, (0x715f5040 | 0x715f5040) & (~1902071872 | ~1902071872));
        defense.put(ArmorType.CHESTPLATE, (int) ((long) 885498180 ^ 885498180));
        defense.put(ArmorType.HELMET, (0x8907a78b | 0x8907a78b) & (~-1995987061 | ~-1995987061));
        defense.put(ArmorType.BODY, (int) ((long) 494351735 ^ 494351735));
    }), (int) ((long) -151517702 ^ -151517709), SoundEvents.ARMOR_EQUIP_TURTLE, Float.intBitsToFloat((0x3d842b71 | 0x3d842b71) - (0x3d842b71 & 0x3d842b71)), Float.intBitsToFloat((0xfdb2640e | 0xfdb2640e) & (~-38640626 | ~-38640626)), ModTags.itemTag10, ExotelEquipmentAssets.POTATO);
}
