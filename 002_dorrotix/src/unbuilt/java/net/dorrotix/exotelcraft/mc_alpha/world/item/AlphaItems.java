package net.dorrotix.exotelcraft.mc_alpha.world.item;

import net.dorrotix.exotelcraft.core.registries.type.ItemRegister;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaBucketItem;
import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaFoodItem;
import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaRecordItem;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SaddleItem;
import net.minecraft.world.level.material.Fluids;

public class AlphaItems {
    public static final Item ALPHA_BUCKET = ItemRegister.registerItem("alpha_bucket", (p) -> new AlphaBucketItem(Fluids.EMPTY, p), new Item.Properties().stacksTo(1));
    /**
     * Static fields initialize in textual order, so ALPHA_BUCKET must stay declared above any
     * bucket that uses it as the craft remainder.
     */
    public static final Item ALPHA_WATER_BUCKET = ItemRegister.registerItem("alpha_water_bucket", (p) -> new AlphaBucketItem(ModFluids.ALPHA_WATER, p), new Item.Properties().craftRemainder(ALPHA_BUCKET).stacksTo(1));
    public static final Item ALPHA_LAVA_BUCKET = ItemRegister.registerItem("alpha_lava_bucket", (p) -> new AlphaBucketItem(ModFluids.ALPHA_LAVA, p), new Item.Properties().craftRemainder(ALPHA_BUCKET).stacksTo(1));

    public static final Item ALPHA_BREAD = ItemRegister.registerItem("alpha_bread", (p) -> new AlphaFoodItem(p, 5), new Item.Properties().stacksTo(1));
    public static final Item ALPHA_GOLDEN_APPLE = ItemRegister.registerItem("alpha_golden_apple", (p) -> new AlphaFoodItem(p, 20), new Item.Properties().stacksTo(1));

    public static final Item ALPHA_GUNPOWDER = ItemRegister.registerItem("alpha_gunpowder");
    /**
     * This item is built from the redstone wire block, so using it places that block.
     */
    public static final Item ALPHA_REDSTONE = ItemRegister.registerItem("alpha_redstone", ItemRegister.createBlockItemWithCustomItemName(AlphaBlocks.ALPHA_REDSTONE_WIRE));
    public static final Item ALPHA_STRING = ItemRegister.registerItem("alpha_string");
    public static final Item ALPHA_WHEAT = ItemRegister.registerItem("alpha_wheat");
    public static final Item ALPHA_SADDLE = ItemRegister.registerItem("alpha_saddle", SaddleItem::new, new Item.Properties().stacksTo(1));
    public static final Item ALPHA_IRON_INGOT = ItemRegister.registerItem("alpha_iron_ingot");

    public static final Item ALPHA_STICK = ItemRegister.registerItem("alpha_stick");
    public static final Item ALPHA_DIAMOND = ItemRegister.registerItem("alpha_diamond");
    public static final Item ALPHA_BOOK = ItemRegister.registerItem("alpha_book");
    public static final Item ALPHA_BOWL = ItemRegister.registerItem("alpha_bowl");
    public static final Item ALPHA_MUSHROOM_STEW = ItemRegister.registerItem("alpha_mushroom_stew");
    public static final Item ALPHA_MUSIC_DISC_13 = ItemRegister.registerItem("alpha_music_disc_13", p -> new AlphaRecordItem(1, SoundEvents.MUSIC_DISC_13.value(), p, 178), new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
    /**
     * The standing sign block pairs with the wall sign variant, which is placed when the item
     * targets a wall.
     */
    public static final Item ALPHA_SIGN = ItemRegister.registerBlock(AlphaBlocks.ALPHA_SIGN, (block, properties) -> new HangingSignItem(block, AlphaBlocks.ALPHA_WALL_SIGN, properties), new Item.Properties().stacksTo(1));
    /**
     * Calling this forces class initialization, which registers every item above.
     */
    public static void loadClass() {}
}
