/*
 * Defines ten keys in the exotelcraft namespace, and in registerModBlocksTab builds one class_1761
 * value per key. Each value goes, with its key, to class_2378.method_39197 against
 * class_7923.field_44687. Each built value carries a translatable title
 * "itemGroup.exotelcraft.<key path>", a supplier of one stack made from a single item or block,
 * and an entries lambda. That lambda feeds items and blocks from ModItems, ModBlocks, AlphaBlocks
 * and the fabric ModItems and ModBlocks to its output in a fixed order. Both callbacks are
 * lambdas, so their .get() lookups run only when the lambdas are invoked, not while
 * registerModBlocksTab runs. The last group also appends stacks generated per entity type by
 * generateEntityPotions.
 */
package net.dorrotix.exotelcraft.item.fabric;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Nothing here is per instance; callers use the public static key fields and the single
 * registration method.
 */
public class ModCreativeModeTabs {
    /**
     * Calling registerModBlocksTab first triggers class initialization, and the key fields run in
     * source order. All ten createKey calls therefore finish before any key is read. The string
     * given to createKey becomes the key path, so "tools_and_utilities" gives an id with namespace
     * exotelcraft and path tools_and_utilities. The same string reappears as the suffix of the
     * matching translation key in registerModBlocksTab.
     */
    public static class_5321<class_1761> TOOLS_AND_UTILITIES = createKey("tools_and_utilities");
    public static class_5321<class_1761> COMBAT = createKey("combat");
    public static class_5321<class_1761> FOOD_AND_DRINKS = createKey("food_and_drinks");
    public static class_5321<class_1761> MATERIALS = createKey("materials");
    public static class_5321<class_1761> SPAWN_EGGS = createKey("spawn_eggs");
    public static class_5321<class_1761> BUILDING_BLOCKS = createKey("building_blocks");
    public static class_5321<class_1761> NATURAL_BLOCKS = createKey("natural_blocks");
    public static class_5321<class_1761> FUNCTIONAL_BLOCKS = createKey("functional_blocks");
    public static class_5321<class_1761> EDUCATION_AND_BEDROCK_EDITION = createKey("education_and_bedrock_edition");
    /**
     * Declaring a field here only creates a key. A new group also needs its own
     * class_2378.method_39197 call in registerModBlocksTab, with a title key built from the same
     * path, or nothing is ever built under it.
     */
    public static class_5321<class_1761> APRIL_FOOLS = createKey("april_fools");

    /**
     * Pairs the fixed namespace "exotelcraft" with the given path in a new class_2960, then wraps
     * it with class_5321.method_29179 under class_7924.field_44688. Every key returned is
     * therefore scoped to the same target, and only the path differs between the ten fields. The
     * name is not checked, so two fields given the same string would get keys built from identical
     * arguments.
     */
    private static class_5321<class_1761> createKey(String name) {
        return class_5321.method_29179(class_7924.field_44688, new class_2960("exotelcraft", name));
    }

