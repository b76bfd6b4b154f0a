/*
 * Supplies a per-item float value for item stacks by combining a large built-in table with values
 * loaded from JSON data files on each resource reload. The class initializer first fills a
 * one-slot string table, then builds the shared INSTANCE, whose constructor passes that string to
 * FileToIdConverter.json as the data directory to scan, and only then fills the static default map
 * entry by entry. On each reload, apply rebuilds the instance's active map from the defaults and
 * then lays every loaded file's entries over them, so a file can change or add values but cannot
 * remove a default. getValueForItem reads INSTANCE's active map, falls back to the defaults while
 * that map is still empty, and returns 0 for empty stacks and for items with no entry.
 */
package net.dorrotix.exotelcraft.item;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The type argument Map<Item, Float> is the decoded shape of one JSON file, so the parent listener
 * hands apply one such map per file it found under the configured directory.
 */
public class ItemMineValues extends SimpleJsonResourceReloadListener<Map<Item, Float>> {
    /**
     * Decodes each JSON file as an object whose keys are item registry names, such as
     * "minecraft:stone", resolved through the item registry's name codec, and whose values are
     * floats. The map is unbounded, so a file may list any number of items, including none.
     */
    private static final Codec<Map<Item, Float>> CODEC = Codec.unboundedMap(BuiltInRegistries.ITEM.byNameCodec(), Codec.FLOAT);
    /**
     * Built-in defaults, filled once by the static initializer below. Every reload copies from
     * this map, and getValueForItem reads it directly before the first reload has run, so entries
     * added here take effect in both paths.
     */
    private static final Map<Item, Float> VALUE_MAP = new HashMap<>();
    /**
     * Assigned in the static initializer, after the string table exists and before VALUE_MAP has
     * any entries; that order is harmless because VALUE_MAP is only read later, when apply or
     * getValueForItem runs.
     */
    public static final ItemMineValues INSTANCE;
    /**
     * Active values for this instance: empty until apply first runs, then the defaults plus every
     * loaded file's entries.
     */
    private final Map<Item, Float> valueMap = new HashMap<>();

    /**
     * Must not run before initStringTable, because the directory argument is read from
     * decodedStrings, which stays null until that method allocates it.
     */
    public ItemMineValues() {
        // Slot 0 of the string table is the directory that FileToIdConverter.json turns into the
        // set of JSON files the parent listener loads and decodes with CODEC.
        super(CODEC, FileToIdConverter.json(decodedStrings[0]));
    }

    /**
     * Called by the parent listener after the files are decoded; object maps each file's
     * identifier to its decoded item map, so two files give two entries even if they list the same
     * items.
     */
    @Override
    protected void apply(Map<Identifier, Map<Item, Float>> object, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Clearing first removes values from files that existed at the previous reload but are now
        // gone, since the map is rebuilt from scratch each time rather than patched.
        valueMap.clear();
        // Defaults are copied before any file is applied so that file entries overwrite them. With
        // a file {"minecraft:stone": 0.5}, stone starts at 0.02 from the defaults and ends at 0.5
        // after the next line.
        valueMap.putAll(VALUE_MAP);
        // Each file's map is merged with putAll, so for an item listed in several files the file
        // visited last wins, and that depends on the iteration order of object. A file cannot
        // delete a default, only replace its value.
        object.forEach((id, map) -> valueMap.putAll(map));
        // The total counts distinct items. Two files that override 3 defaults and add 2 new items
        // raise the total by exactly 2 over the size of VALUE_MAP, because overridden keys are not
        // counted twice.
        ExotelMod.logIfEnabled("Loaded " + object.size() + " custom mine value data file(s). Total active item values: " + valueMap.size());
    }

    /**
     * Returns one value per item type: a stack of 64 cobblestone returns 0.02, the same as a
     * single cobblestone, because the stack count is never read.
     */
    public float getValueForItem(ItemStack stack) {
        // Empty stacks short-circuit to 0 before any map lookup, so an empty stack never reaches
        // the item lookup.
        if (stack.isEmpty()) return 0.0F;
        // Reads INSTANCE's map rather than this object's own map, so any other instance returns
        // the same answers as INSTANCE. The map is empty only before the first apply, because
        // after that it always holds at least the defaults; in that case the defaults are used
        // directly. Items in neither map give 0.
        return (INSTANCE.valueMap.isEmpty() ? VALUE_MAP : INSTANCE.valueMap).getOrDefault(stack.getItem(), 0.0F);
    }

    /**
     * Declared without an initializer, so it stays null until initStringTable runs at the top of
     * the static block; sized to exactly one slot there.
     */
    private static String[] decodedStrings;

