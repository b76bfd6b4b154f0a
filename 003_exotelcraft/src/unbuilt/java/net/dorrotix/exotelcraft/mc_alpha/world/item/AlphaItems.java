/*
 * Declares the mod's alpha items as registry entries, each made through ModItems.registerItem with
 * a supplier, so the item object is only built when that supplier runs. The filled buckets depend
 * on ModFluids and on the empty bucket entry, and the redstone and sign items depend on blocks
 * from AlphaBlocks, all through get calls inside their suppliers. loadClass lets callers force
 * these static fields, and with them every registration, to run.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.item;

import net.dorrotix.exotelcraft.core.registry.RegistryObject;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaBucketItem;
import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaFoodItem;
import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaRecordItem;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.class_1792;
import net.minecraft.class_1798;
import net.minecraft.class_1814;
import net.minecraft.class_1816;
import net.minecraft.class_1822;
import net.minecraft.class_3417;
import net.minecraft.class_3612;

public class AlphaItems
{
    /**
     * Built with class_3612.field_15906 and used as the method_7896 item of both filled buckets;
     * declaring it first means the field is assigned before their suppliers can read it.
     */
    public static final RegistryObject<class_1792> ALPHA_BUCKET = ModItems.registerItem("alpha_bucket", () -> new AlphaBucketItem(class_3612.field_15906, new class_1792.class_1793().method_7889(1)));

    /**
     * ALPHA_BUCKET.get() and ModFluids.ALPHA_WATER.get() run inside the supplier, so both are
     * resolved when the item is built, not when this field is initialised.
     */
    public static final RegistryObject<class_1792> ALPHA_WATER_BUCKET = ModItems.registerItem("alpha_water_bucket", () -> new AlphaBucketItem(ModFluids.ALPHA_WATER.get(), new class_1792.class_1793().method_7896(ALPHA_BUCKET.get()).method_7889(1)));

    /**
     * Same shape as the water bucket, with ModFluids.ALPHA_LAVA as the fluid.
     */
    public static final RegistryObject<class_1792> ALPHA_LAVA_BUCKET = ModItems.registerItem("alpha_lava_bucket", () -> new AlphaBucketItem(ModFluids.ALPHA_LAVA.get(), new class_1792.class_1793().method_7896(ALPHA_BUCKET.get()).method_7889(1)));

    /**
     * AlphaFoodItem takes the properties plus an int; bread passes 5 and the golden apple 20.
     */
    public static final RegistryObject<class_1792> ALPHA_BREAD = ModItems.registerItem("alpha_bread", () -> new AlphaFoodItem(new class_1792.class_1793().method_7889(1), 5));

    public static final RegistryObject<class_1792> ALPHA_GOLDEN_APPLE = ModItems.registerItem("alpha_golden_apple", () -> new AlphaFoodItem(new class_1792.class_1793().method_7889(1), 20));

    /**
     * Plain class_1792 with default properties, like the string, wheat, iron ingot, stick,
     * diamond, book and bowl entries.
     */
    public static final RegistryObject<class_1792> ALPHA_GUNPOWDER = ModItems.registerItem("alpha_gunpowder", () -> new class_1792(new class_1792.class_1793()));

    /**
     * A class_1798 tied to AlphaBlocks.ALPHA_REDSTONE_WIRE, which is resolved only when the
     * supplier runs.
     */
    public static final RegistryObject<class_1792> ALPHA_REDSTONE = ModItems.registerItem("alpha_redstone", () -> new class_1798(AlphaBlocks.ALPHA_REDSTONE_WIRE.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1792> ALPHA_STRING = ModItems.registerItem("alpha_string", () -> new class_1792(new class_1792.class_1793()));

    public static final RegistryObject<class_1792> ALPHA_WHEAT = ModItems.registerItem("alpha_wheat", () -> new class_1792(new class_1792.class_1793()));

    /**
     * A class_1816 with the same method_7889(1) setting the buckets use.
     */
    public static final RegistryObject<class_1792> ALPHA_SADDLE = ModItems.registerItem("alpha_saddle", () -> new class_1816(new class_1792.class_1793().method_7889(1)));

    public static final RegistryObject<class_1792> ALPHA_IRON_INGOT = ModItems.registerItem("alpha_iron_ingot", () -> new class_1792(new class_1792.class_1793()));

    public static final RegistryObject<class_1792> ALPHA_STICK = ModItems.registerItem("alpha_stick", () -> new class_1792(new class_1792.class_1793()));

    public static final RegistryObject<class_1792> ALPHA_DIAMOND = ModItems.registerItem("alpha_diamond", () -> new class_1792(new class_1792.class_1793()));

    public static final RegistryObject<class_1792> ALPHA_BOOK = ModItems.registerItem("alpha_book", () -> new class_1792(new class_1792.class_1793()));

    public static final RegistryObject<class_1792> ALPHA_BOWL = ModItems.registerItem("alpha_bowl", () -> new class_1792(new class_1792.class_1793()));

    /**
     * Registered as a plain class_1792, unlike the two AlphaFoodItem entries.
     */
    public static final RegistryObject<class_1792> ALPHA_MUSHROOM_STEW = ModItems.registerItem("alpha_mushroom_stew", () -> new class_1792(new class_1792.class_1793()));

    /**
     * AlphaRecordItem receives an int, the class_3417.field_14592 sound, properties with
     * method_7889(1) and method_7894(class_1814.field_8903), and a second int of 178.
     */
    public static final RegistryObject<class_1792> ALPHA_MUSIC_DISC_13 = ModItems.registerItem("alpha_music_disc_13", () -> new AlphaRecordItem(1,class_3417.field_14592, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903) , 178));

    /**
     * class_1822 receives both AlphaBlocks.ALPHA_SIGN and AlphaBlocks.ALPHA_WALL_SIGN, each
     * resolved when the supplier runs.
     */
    public static final RegistryObject<class_1792> ALPHA_SIGN = ModItems.registerItem("alpha_sign", () -> new class_1822(new class_1792.class_1793().method_7889(1), AlphaBlocks.ALPHA_SIGN.get(), AlphaBlocks.ALPHA_WALL_SIGN.get()));

    /**
     * Has no body; a call only forces static initialisation, which registers every item above.
     */
    public static void loadClass(){}
}
