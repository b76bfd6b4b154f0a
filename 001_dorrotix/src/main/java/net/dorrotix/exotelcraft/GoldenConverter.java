/*
 * Maps items, blocks and block states to gold counterparts. toGoldenItem checks item tags and
 * specific items in a fixed order, hands block items to toGoldenBlock, and falls back to a gold
 * ingot. toGoldenBlock maps ores and raw blocks and falls back to a gold block. toGoldenStack and
 * toGoldenState return their input unchanged when the mapping gives the same item or block.
 * Otherwise they build a replacement that keeps the stack count or the matching state properties.
 */
package net.dorrotix.exotelcraft;

import java.util.Collection;

import net.minecraft.core.Holder;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class GoldenConverter {
    /**
     * Returns the same instance when nothing changes. For example, a stack of 5 iron ingots
     * becomes a copy holding 5 gold ingots.
     */
    public static ItemStack toGoldenStack(ItemStack stack){
        Item goldenItem = toGoldenItem(stack.getItem());
        if(stack.getItem() != goldenItem){
            return stack.transmuteCopy(goldenItem, stack.getCount());
        }else {
            return stack;
        }
    }

    /**
     * Order matters: the first matching branch wins, so tag checks above shadow the identity
     * checks below for any item in both.
     */
    public static Item toGoldenItem(Item item){
        Holder.Reference<Item> holder = item.builtInRegistryHolder();
        if (holder.is(ItemTags.RAILS)) {
            return Items.POWERED_RAIL;
        }else if (holder.is(ItemTags.PICKAXES)) {
            return Items.GOLDEN_PICKAXE;
        } else if (holder.is(ItemTags.SWORDS)) {
            return Items.GOLDEN_SWORD;
        } else if (holder.is(ItemTags.SHOVELS)) {
            return Items.GOLDEN_SHOVEL;
        } else if (holder.is(ItemTags.HOES)) {
            return Items.GOLDEN_HOE;
        } else if (holder.is(ItemTags.AXES)) {
            return Items.GOLDEN_AXE;
        } else if (item == Items.LEATHER_HORSE_ARMOR || item == Items.IRON_HORSE_ARMOR || item == Items.GOLDEN_HORSE_ARMOR || item == Items.DIAMOND_HORSE_ARMOR) {
            return Items.GOLDEN_HORSE_ARMOR;
        } else if (holder.is(ItemTags.HEAD_ARMOR)) {
            return Items.GOLDEN_HELMET;
        } else if (holder.is(ItemTags.CHEST_ARMOR)) {
            return Items.GOLDEN_CHESTPLATE;
        } else if (holder.is(ItemTags.LEG_ARMOR)) {
            return Items.GOLDEN_LEGGINGS;
        } else if (holder.is(ItemTags.FOOT_ARMOR)) {
            return Items.GOLDEN_BOOTS;
        } else if (item == Items.APPLE) {
            return Items.GOLDEN_APPLE;
        } else if (item == Items.GOLDEN_APPLE || item == Items.ENCHANTED_GOLDEN_APPLE) {
            return Items.ENCHANTED_GOLDEN_APPLE;
        }else if (item == Items.CARROT || item == Items.GOLDEN_CARROT) {
            return Items.GOLDEN_CARROT;
        } else if (item == Items.ARROW || item == Items.SPECTRAL_ARROW) {
            return Items.SPECTRAL_ARROW;
        } else if (item == Items.IRON_INGOT || item == Items.COPPER_INGOT || item == Items.NETHERITE_INGOT || item == Items.GOLD_INGOT) {
            return Items.GOLD_INGOT;
        } else if (item == Items.IRON_NUGGET || item == Items.GOLD_NUGGET) {
            return Items.GOLD_NUGGET;
        } else if (item == Items.RAW_GOLD || item == Items.RAW_COPPER || item == Items.RAW_IRON) {
            return Items.RAW_GOLD;
        } else if (item == Items.MELON_SLICE || item == Items.GLISTERING_MELON_SLICE) {
            return Items.GLISTERING_MELON_SLICE;
        }else if(item instanceof BlockItem blockItem){
            return toGoldenBlock(blockItem.getBlock()).asItem();
        } else {
            return Items.GOLD_INGOT;
        }
    }

    /**
     * Ores of each stone type map to the gold ore of that type, raw metal blocks map to raw gold,
     * and every other block maps to the gold block.
     */
    public static Block toGoldenBlock(Block in){
        if(in == Blocks.RAW_COPPER_BLOCK || in == Blocks.RAW_IRON_BLOCK || in == Blocks.RAW_GOLD_BLOCK){
            return Blocks.RAW_GOLD_BLOCK;
        }else if(in == Blocks.GOLD_ORE || in == Blocks.COPPER_ORE || in == Blocks.IRON_ORE || in == Blocks.COAL_ORE || in == Blocks.EMERALD_ORE || in == Blocks.REDSTONE_ORE || in == Blocks.DIAMOND_ORE || in == Blocks.LAPIS_ORE){
            return Blocks.GOLD_ORE;
        }else if(in == Blocks.DEEPSLATE_GOLD_ORE || in == Blocks.DEEPSLATE_COPPER_ORE || in == Blocks.DEEPSLATE_IRON_ORE || in == Blocks.DEEPSLATE_COAL_ORE || in == Blocks.DEEPSLATE_EMERALD_ORE || in == Blocks.DEEPSLATE_REDSTONE_ORE || in == Blocks.DEEPSLATE_DIAMOND_ORE || in == Blocks.DEEPSLATE_LAPIS_ORE){
            return Blocks.DEEPSLATE_GOLD_ORE;
        }else if(in == Blocks.NETHER_QUARTZ_ORE || in == Blocks.NETHER_GOLD_ORE){
            return Blocks.NETHER_GOLD_ORE;
        }
        return Blocks.GOLD_BLOCK;
    }

    public static BlockState toGoldenState(BlockState state){
        Block golden = toGoldenBlock(state.getBlock());
        // Unchanged blocks keep their exact state. Otherwise the target starts from its default
        // state, and matching properties are copied onto it.
        if(golden != state.getBlock()) {
            return copyProperties(state, golden.defaultBlockState());
        }else {
            return state;
        }
    }

    private static BlockState copyProperties(BlockState in, BlockState out) {
        for(Property<?> property : in.getProperties()) {
            out = copyProperty(in, out, property);
        }

        return out;
    }

    /**
     * The type parameter ties the property to its value type so that setValue compiles. Properties
     * the target block lacks are skipped, and their values are lost.
     */
    private static <T extends Comparable<T>> BlockState copyProperty(BlockState in, BlockState out, Property<T> property) {
        if (out.hasProperty(property)) {
            return out.setValue(property, in.getValue(property));
        }

        return out;
    }
}