    static {
        // Allocates the one-slot table and fills slot 0, which the constructor reads on the next
        // statement.
        initStringTable();
        // The string table must be ready before the instance is built
        INSTANCE = new ItemMineValues();
        // Every default from here to the end of the block is a plain HashMap put, so if an item
        // were listed twice the later put would silently replace the earlier value. Reordering
        // lines would change which value wins in that case.
        VALUE_MAP.put(Items.STONE, 0.02F);
        VALUE_MAP.put(Items.GRANITE, 0.02F);
        VALUE_MAP.put(Items.POLISHED_GRANITE, 0.02F);
        VALUE_MAP.put(Items.DIORITE, 0.02F);
        VALUE_MAP.put(Items.POLISHED_DIORITE, 0.02F);
        VALUE_MAP.put(Items.ANDESITE, 0.02F);
        VALUE_MAP.put(Items.POLISHED_ANDESITE, 0.02F);
        VALUE_MAP.put(Items.DEEPSLATE, 0.02F);
        VALUE_MAP.put(Items.COBBLED_DEEPSLATE, 0.02F);
        VALUE_MAP.put(Items.POLISHED_DEEPSLATE, 0.02F);
        VALUE_MAP.put(Items.CALCITE, 0.02F);
        VALUE_MAP.put(Items.TUFF, 0.02F);

        // The slab entries in this tuff run hold 0.01 while the full blocks, stairs and walls
        // beside them hold 0.02.
        VALUE_MAP.put(Items.TUFF_SLAB, 0.01F);
        VALUE_MAP.put(Items.TUFF_STAIRS, 0.02F);
        VALUE_MAP.put(Items.TUFF_WALL, 0.02F);
        VALUE_MAP.put(Items.CHISELED_TUFF, 0.02F);
        VALUE_MAP.put(Items.POLISHED_TUFF, 0.02F);
        VALUE_MAP.put(Items.POLISHED_TUFF_SLAB, 0.01F);
        VALUE_MAP.put(Items.POLISHED_TUFF_STAIRS, 0.02F);
        VALUE_MAP.put(Items.POLISHED_TUFF_WALL, 0.02F);
        VALUE_MAP.put(Items.TUFF_BRICKS, 0.02F);
        VALUE_MAP.put(Items.TUFF_BRICK_SLAB, 0.01F);
        VALUE_MAP.put(Items.TUFF_BRICK_STAIRS, 0.02F);
        VALUE_MAP.put(Items.TUFF_BRICK_WALL, 0.02F);
        VALUE_MAP.put(Items.CHISELED_TUFF_BRICKS, 0.02F);

        // Soil blocks differ: grass block and dirt are 0.01, coarse dirt and mud 0.02, and podzol,
        // rooted dirt and both nylium blocks 0.03.
        VALUE_MAP.put(Items.DRIPSTONE_BLOCK, 0.02F);
        VALUE_MAP.put(Items.GRASS_BLOCK, 0.01F);
        VALUE_MAP.put(Items.DIRT, 0.01F);
        VALUE_MAP.put(Items.COARSE_DIRT, 0.02F);
        VALUE_MAP.put(Items.PODZOL, 0.03F);
        VALUE_MAP.put(Items.ROOTED_DIRT, 0.03F);
        VALUE_MAP.put(Items.MUD, 0.02F);
        VALUE_MAP.put(Items.CRIMSON_NYLIUM, 0.03F);
        VALUE_MAP.put(Items.WARPED_NYLIUM, 0.03F);
        VALUE_MAP.put(Items.COBBLESTONE, 0.02F);

        // The plank entries, 0.005 each, are among the smallest values in the table; only a few
        // entries such as crafting table 0.003, stick 0.002 and snowball 0.001 are lower.
        VALUE_MAP.put(Items.OAK_PLANKS, 0.005F);
        VALUE_MAP.put(Items.SPRUCE_PLANKS, 0.005F);
        VALUE_MAP.put(Items.BIRCH_PLANKS, 0.005F);
        VALUE_MAP.put(Items.JUNGLE_PLANKS, 0.005F);
        VALUE_MAP.put(Items.ACACIA_PLANKS, 0.005F);
        VALUE_MAP.put(Items.CHERRY_PLANKS, 0.005F);
        VALUE_MAP.put(Items.DARK_OAK_PLANKS, 0.005F);
        VALUE_MAP.put(Items.PALE_OAK_PLANKS, 0.005F);
        VALUE_MAP.put(Items.MANGROVE_PLANKS, 0.005F);
        VALUE_MAP.put(Items.BAMBOO_PLANKS, 0.005F);
        VALUE_MAP.put(Items.CRIMSON_PLANKS, 0.005F);
        VALUE_MAP.put(Items.WARPED_PLANKS, 0.005F);
        VALUE_MAP.put(Items.BAMBOO_MOSAIC, 0.005F);

        // Every sapling here, including the mangrove propagule, is 0.02; bedrock on the same run
        // is 1.0, equal to diamond ore.
        VALUE_MAP.put(Items.OAK_SAPLING, 0.02F);
        VALUE_MAP.put(Items.SPRUCE_SAPLING, 0.02F);
        VALUE_MAP.put(Items.BIRCH_SAPLING, 0.02F);
        VALUE_MAP.put(Items.JUNGLE_SAPLING, 0.02F);
        VALUE_MAP.put(Items.ACACIA_SAPLING, 0.02F);
        VALUE_MAP.put(Items.CHERRY_SAPLING, 0.02F);
        VALUE_MAP.put(Items.DARK_OAK_SAPLING, 0.02F);
        VALUE_MAP.put(Items.PALE_OAK_SAPLING, 0.02F);
        VALUE_MAP.put(Items.MANGROVE_PROPAGULE, 0.02F);
        VALUE_MAP.put(Items.BEDROCK, 1.0F);
        VALUE_MAP.put(Items.SAND, 0.02F);
        VALUE_MAP.put(Items.SUSPICIOUS_SAND, 0.02F);
        VALUE_MAP.put(Items.SUSPICIOUS_GRAVEL, 0.02F);
        VALUE_MAP.put(Items.RED_SAND, 0.02F);
        VALUE_MAP.put(Items.GRAVEL, 0.02F);
        // Ore values form steps: coal ore 0.05, iron and copper ore 0.1, gold and the two nether
        // ores 0.2, redstone ore 0.3, lapis ore 0.4, emerald ore 0.5, diamond ore 1.0, and ancient
        // debris 2.0. Stone and deepslate ore variants share the same value.
        VALUE_MAP.put(Items.COAL_ORE, 0.05F);
        VALUE_MAP.put(Items.DEEPSLATE_COAL_ORE, 0.05F);

        VALUE_MAP.put(Items.IRON_ORE, 0.1F);
        VALUE_MAP.put(Items.DEEPSLATE_IRON_ORE, 0.1F);
        VALUE_MAP.put(Items.COPPER_ORE, 0.1F);
        VALUE_MAP.put(Items.DEEPSLATE_COPPER_ORE, 0.1F);
        VALUE_MAP.put(Items.GOLD_ORE, 0.2F);
        VALUE_MAP.put(Items.DEEPSLATE_GOLD_ORE, 0.2F);
        VALUE_MAP.put(Items.REDSTONE_ORE, 0.3F);
        VALUE_MAP.put(Items.DEEPSLATE_REDSTONE_ORE, 0.3F);
        VALUE_MAP.put(Items.EMERALD_ORE, 0.5F);
        VALUE_MAP.put(Items.DEEPSLATE_EMERALD_ORE, 0.5F);
        VALUE_MAP.put(Items.LAPIS_ORE, 0.4F);
        VALUE_MAP.put(Items.DEEPSLATE_LAPIS_ORE, 0.4F);
        VALUE_MAP.put(Items.DIAMOND_ORE, 1.0F);
        VALUE_MAP.put(Items.DEEPSLATE_DIAMOND_ORE, 1.0F);
        VALUE_MAP.put(Items.NETHER_GOLD_ORE, 0.2F);
        VALUE_MAP.put(Items.NETHER_QUARTZ_ORE, 0.2F);
        VALUE_MAP.put(Items.ANCIENT_DEBRIS, 2.0F);
        // Literals such as 0.45000002F and 1.8000001F parse to floats one step above what 0.45F
        // and 1.8F give, and getValueForItem returns them exactly as written, so retyping them as
        // the shorter decimals changes the stored values slightly.
        VALUE_MAP.put(Items.COAL_BLOCK, 0.45000002F);
        VALUE_MAP.put(Items.RAW_IRON_BLOCK, 1.8000001F);
        VALUE_MAP.put(Items.RAW_COPPER_BLOCK, 1.8000001F);
        VALUE_MAP.put(Items.RAW_GOLD_BLOCK, 1.8000001F);
        VALUE_MAP.put(Items.HEAVY_CORE, 5.0F);
        VALUE_MAP.put(Items.AMETHYST_BLOCK, 0.2F);
        VALUE_MAP.put(Items.BUDDING_AMETHYST, 0.2F);
        VALUE_MAP.put(Items.IRON_BLOCK, 1.8000001F);
        VALUE_MAP.put(Items.GOLD_BLOCK, 1.8000001F);
        // Diamond block at 9.0 is nine times the diamond item entry of 1.0 further down; netherite
        // block is 18.0.
        VALUE_MAP.put(Items.DIAMOND_BLOCK, 9.0F);
        VALUE_MAP.put(Items.NETHERITE_BLOCK, 18.0F);

        // Each item returned by the group's asList() gets the same value, so every member of a
        // group is covered by one line. Members added to a group are picked up without editing
        // this list.
        Items.COPPER_BLOCK.asList().forEach(item -> VALUE_MAP.put(item, 1.8000001F));
        Items.CHISELED_COPPER.asList().forEach(item -> VALUE_MAP.put(item, 1.8000001F));
        Items.CUT_COPPER.asList().forEach(item -> VALUE_MAP.put(item, 1.8000001F));
        Items.CUT_COPPER_STAIRS.asList().forEach(item -> VALUE_MAP.put(item, 1.8000001F));
        // The cut copper slab group gets 0.90000004, about half the 1.8000001 given to the full
        // copper block groups above.
        Items.CUT_COPPER_SLAB.asList().forEach(item -> VALUE_MAP.put(item, 0.90000004F));

        // Logs, roots, stems and bamboo block all get 0.02, as do the stripped and unstripped wood
        // runs that follow.
        VALUE_MAP.put(Items.OAK_LOG, 0.02F);
        VALUE_MAP.put(Items.SPRUCE_LOG, 0.02F);
        VALUE_MAP.put(Items.BIRCH_LOG, 0.02F);
        VALUE_MAP.put(Items.JUNGLE_LOG, 0.02F);
        VALUE_MAP.put(Items.ACACIA_LOG, 0.02F);
        VALUE_MAP.put(Items.CHERRY_LOG, 0.02F);
        VALUE_MAP.put(Items.PALE_OAK_LOG, 0.02F);
        VALUE_MAP.put(Items.DARK_OAK_LOG, 0.02F);
        VALUE_MAP.put(Items.MANGROVE_LOG, 0.02F);
        VALUE_MAP.put(Items.MANGROVE_ROOTS, 0.02F);
        VALUE_MAP.put(Items.MUDDY_MANGROVE_ROOTS, 0.02F);
        VALUE_MAP.put(Items.CRIMSON_STEM, 0.02F);
        VALUE_MAP.put(Items.WARPED_STEM, 0.02F);
        VALUE_MAP.put(Items.BAMBOO_BLOCK, 0.02F);

        // Stripped logs carry the same 0.02 as their unstripped forms, so stripping does not
        // change an item's value.
        VALUE_MAP.put(Items.STRIPPED_OAK_LOG, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_SPRUCE_LOG, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_BIRCH_LOG, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_JUNGLE_LOG, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_ACACIA_LOG, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_CHERRY_LOG, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_DARK_OAK_LOG, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_PALE_OAK_LOG, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_MANGROVE_LOG, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_CRIMSON_STEM, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_WARPED_STEM, 0.02F);

        // Stripped wood and hyphae, plus the stripped bamboo block, stay at 0.02 like the log
        // entries.
        VALUE_MAP.put(Items.STRIPPED_OAK_WOOD, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_SPRUCE_WOOD, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_BIRCH_WOOD, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_JUNGLE_WOOD, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_ACACIA_WOOD, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_CHERRY_WOOD, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_DARK_OAK_WOOD, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_PALE_OAK_WOOD, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_MANGROVE_WOOD, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_CRIMSON_HYPHAE, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_WARPED_HYPHAE, 0.02F);
        VALUE_MAP.put(Items.STRIPPED_BAMBOO_BLOCK, 0.02F);

        // Wood and hyphae entries match the log entries at 0.02.
        VALUE_MAP.put(Items.OAK_WOOD, 0.02F);
        VALUE_MAP.put(Items.SPRUCE_WOOD, 0.02F);
        VALUE_MAP.put(Items.BIRCH_WOOD, 0.02F);
        VALUE_MAP.put(Items.JUNGLE_WOOD, 0.02F);
        VALUE_MAP.put(Items.ACACIA_WOOD, 0.02F);
        VALUE_MAP.put(Items.CHERRY_WOOD, 0.02F);
        VALUE_MAP.put(Items.PALE_OAK_WOOD, 0.02F);
        VALUE_MAP.put(Items.DARK_OAK_WOOD, 0.02F);
        VALUE_MAP.put(Items.MANGROVE_WOOD, 0.02F);
        VALUE_MAP.put(Items.CRIMSON_HYPHAE, 0.02F);
        VALUE_MAP.put(Items.WARPED_HYPHAE, 0.02F);

        // All leaf entries are 0.03, one hundredth above the logs.
        VALUE_MAP.put(Items.OAK_LEAVES, 0.03F);
        VALUE_MAP.put(Items.SPRUCE_LEAVES, 0.03F);
        VALUE_MAP.put(Items.BIRCH_LEAVES, 0.03F);
        VALUE_MAP.put(Items.JUNGLE_LEAVES, 0.03F);
        VALUE_MAP.put(Items.ACACIA_LEAVES, 0.03F);
        VALUE_MAP.put(Items.CHERRY_LEAVES, 0.03F);
        VALUE_MAP.put(Items.DARK_OAK_LEAVES, 0.03F);
        VALUE_MAP.put(Items.PALE_OAK_LEAVES, 0.03F);
        VALUE_MAP.put(Items.MANGROVE_LEAVES, 0.03F);
        VALUE_MAP.put(Items.AZALEA_LEAVES, 0.03F);
        VALUE_MAP.put(Items.FLOWERING_AZALEA_LEAVES, 0.03F);

        // Lapis block at 3.6000001 contrasts with the lapis lazuli item at 0.02 further down; the
        // sandstone entries here stay at 0.02.
        VALUE_MAP.put(Items.SPONGE, 0.1F);
        VALUE_MAP.put(Items.WET_SPONGE, 0.1F);
        VALUE_MAP.put(Items.GLASS, 0.1F);
        VALUE_MAP.put(Items.TINTED_GLASS, 0.1F);
        VALUE_MAP.put(Items.LAPIS_BLOCK, 3.6000001F);
        VALUE_MAP.put(Items.SANDSTONE, 0.02F);
        VALUE_MAP.put(Items.CHISELED_SANDSTONE, 0.02F);
        VALUE_MAP.put(Items.CUT_SANDSTONE, 0.02F);
        VALUE_MAP.put(Items.COBWEB, 0.02F);

        // Small plants mostly get 0.03, with flowering azalea at 0.01, dead bush 0.02, firefly
        // bush 0.1 and sea pickle 0.05 as the exceptions in this run.
        VALUE_MAP.put(Items.SHORT_GRASS, 0.03F);
        VALUE_MAP.put(Items.FERN, 0.03F);
        VALUE_MAP.put(Items.BUSH, 0.03F);
        VALUE_MAP.put(Items.AZALEA, 0.03F);
        VALUE_MAP.put(Items.FLOWERING_AZALEA, 0.01F);
        VALUE_MAP.put(Items.DEAD_BUSH, 0.02F);
        VALUE_MAP.put(Items.FIREFLY_BUSH, 0.1F);
        VALUE_MAP.put(Items.DRY_SHORT_GRASS, 0.03F);
        VALUE_MAP.put(Items.DRY_TALL_GRASS, 0.03F);
        VALUE_MAP.put(Items.SEAGRASS, 0.03F);
        VALUE_MAP.put(Items.SEA_PICKLE, 0.05F);

        // Each wool item from the group's asList() gets 0.02; the flower entries that follow are
        // all 0.03.
        Items.WOOL.asList().forEach(item -> VALUE_MAP.put(item, 0.02F));
        VALUE_MAP.put(Items.DANDELION, 0.03F);
        VALUE_MAP.put(Items.OPEN_EYEBLOSSOM, 0.03F);
        VALUE_MAP.put(Items.CLOSED_EYEBLOSSOM, 0.03F);
        VALUE_MAP.put(Items.POPPY, 0.03F);
        VALUE_MAP.put(Items.BLUE_ORCHID, 0.03F);
        VALUE_MAP.put(Items.ALLIUM, 0.03F);
        VALUE_MAP.put(Items.AZURE_BLUET, 0.03F);
        VALUE_MAP.put(Items.RED_TULIP, 0.03F);
        VALUE_MAP.put(Items.ORANGE_TULIP, 0.03F);
        VALUE_MAP.put(Items.WHITE_TULIP, 0.03F);
        VALUE_MAP.put(Items.PINK_TULIP, 0.03F);
        VALUE_MAP.put(Items.OXEYE_DAISY, 0.03F);
        VALUE_MAP.put(Items.CORNFLOWER, 0.03F);
        VALUE_MAP.put(Items.LILY_OF_THE_VALLEY, 0.03F);
        VALUE_MAP.put(Items.WITHER_ROSE, 0.03F);
        VALUE_MAP.put(Items.TORCHFLOWER, 0.03F);
        VALUE_MAP.put(Items.PITCHER_PLANT, 0.03F);
        VALUE_MAP.put(Items.SPORE_BLOSSOM, 0.03F);
        VALUE_MAP.put(Items.BROWN_MUSHROOM, 0.03F);
        VALUE_MAP.put(Items.RED_MUSHROOM, 0.03F);
        VALUE_MAP.put(Items.CRIMSON_FUNGUS, 0.03F);
        VALUE_MAP.put(Items.WARPED_FUNGUS, 0.03F);
        // Nether roots, sprouts and vines step up to 0.04, as does kelp a few lines on, while
        // sugar cane and the moss and dripleaf entries stay at 0.03.
        VALUE_MAP.put(Items.CRIMSON_ROOTS, 0.04F);
        VALUE_MAP.put(Items.WARPED_ROOTS, 0.04F);
        VALUE_MAP.put(Items.NETHER_SPROUTS, 0.04F);
        VALUE_MAP.put(Items.WEEPING_VINES, 0.04F);
        VALUE_MAP.put(Items.TWISTING_VINES, 0.04F);
        VALUE_MAP.put(Items.SUGAR_CANE, 0.03F);
        VALUE_MAP.put(Items.KELP, 0.04F);
        VALUE_MAP.put(Items.PINK_PETALS, 0.03F);
        VALUE_MAP.put(Items.WILDFLOWERS, 0.03F);
        VALUE_MAP.put(Items.LEAF_LITTER, 0.03F);
        VALUE_MAP.put(Items.MOSS_CARPET, 0.03F);
        VALUE_MAP.put(Items.MOSS_BLOCK, 0.03F);
        VALUE_MAP.put(Items.PALE_MOSS_CARPET, 0.03F);
        VALUE_MAP.put(Items.PALE_HANGING_MOSS, 0.03F);
        VALUE_MAP.put(Items.PALE_MOSS_BLOCK, 0.03F);
        VALUE_MAP.put(Items.HANGING_ROOTS, 0.03F);
        VALUE_MAP.put(Items.SMALL_DRIPLEAF, 0.03F);
        // Bamboo at 0.01 is below the bamboo block entry of 0.02 and the bamboo planks entry of
        // 0.005 is below both.
        VALUE_MAP.put(Items.BAMBOO, 0.01F);

        // Wooden and most stone slabs here are 0.03, which is higher than the 0.005 planks and the
        // 0.02 full stone blocks; a few slabs are set apart below.
        VALUE_MAP.put(Items.OAK_SLAB, 0.03F);
        VALUE_MAP.put(Items.SPRUCE_SLAB, 0.03F);
        VALUE_MAP.put(Items.BIRCH_SLAB, 0.03F);
        VALUE_MAP.put(Items.JUNGLE_SLAB, 0.03F);
        VALUE_MAP.put(Items.ACACIA_SLAB, 0.03F);
        VALUE_MAP.put(Items.CHERRY_SLAB, 0.03F);
        VALUE_MAP.put(Items.DARK_OAK_SLAB, 0.03F);
        VALUE_MAP.put(Items.PALE_OAK_SLAB, 0.03F);
        VALUE_MAP.put(Items.MANGROVE_SLAB, 0.03F);
        VALUE_MAP.put(Items.BAMBOO_SLAB, 0.03F);
        VALUE_MAP.put(Items.BAMBOO_MOSAIC_SLAB, 0.03F);
        VALUE_MAP.put(Items.CRIMSON_SLAB, 0.03F);
        VALUE_MAP.put(Items.WARPED_SLAB, 0.03F);
        VALUE_MAP.put(Items.STONE_SLAB, 0.03F);
        VALUE_MAP.put(Items.SMOOTH_STONE_SLAB, 0.03F);
        VALUE_MAP.put(Items.SANDSTONE_SLAB, 0.03F);
        VALUE_MAP.put(Items.CUT_STANDSTONE_SLAB, 0.03F);
        VALUE_MAP.put(Items.PETRIFIED_OAK_SLAB, 0.03F);
        VALUE_MAP.put(Items.COBBLESTONE_SLAB, 0.03F);
        VALUE_MAP.put(Items.BRICK_SLAB, 0.03F);
        VALUE_MAP.put(Items.STONE_BRICK_SLAB, 0.03F);
        VALUE_MAP.put(Items.MUD_BRICK_SLAB, 0.03F);
        // Nether brick slab 0.05 and quartz slab 0.4 break the 0.03 pattern of the surrounding
        // slabs, and the prismarine slabs range from 0.03 to 0.05.
        VALUE_MAP.put(Items.NETHER_BRICK_SLAB, 0.05F);
        VALUE_MAP.put(Items.QUARTZ_SLAB, 0.4F);
        VALUE_MAP.put(Items.RED_SANDSTONE_SLAB, 0.03F);
        VALUE_MAP.put(Items.CUT_RED_SANDSTONE_SLAB, 0.04F);
        VALUE_MAP.put(Items.PURPUR_SLAB, 0.03F);
        VALUE_MAP.put(Items.PRISMARINE_SLAB, 0.04F);
        VALUE_MAP.put(Items.PRISMARINE_BRICK_SLAB, 0.05F);
        VALUE_MAP.put(Items.DARK_PRISMARINE_SLAB, 0.03F);
        // Smooth quartz at 0.8 matches the quartz block entries set later, while smooth sandstone
        // variants are 0.05 and smooth stone 0.03.
        VALUE_MAP.put(Items.SMOOTH_QUARTZ, 0.8F);
        VALUE_MAP.put(Items.SMOOTH_RED_SANDSTONE, 0.05F);
        VALUE_MAP.put(Items.SMOOTH_SANDSTONE, 0.05F);
        VALUE_MAP.put(Items.SMOOTH_STONE, 0.03F);
        // Mixed building and utility blocks with individual values: bricks 0.12, bookshelves and
        // decorated pot 0.2, obsidian 0.5, end rod 0.7.
        VALUE_MAP.put(Items.BRICKS, 0.12F);
        VALUE_MAP.put(Items.BOOKSHELF, 0.2F);
        VALUE_MAP.put(Items.CHISELED_BOOKSHELF, 0.2F);
        VALUE_MAP.put(Items.DECORATED_POT, 0.2F);
        VALUE_MAP.put(Items.MOSSY_COBBLESTONE, 0.05F);
        VALUE_MAP.put(Items.OBSIDIAN, 0.5F);
        VALUE_MAP.put(Items.TORCH, 0.02F);
        VALUE_MAP.put(Items.END_ROD, 0.7F);
        VALUE_MAP.put(Items.CHORUS_PLANT, 0.05F);
        VALUE_MAP.put(Items.CHORUS_FLOWER, 0.05F);
        VALUE_MAP.put(Items.PURPUR_BLOCK, 0.05F);
        VALUE_MAP.put(Items.PURPUR_PILLAR, 0.05F);
        VALUE_MAP.put(Items.PURPUR_STAIRS, 0.05F);
        // Spawner 0.2 and creaking heart 0.5; the storage and crafting blocks that follow range
        // from crafting table 0.003 to furnace 0.16, and jukebox is 1.0.
        VALUE_MAP.put(Items.SPAWNER, 0.2F);
        VALUE_MAP.put(Items.CREAKING_HEART, 0.5F);
        VALUE_MAP.put(Items.CHEST, 0.04F);
        VALUE_MAP.put(Items.CRAFTING_TABLE, 0.003F);
        VALUE_MAP.put(Items.FURNACE, 0.16F);
        VALUE_MAP.put(Items.LADDER, 0.014F);
        VALUE_MAP.put(Items.COBBLESTONE_STAIRS, 0.08F);
        VALUE_MAP.put(Items.SNOW, 0.02F);
        VALUE_MAP.put(Items.ICE, 0.02F);
        VALUE_MAP.put(Items.SNOW_BLOCK, 0.02F);
        VALUE_MAP.put(Items.CACTUS, 0.01F);
        VALUE_MAP.put(Items.CACTUS_FLOWER, 0.02F);
        VALUE_MAP.put(Items.CLAY, 0.02F);
        VALUE_MAP.put(Items.JUKEBOX, 1.0F);

        // Each wooden fence entry, including bamboo and the nether woods, is 0.02.
        VALUE_MAP.put(Items.OAK_FENCE, 0.02F);
        VALUE_MAP.put(Items.SPRUCE_FENCE, 0.02F);
        VALUE_MAP.put(Items.BIRCH_FENCE, 0.02F);
        VALUE_MAP.put(Items.JUNGLE_FENCE, 0.02F);
        VALUE_MAP.put(Items.ACACIA_FENCE, 0.02F);
        VALUE_MAP.put(Items.CHERRY_FENCE, 0.02F);
        VALUE_MAP.put(Items.DARK_OAK_FENCE, 0.02F);
        VALUE_MAP.put(Items.PALE_OAK_FENCE, 0.02F);
        VALUE_MAP.put(Items.MANGROVE_FENCE, 0.02F);
        VALUE_MAP.put(Items.BAMBOO_FENCE, 0.02F);
        VALUE_MAP.put(Items.CRIMSON_FENCE, 0.02F);
        VALUE_MAP.put(Items.WARPED_FENCE, 0.02F);

        // Carved pumpkin and jack o'lantern at 0.2 are ten times the plain pumpkin at 0.02;
        // glowstone at 0.3 is the highest in this run.
        VALUE_MAP.put(Items.PUMPKIN, 0.02F);
        VALUE_MAP.put(Items.CARVED_PUMPKIN, 0.2F);
        VALUE_MAP.put(Items.JACK_O_LANTERN, 0.2F);
        VALUE_MAP.put(Items.NETHERRACK, 0.02F);
        VALUE_MAP.put(Items.SOUL_SAND, 0.02F);
        VALUE_MAP.put(Items.SOUL_SOIL, 0.02F);
        VALUE_MAP.put(Items.BASALT, 0.02F);
        VALUE_MAP.put(Items.POLISHED_BASALT, 0.02F);
        VALUE_MAP.put(Items.SMOOTH_BASALT, 0.02F);
        VALUE_MAP.put(Items.SOUL_TORCH, 0.02F);
        VALUE_MAP.put(Items.GLOWSTONE, 0.3F);
        // Infested blocks are given the same 0.02 as the plain stone and brick blocks that follow.
        VALUE_MAP.put(Items.INFESTED_STONE, 0.02F);
        VALUE_MAP.put(Items.INFESTED_COBBLESTONE, 0.02F);
        VALUE_MAP.put(Items.INFESTED_STONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.INFESTED_MOSSY_STONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.INFESTED_CRACKED_STONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.INFESTED_CHISELED_STONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.INFESTED_DEEPSLATE, 0.02F);
        VALUE_MAP.put(Items.STONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.MOSSY_STONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.CRACKED_STONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.CHISELED_STONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.PACKED_MUD, 0.02F);
        VALUE_MAP.put(Items.MUD_BRICKS, 0.02F);

        // Deepslate brick and tile variants, mushroom blocks and reinforced deepslate all sit at
        // 0.02.
        VALUE_MAP.put(Items.DEEPSLATE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.CRACKED_DEEPSLATE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.DEEPSLATE_TILES, 0.02F);
        VALUE_MAP.put(Items.CRACKED_DEEPSLATE_TILES, 0.02F);
        VALUE_MAP.put(Items.CHISELED_DEEPSLATE, 0.02F);
        VALUE_MAP.put(Items.REINFORCED_DEEPSLATE, 0.02F);
        VALUE_MAP.put(Items.BROWN_MUSHROOM_BLOCK, 0.02F);
        VALUE_MAP.put(Items.RED_MUSHROOM_BLOCK, 0.02F);
        VALUE_MAP.put(Items.MUSHROOM_STEM, 0.02F);
        // Iron bars, chain and glass pane are 0.05, half the 0.1 of full glass set earlier.
        VALUE_MAP.put(Items.IRON_BARS, 0.05F);
        VALUE_MAP.put(Items.IRON_CHAIN, 0.05F);
        VALUE_MAP.put(Items.GLASS_PANE, 0.05F);
        VALUE_MAP.put(Items.MELON, 0.02F);
        VALUE_MAP.put(Items.VINE, 0.03F);
        VALUE_MAP.put(Items.GLOW_LICHEN, 0.03F);
        // Resin entries range from the clump at 0.02 through 0.03 for blocks, bricks, stairs,
        // slabs and walls, up to 0.05 for chiseled resin bricks.
        VALUE_MAP.put(Items.RESIN_CLUMP, 0.02F);
        VALUE_MAP.put(Items.RESIN_BLOCK, 0.03F);
        VALUE_MAP.put(Items.RESIN_BRICKS, 0.03F);
        VALUE_MAP.put(Items.RESIN_BRICK_STAIRS, 0.03F);
        VALUE_MAP.put(Items.RESIN_BRICK_SLAB, 0.03F);
        VALUE_MAP.put(Items.RESIN_BRICK_WALL, 0.03F);
        VALUE_MAP.put(Items.CHISELED_RESIN_BRICKS, 0.05F);
        VALUE_MAP.put(Items.BRICK_STAIRS, 0.03F);
        VALUE_MAP.put(Items.STONE_BRICK_STAIRS, 0.03F);

        // Nether brick pieces range from 0.03 for cracked to 0.07 for chiseled; sculk blocks are
        // 0.04 each.
        VALUE_MAP.put(Items.MUD_BRICK_STAIRS, 0.03F);
        VALUE_MAP.put(Items.MYCELIUM, 0.05F);
        VALUE_MAP.put(Items.LILY_PAD, 0.02F);
        VALUE_MAP.put(Items.NETHER_BRICKS, 0.05F);
        VALUE_MAP.put(Items.CRACKED_NETHER_BRICKS, 0.03F);
        VALUE_MAP.put(Items.CHISELED_NETHER_BRICKS, 0.07F);
        VALUE_MAP.put(Items.NETHER_BRICK_FENCE, 0.05F);
        VALUE_MAP.put(Items.NETHER_BRICK_STAIRS, 0.05F);
        VALUE_MAP.put(Items.SCULK, 0.04F);
        VALUE_MAP.put(Items.SCULK_VEIN, 0.04F);
        VALUE_MAP.put(Items.SCULK_CATALYST, 0.04F);
        VALUE_MAP.put(Items.SCULK_SHRIEKER, 0.04F);
        // Enchanting table 4.03, ender chest and emerald block 4.5, and dragon egg 100.0, which is
        // the largest value in the whole table.
        VALUE_MAP.put(Items.ENCHANTING_TABLE, 4.03F);
        VALUE_MAP.put(Items.END_STONE, 0.02F);
        VALUE_MAP.put(Items.END_STONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.DRAGON_EGG, 100.0F);
        VALUE_MAP.put(Items.SANDSTONE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.ENDER_CHEST, 4.5F);
        VALUE_MAP.put(Items.EMERALD_BLOCK, 4.5F);
        // Wooden stairs are 0.02, lower than the 0.03 given to wooden slabs above.
        VALUE_MAP.put(Items.OAK_STAIRS, 0.02F);
        VALUE_MAP.put(Items.SPRUCE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.BIRCH_STAIRS, 0.02F);
        VALUE_MAP.put(Items.JUNGLE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.ACACIA_STAIRS, 0.02F);
        VALUE_MAP.put(Items.CHERRY_STAIRS, 0.02F);
        VALUE_MAP.put(Items.DARK_OAK_STAIRS, 0.02F);
        VALUE_MAP.put(Items.PALE_OAK_STAIRS, 0.02F);
        VALUE_MAP.put(Items.MANGROVE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.BAMBOO_STAIRS, 0.02F);
        VALUE_MAP.put(Items.BAMBOO_MOSAIC_STAIRS, 0.02F);
        VALUE_MAP.put(Items.CRIMSON_STAIRS, 0.02F);
        VALUE_MAP.put(Items.WARPED_STAIRS, 0.02F);
        // Beacon at 12.0 ties the netherite chestplate for the second-highest built-in value after
        // the dragon egg.
        VALUE_MAP.put(Items.BEACON, 12.0F);

        // Each stone-type wall entry is 0.04.
        VALUE_MAP.put(Items.COBBLESTONE_WALL, 0.04F);
        VALUE_MAP.put(Items.MOSSY_COBBLESTONE_WALL, 0.04F);
        VALUE_MAP.put(Items.BRICK_WALL, 0.04F);
        VALUE_MAP.put(Items.PRISMARINE_WALL, 0.04F);
        VALUE_MAP.put(Items.RED_SANDSTONE_WALL, 0.04F);
        VALUE_MAP.put(Items.MOSSY_STONE_BRICK_WALL, 0.04F);
        VALUE_MAP.put(Items.GRANITE_WALL, 0.04F);
        VALUE_MAP.put(Items.STONE_BRICK_WALL, 0.04F);
        VALUE_MAP.put(Items.MUD_BRICK_WALL, 0.04F);
        VALUE_MAP.put(Items.NETHER_BRICK_WALL, 0.04F);
        VALUE_MAP.put(Items.ANDESITE_WALL, 0.04F);
        VALUE_MAP.put(Items.RED_NETHER_BRICK_WALL, 0.04F);
        VALUE_MAP.put(Items.SANDSTONE_WALL, 0.04F);
        VALUE_MAP.put(Items.END_STONE_BRICK_WALL, 0.04F);
        VALUE_MAP.put(Items.DIORITE_WALL, 0.04F);
        VALUE_MAP.put(Items.BLACKSTONE_WALL, 0.04F);
        VALUE_MAP.put(Items.POLISHED_BLACKSTONE_WALL, 0.04F);
        VALUE_MAP.put(Items.POLISHED_BLACKSTONE_BRICK_WALL, 0.04F);
        VALUE_MAP.put(Items.COBBLED_DEEPSLATE_WALL, 0.04F);
        VALUE_MAP.put(Items.POLISHED_DEEPSLATE_WALL, 0.04F);
        VALUE_MAP.put(Items.DEEPSLATE_BRICK_WALL, 0.04F);
        VALUE_MAP.put(Items.DEEPSLATE_TILE_WALL, 0.04F);

        // The anvil values rise with damage, 1.0 for the anvil, 2.0 chipped and 5.0 damaged, so
        // the lookup returns more for a more damaged anvil.
        VALUE_MAP.put(Items.ANVIL, 1.0F);
        VALUE_MAP.put(Items.CHIPPED_ANVIL, 2.0F);
        VALUE_MAP.put(Items.DAMAGED_ANVIL, 5.0F);
        // Quartz blocks, bricks, pillar and stairs are all 0.8, while quartz slab is 0.4 and
        // smooth quartz stairs and slab further down are 0.02.
        VALUE_MAP.put(Items.CHISELED_QUARTZ_BLOCK, 0.8F);
        VALUE_MAP.put(Items.QUARTZ_BLOCK, 0.8F);
        VALUE_MAP.put(Items.QUARTZ_BRICKS, 0.8F);
        VALUE_MAP.put(Items.QUARTZ_PILLAR, 0.8F);
        VALUE_MAP.put(Items.QUARTZ_STAIRS, 0.8F);

        // Dyed terracotta group gets 0.02 like plain terracotta; the carpet group gets 0.05; hay
        // block on the next line is 0.089999996, parsed as written.
        Items.DYED_TERRACOTTA.asList().forEach(item -> VALUE_MAP.put(item, 0.02F));
        VALUE_MAP.put(Items.HAY_BLOCK, 0.089999996F);
        Items.CARPET.asList().forEach(item -> VALUE_MAP.put(item, 0.05F));
        VALUE_MAP.put(Items.TERRACOTTA, 0.02F);
        VALUE_MAP.put(Items.PACKED_ICE, 0.1F);
        VALUE_MAP.put(Items.SUNFLOWER, 0.03F);
        VALUE_MAP.put(Items.LILAC, 0.03F);
        VALUE_MAP.put(Items.ROSE_BUSH, 0.03F);
        VALUE_MAP.put(Items.PEONY, 0.03F);
        VALUE_MAP.put(Items.TALL_GRASS, 0.03F);
        VALUE_MAP.put(Items.LARGE_FERN, 0.03F);

        // Each stained glass block gets 0.1 and each stained pane 0.05, matching the plain glass
        // and glass pane entries.
        Items.STAINED_GLASS.asList().forEach(item -> VALUE_MAP.put(item, 0.1F));
        Items.STAINED_GLASS_PANE.asList().forEach(item -> VALUE_MAP.put(item, 0.05F));
        // Prismarine values vary widely: prismarine and its stairs 0.08, bricks and dark
        // prismarine 0.17999999, and the brick and dark stairs 0.71999997, four times the block
        // entries.
        VALUE_MAP.put(Items.PRISMARINE, 0.08F);
        VALUE_MAP.put(Items.PRISMARINE_BRICKS, 0.17999999F);
        VALUE_MAP.put(Items.DARK_PRISMARINE, 0.17999999F);
        VALUE_MAP.put(Items.PRISMARINE_STAIRS, 0.08F);
        VALUE_MAP.put(Items.PRISMARINE_BRICK_STAIRS, 0.71999997F);
        VALUE_MAP.put(Items.DARK_PRISMARINE_STAIRS, 0.71999997F);
        VALUE_MAP.put(Items.SEA_LANTERN, 0.17999999F);
        VALUE_MAP.put(Items.RED_SANDSTONE, 0.08F);
        VALUE_MAP.put(Items.CHISELED_RED_SANDSTONE, 0.02F);
        VALUE_MAP.put(Items.CUT_RED_SANDSTONE, 0.02F);
        VALUE_MAP.put(Items.RED_SANDSTONE_STAIRS, 0.32F);
        VALUE_MAP.put(Items.MAGMA_BLOCK, 0.12F);
        VALUE_MAP.put(Items.NETHER_WART_BLOCK, 0.04F);
        VALUE_MAP.put(Items.WARPED_WART_BLOCK, 0.04F);
        VALUE_MAP.put(Items.RED_NETHER_BRICKS, 0.04F);
        VALUE_MAP.put(Items.BONE_BLOCK, 0.2F);
        VALUE_MAP.put(Items.SHULKER_BOX, 1.0F);

        // Every dyed shulker box gets 1.0, the same as the undyed shulker box just above; glazed
        // terracotta, concrete and concrete powder groups get 0.02.
        Items.DYED_SHULKER_BOX.asList().forEach(item -> VALUE_MAP.put(item, 1.0F));
        Items.GLAZED_TERRACOTTA.asList().forEach(item -> VALUE_MAP.put(item, 0.02F));
        Items.CONCRETE.asList().forEach(item -> VALUE_MAP.put(item, 0.02F));
        Items.CONCRETE_POWDER.asList().forEach(item -> VALUE_MAP.put(item, 0.02F));

        // Coral blocks and plain coral, living or dead, are 0.02 each, while every coral fan entry
        // below is 0.04.
        VALUE_MAP.put(Items.TURTLE_EGG, 0.05F);
        VALUE_MAP.put(Items.SNIFFER_EGG, 0.05F);
        VALUE_MAP.put(Items.DEAD_TUBE_CORAL_BLOCK, 0.02F);
        VALUE_MAP.put(Items.DEAD_BRAIN_CORAL_BLOCK, 0.02F);
        VALUE_MAP.put(Items.DEAD_BUBBLE_CORAL_BLOCK, 0.02F);
        VALUE_MAP.put(Items.DEAD_FIRE_CORAL_BLOCK, 0.02F);
        VALUE_MAP.put(Items.DEAD_HORN_CORAL_BLOCK, 0.02F);
        VALUE_MAP.put(Items.TUBE_CORAL_BLOCK, 0.02F);
        VALUE_MAP.put(Items.BRAIN_CORAL_BLOCK, 0.02F);
        VALUE_MAP.put(Items.BUBBLE_CORAL_BLOCK, 0.02F);
        VALUE_MAP.put(Items.FIRE_CORAL_BLOCK, 0.02F);
        VALUE_MAP.put(Items.HORN_CORAL_BLOCK, 0.02F);
        VALUE_MAP.put(Items.TUBE_CORAL, 0.02F);
        VALUE_MAP.put(Items.BRAIN_CORAL, 0.02F);
        VALUE_MAP.put(Items.BUBBLE_CORAL, 0.02F);
        VALUE_MAP.put(Items.FIRE_CORAL, 0.02F);
        VALUE_MAP.put(Items.HORN_CORAL, 0.02F);
        VALUE_MAP.put(Items.DEAD_BRAIN_CORAL, 0.02F);
        VALUE_MAP.put(Items.DEAD_BUBBLE_CORAL, 0.02F);
        VALUE_MAP.put(Items.DEAD_FIRE_CORAL, 0.02F);
        VALUE_MAP.put(Items.DEAD_HORN_CORAL, 0.02F);
        VALUE_MAP.put(Items.DEAD_TUBE_CORAL, 0.02F);
        VALUE_MAP.put(Items.TUBE_CORAL_FAN, 0.04F);
        VALUE_MAP.put(Items.BRAIN_CORAL_FAN, 0.04F);
        VALUE_MAP.put(Items.BUBBLE_CORAL_FAN, 0.04F);
        VALUE_MAP.put(Items.FIRE_CORAL_FAN, 0.04F);
        VALUE_MAP.put(Items.HORN_CORAL_FAN, 0.04F);
        VALUE_MAP.put(Items.DEAD_TUBE_CORAL_FAN, 0.04F);
        VALUE_MAP.put(Items.DEAD_BRAIN_CORAL_FAN, 0.04F);
        VALUE_MAP.put(Items.DEAD_BUBBLE_CORAL_FAN, 0.04F);
        VALUE_MAP.put(Items.DEAD_FIRE_CORAL_FAN, 0.04F);
        VALUE_MAP.put(Items.DEAD_HORN_CORAL_FAN, 0.04F);
        // Blue ice at 0.90000004 is nine times packed ice at 0.1, rounded by float parsing;
        // conduit is 2.0.
        VALUE_MAP.put(Items.BLUE_ICE, 0.90000004F);
        VALUE_MAP.put(Items.CONDUIT, 2.0F);
        // These stone stairs stay at 0.02, unlike cobblestone stairs at 0.08 and red sandstone
        // stairs at 0.32 set elsewhere.
        VALUE_MAP.put(Items.POLISHED_GRANITE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.SMOOTH_RED_SANDSTONE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.MOSSY_STONE_BRICK_STAIRS, 0.02F);
        VALUE_MAP.put(Items.POLISHED_DIORITE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.MOSSY_COBBLESTONE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.END_STONE_BRICK_STAIRS, 0.02F);
        VALUE_MAP.put(Items.STONE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.SMOOTH_SANDSTONE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.SMOOTH_QUARTZ_STAIRS, 0.02F);
        VALUE_MAP.put(Items.GRANITE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.ANDESITE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.RED_NETHER_BRICK_STAIRS, 0.02F);
        VALUE_MAP.put(Items.POLISHED_ANDESITE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.DIORITE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.COBBLED_DEEPSLATE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.POLISHED_DEEPSLATE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.DEEPSLATE_BRICK_STAIRS, 0.02F);
        VALUE_MAP.put(Items.DEEPSLATE_TILE_STAIRS, 0.02F);

        // The matching slab run for the stairs above, all 0.02.
        VALUE_MAP.put(Items.POLISHED_GRANITE_SLAB, 0.02F);
        VALUE_MAP.put(Items.SMOOTH_RED_SANDSTONE_SLAB, 0.02F);
        VALUE_MAP.put(Items.MOSSY_STONE_BRICK_SLAB, 0.02F);
        VALUE_MAP.put(Items.POLISHED_DIORITE_SLAB, 0.02F);
        VALUE_MAP.put(Items.MOSSY_COBBLESTONE_SLAB, 0.02F);
        VALUE_MAP.put(Items.END_STONE_BRICK_SLAB, 0.02F);
        VALUE_MAP.put(Items.SMOOTH_SANDSTONE_SLAB, 0.02F);
        VALUE_MAP.put(Items.SMOOTH_QUARTZ_SLAB, 0.02F);
        VALUE_MAP.put(Items.GRANITE_SLAB, 0.02F);
        VALUE_MAP.put(Items.ANDESITE_SLAB, 0.02F);
        VALUE_MAP.put(Items.RED_NETHER_BRICK_SLAB, 0.02F);
        VALUE_MAP.put(Items.POLISHED_ANDESITE_SLAB, 0.02F);
        VALUE_MAP.put(Items.DIORITE_SLAB, 0.02F);
        VALUE_MAP.put(Items.COBBLED_DEEPSLATE_SLAB, 0.02F);
        VALUE_MAP.put(Items.POLISHED_DEEPSLATE_SLAB, 0.02F);
        VALUE_MAP.put(Items.DEEPSLATE_BRICK_SLAB, 0.02F);
        VALUE_MAP.put(Items.DEEPSLATE_TILE_SLAB, 0.02F);
        // Redstone components: dust and torch 0.02, block 0.26999998, pistons, repeater,
        // comparator and observer 0.05, hopper and dispenser 0.19, dropper 0.16, lever 0.01.
        VALUE_MAP.put(Items.SCAFFOLDING, 0.01F);
        VALUE_MAP.put(Items.REDSTONE, 0.02F);
        VALUE_MAP.put(Items.REDSTONE_TORCH, 0.02F);
        VALUE_MAP.put(Items.REDSTONE_BLOCK, 0.26999998F);
        VALUE_MAP.put(Items.REPEATER, 0.05F);
        VALUE_MAP.put(Items.COMPARATOR, 0.05F);
        VALUE_MAP.put(Items.PISTON, 0.05F);
        VALUE_MAP.put(Items.STICKY_PISTON, 0.05F);
        VALUE_MAP.put(Items.SLIME_BLOCK, 0.18F);
        VALUE_MAP.put(Items.HONEY_BLOCK, 0.4F);
        VALUE_MAP.put(Items.OBSERVER, 0.05F);
        VALUE_MAP.put(Items.HOPPER, 0.19F);
        VALUE_MAP.put(Items.DISPENSER, 0.19F);
        VALUE_MAP.put(Items.DROPPER, 0.16F);
        VALUE_MAP.put(Items.LECTERN, 0.2F);
        VALUE_MAP.put(Items.TARGET, 0.17F);
        VALUE_MAP.put(Items.LEVER, 0.01F);

        // Each lightning rod from the group's asList() gets 0.3; daylight detector is 0.99, the
        // highest in this redstone run.
        Items.LIGHTNING_ROD.asList().forEach(item -> VALUE_MAP.put(item, 0.3F));
        VALUE_MAP.put(Items.DAYLIGHT_DETECTOR, 0.99F);
        VALUE_MAP.put(Items.SCULK_SENSOR, 0.2F);
        VALUE_MAP.put(Items.CALIBRATED_SCULK_SENSOR, 0.3F);
        VALUE_MAP.put(Items.TRIPWIRE_HOOK, 0.02F);
        VALUE_MAP.put(Items.TRAPPED_CHEST, 0.16F);
        VALUE_MAP.put(Items.TNT, 0.23F);
        VALUE_MAP.put(Items.REDSTONE_LAMP, 0.38F);
        VALUE_MAP.put(Items.NOTE_BLOCK, 0.06F);
        // Every button and pressure plate entry here, of any wood or stone, is 0.01.
        VALUE_MAP.put(Items.STONE_BUTTON, 0.01F);
        VALUE_MAP.put(Items.POLISHED_BLACKSTONE_BUTTON, 0.01F);
        VALUE_MAP.put(Items.OAK_BUTTON, 0.01F);
        VALUE_MAP.put(Items.SPRUCE_BUTTON, 0.01F);
        VALUE_MAP.put(Items.BIRCH_BUTTON, 0.01F);
        VALUE_MAP.put(Items.JUNGLE_BUTTON, 0.01F);
        VALUE_MAP.put(Items.ACACIA_BUTTON, 0.01F);
        VALUE_MAP.put(Items.CHERRY_BUTTON, 0.01F);
        VALUE_MAP.put(Items.DARK_OAK_BUTTON, 0.01F);
        VALUE_MAP.put(Items.PALE_OAK_BUTTON, 0.01F);
        VALUE_MAP.put(Items.MANGROVE_BUTTON, 0.01F);
        VALUE_MAP.put(Items.BAMBOO_BUTTON, 0.01F);
        VALUE_MAP.put(Items.CRIMSON_BUTTON, 0.01F);
        VALUE_MAP.put(Items.WARPED_BUTTON, 0.01F);
        VALUE_MAP.put(Items.STONE_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.POLISHED_BLACKSTONE_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.LIGHT_WEIGHTED_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.HEAVY_WEIGHTED_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.OAK_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.SPRUCE_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.BIRCH_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.JUNGLE_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.ACACIA_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.CHERRY_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.DARK_OAK_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.PALE_OAK_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.MANGROVE_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.BAMBOO_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.CRIMSON_PRESSURE_PLATE, 0.01F);
        VALUE_MAP.put(Items.WARPED_PRESSURE_PLATE, 0.01F);
        // Doors of every kind listed here are 0.05, and the copper door group on the line after
        // the run gets the same.
        VALUE_MAP.put(Items.IRON_DOOR, 0.05F);
        VALUE_MAP.put(Items.OAK_DOOR, 0.05F);
        VALUE_MAP.put(Items.SPRUCE_DOOR, 0.05F);
        VALUE_MAP.put(Items.BIRCH_DOOR, 0.05F);
        VALUE_MAP.put(Items.JUNGLE_DOOR, 0.05F);
        VALUE_MAP.put(Items.ACACIA_DOOR, 0.05F);
        VALUE_MAP.put(Items.CHERRY_DOOR, 0.05F);
        VALUE_MAP.put(Items.DARK_OAK_DOOR, 0.05F);
        VALUE_MAP.put(Items.PALE_OAK_DOOR, 0.05F);
        VALUE_MAP.put(Items.MANGROVE_DOOR, 0.05F);
        VALUE_MAP.put(Items.BAMBOO_DOOR, 0.05F);
        VALUE_MAP.put(Items.CRIMSON_DOOR, 0.05F);
        VALUE_MAP.put(Items.WARPED_DOOR, 0.05F);

        // Iron trapdoor is 0.02, each wooden trapdoor 0.03, and the copper trapdoor group
        // 0.17999999.
        Items.COPPER_DOOR.asList().forEach(item -> VALUE_MAP.put(item, 0.05F));
        VALUE_MAP.put(Items.IRON_TRAPDOOR, 0.02F);
        VALUE_MAP.put(Items.OAK_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.SPRUCE_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.BIRCH_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.JUNGLE_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.ACACIA_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.CHERRY_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.DARK_OAK_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.PALE_OAK_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.MANGROVE_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.BAMBOO_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.CRIMSON_TRAPDOOR, 0.03F);
        VALUE_MAP.put(Items.WARPED_TRAPDOOR, 0.03F);

        Items.COPPER_TRAPDOOR.asList().forEach(item -> VALUE_MAP.put(item, 0.17999999F));
        VALUE_MAP.put(Items.OAK_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.SPRUCE_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.BIRCH_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.JUNGLE_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.ACACIA_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.CHERRY_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.DARK_OAK_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.PALE_OAK_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.MANGROVE_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.BAMBOO_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.CRIMSON_FENCE_GATE, 0.02F);
        VALUE_MAP.put(Items.WARPED_FENCE_GATE, 0.02F);
        // Rails range from 0.03 to 0.05, with saddle at 0.5 and the plain minecart above the
        // loaded minecarts at 0.05 against 0.03.
        VALUE_MAP.put(Items.POWERED_RAIL, 0.05F);
        VALUE_MAP.put(Items.DETECTOR_RAIL, 0.05F);
        VALUE_MAP.put(Items.RAIL, 0.03F);
        VALUE_MAP.put(Items.ACTIVATOR_RAIL, 0.04F);
        VALUE_MAP.put(Items.SADDLE, 0.5F);
        VALUE_MAP.put(Items.MINECART, 0.05F);
        VALUE_MAP.put(Items.CHEST_MINECART, 0.03F);
        VALUE_MAP.put(Items.FURNACE_MINECART, 0.03F);
        VALUE_MAP.put(Items.TNT_MINECART, 0.05F);
        VALUE_MAP.put(Items.HOPPER_MINECART, 0.03F);
        VALUE_MAP.put(Items.CARROT_ON_A_STICK, 0.03F);
        VALUE_MAP.put(Items.WARPED_FUNGUS_ON_A_STICK, 0.03F);
        VALUE_MAP.put(Items.PHANTOM_MEMBRANE, 0.05F);
        VALUE_MAP.put(Items.ELYTRA, 1.0F);
        // Every boat or raft is 0.025 and every chest variant 0.04, so a chest boat returns 0.015
        // more than its plain boat.
        VALUE_MAP.put(Items.OAK_BOAT, 0.025F);
        VALUE_MAP.put(Items.OAK_CHEST_BOAT, 0.04F);
        VALUE_MAP.put(Items.SPRUCE_BOAT, 0.025F);
        VALUE_MAP.put(Items.SPRUCE_CHEST_BOAT, 0.04F);
        VALUE_MAP.put(Items.BIRCH_BOAT, 0.025F);
        VALUE_MAP.put(Items.BIRCH_CHEST_BOAT, 0.04F);
        VALUE_MAP.put(Items.JUNGLE_BOAT, 0.025F);
        VALUE_MAP.put(Items.JUNGLE_CHEST_BOAT, 0.04F);
        VALUE_MAP.put(Items.ACACIA_BOAT, 0.025F);
        VALUE_MAP.put(Items.ACACIA_CHEST_BOAT, 0.04F);
        VALUE_MAP.put(Items.CHERRY_BOAT, 0.025F);
        VALUE_MAP.put(Items.CHERRY_CHEST_BOAT, 0.04F);
        VALUE_MAP.put(Items.DARK_OAK_BOAT, 0.025F);
        VALUE_MAP.put(Items.DARK_OAK_CHEST_BOAT, 0.04F);
        VALUE_MAP.put(Items.PALE_OAK_BOAT, 0.025F);
        VALUE_MAP.put(Items.PALE_OAK_CHEST_BOAT, 0.04F);
        VALUE_MAP.put(Items.MANGROVE_BOAT, 0.025F);
        VALUE_MAP.put(Items.MANGROVE_CHEST_BOAT, 0.04F);
        VALUE_MAP.put(Items.BAMBOO_RAFT, 0.025F);
        VALUE_MAP.put(Items.BAMBOO_CHEST_RAFT, 0.04F);
        VALUE_MAP.put(Items.TURTLE_HELMET, 0.03F);
        VALUE_MAP.put(Items.TURTLE_SCUTE, 0.02F);
        VALUE_MAP.put(Items.ARMADILLO_SCUTE, 0.02F);
        VALUE_MAP.put(Items.WOLF_ARMOR, 0.05F);
        // Raw materials: coal 0.02 against charcoal 0.03, and raw iron, copper and gold below
        // their ingots by 0.01 each; diamond 1.0, netherite ingot 1.5.
        VALUE_MAP.put(Items.FLINT_AND_STEEL, 0.03F);
        VALUE_MAP.put(Items.BOWL, 0.01F);
        VALUE_MAP.put(Items.APPLE, 0.01F);
        VALUE_MAP.put(Items.BOW, 0.03F);
        VALUE_MAP.put(Items.ARROW, 0.005F);
        VALUE_MAP.put(Items.COAL, 0.02F);
        VALUE_MAP.put(Items.CHARCOAL, 0.03F);
        VALUE_MAP.put(Items.DIAMOND, 1.0F);
        VALUE_MAP.put(Items.EMERALD, 0.5F);
        VALUE_MAP.put(Items.LAPIS_LAZULI, 0.02F);
        VALUE_MAP.put(Items.QUARTZ, 0.2F);
        VALUE_MAP.put(Items.AMETHYST_SHARD, 0.02F);
        VALUE_MAP.put(Items.RAW_IRON, 0.02F);
        VALUE_MAP.put(Items.IRON_INGOT, 0.03F);
        VALUE_MAP.put(Items.RAW_COPPER, 0.02F);
        VALUE_MAP.put(Items.COPPER_INGOT, 0.03F);
        VALUE_MAP.put(Items.RAW_GOLD, 0.03F);
        VALUE_MAP.put(Items.GOLD_INGOT, 0.04F);
        VALUE_MAP.put(Items.NETHERITE_INGOT, 1.5F);
        VALUE_MAP.put(Items.NETHERITE_SCRAP, 0.2F);
        // Tool values rise with material; within one material the pickaxe and axe share the top
        // value, e.g. diamond pickaxe and axe 3.0, sword and hoe 2.0, shovel 1.0.
        VALUE_MAP.put(Items.WOODEN_SWORD, 0.01F);
        VALUE_MAP.put(Items.WOODEN_SHOVEL, 0.005F);
        VALUE_MAP.put(Items.WOODEN_PICKAXE, 0.015F);
        VALUE_MAP.put(Items.WOODEN_AXE, 0.015F);
        VALUE_MAP.put(Items.WOODEN_HOE, 0.01F);
        VALUE_MAP.put(Items.STONE_SWORD, 0.04F);
        VALUE_MAP.put(Items.STONE_SHOVEL, 0.02F);
        VALUE_MAP.put(Items.STONE_PICKAXE, 0.06F);
        VALUE_MAP.put(Items.STONE_AXE, 0.06F);
        VALUE_MAP.put(Items.STONE_HOE, 0.08F);
        VALUE_MAP.put(Items.GOLDEN_SWORD, 0.08F);
        VALUE_MAP.put(Items.GOLDEN_SHOVEL, 0.04F);
        VALUE_MAP.put(Items.GOLDEN_PICKAXE, 0.12F);
        VALUE_MAP.put(Items.GOLDEN_AXE, 0.12F);
        VALUE_MAP.put(Items.GOLDEN_HOE, 0.08F);
        VALUE_MAP.put(Items.IRON_SWORD, 0.06F);
        VALUE_MAP.put(Items.IRON_SHOVEL, 0.03F);
        VALUE_MAP.put(Items.IRON_PICKAXE, 0.089999996F);
        VALUE_MAP.put(Items.IRON_AXE, 0.089999996F);
        VALUE_MAP.put(Items.IRON_HOE, 0.06F);
        VALUE_MAP.put(Items.DIAMOND_SWORD, 2.0F);
        VALUE_MAP.put(Items.DIAMOND_SHOVEL, 1.0F);
        VALUE_MAP.put(Items.DIAMOND_PICKAXE, 3.0F);
        VALUE_MAP.put(Items.DIAMOND_AXE, 3.0F);
        VALUE_MAP.put(Items.DIAMOND_HOE, 2.0F);
        // Netherite tools are each 1.5 times the diamond tool of the same kind: 3.0, 1.5, 4.5, 4.5
        // and 3.0.
        VALUE_MAP.put(Items.NETHERITE_SWORD, 3.0F);
        VALUE_MAP.put(Items.NETHERITE_SHOVEL, 1.5F);
        VALUE_MAP.put(Items.NETHERITE_PICKAXE, 4.5F);
        VALUE_MAP.put(Items.NETHERITE_AXE, 4.5F);
        VALUE_MAP.put(Items.NETHERITE_HOE, 3.0F);

        // Stick at 0.002 is one of the smallest values; a stack of them still returns 0.002, since
        // stack size is ignored.
        VALUE_MAP.put(Items.STICK, 0.002F);
        VALUE_MAP.put(Items.MUSHROOM_STEW, 0.04F);
        VALUE_MAP.put(Items.STRING, 0.02F);
        VALUE_MAP.put(Items.FEATHER, 0.01F);
        VALUE_MAP.put(Items.GUNPOWDER, 0.03F);
        VALUE_MAP.put(Items.WHEAT_SEEDS, 0.005F);
        VALUE_MAP.put(Items.WHEAT, 0.01F);
        VALUE_MAP.put(Items.BREAD, 0.03F);

        // Within each armor material the chestplate is highest, then leggings, helmet and boots,
        // e.g. diamond 8.0, 7.0, 5.0 and 4.0.
        VALUE_MAP.put(Items.LEATHER_HELMET, 0.049999997F);
        VALUE_MAP.put(Items.LEATHER_CHESTPLATE, 0.08F);
        VALUE_MAP.put(Items.LEATHER_LEGGINGS, 0.07F);
        VALUE_MAP.put(Items.LEATHER_BOOTS, 0.04F);
        VALUE_MAP.put(Items.CHAINMAIL_HELMET, 0.5F);
        VALUE_MAP.put(Items.CHAINMAIL_CHESTPLATE, 0.8F);
        VALUE_MAP.put(Items.CHAINMAIL_LEGGINGS, 0.7F);
        VALUE_MAP.put(Items.CHAINMAIL_BOOTS, 0.4F);
        VALUE_MAP.put(Items.IRON_HELMET, 0.14999999F);
        VALUE_MAP.put(Items.IRON_CHESTPLATE, 0.24F);
        VALUE_MAP.put(Items.IRON_LEGGINGS, 0.21F);
        VALUE_MAP.put(Items.IRON_BOOTS, 0.12F);
        VALUE_MAP.put(Items.DIAMOND_HELMET, 5.0F);
        VALUE_MAP.put(Items.DIAMOND_CHESTPLATE, 8.0F);
        VALUE_MAP.put(Items.DIAMOND_LEGGINGS, 7.0F);
        VALUE_MAP.put(Items.DIAMOND_BOOTS, 4.0F);
        VALUE_MAP.put(Items.GOLDEN_HELMET, 0.19999999F);
        VALUE_MAP.put(Items.GOLDEN_CHESTPLATE, 0.32F);
        VALUE_MAP.put(Items.GOLDEN_LEGGINGS, 0.28F);
        VALUE_MAP.put(Items.GOLDEN_BOOTS, 0.16F);
        // Netherite armor pieces are each 1.5 times the diamond piece: 7.5, 12.0, 10.5 and 6.0.
        VALUE_MAP.put(Items.NETHERITE_HELMET, 7.5F);
        VALUE_MAP.put(Items.NETHERITE_CHESTPLATE, 12.0F);
        VALUE_MAP.put(Items.NETHERITE_LEGGINGS, 10.5F);
        VALUE_MAP.put(Items.NETHERITE_BOOTS, 6.0F);

        // Golden apple 1.0 and enchanted golden apple 2.0 sit among low food values such as
        // porkchop 0.02.
        VALUE_MAP.put(Items.FLINT, 0.02F);
        VALUE_MAP.put(Items.PORKCHOP, 0.02F);
        VALUE_MAP.put(Items.COOKED_PORKCHOP, 0.03F);
        VALUE_MAP.put(Items.PAINTING, 0.03F);
        VALUE_MAP.put(Items.GOLDEN_APPLE, 1.0F);
        VALUE_MAP.put(Items.ENCHANTED_GOLDEN_APPLE, 2.0F);
        // Each sign and hanging sign entry, of every wood, is 0.03.
        VALUE_MAP.put(Items.OAK_SIGN, 0.03F);
        VALUE_MAP.put(Items.SPRUCE_SIGN, 0.03F);
        VALUE_MAP.put(Items.BIRCH_SIGN, 0.03F);
        VALUE_MAP.put(Items.JUNGLE_SIGN, 0.03F);
        VALUE_MAP.put(Items.ACACIA_SIGN, 0.03F);
        VALUE_MAP.put(Items.CHERRY_SIGN, 0.03F);
        VALUE_MAP.put(Items.DARK_OAK_SIGN, 0.03F);
        VALUE_MAP.put(Items.PALE_OAK_SIGN, 0.03F);
        VALUE_MAP.put(Items.MANGROVE_SIGN, 0.03F);
        VALUE_MAP.put(Items.BAMBOO_SIGN, 0.03F);
        VALUE_MAP.put(Items.CRIMSON_SIGN, 0.03F);
        VALUE_MAP.put(Items.WARPED_SIGN, 0.03F);
        VALUE_MAP.put(Items.OAK_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.SPRUCE_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.BIRCH_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.JUNGLE_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.ACACIA_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.CHERRY_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.DARK_OAK_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.PALE_OAK_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.MANGROVE_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.BAMBOO_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.CRIMSON_HANGING_SIGN, 0.03F);
        VALUE_MAP.put(Items.WARPED_HANGING_SIGN, 0.03F);
        // All four plain, water, lava and powder snow buckets share 0.089999996, while the milk
        // and fish buckets are 0.1, axolotl 0.3 and tadpole 0.5.
        VALUE_MAP.put(Items.BUCKET, 0.089999996F);
        VALUE_MAP.put(Items.WATER_BUCKET, 0.089999996F);
        VALUE_MAP.put(Items.LAVA_BUCKET, 0.089999996F);
        VALUE_MAP.put(Items.POWDER_SNOW_BUCKET, 0.089999996F);
        VALUE_MAP.put(Items.SNOWBALL, 0.001F);
        VALUE_MAP.put(Items.LEATHER, 0.01F);
        VALUE_MAP.put(Items.MILK_BUCKET, 0.1F);
        VALUE_MAP.put(Items.PUFFERFISH_BUCKET, 0.1F);
        VALUE_MAP.put(Items.SALMON_BUCKET, 0.1F);
        VALUE_MAP.put(Items.COD_BUCKET, 0.1F);
        VALUE_MAP.put(Items.TROPICAL_FISH_BUCKET, 0.1F);
        VALUE_MAP.put(Items.AXOLOTL_BUCKET, 0.3F);
        VALUE_MAP.put(Items.TADPOLE_BUCKET, 0.5F);
        VALUE_MAP.put(Items.BRICK, 0.03F);
        VALUE_MAP.put(Items.CLAY_BALL, 0.02F);
        VALUE_MAP.put(Items.DRIED_KELP_BLOCK, 0.26999998F);
        VALUE_MAP.put(Items.PAPER, 0.04F);
        VALUE_MAP.put(Items.BOOK, 0.03F);
        VALUE_MAP.put(Items.SLIME_BALL, 0.02F);
        // All three egg entries are 0.5, far above most food items in this table.
        VALUE_MAP.put(Items.EGG, 0.5F);
        VALUE_MAP.put(Items.BLUE_EGG, 0.5F);
        VALUE_MAP.put(Items.BROWN_EGG, 0.5F);
        VALUE_MAP.put(Items.COMPASS, 0.03F);
        VALUE_MAP.put(Items.RECOVERY_COMPASS, 0.05F);
        VALUE_MAP.put(Items.BUNDLE, 0.03F);

        // Each dyed bundle gets 0.03 like the undyed bundle above it.
        Items.DYED_BUNDLE.asList().forEach(item -> VALUE_MAP.put(item, 0.03F));
        VALUE_MAP.put(Items.CLOCK, 0.18F);
        VALUE_MAP.put(Items.SPYGLASS, 0.05F);
        VALUE_MAP.put(Items.GLOWSTONE_DUST, 0.05F);
        VALUE_MAP.put(Items.COD, 0.03F);
        VALUE_MAP.put(Items.SALMON, 0.03F);
        VALUE_MAP.put(Items.TROPICAL_FISH, 0.05F);
        VALUE_MAP.put(Items.PUFFERFISH, 0.05F);
        VALUE_MAP.put(Items.COOKED_COD, 0.04F);
        VALUE_MAP.put(Items.COOKED_SALMON, 0.04F);
        VALUE_MAP.put(Items.INK_SAC, 0.02F);
        VALUE_MAP.put(Items.GLOW_INK_SAC, 0.05F);
        VALUE_MAP.put(Items.COCOA_BEANS, 0.05F);

        // Each dye from the group's asList() gets 0.03, the same as bone meal.
        Items.DYE.asList().forEach(item -> VALUE_MAP.put(item, 0.03F));
        VALUE_MAP.put(Items.BONE_MEAL, 0.03F);
        // Bone at 0.022222223 times nine is about 0.2, the bone block entry.
        VALUE_MAP.put(Items.BONE, 0.022222223F);
        VALUE_MAP.put(Items.SUGAR, 0.03F);
        VALUE_MAP.put(Items.CAKE, 0.89F);

        // Each bed from the group's asList() gets 0.08.
        Items.BED.asList().forEach(item -> VALUE_MAP.put(item, 0.08F));
        VALUE_MAP.put(Items.COOKIE, 0.02F);
        VALUE_MAP.put(Items.CRAFTER, 0.05F);
        VALUE_MAP.put(Items.FILLED_MAP, 0.1F);
        VALUE_MAP.put(Items.SHEARS, 0.07F);
        // Melon slice at 0.0022222223 times nine is about 0.02, the melon entry.
        VALUE_MAP.put(Items.MELON_SLICE, 0.0022222223F);
        VALUE_MAP.put(Items.DRIED_KELP, 0.03F);
        VALUE_MAP.put(Items.PUMPKIN_SEEDS, 0.03F);
        VALUE_MAP.put(Items.MELON_SEEDS, 0.03F);
        VALUE_MAP.put(Items.BEEF, 0.02F);
        VALUE_MAP.put(Items.COOKED_BEEF, 0.03F);
        VALUE_MAP.put(Items.CHICKEN, 0.02F);
        VALUE_MAP.put(Items.COOKED_CHICKEN, 0.03F);
        VALUE_MAP.put(Items.ROTTEN_FLESH, 0.02F);
        VALUE_MAP.put(Items.ENDER_PEARL, 0.6F);
        VALUE_MAP.put(Items.BLAZE_ROD, 0.7F);
        VALUE_MAP.put(Items.GHAST_TEAR, 0.8F);
        // Gold nugget at 0.0044444446 times nine is about 0.04, the gold ingot entry.
        VALUE_MAP.put(Items.GOLD_NUGGET, 0.0044444446F);
        VALUE_MAP.put(Items.NETHER_WART, 0.03F);
        VALUE_MAP.put(Items.GLASS_BOTTLE, 0.1F);
        VALUE_MAP.put(Items.POTION, 0.3F);
        VALUE_MAP.put(Items.SPIDER_EYE, 0.02F);
        VALUE_MAP.put(Items.FERMENTED_SPIDER_EYE, 0.04F);
        VALUE_MAP.put(Items.BLAZE_POWDER, 0.05F);
        VALUE_MAP.put(Items.MAGMA_CREAM, 0.03F);
        VALUE_MAP.put(Items.BREWING_STAND, 0.5F);
        VALUE_MAP.put(Items.GLISTERING_MELON_SLICE, 0.05F);
        VALUE_MAP.put(Items.FIRE_CHARGE, 0.5F);
        VALUE_MAP.put(Items.WIND_CHARGE, 0.5F);
        VALUE_MAP.put(Items.WRITTEN_BOOK, 0.05F);
        VALUE_MAP.put(Items.BREEZE_ROD, 0.1F);
        // Mace at 10.0 ties the nether star as the highest entry for a non-block item.
        VALUE_MAP.put(Items.MACE, 10.0F);
        VALUE_MAP.put(Items.ITEM_FRAME, 0.02F);
        VALUE_MAP.put(Items.GLOW_ITEM_FRAME, 0.1F);
        VALUE_MAP.put(Items.FLOWER_POT, 0.02F);
        VALUE_MAP.put(Items.CARROT, 0.02F);
        VALUE_MAP.put(Items.POTATO, 0.02F);
        VALUE_MAP.put(Items.BAKED_POTATO, 0.03F);
        VALUE_MAP.put(Items.POISONOUS_POTATO, 1.0F);
        VALUE_MAP.put(Items.MAP, 0.05F);
        VALUE_MAP.put(Items.GOLDEN_CARROT, 0.04F);
        // Skull and head entries are 2.0 except the wither skeleton skull at 1.0.
        VALUE_MAP.put(Items.SKELETON_SKULL, 2.0F);
        VALUE_MAP.put(Items.WITHER_SKELETON_SKULL, 1.0F);
        VALUE_MAP.put(Items.PLAYER_HEAD, 2.0F);
        VALUE_MAP.put(Items.ZOMBIE_HEAD, 2.0F);
        VALUE_MAP.put(Items.CREEPER_HEAD, 2.0F);
        VALUE_MAP.put(Items.DRAGON_HEAD, 2.0F);
        VALUE_MAP.put(Items.PIGLIN_HEAD, 2.0F);
        // Nether star 10.0; pumpkin pie 0.55 is well above the other baked foods.
        VALUE_MAP.put(Items.NETHER_STAR, 10.0F);
        VALUE_MAP.put(Items.PUMPKIN_PIE, 0.55F);
        VALUE_MAP.put(Items.FIREWORK_ROCKET, 0.2F);
        VALUE_MAP.put(Items.FIREWORK_STAR, 0.1F);
        VALUE_MAP.put(Items.ENCHANTED_BOOK, 0.5F);
        VALUE_MAP.put(Items.NETHER_BRICK, 0.05F);
        VALUE_MAP.put(Items.RESIN_BRICK, 0.05F);
        VALUE_MAP.put(Items.PRISMARINE_SHARD, 0.02F);
        VALUE_MAP.put(Items.PRISMARINE_CRYSTALS, 0.01F);
        VALUE_MAP.put(Items.RABBIT, 0.02F);
        VALUE_MAP.put(Items.COOKED_RABBIT, 0.03F);
        VALUE_MAP.put(Items.RABBIT_STEW, 0.12F);
        VALUE_MAP.put(Items.RABBIT_FOOT, 0.04F);
        VALUE_MAP.put(Items.RABBIT_HIDE, 0.04F);
        VALUE_MAP.put(Items.ARMOR_STAND, 0.03F);
        VALUE_MAP.put(Items.IRON_HORSE_ARMOR, 0.2F);
        VALUE_MAP.put(Items.GOLDEN_HORSE_ARMOR, 0.2F);
        VALUE_MAP.put(Items.DIAMOND_HORSE_ARMOR, 0.2F);
        VALUE_MAP.put(Items.LEATHER_HORSE_ARMOR, 0.2F);
        VALUE_MAP.put(Items.LEAD, 0.05F);
        VALUE_MAP.put(Items.NAME_TAG, 0.1F);
        VALUE_MAP.put(Items.MUTTON, 0.02F);
        VALUE_MAP.put(Items.COOKED_MUTTON, 0.03F);

        // Each banner from the group's asList() gets 0.122; end crystal on the next line is 2.5.
        Items.BANNER.asList().forEach(item -> VALUE_MAP.put(item, 0.122F));
        VALUE_MAP.put(Items.END_CRYSTAL, 2.5F);
        VALUE_MAP.put(Items.CHORUS_FRUIT, 0.05F);
        VALUE_MAP.put(Items.POPPED_CHORUS_FRUIT, 0.07F);
        VALUE_MAP.put(Items.TORCHFLOWER_SEEDS, 0.02F);
        VALUE_MAP.put(Items.PITCHER_POD, 0.02F);
        VALUE_MAP.put(Items.BEETROOT, 0.02F);
        VALUE_MAP.put(Items.BEETROOT_SEEDS, 0.01F);
        VALUE_MAP.put(Items.BEETROOT_SOUP, 0.13F);
        VALUE_MAP.put(Items.DRAGON_BREATH, 0.5F);
        VALUE_MAP.put(Items.SPLASH_POTION, 0.3F);
        VALUE_MAP.put(Items.SPECTRAL_ARROW, 0.1F);
        VALUE_MAP.put(Items.TIPPED_ARROW, 0.3F);
        VALUE_MAP.put(Items.SHIELD, 0.08F);
        VALUE_MAP.put(Items.TOTEM_OF_UNDYING, 0.5F);
        VALUE_MAP.put(Items.SHULKER_SHELL, 0.07F);
        // Iron nugget at 0.0033333332 times nine is about 0.03, the iron ingot entry.
        VALUE_MAP.put(Items.IRON_NUGGET, 0.0033333332F);

        // Every music disc listed here is 1.0.
        VALUE_MAP.put(Items.MUSIC_DISC_13, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_CAT, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_BLOCKS, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_CHIRP, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_CREATOR, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_CREATOR_MUSIC_BOX, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_FAR, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_MALL, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_MELLOHI, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_STAL, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_STRAD, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_WARD, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_11, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_WAIT, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_OTHERSIDE, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_RELIC, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_5, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_PIGSTEP, 1.0F);
        VALUE_MAP.put(Items.MUSIC_DISC_PRECIPICE, 1.0F);

        // Disc fragment at 0.11111111 times nine is about 1.0, the music disc entry.
        VALUE_MAP.put(Items.DISC_FRAGMENT_5, 0.11111111F);
        VALUE_MAP.put(Items.TRIDENT, 1.0F);
        VALUE_MAP.put(Items.NAUTILUS_SHELL, 0.2F);
        VALUE_MAP.put(Items.HEART_OF_THE_SEA, 0.4F);
        VALUE_MAP.put(Items.CROSSBOW, 0.9F);
        VALUE_MAP.put(Items.SUSPICIOUS_STEW, 0.3F);
        VALUE_MAP.put(Items.LOOM, 0.04F);

        // Each banner pattern is 0.05.
        VALUE_MAP.put(Items.FLOWER_BANNER_PATTERN, 0.05F);
        VALUE_MAP.put(Items.CREEPER_BANNER_PATTERN, 0.05F);
        VALUE_MAP.put(Items.SKULL_BANNER_PATTERN, 0.05F);
        VALUE_MAP.put(Items.MOJANG_BANNER_PATTERN, 0.05F);
        VALUE_MAP.put(Items.GLOBE_BANNER_PATTERN, 0.05F);
        VALUE_MAP.put(Items.PIGLIN_BANNER_PATTERN, 0.05F);
        VALUE_MAP.put(Items.FLOW_BANNER_PATTERN, 0.05F);
        VALUE_MAP.put(Items.GUSTER_BANNER_PATTERN, 0.05F);
        VALUE_MAP.put(Items.FIELD_MASONED_BANNER_PATTERN, 0.05F);
        VALUE_MAP.put(Items.BORDURE_INDENTED_BANNER_PATTERN, 0.05F);
        // Workstation blocks mostly range from 0.05 to 0.2, with the fletching table at 1.0 set
        // apart.
        VALUE_MAP.put(Items.GOAT_HORN, 0.05F);
        VALUE_MAP.put(Items.COMPOSTER, 0.05F);
        VALUE_MAP.put(Items.BARREL, 0.05F);
        VALUE_MAP.put(Items.SMOKER, 0.05F);
        VALUE_MAP.put(Items.BLAST_FURNACE, 0.2F);
        VALUE_MAP.put(Items.CARTOGRAPHY_TABLE, 0.06F);
        VALUE_MAP.put(Items.FLETCHING_TABLE, 1.0F);
        VALUE_MAP.put(Items.GRINDSTONE, 0.06F);
        VALUE_MAP.put(Items.SMITHING_TABLE, 0.06F);
        VALUE_MAP.put(Items.STONECUTTER, 0.06F);
        VALUE_MAP.put(Items.BELL, 0.5F);
        VALUE_MAP.put(Items.LANTERN, 0.02F);
        VALUE_MAP.put(Items.SOUL_LANTERN, 0.02F);
        VALUE_MAP.put(Items.SWEET_BERRIES, 0.02F);
        VALUE_MAP.put(Items.GLOW_BERRIES, 0.03F);
        VALUE_MAP.put(Items.CAMPFIRE, 0.03F);
        VALUE_MAP.put(Items.SOUL_CAMPFIRE, 0.04F);
        VALUE_MAP.put(Items.SHROOMLIGHT, 0.03F);
        VALUE_MAP.put(Items.HONEYCOMB, 0.05F);
        VALUE_MAP.put(Items.HONEY_BOTTLE, 0.1F);
        VALUE_MAP.put(Items.HONEYCOMB_BLOCK, 0.2F);
        VALUE_MAP.put(Items.LODESTONE, 0.1F);
        VALUE_MAP.put(Items.CRYING_OBSIDIAN, 0.1F);
        // Blackstone family blocks are 0.02 except gilded blackstone at 0.3.
        VALUE_MAP.put(Items.BLACKSTONE, 0.02F);
        VALUE_MAP.put(Items.BLACKSTONE_SLAB, 0.02F);
        VALUE_MAP.put(Items.BLACKSTONE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.GILDED_BLACKSTONE, 0.3F);
        VALUE_MAP.put(Items.POLISHED_BLACKSTONE, 0.02F);
        VALUE_MAP.put(Items.POLISHED_BLACKSTONE_SLAB, 0.02F);
        VALUE_MAP.put(Items.POLISHED_BLACKSTONE_STAIRS, 0.02F);
        VALUE_MAP.put(Items.CHISELED_POLISHED_BLACKSTONE, 0.02F);
        VALUE_MAP.put(Items.POLISHED_BLACKSTONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.POLISHED_BLACKSTONE_BRICK_SLAB, 0.02F);
        VALUE_MAP.put(Items.POLISHED_BLACKSTONE_BRICK_STAIRS, 0.02F);
        VALUE_MAP.put(Items.CRACKED_POLISHED_BLACKSTONE_BRICKS, 0.02F);
        VALUE_MAP.put(Items.RESPAWN_ANCHOR, 0.05F);

        // Plain candle and every dyed candle from the group below are 0.05.
        VALUE_MAP.put(Items.CANDLE, 0.05F);

        Items.DYED_CANDLE.asList().forEach(item -> VALUE_MAP.put(item, 0.05F));
        // Amethyst growth steps up by 0.01 per stage, from the small bud at 0.02 to the cluster at
        // 0.05.
        VALUE_MAP.put(Items.SMALL_AMETHYST_BUD, 0.02F);
        VALUE_MAP.put(Items.MEDIUM_AMETHYST_BUD, 0.03F);
        VALUE_MAP.put(Items.LARGE_AMETHYST_BUD, 0.04F);
        VALUE_MAP.put(Items.AMETHYST_CLUSTER, 0.05F);
        VALUE_MAP.put(Items.POINTED_DRIPSTONE, 0.02F);
        VALUE_MAP.put(Items.OCHRE_FROGLIGHT, 0.08F);
        VALUE_MAP.put(Items.VERDANT_FROGLIGHT, 0.08F);
        VALUE_MAP.put(Items.PEARLESCENT_FROGLIGHT, 0.08F);
        VALUE_MAP.put(Items.ECHO_SHARD, 0.5F);
        VALUE_MAP.put(Items.BRUSH, 0.04F);
        // The netherite upgrade and every armor trim template are 0.9.
        VALUE_MAP.put(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE, 0.9F);

        VALUE_MAP.put(Items.SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.DUNE_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.COAST_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.WILD_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.WARD_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.EYE_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.VEX_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.TIDE_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.SNOUT_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.RIB_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.SPIRE_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.WAYFINDER_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.SHAPER_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.SILENCE_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.RAISER_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.HOST_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.FLOW_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);
        VALUE_MAP.put(Items.BOLT_ARMOR_TRIM_SMITHING_TEMPLATE, 0.9F);

        // Every pottery sherd is 0.1.
        VALUE_MAP.put(Items.ANGLER_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.ARCHER_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.ARMS_UP_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.BLADE_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.BREWER_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.BURN_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.DANGER_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.EXPLORER_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.FLOW_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.FRIEND_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.GUSTER_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.HEART_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.HEARTBREAK_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.HOWL_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.MINER_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.MOURNER_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.PLENTY_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.PRIZE_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.SCRAPE_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.SHEAF_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.SHELTER_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.SKULL_POTTERY_SHERD, 0.1F);
        VALUE_MAP.put(Items.SNORT_POTTERY_SHERD, 0.1F);

        // Each copper grate gets 0.12 and each copper bulb 1.0.
        Items.COPPER_GRATE.asList().forEach(item -> VALUE_MAP.put(item, 0.12F));
        Items.COPPER_BULB.asList().forEach(item -> VALUE_MAP.put(item, 1.0F));

        // Trial key 0.5, ominous trial key and ominous bottle 1.0 close out the defaults; nothing
        // is added to VALUE_MAP after the static block.
        VALUE_MAP.put(Items.TRIAL_KEY, 0.5F);
        VALUE_MAP.put(Items.OMINOUS_TRIAL_KEY, 1.0F);
        VALUE_MAP.put(Items.OMINOUS_BOTTLE, 1.0F);
    }

