/*
 * Creates and registers the items through ItemRegistrar when this class is initialized. Buckets,
 * food, plain items, a record and a sign are each built through a factory and properties, or by
 * name alone. Declaration order matters, because later fields reference earlier ones and other
 * registries' values.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.item;

import net.dorrotix.exotelcraft.ItemRegistrar;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaBucketItem;
import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaFoodItem;
import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaRecordItem;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SaddleItem;
import net.minecraft.world.level.material.Fluids;

public class AlphaItems {
    /**
     * The empty bucket must stay above the filled buckets. They use it as their crafting
     * remainder, and static fields initialize top to bottom, so moving it below them would pass
     * null.
     */
    public static final Item ALPHA_BUCKET = ItemRegistrar.createItemWithFactoryAndProperties("alpha_bucket", (p) -> new AlphaBucketItem(Fluids.EMPTY, p), new Item.Properties().stacksTo(1));
    public static final Item ALPHA_WATER_BUCKET = ItemRegistrar.createItemWithFactoryAndProperties("alpha_water_bucket", (p) -> new AlphaBucketItem(ModFluids.ALPHA_WATER, p), new Item.Properties().craftRemainder(ALPHA_BUCKET).stacksTo(1));
    public static final Item ALPHA_LAVA_BUCKET = ItemRegistrar.createItemWithFactoryAndProperties("alpha_lava_bucket", (p) -> new AlphaBucketItem(ModFluids.ALPHA_LAVA, p), new Item.Properties().craftRemainder(ALPHA_BUCKET).stacksTo(1));

    /**
     * Bread heals 5 points and the golden apple heals 20. Each stacks to one, so a single use
     * empties the stack.
     */
    public static final Item ALPHA_BREAD = ItemRegistrar.createItemWithFactoryAndProperties("alpha_bread", (p) -> new AlphaFoodItem(p, 5), new Item.Properties().stacksTo(1));
    public static final Item ALPHA_GOLDEN_APPLE = ItemRegistrar.createItemWithFactoryAndProperties("alpha_golden_apple", (p) -> new AlphaFoodItem(p, 20), new Item.Properties().stacksTo(1));

    public static final Item ALPHA_GUNPOWDER = ItemRegistrar.createItem("alpha_gunpowder");
    /**
     * Built from the redstone wire block through blockItemFactory, so using this item works with
     * that block rather than acting as a plain item.
     */
    public static final Item ALPHA_REDSTONE = ItemRegistrar.createItemWithFactory("alpha_redstone", ItemRegistrar.blockItemFactory(AlphaBlocks.ALPHA_REDSTONE_WIRE));
    public static final Item ALPHA_STRING = ItemRegistrar.createItem("alpha_string");
    public static final Item ALPHA_WHEAT = ItemRegistrar.createItem("alpha_wheat");
    public static final Item ALPHA_SADDLE = ItemRegistrar.createItemWithFactoryAndProperties("alpha_saddle", SaddleItem::new, new Item.Properties().stacksTo(1));
    public static final Item ALPHA_IRON_INGOT = ItemRegistrar.createItem("alpha_iron_ingot");

    public static final Item ALPHA_STICK = ItemRegistrar.createItem("alpha_stick");
    public static final Item ALPHA_DIAMOND = ItemRegistrar.createItem("alpha_diamond");
    public static final Item ALPHA_BOOK = ItemRegistrar.createItem("alpha_book");
    public static final Item ALPHA_BOWL = ItemRegistrar.createItem("alpha_bowl");
    public static final Item ALPHA_MUSHROOM_STEW = ItemRegistrar.createItem("alpha_mushroom_stew");
    /**
     * The sound holder is unwrapped with value() to get the SoundEvent, and the item is limited to
     * one per stack with rare rarity.
     */
    public static final Item ALPHA_MUSIC_DISC_13 = ItemRegistrar.createItemWithFactoryAndProperties("alpha_music_disc_13", p -> new AlphaRecordItem(1, SoundEvents.MUSIC_DISC_13.value(), p, 178), new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
    /**
     * Pairs the standing sign block with the wall sign block, so SignItem can choose between them
     * depending on the face it is placed against.
     */
    public static final Item ALPHA_SIGN = ItemRegistrar.createBlockItem(AlphaBlocks.ALPHA_SIGN, (block, properties) -> new SignItem(block, AlphaBlocks.ALPHA_WALL_SIGN, properties), new Item.Properties().stacksTo(1));
    /**
     * The empty body only forces class loading, so calling it triggers every registration above.
     */
    public static void loadClass() {}
}
