/*
 * Declares block tag keys under the mod's namespace, each built once during class initialisation
 * through BlockTag; the keys only name tags, whose members are supplied by data.
 */
package net.dorrotix.better_minecraft;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static final TagKey<Block> BASE_STONE_EXOTEL = BlockTag("base_stone_exotel");
    public static final TagKey<Block> FROST_MAGMA = BlockTag("frost_magma");
    public static final TagKey<Block> STALK_REPLACEABLE_WORLD_GEN = BlockTag("stalk_replaceable_world_gen");
    public static final TagKey<Block> FIRSUN_LOGS_CAN_GROW_THROUGH = BlockTag("firsun_logs_can_grow_through");
    public static final TagKey<Block> FIRSUN_ROOTS_CAN_GROW_THROUGH = BlockTag("firsun_roots_can_grow_through");
    public static final TagKey<Block> EXOTEL_CARVER_REPLACEABLES = BlockTag("exotel_carver_replaceables");

    /**
     * Prefixes name with the mod namespace, e.g. "frost_magma" becomes
     * better_minecraft:frost_magma, and passes that to Forge's BlockTags.create to get the key.
     */
    private static TagKey<Block> BlockTag(String name) {
        return BlockTags.create(new ResourceLocation(ExotelcraftMod.MOD_ID, name));
    }

    private static TagKey<Item> ItemTag(String name) {
        return ItemTags.create(new ResourceLocation(ExotelcraftMod.MOD_ID, name));
    }
}