    // Decodes the obfuscated string table.
    private static String decryptString(char[] chars, long seed, int key) {
        // Works on copies of the arguments so the loop can advance them step by step.
        int currentKey = key;
        long currentSeed = seed;
        // Rewrites chars in place, one character per index, so the output has the same length as
        // the input; the caller passes a fresh toCharArray() copy, so the string literal itself is
        // untouched.
        for (int i = 0; i < chars.length; i++) {
            // The mask mixes the running key, the low 32 bits of the running seed and the bitwise
            // complement of the index; the char cast keeps only its low 16 bits. At index 0, ~0 is
            // -1, so the mask is key ^ seed with every bit flipped.
            chars[i] ^= (char)(currentKey ^ (int)currentSeed ^ ~i);
            // The next key depends on the index, so each character is masked differently. At index
            // 0 the product is 0 and the new key is just the old one rotated left by 3; the int
            // multiply wraps on overflow.
            currentKey = Integer.rotateLeft(currentKey, 3) ^ (i * 1850440538);
            // Flipping the seed by the index also makes the result order-dependent: at index 0 the
            // seed is unchanged, at index 1 its lowest bit flips.
            currentSeed ^= i;
        }
        return new String(chars);
    }
    /**
     * Fills the only slot of the table; a second string would need initStringTable to allocate a
     * larger array first.
     */
    private static void fillStringTable() {
        // The seed argument is a constant expression of two long literals; the resulting string
        // becomes the data directory read by the constructor.
        decodedStrings[0] = decryptString("\ue07f\ucfb5\uca95\u6e5b\ucceb\u47c8\u9af8\uff68\u6836\u575f\u2110\u15c3\u2ee5\u732d\u1679\uc14e".toCharArray(), 0x35c341396acd1b9L ^ 0x5560b3b941a6106aL, 989584958);
    }

    /**
     * Must run before INSTANCE is constructed; the static block calls it first for that reason.
     */
    private static void initStringTable() {
        // Allocates exactly one slot, matching the single index that fillStringTable writes and
        // the constructor reads.
        decodedStrings = new String[1];
        fillStringTable();
    }
}