    /**
     * Performs ten registrations in a fixed sequence, one per key field, and no key is passed
     * twice within a call. Every group uses the same chain: method_47307(null, -1), a title from
     * class_2561.method_43471, a stack supplier via method_47320, an entries lambda via
     * method_47317, and method_47324 to finish. Calling the method again would repeat all ten
     * calls with the same keys.
     */
    public static void registerModBlocksTab()
    {
        // The title key is "itemGroup.exotelcraft." plus the key path, here tools_and_utilities.
        // All ten groups follow this convention by hand and nothing checks it, so renaming a key
        // path means renaming its title key to match.
        class_2378.method_39197(class_7923.field_44687, TOOLS_AND_UTILITIES, class_1761.method_47307(null, -1).method_47321(class_2561.method_43471("itemGroup.exotelcraft.tools_and_utilities"))
        .method_47320(() -> new class_1799(ModItems.OPAL_PICKAXE.get())).method_47317((displayParameters, output) -> {
            // Tools are grouped by material, opal then ruby, each in the order shovel, pickaxe,
            // axe, hoe. OPAL_PICKAXE is also the icon above, but that stack is built by a separate
            // lambda and adds nothing to this list.
            output.method_45421(ModItems.OPAL_SHOVEL.get());
            output.method_45421(ModItems.OPAL_PICKAXE.get());
            output.method_45421(ModItems.OPAL_AXE.get());
            output.method_45421(ModItems.OPAL_HOE.get());
            output.method_45421(ModItems.RUBY_SHOVEL.get());
            output.method_45421(ModItems.RUBY_PICKAXE.get());
            output.method_45421(ModItems.RUBY_AXE.get());
            output.method_45421(ModItems.RUBY_HOE.get());
            // The four bucket entries sit between the tools and the boats. Order within output is
            // exactly the order of these calls.
            output.method_45421(ModItems.DARK_WATER_BUCKET.get());
            output.method_45421(ModItems.EXOTEL_COD_BUCKET.get());
            output.method_45421(ModItems.SQUID_BUCKET.get());
            output.method_45421(ModItems.GLOW_SQUID_BUCKET.get());
            output.method_45421(ModItems.EXOTEL_PORTAL_IGNITER);
            // Boats come in pairs, plain boat then chest boat, for each wood in the order BLOGRE,
            // REDIGRE, FLONRE, FIRSUN, WILD_CHERRY. Every per-wood run in this method uses that
            // same order, so a new wood fits at the same position in each run.
            output.method_45421(ModItems.BLOGRE_BOAT.get());
            output.method_45421(ModItems.BLOGRE_CHEST_BOAT.get());
            output.method_45421(ModItems.REDIGRE_BOAT.get());
            output.method_45421(ModItems.REDIGRE_CHEST_BOAT.get());
            output.method_45421(ModItems.FLONRE_BOAT.get());
            output.method_45421(ModItems.FLONRE_CHEST_BOAT.get());
            output.method_45421(ModItems.FIRSUN_BOAT.get());
            output.method_45421(ModItems.FIRSUN_CHEST_BOAT.get());
            output.method_45421(ModItems.WILD_CHERRY_BOAT.get());
            output.method_45421(ModItems.WILD_CHERRY_CHEST_BOAT.get());

        }).method_47324());

        // Same chain as the group above. Here the title key ends in combat and the icon supplier
        // builds its stack from RUBY_SWORD.
        class_2378.method_39197(class_7923.field_44687, COMBAT, class_1761.method_47307(null, -1).method_47321(class_2561.method_43471("itemGroup.exotelcraft.combat"))
        .method_47320(() -> new class_1799(ModItems.RUBY_SWORD.get())).method_47317((displayParameters, output) -> {
            output.method_45421(ModItems.OPAL_SWORD.get());
            output.method_45421(ModItems.RUBY_SWORD.get());
            // OPAL_AXE and RUBY_AXE also appear in TOOLS_AND_UTILITIES. Each group's entries
            // lambda is independent, so one item can be listed in several groups, and removing it
            // here leaves the other listing untouched.
            output.method_45421(ModItems.OPAL_AXE.get());
            output.method_45421(ModItems.RUBY_AXE.get());
            // Armor follows the weapons, opal set then ruby set, each in the order helmet,
            // chestplate, leggings, boots.
            output.method_45421(ModItems.OPAL_HELMET.get());
            output.method_45421(ModItems.OPAL_CHESTPLATE.get());
            output.method_45421(ModItems.OPAL_LEGGINGS.get());
            output.method_45421(ModItems.OPAL_BOOTS.get());
            output.method_45421(ModItems.RUBY_HELMET.get());
            output.method_45421(ModItems.RUBY_CHESTPLATE.get());
            output.method_45421(ModItems.RUBY_LEGGINGS.get());
            output.method_45421(ModItems.RUBY_BOOTS.get());

        }).method_47324());

        // Three entries: the raw cod, its cooked form and FLONRE_MILK. The icon stack comes from
        // EXOTEL_COD, which is also the first entry.
        class_2378.method_39197(class_7923.field_44687, FOOD_AND_DRINKS, class_1761.method_47307(null, -1).method_47321(class_2561.method_43471("itemGroup.exotelcraft.food_and_drinks"))
        .method_47320(() -> new class_1799(ModItems.EXOTEL_COD.get())).method_47317((displayParameters, output) -> {
            output.method_45421(ModItems.EXOTEL_COD.get());
            output.method_45421(ModItems.COOKED_EXOTEL_COD.get());
            output.method_45421(ModItems.FLONRE_MILK.get());

        }).method_47324());

        // Five material items, with the icon taken from OPAL. The blank lines between calls only
        // space the source and have no effect on output order.
        class_2378.method_39197(class_7923.field_44687, MATERIALS, class_1761.method_47307(null, -1).method_47321(class_2561.method_43471("itemGroup.exotelcraft.materials"))
        .method_47320(() -> new class_1799(ModItems.OPAL.get())).method_47317((displayParameters, output) -> {
            output.method_45421(ModItems.OPAL.get());
            output.method_45421(ModItems.RUBY.get());

            output.method_45421(ModItems.BLUE_CRYSTAL_SHARD.get());

            output.method_45421(ModItems.PIECE_OF_PIGLIN_STATUE.get());

            output.method_45421(ModItems.STALK_HEART.get());

        }).method_47324());

        // Eight spawn eggs, with the icon taken from FROST_MAGMA_CUBE_SPAWN_EGG, the fifth listed.
        // NERD_CREEPER_SPAWN_EGG is listed under APRIL_FOOLS instead of here.
        class_2378.method_39197(class_7923.field_44687, SPAWN_EGGS, class_1761.method_47307(null, -1).method_47321(class_2561.method_43471("itemGroup.exotelcraft.spawn_eggs"))
        .method_47320(() -> new class_1799(ModItems.FROST_MAGMA_CUBE_SPAWN_EGG.get())).method_47317((displayParameters, output) -> {
            output.method_45421(ModItems.EXOTEL_COD_SPAWN_EGG.get());
            output.method_45421(ModItems.PIGLIN_STATUE_LIVES_SPAWN_EGG.get());
            output.method_45421(ModItems.DRY_EXOTEL_ZOMBIE_SPAWN_EGG.get());
            output.method_45421(ModItems.FLONRE_COW_SPAWN_EGG.get());
            output.method_45421(ModItems.FROST_MAGMA_CUBE_SPAWN_EGG.get());
            output.method_45421(ModItems.STALKER_SPAWN_EGG.get());
            output.method_45421(ModItems.POECILOTHERIA_METALICA_SPAWN_EGG.get());
            output.method_45421(ModItems.EXOTEL_PIGLIN_SPAWN_EGG.get());

        }).method_47324());

        // The largest fixed list: five wood runs of 19 entries (95), then 25 blue stone entries,
        // 12 shadow sandstone entries and 3 more. That is 135 calls in total.
        class_2378.method_39197(class_7923.field_44687, BUILDING_BLOCKS, class_1761.method_47307(null, -1).method_47321(class_2561.method_43471("itemGroup.exotelcraft.building_blocks"))
        .method_47320(() -> new class_1799(ModBlocks.BLUE_STONE_BRICKS)).method_47317((displayParameters, output) -> {
            // Each wood run lists log, wood, stripped log, stripped wood, planks, stairs, slab,
            // fence, fence gate, door, trapdoor, pressure plate and button. After a gap come
            // ladder, bookshelf, chiseled bookshelf, chest, trapped chest and crafting table. A
            // new wood should copy this 19-entry shape.
            output.method_45421(ModBlocks.BLOGRE_LOG.get());
            output.method_45421(ModBlocks.BLOGRE_WOOD.get());
            output.method_45421(ModBlocks.STRIPPED_BLOGRE_LOG.get());
            output.method_45421(ModBlocks.STRIPPED_BLOGRE_WOOD.get());
            output.method_45421(ModBlocks.BLOGRE_PLANKS.get());
            output.method_45421(ModBlocks.BLOGRE_STAIRS.get());
            output.method_45421(ModBlocks.BLOGRE_SLAB.get());
            output.method_45421(ModBlocks.BLOGRE_FENCE.get());
            output.method_45421(ModBlocks.BLOGRE_FENCE_GATE.get());
            output.method_45421(ModBlocks.BLOGRE_DOOR.get());
            output.method_45421(ModBlocks.BLOGRE_TRAPDOOR.get());
            output.method_45421(ModBlocks.BLOGRE_PRESSURE_PLATE.get());
            output.method_45421(ModBlocks.BLOGRE_BUTTON.get());

            // These six entries per wood are listed again by kind in FUNCTIONAL_BLOCKS, so each of
            // them appears in both groups.
            output.method_45421(ModBlocks.BLOGRE_LADDER.get());
            output.method_45421(ModBlocks.BLOGRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.CHISELED_BLOGRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.BLOGRE_CHEST.get());
            output.method_45421(ModBlocks.TRAPPED_BLOGRE_CHEST.get());
            output.method_45421(ModBlocks.BLOGRE_CRAFTING_TABLE.get());

            // REDIGRE repeats the BLOGRE shape entry for entry; only the prefix changes.
            output.method_45421(ModBlocks.REDIGRE_LOG.get());
            output.method_45421(ModBlocks.REDIGRE_WOOD.get());
            output.method_45421(ModBlocks.STRIPPED_REDIGRE_LOG.get());
            output.method_45421(ModBlocks.STRIPPED_REDIGRE_WOOD.get());
            output.method_45421(ModBlocks.REDIGRE_PLANKS.get());
            output.method_45421(ModBlocks.REDIGRE_STAIRS.get());
            output.method_45421(ModBlocks.REDIGRE_SLAB.get());
            output.method_45421(ModBlocks.REDIGRE_FENCE.get());
            output.method_45421(ModBlocks.REDIGRE_FENCE_GATE.get());
            output.method_45421(ModBlocks.REDIGRE_DOOR.get());
            output.method_45421(ModBlocks.REDIGRE_TRAPDOOR.get());
            output.method_45421(ModBlocks.REDIGRE_PRESSURE_PLATE.get());
            output.method_45421(ModBlocks.REDIGRE_BUTTON.get());

            output.method_45421(ModBlocks.REDIGRE_LADDER.get());
            output.method_45421(ModBlocks.REDIGRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.CHISELED_REDIGRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.REDIGRE_CHEST.get());
            output.method_45421(ModBlocks.TRAPPED_REDIGRE_CHEST.get());
            output.method_45421(ModBlocks.REDIGRE_CRAFTING_TABLE.get());

            // FLONRE follows the same 19-entry shape.
            output.method_45421(ModBlocks.FLONRE_LOG.get());
            output.method_45421(ModBlocks.FLONRE_WOOD.get());
            output.method_45421(ModBlocks.STRIPPED_FLONRE_LOG.get());
            output.method_45421(ModBlocks.STRIPPED_FLONRE_WOOD.get());
            output.method_45421(ModBlocks.FLONRE_PLANKS.get());
            output.method_45421(ModBlocks.FLONRE_STAIRS.get());
            output.method_45421(ModBlocks.FLONRE_SLAB.get());
            output.method_45421(ModBlocks.FLONRE_FENCE.get());
            output.method_45421(ModBlocks.FLONRE_FENCE_GATE.get());
            output.method_45421(ModBlocks.FLONRE_DOOR.get());
            output.method_45421(ModBlocks.FLONRE_TRAPDOOR.get());
            output.method_45421(ModBlocks.FLONRE_PRESSURE_PLATE.get());
            output.method_45421(ModBlocks.FLONRE_BUTTON.get());

            output.method_45421(ModBlocks.FLONRE_LADDER.get());
            output.method_45421(ModBlocks.FLONRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.CHISELED_FLONRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.FLONRE_CHEST.get());
            output.method_45421(ModBlocks.TRAPPED_FLONRE_CHEST.get());
            output.method_45421(ModBlocks.FLONRE_CRAFTING_TABLE.get());

            // FIRSUN follows the same 19-entry shape.
            output.method_45421(ModBlocks.FIRSUN_LOG.get());
            output.method_45421(ModBlocks.FIRSUN_WOOD.get());
            output.method_45421(ModBlocks.STRIPPED_FIRSUN_LOG.get());
            output.method_45421(ModBlocks.STRIPPED_FIRSUN_WOOD.get());
            output.method_45421(ModBlocks.FIRSUN_PLANKS.get());
            output.method_45421(ModBlocks.FIRSUN_STAIRS.get());
            output.method_45421(ModBlocks.FIRSUN_SLAB.get());
            output.method_45421(ModBlocks.FIRSUN_FENCE.get());
            output.method_45421(ModBlocks.FIRSUN_FENCE_GATE.get());
            output.method_45421(ModBlocks.FIRSUN_DOOR.get());
            output.method_45421(ModBlocks.FIRSUN_TRAPDOOR.get());
            output.method_45421(ModBlocks.FIRSUN_PRESSURE_PLATE.get());
            output.method_45421(ModBlocks.FIRSUN_BUTTON.get());

            output.method_45421(ModBlocks.FIRSUN_LADDER.get());
            output.method_45421(ModBlocks.FIRSUN_BOOKSHELF.get());
            output.method_45421(ModBlocks.CHISELED_FIRSUN_BOOKSHELF.get());
            output.method_45421(ModBlocks.FIRSUN_CHEST.get());
            output.method_45421(ModBlocks.TRAPPED_FIRSUN_CHEST.get());
            output.method_45421(ModBlocks.FIRSUN_CRAFTING_TABLE.get());

            // WILD_CHERRY closes the wood runs, still in the same 19-entry shape.
            output.method_45421(ModBlocks.WILD_CHERRY_LOG.get());
            output.method_45421(ModBlocks.WILD_CHERRY_WOOD.get());
            output.method_45421(ModBlocks.STRIPPED_WILD_CHERRY_LOG.get());
            output.method_45421(ModBlocks.STRIPPED_WILD_CHERRY_WOOD.get());
            output.method_45421(ModBlocks.WILD_CHERRY_PLANKS.get());
            output.method_45421(ModBlocks.WILD_CHERRY_STAIRS.get());
            output.method_45421(ModBlocks.WILD_CHERRY_SLAB.get());
            output.method_45421(ModBlocks.WILD_CHERRY_FENCE.get());
            output.method_45421(ModBlocks.WILD_CHERRY_FENCE_GATE.get());
            output.method_45421(ModBlocks.WILD_CHERRY_DOOR.get());
            output.method_45421(ModBlocks.WILD_CHERRY_TRAPDOOR.get());
            output.method_45421(ModBlocks.WILD_CHERRY_PRESSURE_PLATE.get());
            output.method_45421(ModBlocks.WILD_CHERRY_BUTTON.get());

            output.method_45421(ModBlocks.WILD_CHERRY_LADDER.get());
            output.method_45421(ModBlocks.WILD_CHERRY_BOOKSHELF.get());
            output.method_45421(ModBlocks.CHISELED_WILD_CHERRY_BOOKSHELF.get());
            output.method_45421(ModBlocks.WILD_CHERRY_CHEST.get());
            output.method_45421(ModBlocks.TRAPPED_WILD_CHERRY_CHEST.get());
            output.method_45421(ModBlocks.WILD_CHERRY_CRAFTING_TABLE.get());

            // The 25 blue stone entries go through plain stone, cobblestone, mossy cobblestone,
            // smooth stone, bricks and mossy bricks, each base block followed by the variants it
            // has. Not every family has stairs, slab and wall, and the cracked and chiseled bricks
            // sit inside the brick family.
            output.method_45421(ModBlocks.BLUE_STONE.get());
            output.method_45421(ModBlocks.BLUE_STONE_STAIRS.get());
            output.method_45421(ModBlocks.BLUE_STONE_SLAB.get());
            output.method_45421(ModBlocks.BLUE_STONE_PRESSURE_PLATE.get());
            output.method_45421(ModBlocks.BLUE_STONE_BUTTON.get());
            output.method_45421(ModBlocks.BLUE_COBBLESTONE.get());
            output.method_45421(ModBlocks.BLUE_COBBLESTONE_STAIRS.get());
            output.method_45421(ModBlocks.BLUE_COBBLESTONE_SLAB.get());
            output.method_45421(ModBlocks.BLUE_COBBLESTONE_WALL.get());
            output.method_45421(ModBlocks.MOSSY_BLUE_COBBLESTONE.get());
            output.method_45421(ModBlocks.MOSSY_BLUE_COBBLESTONE_STAIRS.get());
            output.method_45421(ModBlocks.MOSSY_BLUE_COBBLESTONE_SLAB.get());
            output.method_45421(ModBlocks.MOSSY_BLUE_COBBLESTONE_WALL.get());
            output.method_45421(ModBlocks.SMOOTH_BLUE_STONE.get());
            output.method_45421(ModBlocks.SMOOTH_BLUE_STONE_SLAB.get());
            output.method_45421(ModBlocks.BLUE_STONE_BRICKS.get());
            output.method_45421(ModBlocks.CRACKED_BLUE_STONE_BRICKS.get());
            output.method_45421(ModBlocks.BLUE_STONE_BRICK_STAIRS.get());
            output.method_45421(ModBlocks.BLUE_STONE_BRICK_SLAB.get());
            output.method_45421(ModBlocks.BLUE_STONE_BRICK_WALL.get());
            output.method_45421(ModBlocks.CHISELED_BLUE_STONE_BRICKS.get());
            output.method_45421(ModBlocks.MOSSY_BLUE_STONE_BRICKS.get());
            output.method_45421(ModBlocks.MOSSY_BLUE_STONE_BRICK_STAIRS.get());
            output.method_45421(ModBlocks.MOSSY_BLUE_STONE_BRICK_SLAB.get());
            output.method_45421(ModBlocks.MOSSY_BLUE_STONE_BRICK_WALL.get());

            // The 12 shadow sandstone entries cover plain, chiseled, smooth and cut forms with
            // their variants. SHADOW_SANDSTONE itself is listed again in NATURAL_BLOCKS.
            output.method_45421(ModBlocks.SHADOW_SANDSTONE.get());
            output.method_45421(ModBlocks.SHADOW_SANDSTONE_STAIRS.get());
            output.method_45421(ModBlocks.SHADOW_SANDSTONE_SLAB.get());
            output.method_45421(ModBlocks.SHADOW_SANDSTONE_WALL.get());
            output.method_45421(ModBlocks.CHISELED_SHADOW_SANDSTONE.get());
            output.method_45421(ModBlocks.SMOOTH_SHADOW_SANDSTONE.get());
            output.method_45421(ModBlocks.SMOOTH_SHADOW_SANDSTONE_STAIRS.get());
            output.method_45421(ModBlocks.SMOOTH_SHADOW_SANDSTONE_SLAB.get());
            output.method_45421(ModBlocks.CUT_SHADOW_SANDSTONE.get());
            output.method_45421(ModBlocks.CUT_SHADOW_SANDSTONE_STAIRS.get());
            output.method_45421(ModBlocks.CUT_SHADOW_SANDSTONE_SLAB.get());
            output.method_45421(ModBlocks.CUT_SHADOW_SANDSTONE_WALL.get());

            // The two gem blocks and the crystal block close the list after the stone families.
            output.method_45421(ModBlocks.OPAL_BLOCK.get());
            output.method_45421(ModBlocks.RUBY_BLOCK.get());

            output.method_45421(ModBlocks.BLUE_CRYSTAL_BLOCK);

        }).method_47324());

        // Same chain again. EXOTEL_GRASS_BLUE is the icon and also the first entry.
        class_2378.method_39197(class_7923.field_44687, NATURAL_BLOCKS, class_1761.method_47307(null, -1).method_47321(class_2561.method_43471("itemGroup.exotelcraft.natural_blocks"))
        .method_47320(() -> new class_1799(ModBlocks.EXOTEL_GRASS_BLUE)).method_47317((displayParameters, output) -> {
            output.method_45421(ModBlocks.EXOTEL_GRASS_BLUE.get());
            output.method_45421(ModBlocks.EXOTEL_GRASS_ORANGE.get());
            output.method_45421(ModBlocks.EXOTEL_GRASS_PURPLE.get());
            // EXOTEL_ALPHA_GRASS_BLOCK comes from ModBlocks, while the three alpha blocks below
            // come from the separately imported AlphaBlocks.
            output.method_45421(ModBlocks.EXOTEL_ALPHA_GRASS_BLOCK.get());
            output.method_45421(ModBlocks.EXOTEL_DIRT_PATH.get());
            output.method_45421(ModBlocks.EXOTEL_DIRT.get());
            output.method_45421(ModBlocks.EXOTEL_FARMLAND.get());
            // AlphaBlocks entries appear four times in this method, these three and ALPHA_ROSE
            // further down, all in this group.
            output.method_45421(AlphaBlocks.ALPHA_GRAVEL.get());
            output.method_45421(AlphaBlocks.ALPHA_COBBLESTONE.get());
            output.method_45421(AlphaBlocks.ALPHA_MOSSY_COBBLESTONE.get());
            output.method_45421(ModBlocks.SHADOW_SAND.get());
            // SHADOW_SANDSTONE here and BLUE_STONE a few entries later are also listed in
            // BUILDING_BLOCKS.
            output.method_45421(ModBlocks.SHADOW_SANDSTONE.get());
            output.method_45421(ModBlocks.GREEN_NYLIUM_BLUE_STONE.get());
            output.method_45421(ModBlocks.ORANGE_NYLIUM.get());
            output.method_45421(ModBlocks.BLUE_STONE.get());
            output.method_45421(ModBlocks.EXOTEL_DRIPSTONE_BLOCK.get());
            output.method_45421(ModBlocks.EXOTEL_POINTED_DRIPSTONE.get());
            output.method_45421(ModBlocks.FROST_MAGMA_BLOCK.get());

            output.method_45421(ModBlocks.OPAL_ORE.get());

            // After the ores, the crystal entries go from the full block and its budding form
            // through small, medium and large buds to the cluster.
            output.method_45421(ModBlocks.BLUE_STONE_DIAMOND_ORE.get());
            output.method_45421(ModBlocks.RUBY_ORE.get());
            output.method_45421(ModBlocks.BLUE_CRYSTAL_BLOCK.get());
            output.method_45421(ModBlocks.BUDDING_BLUE_CRYSTAL_BLOCK.get());
            output.method_45421(ModBlocks.SMALL_BLUE_CRYSTAL_BUD.get());
            output.method_45421(ModBlocks.MEDIUM_BLUE_CRYSTAL_BUD.get());
            output.method_45421(ModBlocks.LARGE_BLUE_CRYSTAL_BUD.get());
            output.method_45421(ModBlocks.BLUE_CRYSTAL_CLUSTER.get());

            // Logs repeat from BUILDING_BLOCKS, one per wood in the shared wood order.
            output.method_45421(ModBlocks.BLOGRE_LOG.get());
            output.method_45421(ModBlocks.REDIGRE_LOG.get());
            output.method_45421(ModBlocks.FLONRE_LOG.get());
            output.method_45421(ModBlocks.FIRSUN_LOG.get());
            output.method_45421(ModBlocks.WILD_CHERRY_LOG.get());

            output.method_45421(ModBlocks.BLOGRE_LEAVES.get());
            output.method_45421(ModBlocks.REDIGRE_LEAVES.get());
            output.method_45421(ModBlocks.FLONRE_LEAVES.get());

            // FIRSUN_LEAVES is followed by its two root blocks before WILD_CHERRY_LEAVES resumes
            // the wood order.
            output.method_45421(ModBlocks.FIRSUN_LEAVES.get());
            output.method_45421(ModBlocks.FIRSUN_ROOTS.get());
            output.method_45421(ModBlocks.MUDDY_FIRSUN_ROOTS.get());

            output.method_45421(ModBlocks.WILD_CHERRY_LEAVES.get());

            // Saplings follow the same wood order as the logs and leaves above.
            output.method_45421(ModBlocks.BLOGRE_SAPLING.get());
            output.method_45421(ModBlocks.REDIGRE_SAPLING.get());
            output.method_45421(ModBlocks.FLONRE_SAPLING.get());

            output.method_45421(ModBlocks.FIRSUN_SAPLING.get());
            output.method_45421(ModBlocks.WILD_CHERRY_SAPLING.get());

            // Plants and roots follow. Each root block is listed directly before its hanging form.
            output.method_45421(ModBlocks.ORANHROOM.get());
            output.method_45421(ModBlocks.GREEN_MUSHROOM.get());
            output.method_45421(ModBlocks.BLOGRE_GRASS.get());
            output.method_45421(ModBlocks.BLOGRE_FLOWER.get());
            output.method_45421(ModBlocks.REDIGRE_GRASS.get());
            output.method_45421(ModBlocks.TALL_REDIGRE_GRASS.get());
            output.method_45421(ModBlocks.FLONRE_GRASS.get());
            output.method_45421(ModBlocks.FLONRE_PLANT.get());
            output.method_45421(AlphaBlocks.ALPHA_ROSE.get());
            output.method_45421(ModBlocks.EXOTEL_SEAGRASS.get());
            output.method_45421(ModBlocks.ORANHROOM_ROOTS.get());
            output.method_45421(ModBlocks.ORANHROOM_ROOTS_HANGING.get());
            output.method_45421(ModBlocks.GREEN_ROOTS.get());
            output.method_45421(ModBlocks.GREEN_ROOTS_HANGING.get());

            // The stalk family closes the list, with SHADOW_CACTUS ahead of it.
            output.method_45421(ModBlocks.SHADOW_CACTUS.get());
            output.method_45421(ModBlocks.STALK.get());
            output.method_45421(ModBlocks.STALK_VEIN.get());
            output.method_45421(ModBlocks.STALK_CATALYST.get());
            output.method_45421(ModBlocks.STALK_SHRIEKER.get());
            output.method_45421(ModBlocks.STALK_SENSOR);
        }).method_47324());

        // This file is in package item.fabric but imports item.ModItems, and a single-type import
        // shadows a class of the same simple name in the current package. Plain ModItems therefore
        // means the imported class, so the signs, the hanging signs and the piglin head are
        // reached through the fully qualified net.dorrotix.exotelcraft.item.fabric.ModItems, both
        // here for the icon and in the entries below.
        class_2378.method_39197(class_7923.field_44687, FUNCTIONAL_BLOCKS, class_1761.method_47307(null, -1).method_47321(class_2561.method_43471("itemGroup.exotelcraft.functional_blocks"))
        .method_47320(() -> new class_1799(net.dorrotix.exotelcraft.item.fabric.ModItems.BLOGRE_SIGN)).method_47317((displayParameters, output) -> {
            // Entries are grouped by kind rather than by wood. Five crafting tables, furnace and
            // composter, five ladders, five bookshelves, then five chiseled ones. Ten signs
            // follow, then five chests, the head and two statues: 40 in all. Each per-wood run
            // uses the shared wood order.
            output.method_45421(ModBlocks.BLOGRE_CRAFTING_TABLE.get());
            output.method_45421(ModBlocks.REDIGRE_CRAFTING_TABLE.get());
            output.method_45421(ModBlocks.FLONRE_CRAFTING_TABLE.get());
            output.method_45421(ModBlocks.FIRSUN_CRAFTING_TABLE.get());
            output.method_45421(ModBlocks.WILD_CHERRY_CRAFTING_TABLE.get());

            output.method_45421(ModBlocks.BLUE_STONE_FURNACE.get());
            output.method_45421(ModBlocks.EXOTEL_COMPOSTER.get());

            output.method_45421(ModBlocks.BLOGRE_LADDER.get());
            output.method_45421(ModBlocks.REDIGRE_LADDER.get());
            output.method_45421(ModBlocks.FLONRE_LADDER.get());
            output.method_45421(ModBlocks.FIRSUN_LADDER.get());
            output.method_45421(ModBlocks.WILD_CHERRY_LADDER.get());

            output.method_45421(ModBlocks.BLOGRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.REDIGRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.FLONRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.FIRSUN_BOOKSHELF.get());
            output.method_45421(ModBlocks.WILD_CHERRY_BOOKSHELF.get());
            output.method_45421(ModBlocks.CHISELED_BLOGRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.CHISELED_REDIGRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.CHISELED_FLONRE_BOOKSHELF.get());
            output.method_45421(ModBlocks.CHISELED_FIRSUN_BOOKSHELF.get());
            output.method_45421(ModBlocks.CHISELED_WILD_CHERRY_BOOKSHELF.get());
            // Each wood contributes its sign and then its hanging sign. These fields are passed
            // straight to method_45421 with no .get(), unlike the ModBlocks entries around them.
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.BLOGRE_SIGN);
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.BLOGRE_HANGING_SIGN);
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.REDIGRE_SIGN);
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.REDIGRE_HANGING_SIGN);
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.FLONRE_SIGN);
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.FLONRE_HANGING_SIGN);
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.FIRSUN_SIGN);
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.FIRSUN_HANGING_SIGN);
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.WILD_CHERRY_SIGN);
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.WILD_CHERRY_HANGING_SIGN);
            // The five chests repeat the ones in BUILDING_BLOCKS, but without the trapped
            // variants.
            output.method_45421(ModBlocks.BLOGRE_CHEST.get());
            output.method_45421(ModBlocks.REDIGRE_CHEST.get());
            output.method_45421(ModBlocks.FLONRE_CHEST.get());
            output.method_45421(ModBlocks.FIRSUN_CHEST.get());
            output.method_45421(ModBlocks.WILD_CHERRY_CHEST);

            // The head comes from the fabric ModItems as the earlier comment explains, followed by
            // the two statue blocks from the imported ModBlocks.
            output.method_45421(net.dorrotix.exotelcraft.item.fabric.ModItems.MUTATED_STALK_PIGLIN_HEAD);
            output.method_45421(ModBlocks.PIGLIN_STATUE.get());
            output.method_45421(ModBlocks.BROKEN_PIGLIN_STATUE.get());
        }).method_47324());

        // Same chain, with the title key ending in education_and_bedrock_edition and ELEMENT_000
        // as the icon.
        class_2378.method_39197(class_7923.field_44687, EDUCATION_AND_BEDROCK_EDITION, class_1761.method_47307(null, -1).method_47321(class_2561.method_43471("itemGroup.exotelcraft.education_and_bedrock_edition"))
        .method_47320(() -> new class_1799(ModBlocks.ELEMENT_000)).method_47317((displayParameters, output) -> {
            // ModBlocks in this file resolves to the imported
            // net.dorrotix.exotelcraft.block.ModBlocks. NETHER_REACTOR_CORE comes from
            // block.fabric.ModBlocks instead, so it has to be written out in full. Dropping the
            // package prefix would look it up in the other class.
            output.method_45421(net.dorrotix.exotelcraft.block.fabric.ModBlocks.NETHER_REACTOR_CORE);
            // GLOWING_OBSIDIAN and LAB_TABLE sit between the reactor core and the element run.
            output.method_45421(ModBlocks.GLOWING_OBSIDIAN.get());
            output.method_45421(ModBlocks.LAB_TABLE.get());
            // The elements run in ascending order from ELEMENT_000 to ELEMENT_118. Both ends
            // count, so that is 119 entries. The three-digit padding keeps the names in the same
            // order as their numbers.
            output.method_45421(ModBlocks.ELEMENT_000.get());
            output.method_45421(ModBlocks.ELEMENT_001.get());
            output.method_45421(ModBlocks.ELEMENT_002.get());
            output.method_45421(ModBlocks.ELEMENT_003.get());
            output.method_45421(ModBlocks.ELEMENT_004.get());
            output.method_45421(ModBlocks.ELEMENT_005.get());
            output.method_45421(ModBlocks.ELEMENT_006.get());
            output.method_45421(ModBlocks.ELEMENT_007.get());
            output.method_45421(ModBlocks.ELEMENT_008.get());
            output.method_45421(ModBlocks.ELEMENT_009.get());
            output.method_45421(ModBlocks.ELEMENT_010.get());
            output.method_45421(ModBlocks.ELEMENT_011.get());
            output.method_45421(ModBlocks.ELEMENT_012.get());
            output.method_45421(ModBlocks.ELEMENT_013.get());
            output.method_45421(ModBlocks.ELEMENT_014.get());
            output.method_45421(ModBlocks.ELEMENT_015.get());
            output.method_45421(ModBlocks.ELEMENT_016.get());
            output.method_45421(ModBlocks.ELEMENT_017.get());
            output.method_45421(ModBlocks.ELEMENT_018.get());
            output.method_45421(ModBlocks.ELEMENT_019.get());
            output.method_45421(ModBlocks.ELEMENT_020.get());
            output.method_45421(ModBlocks.ELEMENT_021.get());
            output.method_45421(ModBlocks.ELEMENT_022.get());
            output.method_45421(ModBlocks.ELEMENT_023.get());
            output.method_45421(ModBlocks.ELEMENT_024.get());
            output.method_45421(ModBlocks.ELEMENT_025.get());
            output.method_45421(ModBlocks.ELEMENT_026.get());
            output.method_45421(ModBlocks.ELEMENT_027.get());
            output.method_45421(ModBlocks.ELEMENT_028.get());
            output.method_45421(ModBlocks.ELEMENT_029.get());
            output.method_45421(ModBlocks.ELEMENT_030.get());
            output.method_45421(ModBlocks.ELEMENT_031.get());
            output.method_45421(ModBlocks.ELEMENT_032.get());
            output.method_45421(ModBlocks.ELEMENT_033.get());
            output.method_45421(ModBlocks.ELEMENT_034.get());
            output.method_45421(ModBlocks.ELEMENT_035.get());
            output.method_45421(ModBlocks.ELEMENT_036.get());
            output.method_45421(ModBlocks.ELEMENT_037.get());
            output.method_45421(ModBlocks.ELEMENT_038.get());
            output.method_45421(ModBlocks.ELEMENT_039.get());
            output.method_45421(ModBlocks.ELEMENT_040.get());
            output.method_45421(ModBlocks.ELEMENT_041.get());
            output.method_45421(ModBlocks.ELEMENT_042.get());
            output.method_45421(ModBlocks.ELEMENT_043.get());
            output.method_45421(ModBlocks.ELEMENT_044.get());
            output.method_45421(ModBlocks.ELEMENT_045.get());
            output.method_45421(ModBlocks.ELEMENT_046.get());
            output.method_45421(ModBlocks.ELEMENT_047.get());
            output.method_45421(ModBlocks.ELEMENT_048.get());
            output.method_45421(ModBlocks.ELEMENT_049.get());
            output.method_45421(ModBlocks.ELEMENT_050.get());
            output.method_45421(ModBlocks.ELEMENT_051.get());
            output.method_45421(ModBlocks.ELEMENT_052.get());
            output.method_45421(ModBlocks.ELEMENT_053.get());
            output.method_45421(ModBlocks.ELEMENT_054.get());
            output.method_45421(ModBlocks.ELEMENT_055.get());
            output.method_45421(ModBlocks.ELEMENT_056.get());
            output.method_45421(ModBlocks.ELEMENT_057.get());
            output.method_45421(ModBlocks.ELEMENT_058.get());
            output.method_45421(ModBlocks.ELEMENT_059.get());
            output.method_45421(ModBlocks.ELEMENT_060.get());
            output.method_45421(ModBlocks.ELEMENT_061.get());
            output.method_45421(ModBlocks.ELEMENT_062.get());
            output.method_45421(ModBlocks.ELEMENT_063.get());
            output.method_45421(ModBlocks.ELEMENT_064.get());
            output.method_45421(ModBlocks.ELEMENT_065.get());
            output.method_45421(ModBlocks.ELEMENT_066.get());
            output.method_45421(ModBlocks.ELEMENT_067.get());
            output.method_45421(ModBlocks.ELEMENT_068.get());
            output.method_45421(ModBlocks.ELEMENT_069.get());
            output.method_45421(ModBlocks.ELEMENT_070.get());
            output.method_45421(ModBlocks.ELEMENT_071.get());
            output.method_45421(ModBlocks.ELEMENT_072.get());
            output.method_45421(ModBlocks.ELEMENT_073.get());
            output.method_45421(ModBlocks.ELEMENT_074.get());
            output.method_45421(ModBlocks.ELEMENT_075.get());
            output.method_45421(ModBlocks.ELEMENT_076.get());
            output.method_45421(ModBlocks.ELEMENT_077.get());
            output.method_45421(ModBlocks.ELEMENT_078.get());
            output.method_45421(ModBlocks.ELEMENT_079.get());
            output.method_45421(ModBlocks.ELEMENT_080.get());
            output.method_45421(ModBlocks.ELEMENT_081.get());
            output.method_45421(ModBlocks.ELEMENT_082.get());
            output.method_45421(ModBlocks.ELEMENT_083.get());
            output.method_45421(ModBlocks.ELEMENT_084.get());
            output.method_45421(ModBlocks.ELEMENT_085.get());
            output.method_45421(ModBlocks.ELEMENT_086.get());
            output.method_45421(ModBlocks.ELEMENT_087.get());
            output.method_45421(ModBlocks.ELEMENT_088.get());
            output.method_45421(ModBlocks.ELEMENT_089.get());
            output.method_45421(ModBlocks.ELEMENT_090.get());
            output.method_45421(ModBlocks.ELEMENT_091.get());
            output.method_45421(ModBlocks.ELEMENT_092.get());
            output.method_45421(ModBlocks.ELEMENT_093.get());
            output.method_45421(ModBlocks.ELEMENT_094.get());
            output.method_45421(ModBlocks.ELEMENT_095.get());
            output.method_45421(ModBlocks.ELEMENT_096.get());
            output.method_45421(ModBlocks.ELEMENT_097.get());
            output.method_45421(ModBlocks.ELEMENT_098.get());
            output.method_45421(ModBlocks.ELEMENT_099.get());
            output.method_45421(ModBlocks.ELEMENT_100.get());
            output.method_45421(ModBlocks.ELEMENT_101.get());
            output.method_45421(ModBlocks.ELEMENT_102.get());
            output.method_45421(ModBlocks.ELEMENT_103.get());
            output.method_45421(ModBlocks.ELEMENT_104.get());
            output.method_45421(ModBlocks.ELEMENT_105.get());
            output.method_45421(ModBlocks.ELEMENT_106.get());
            output.method_45421(ModBlocks.ELEMENT_107.get());
            output.method_45421(ModBlocks.ELEMENT_108.get());
            output.method_45421(ModBlocks.ELEMENT_109.get());
            output.method_45421(ModBlocks.ELEMENT_110.get());
            output.method_45421(ModBlocks.ELEMENT_111.get());
            output.method_45421(ModBlocks.ELEMENT_112.get());
            output.method_45421(ModBlocks.ELEMENT_113.get());
            output.method_45421(ModBlocks.ELEMENT_114.get());
            output.method_45421(ModBlocks.ELEMENT_115.get());
            output.method_45421(ModBlocks.ELEMENT_116.get());
            output.method_45421(ModBlocks.ELEMENT_117.get());
            output.method_45421(ModBlocks.ELEMENT_118.get());

            // This block has 32 items. The first 25 run alphabetically from ALUMINIUM_OXIDE to
            // SULFATE, then come SALT, five chlorides in alphabetical order, and WATER last. A new
            // compound fits where that ordering puts it.
            output.method_45421(ModItems.ALUMINIUM_OXIDE.get());
            output.method_45421(ModItems.AMMONIA.get());
            output.method_45421(ModItems.BARIUM_SULFATE.get());
            output.method_45421(ModItems.BENZENE.get());
            output.method_45421(ModItems.BORON_TRIOXIDE.get());
            output.method_45421(ModItems.CALCIUM_BROMIDE.get());
            output.method_45421(ModItems.CRUDE_OIL.get());
            output.method_45421(ModItems.GLUE.get());
            output.method_45421(ModItems.HYDROGEN_PEROXIDE.get());
            output.method_45421(ModItems.IRON_SULFIDE.get());
            output.method_45421(ModItems.LATEX.get());
            output.method_45421(ModItems.LITHIUM_HYDRIDE.get());
            output.method_45421(ModItems.LUMINOL.get());
            output.method_45421(ModItems.LYE.get());
            output.method_45421(ModItems.MAGNESIUM_NITRATE.get());
            output.method_45421(ModItems.MAGNESIUM_OXIDE.get());
            output.method_45421(ModItems.POLYETHYLENE.get());
            output.method_45421(ModItems.POTASSIUM_IODIDE.get());
            output.method_45421(ModItems.SOAP.get());
            output.method_45421(ModItems.SODIUM_ACETATE.get());
            output.method_45421(ModItems.SODIUM_FLUORIDE.get());
            output.method_45421(ModItems.SODIUM_HYDRIDE.get());
            output.method_45421(ModItems.SODIUM_HYPOCHLORITE.get());
            output.method_45421(ModItems.SODIUM_OXIDE.get());
            output.method_45421(ModItems.SULFATE.get());
            output.method_45421(ModItems.SALT.get());
            output.method_45421(ModItems.CALCIUM_CHLORIDE.get());
            output.method_45421(ModItems.CERIUM_CHLORIDE.get());
            output.method_45421(ModItems.MERCURIC_CHLORIDE.get());
            output.method_45421(ModItems.POTASSIUM_CHLORIDE.get());
            output.method_45421(ModItems.TUNGSTEN_CHLORIDE.get());
            output.method_45421(ModItems.WATER.get());

            // Four more items close the group, in three blank-line-separated clusters: GARBAGE and
            // SUPER_FERTILIZER, BLEACH, then ICE_BOMB.
            output.method_45421(ModItems.GARBAGE.get());
            output.method_45421(ModItems.SUPER_FERTILIZER.get());

            output.method_45421(ModItems.BLEACH.get());

            output.method_45421(ModItems.ICE_BOMB.get());

        }).method_47324());

        // Same chain, with BOOK_BOX as the icon, which also appears among the entries below.
        class_2378.method_39197(class_7923.field_44687, APRIL_FOOLS, class_1761.method_47307(null, -1).method_47321(class_2561.method_43471("itemGroup.exotelcraft.april_fools"))
        .method_47320(() -> new class_1799(ModBlocks.BOOK_BOX)).method_47317((displayParameters, output) -> {
            // Blocks and items are mixed freely here. The fixed entries come first, and the
            // generated stacks at the end follow all of them.
            output.method_45421(ModBlocks.LOCKED_CHEST.get());
            output.method_45421(ModItems.I_3D.get());
            output.method_45421(ModItems.BLUE_KEY.get());
            output.method_45421(ModItems.RED_KEY.get());
            output.method_45421(ModItems.YELLOW_KEY.get());
            output.method_45421(ModItems.NERD_CREEPER_SPAWN_EGG.get());
            output.method_45421(ModBlocks.BOOK_BOX.get());
            output.method_45421(ModBlocks.ANT.get());
            output.method_45421(ModBlocks.CURSOR.get());
            output.method_45421(ModBlocks.ZONE.get());
            output.method_45421(ModBlocks.NETHERITE_STAIRS.get());
            output.method_45421(ModItems.AN_ITEM.get());
            output.method_45421(ModItems.FOOTPRINT.get());
            output.method_45421(ModBlocks.GENERIC_ITEM_BLOCK.get());
            output.method_45421(ModBlocks.SCULK_JAW.get());
            output.method_45421(ModBlocks.CHEESE.get());
            output.method_45421(ModBlocks.COPPER_SINK.get());
            output.method_45421(ModBlocks.COPPER_SPLEAVES.get());
            output.method_45421(ModBlocks.PICKAXE_BLOCK.get());
            output.method_45421(ModBlocks.PLACE_BLOCK.get());


            output.method_45421(ModItems.DUPE_HACK.get());

            // Seventeen items, from NAME through BIT, are kept together as one run.
            output.method_45421(ModItems.NAME.get());
            output.method_45421(ModItems.TAG.get());
            output.method_45421(ModItems.STRING_TAG.get());
            output.method_45421(ModItems.BYTE_TAG.get());
            output.method_45421(ModItems.SHORT_TAG.get());
            output.method_45421(ModItems.INT_TAG.get());
            output.method_45421(ModItems.LONG_TAG.get());
            output.method_45421(ModItems.FLOAT_TAG.get());
            output.method_45421(ModItems.DOUBLE_TAG.get());
            output.method_45421(ModItems.COMPOUND_TAG.get());
            output.method_45421(ModItems.LIST_TAG.get());
            output.method_45421(ModItems.LEFT_SQUARE.get());
            output.method_45421(ModItems.RIGHT_SQUARE.get());
            output.method_45421(ModItems.LEFT_CURLY.get());
            output.method_45421(ModItems.RIGHT_CURLY.get());
            output.method_45421(ModItems.SYNTAX_ERROR.get());
            output.method_45421(ModItems.BIT.get());

            // The two items here and BOTTLE_OF_VOID are the last fixed entries before the
            // generated stacks.
            output.method_45421(ModItems.LE_TRICOLORE.get());
            output.method_45421(ModItems.LA_BAGUETTE.get());

            output.method_45421(ModItems.BOTTLE_OF_VOID.get());

            // The first call streams every qualifying entity type for BOTTLE_OF_ENTITY before the
            // second call starts, so all plain bottles come before all splash bottles. With N
            // qualifying types this adds 2N stacks. class_7923.field_41177.method_46771() is
            // evaluated anew for each call. These stacks go through method_45417 with
            // class_1761.class_7705.field_40191, whereas the fixed entries use the one-argument
            // method_45421.
            generateEntityPotions(output, class_7923.field_41177.method_46771(), ModItems.BOTTLE_OF_ENTITY.get(), class_1761.class_7705.field_40191);
            // Same entity filter and tag as the call above; only the item differs.
            generateEntityPotions(output, class_7923.field_41177.method_46771(), ModItems.SPLASH_BOTTLE_OF_ENTITY.get(), class_1761.class_7705.field_40191);

        }).method_47324());

    }

    // Adds one stack of the given item per entity type outside the misc category, tagged with that entity's id.
    private static void generateEntityPotions(class_1761.class_7704 output, class_7225<class_1299<?>> holderLookup, class_1792 item, class_1761.class_7705 tabVisibility) {
        // Streams every element of holderLookup through method_42017 and drops those whose
        // comp_349().method_5891() equals class_1311.field_17715. Each remaining element becomes a
        // stack, which goes to output with the given visibility. Nothing is collected first, so
        // output receives stacks in the stream's order. If no element passes the filter, nothing
        // is added.
        holderLookup
                .method_42017()
                .filter(reference -> reference.comp_349().method_5891() != class_1311.field_17715)
                .map(reference -> {
                    // method_7854 is called anew for every entity type, giving each entity its own
                    // starting stack from the same item.
                    class_1799 stack = item.method_7854();
                    // The outer compound holds one value, the inner compound under "entityTag".
                    // The inner compound holds one value, the "id" string.
                    class_2487 tag = new class_2487();
                    class_2487 entityTag = new class_2487();
                    // The id is the text form of the element's key location, taken from
                    // method_40237().method_29177(). Each stack therefore names exactly one entity
                    // type.
                    entityTag.method_10582("id", reference.method_40237().method_29177().toString());
                    // The key is written as "entityTag" with that exact case. Any code that reads
                    // the entity id back from these stacks must use the same spelling.
                    tag.method_10566("entityTag", entityTag);
                    // The tag is attached only after both compounds are filled, so the stack
                    // carries the complete nested structure by the time output receives it.
                    stack.method_7980(tag);
                    return stack;
                })
                .forEach(stack -> output.method_45417(stack, tabVisibility));
    }
}
