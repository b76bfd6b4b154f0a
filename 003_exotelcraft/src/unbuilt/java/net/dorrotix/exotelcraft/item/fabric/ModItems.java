/*
 * Creates the mod's sign, hanging sign and head items and registers each one through registerItem
 * under the "exotelcraft" namespace, storing the result in a static field. These calls run when
 * the class is initialized, in declaration order, so the first access to any field, or a call to
 * the empty registerModItems, triggers all of them. Each constructor fetches block instances from
 * ModBlocks through get(), so those blocks must be available before this class loads.
 */
package net.dorrotix.exotelcraft.item.fabric;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1822;
import net.minecraft.class_1827;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7707;
import net.minecraft.class_7923;

public class ModItems {

    /**
     * Each sign item gets new settings with method_7889(16), followed by the standing block and
     * then the wall block for the same wood type.
     */
    public static final class_1792 BLOGRE_SIGN = registerItem("blogre_sign", new class_1822(new class_1792.class_1793().method_7889(16),
            ModBlocks.BLOGRE_SIGN.get(), ModBlocks.BLOGRE_WALL_SIGN.get()));
    public static final class_1792 REDIGRE_SIGN = registerItem("redigre_sign", new class_1822(new class_1792.class_1793().method_7889(16),
            ModBlocks.REDIGRE_SIGN.get(), ModBlocks.REDIGRE_WALL_SIGN.get()));
    public static final class_1792 FLONRE_SIGN = registerItem("flonre_sign", new class_1822(new class_1792.class_1793().method_7889(16),
            ModBlocks.FLONRE_SIGN.get(), ModBlocks.FLONRE_WALL_SIGN.get()));
    public static final class_1792 WILD_CHERRY_SIGN = registerItem("wild_cherry_sign", new class_1822(new class_1792.class_1793().method_7889(16),
            ModBlocks.WILD_CHERRY_SIGN.get(), ModBlocks.WILD_CHERRY_WALL_SIGN.get()));
    public static final class_1792 FIRSUN_SIGN = registerItem("firsun_sign", new class_1822(new class_1792.class_1793().method_7889(16),
            ModBlocks.FIRSUN_SIGN.get(), ModBlocks.FIRSUN_WALL_SIGN.get()));

    /**
     * Hanging sign items take the block pair first and the settings last, the reverse of the
     * class_1822 argument order used above.
     */
    public static final class_1792 BLOGRE_HANGING_SIGN = registerItem("blogre_hanging_sign",new class_7707(ModBlocks.BLOGRE_HANGING_SIGN.get(), ModBlocks.BLOGRE_WALL_HANGING_SIGN.get(), new class_1792.class_1793().method_7889(16)));
    public static final class_1792 REDIGRE_HANGING_SIGN = registerItem("redigre_hanging_sign",new class_7707(ModBlocks.REDIGRE_HANGING_SIGN.get(), ModBlocks.REDIGRE_WALL_HANGING_SIGN.get(), new class_1792.class_1793().method_7889(16)));
    public static final class_1792 FLONRE_HANGING_SIGN = registerItem("flonre_hanging_sign",new class_7707(ModBlocks.FLONRE_HANGING_SIGN.get(), ModBlocks.FLONRE_WALL_HANGING_SIGN.get(), new class_1792.class_1793().method_7889(16)));
    public static final class_1792 WILD_CHERRY_HANGING_SIGN = registerItem("wild_cherry_hanging_sign",new class_7707(ModBlocks.WILD_CHERRY_HANGING_SIGN.get(), ModBlocks.WILD_CHERRY_WALL_HANGING_SIGN.get(), new class_1792.class_1793().method_7889(16)));
    public static final class_1792 FIRSUN_HANGING_SIGN = registerItem("firsun_hanging_sign",new class_7707(ModBlocks.FIRSUN_HANGING_SIGN.get(), ModBlocks.FIRSUN_WALL_HANGING_SIGN.get(), new class_1792.class_1793().method_7889(16)));

    /**
     * Uses the head block and the wall head block, settings built with
     * method_7894(class_1814.field_8907), and class_2350.field_11033 as the last argument.
     */
    public static final class_1792 MUTATED_STALK_PIGLIN_HEAD = registerItem("mutated_stalk_piglin_head",
            new class_1827(ModBlocks.MUTATED_STALK_PIGLIN_HEAD.get(), ModBlocks.MUTATED_STALK_PIGLIN_WALL_HEAD.get(), new class_1792.class_1793().method_7894(class_1814.field_8907), class_2350.field_11033));

    // Registers the item in the item registry under the mod's namespace
    private static class_1792 registerItem(String name, class_1792 item) {
        // The id is formed as exotelcraft:<name>, so "blogre_sign" becomes
        // exotelcraft:blogre_sign, and the result of class_2378.method_10230 is what the caller's
        // field stores.
        return class_2378.method_10230(class_7923.field_41178, new class_2960("exotelcraft", name), item);
    }

    /**
     * The empty body is deliberate: calling it only forces class initialization, which runs every
     * static registerItem call above exactly once.
     */
    public static void registerModItems() { }
}
