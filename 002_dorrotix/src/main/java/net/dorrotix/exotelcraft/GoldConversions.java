/*
 * Maps blocks, items, item stacks and block states to a gold counterpart using fixed equality
 * checks and item tags. Stacks and states are first reduced to their item or block, converted, and
 * returned unchanged when nothing changes. Otherwise they are rebuilt: a stack keeps its count,
 * and a state keeps every property the new block also defines. Anything not matched falls back to
 * a gold block or a gold ingot, so every input gets a result.
 */
package net.dorrotix.exotelcraft;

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

public class GoldConversions {
    /**
     * Starts from the target's default state and folds each of the source's properties in;
     * properties the target lacks are dropped.
     */
    private static BlockState copyProperties(BlockState source, BlockState target) {
        BlockState result = target;

        for (Property<?> property : source.getProperties()) {
            result = copyProperty(source, result, property);
        }

        return result;
    }
    /**
     * Raw blocks and overworld, deepslate and nether ores map to the matching gold variant. Every
     * other block, air included, becomes a plain gold block.
     */
    public static Block toGoldBlock(Block block) {
        if (block == Blocks.RAW_COPPER_BLOCK || block == Blocks.RAW_IRON_BLOCK || block == Blocks.RAW_GOLD_BLOCK) {
            return Blocks.RAW_GOLD_BLOCK;
        }
        else if (block == Blocks.GOLD_ORE || block == Blocks.COPPER_ORE || block == Blocks.IRON_ORE || block == Blocks.COAL_ORE || block == Blocks.EMERALD_ORE || block == Blocks.REDSTONE_ORE || block == Blocks.DIAMOND_ORE || block == Blocks.LAPIS_ORE) {
            return Blocks.GOLD_ORE;
        }
        else if (block == Blocks.DEEPSLATE_GOLD_ORE || block == Blocks.DEEPSLATE_COPPER_ORE || block == Blocks.DEEPSLATE_IRON_ORE || block == Blocks.DEEPSLATE_COAL_ORE || block == Blocks.DEEPSLATE_EMERALD_ORE || block == Blocks.DEEPSLATE_REDSTONE_ORE || block == Blocks.DEEPSLATE_DIAMOND_ORE || block == Blocks.DEEPSLATE_LAPIS_ORE) {
            return Blocks.DEEPSLATE_GOLD_ORE;
        }
        else if (block == Blocks.NETHER_QUARTZ_ORE || block == Blocks.NETHER_GOLD_ORE) {
            return Blocks.NETHER_GOLD_ORE;
        }
        else {
            return Blocks.GOLD_BLOCK;
        }
    }
    /**
     * The type parameter ties the property to its value type so setValue compiles without an
     * unchecked cast.
     */
    private static <T extends Comparable<T>> BlockState copyProperty(BlockState source, BlockState target, Property<T> property) {
        if (target.hasProperty(property)) {
            target = (BlockState) target.setValue(property, source.getValue(property));
        }

        return target;
    }
    /**
     * Checks run in order and the first match wins. Rails are block items, for example, but match
     * the rail tag first and become a powered rail rather than going through toGoldBlock.
     */
    public static Item toGoldItem(Item item) {
        Holder.Reference<Item> holder = item.builtInRegistryHolder();
        if (holder.is(ItemTags.RAILS)) {
            return Items.POWERED_RAIL;
        }
        else if (holder.is(ItemTags.PICKAXES)) {
            return Items.GOLDEN_PICKAXE;
        }
        else if (holder.is(ItemTags.SWORDS)) {
            return Items.GOLDEN_SWORD;
        }
        else if (holder.is(ItemTags.SHOVELS)) {
            return Items.GOLDEN_SHOVEL;
        }
        else if (holder.is(ItemTags.HOES)) {
            return Items.GOLDEN_HOE;
        }
        else if (holder.is(ItemTags.AXES)) {
            return Items.GOLDEN_AXE;
        }
        else if (item == Items.LEATHER_HORSE_ARMOR || item == Items.IRON_HORSE_ARMOR || item == Items.GOLDEN_HORSE_ARMOR || item == Items.DIAMOND_HORSE_ARMOR) {
            return Items.GOLDEN_HORSE_ARMOR;
        }
        else if (holder.is(ItemTags.HEAD_ARMOR)) {
            return Items.GOLDEN_HELMET;
        }
        else if (holder.is(ItemTags.CHEST_ARMOR)) {
            return Items.GOLDEN_CHESTPLATE;
        }
        else if (holder.is(ItemTags.LEG_ARMOR)) {
            return Items.GOLDEN_LEGGINGS;
        }
        else if (holder.is(ItemTags.FOOT_ARMOR)) {
            return Items.GOLDEN_BOOTS;
        }
        else if (item == Items.APPLE) {
            return Items.GOLDEN_APPLE;
        }
        else if (item == Items.GOLDEN_APPLE || item == Items.ENCHANTED_GOLDEN_APPLE) {
            return Items.ENCHANTED_GOLDEN_APPLE;
        }
        else if (item == Items.CARROT || item == Items.GOLDEN_CARROT) {
            return Items.GOLDEN_CARROT;
        }
        else if (item == Items.ARROW || item == Items.SPECTRAL_ARROW) {
            return Items.SPECTRAL_ARROW;
        }
        else if (item == Items.IRON_INGOT || item == Items.COPPER_INGOT || item == Items.NETHERITE_INGOT || item == Items.GOLD_INGOT) {
            return Items.GOLD_INGOT;
        }
        else if (item == Items.IRON_NUGGET || item == Items.GOLD_NUGGET) {
            return Items.GOLD_NUGGET;
        }
        else if (item == Items.RAW_GOLD || item == Items.RAW_COPPER || item == Items.RAW_IRON) {
            return Items.RAW_GOLD;
        }
        else if (item == Items.MELON_SLICE || item == Items.GLISTERING_MELON_SLICE) {
            return Items.GLISTERING_MELON_SLICE;
        }
        else if (item instanceof BlockItem) {
            BlockItem blockItem = (BlockItem) item;
            return GoldConversions.toGoldBlock(blockItem.getBlock()).asItem();
        }
        else {
            return Items.GOLD_INGOT;
        }
    }
    /**
     * Returns the same stack instance when the item is already its own gold form, such as a golden
     * sword. Otherwise the copy has the same count but a different item.
     */
    public static ItemStack toGoldStack(ItemStack stack) {
        Item item = toGoldItem(stack.getItem());
        if (stack.getItem() == item) {
            return stack;
        } else {
            return stack.transmuteCopy(item, stack.getCount());
        }
    }
    /**
     * Properties the new block does not define are lost. Lit redstone ore, for example, becomes
     * plain gold ore with no lit value, because hasProperty is false for it.
     */
    public static BlockState toGoldState(BlockState blockwithstate) {
        Block block = toGoldBlock(blockwithstate.getBlock());
        if (block == blockwithstate.getBlock()) {
            return blockwithstate;
        } else {
            return copyProperties(blockwithstate, block.defaultBlockState());
        }
    }
}
