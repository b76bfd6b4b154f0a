/*
 * Declares the keys for ten creative inventory tabs in the exotelcraft namespace and registers
 * each tab with a translated title, an icon and a callback that fills its contents. Most callbacks
 * accept a fixed sequence of mod items and blocks, and the order of those calls is the order of
 * the tab's entries. The last tab also generates stacks: one bottle and one splash bottle per
 * entity type outside the misc category, each holding the entity id, three potato stacks with
 * different XP components, entries taken from two peel maps, and painting stacks for tagged
 * variants sorted by size. The keys are built when the class loads. registerModBlocksTab must then
 * be called once. The helpers after it run only from inside the last tab's callback, when the game
 * builds that tab's contents.
 */
package net.dorrotix.exotelcraft.item;

import java.util.Comparator;
import java.util.function.Predicate;

import net.dorrotix.exotelcraft.ModTags;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.core.component.ModDataComponents;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.dorrotix.exotelcraft.world.item.component.XpComponent;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;

public class ModCreativeModeTabs {
    /**
     * Each key pairs the creative tab registry with an id in the exotelcraft namespace, so
     * TOOLS_AND_UTILITIES resolves to exotelcraft:tools_and_utilities. The fields are filled in
     * declaration order during class initialisation, so they exist before registerModBlocksTab can
     * use them. The path part of each key also matches the suffix of that tab's translation key.
     */
    public static ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = createKey("tools_and_utilities");
    public static ResourceKey<CreativeModeTab> COMBAT = createKey("combat");
    public static ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = createKey("food_and_drinks");
    public static ResourceKey<CreativeModeTab> MATERIALS = createKey("materials");
    public static ResourceKey<CreativeModeTab> SPAWN_EGGS = createKey("spawn_eggs");
    public static ResourceKey<CreativeModeTab> BUILDING_BLOCKS = createKey("building_blocks");
    public static ResourceKey<CreativeModeTab> NATURAL_BLOCKS = createKey("natural_blocks");
    public static ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = createKey("functional_blocks");
    public static ResourceKey<CreativeModeTab> EDUCATION_AND_BEDROCK_EDITION = createKey("education_and_bedrock_edition");
    /**
     * This key belongs to the last tab registered below, the only one whose contents include
     * generated stacks as well as fixed entries.
     */
    public static ResourceKey<CreativeModeTab> APRIL_FOOLS = createKey("april_fools");

    /**
     * Builds a key in Registries.CREATIVE_MODE_TAB from the fixed exotelcraft namespace and the
     * given path. The path must be a valid resource path, such as lower-case letters, digits and
     * underscores. Otherwise the ResourceLocation constructor throws during class initialisation,
     * and every later use of this class fails.
     */
    private static ResourceKey<CreativeModeTab> createKey(String string) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation("exotelcraft", string));
    }

    /**
     * Registers all ten tabs with one Registry.register call per key, in the same order the keys
     * are declared. It must run once, while the creative tab registry still accepts entries; a
     * second call would register each key again, which the registry rejects. The icon suppliers
     * and display callbacks only capture references here. The ModItems, ModBlocks and AlphaBlocks
     * fields are read later, when an icon is drawn or contents are built, and must be set by then.
     */
    public static void registerModBlocksTab() {
        // Every tab is built the same way: builder(null, -1) with no row and column -1, a
        // translatable title under itemGroup.exotelcraft, and an icon supplier that makes a fresh
        // one-item stack each time it is called. The displayItems callback is run by the game
        // whenever it rebuilds the tab's contents.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TOOLS_AND_UTILITIES, CreativeModeTab.builder(null, -1)
                .title(Component.translatable("itemGroup.exotelcraft.tools_and_utilities"))
                .icon(() -> new ItemStack(ModItems.OPAL_PICKAXE))
                .displayItems((itemDisplayParameters, output) -> {
                    // Entries appear in the order they are accepted. The tool list therefore runs
                    // material by material, opal then ruby then upgraded ruby, each as shovel,
                    // pickaxe, axe, hoe. A new material belongs here as a block of four in that
                    // same order.
                    output.accept(ModItems.OPAL_SHOVEL);
                    output.accept(ModItems.OPAL_PICKAXE);
                    output.accept(ModItems.OPAL_AXE);
                    output.accept(ModItems.OPAL_HOE);
                    // The ruby set starts the second block of four, so the positions line up with
                    // the opal block above.
                    output.accept(ModItems.RUBY_SHOVEL);
                    output.accept(ModItems.RUBY_PICKAXE);
                    output.accept(ModItems.RUBY_AXE);
                    output.accept(ModItems.RUBY_HOE);
                    output.accept(ModItems.UPGRADED_RUBY_SHOVEL);
                    output.accept(ModItems.UPGRADED_RUBY_PICKAXE);
                    output.accept(ModItems.UPGRADED_RUBY_AXE);
                    output.accept(ModItems.UPGRADED_RUBY_HOE);
                    // Buckets and the portal igniter follow the tools. accept with only an item
                    // uses the item's default stack and default visibility, so these entries show
                    // both in this tab and in the search tab.
                    output.accept(ModItems.DARK_WATER_BUCKET);
                    output.accept(ModItems.EXOTEL_COD_BUCKET);
                    output.accept(ModItems.SQUID_BUCKET);
                    output.accept(ModItems.GLOW_SQUID_BUCKET);
                    output.accept(ModItems.EXOTEL_PORTAL_IGNITER);
                    // Boats come in pairs per wood type, plain boat before chest boat. The woods
                    // follow the same order as the building block families: blogre, redigre,
                    // flonre, firsun, wild cherry.
                    output.accept(ModItems.BLOGRE_BOAT);
                    output.accept(ModItems.BLOGRE_CHEST_BOAT);
                    output.accept(ModItems.REDIGRE_BOAT);
                    output.accept(ModItems.REDIGRE_CHEST_BOAT);
                    output.accept(ModItems.FLONRE_BOAT);
                    output.accept(ModItems.FLONRE_CHEST_BOAT);
                    output.accept(ModItems.FIRSUN_BOAT);
                    output.accept(ModItems.FIRSUN_CHEST_BOAT);
                    output.accept(ModItems.WILD_CHERRY_BOAT);
                    output.accept(ModItems.WILD_CHERRY_CHEST_BOAT);
            }).build());

        // The combat tab's icon is the ruby sword, which is also the second entry of its list. The
        // icon only chooses a stack to draw and does not have to be one of the listed entries.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, COMBAT, CreativeModeTab.builder(null, -1)
                .title(Component.translatable("itemGroup.exotelcraft.combat"))
                .icon(() -> new ItemStack(ModItems.RUBY_SWORD))
                .displayItems((itemDisplayParameters, output) -> {
                    // Swords are listed in the material order used by the tools tab.
                    output.accept(ModItems.OPAL_SWORD);
                    output.accept(ModItems.RUBY_SWORD);
                    output.accept(ModItems.UPGRADED_RUBY_SWORD);
                    // The three axes are also listed in the tools tab. Each tab builds its own
                    // list, so the same item can appear in several tabs.
                    output.accept(ModItems.OPAL_AXE);
                    output.accept(ModItems.RUBY_AXE);
                    output.accept(ModItems.UPGRADED_RUBY_AXE);
                    // Armor runs material by material in the same opal, ruby, upgraded ruby order,
                    // each as helmet, chestplate, leggings, boots, giving twelve pieces.
                    output.accept(ModItems.OPAL_HELMET);
                    output.accept(ModItems.OPAL_CHESTPLATE);
                    output.accept(ModItems.OPAL_LEGGINGS);
                    output.accept(ModItems.OPAL_BOOTS);
                    output.accept(ModItems.RUBY_HELMET);
                    output.accept(ModItems.RUBY_CHESTPLATE);
                    output.accept(ModItems.RUBY_LEGGINGS);
                    output.accept(ModItems.RUBY_BOOTS);
                    output.accept(ModItems.UPGRADED_RUBY_HELMET);
                    output.accept(ModItems.UPGRADED_RUBY_CHESTPLATE);
                    output.accept(ModItems.UPGRADED_RUBY_LEGGINGS);
                    output.accept(ModItems.UPGRADED_RUBY_BOOTS);
                }).build());

        // The food tab has three entries: raw cod, cooked cod, then the milk bucket. Its icon
        // reuses the raw cod stack.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, FOOD_AND_DRINKS, CreativeModeTab.builder(null, -1)
                .title(Component.translatable("itemGroup.exotelcraft.food_and_drinks"))
                .icon(() -> new ItemStack(ModItems.EXOTEL_COD))
                .displayItems((itemDisplayParameters, output) -> {
                    output.accept(ModItems.EXOTEL_COD);
                    output.accept(ModItems.COOKED_EXOTEL_COD);
                    output.accept(ModItems.FLONRE_MILK_BUCKET);
                }).build());
        
        // Materials holds the gems and mob or structure drops and ends with the upgrading
        // template. Its icon is the opal, which is also its first entry.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, MATERIALS, CreativeModeTab.builder(null, -1)
                .title(Component.translatable("itemGroup.exotelcraft.materials"))
                .icon(() -> new ItemStack(ModItems.OPAL))
                .displayItems((itemDisplayParameters, output) -> {
                    output.accept(ModItems.OPAL);
                    output.accept(ModItems.RUBY);
                    output.accept(ModItems.BLUE_CRYSTAL_SHARD);
                    output.accept(ModItems.PIECE_OF_PIGLIN_STATUE);
                    output.accept(ModItems.STALK_HEART);
                    // The upgrading template is listed here with the materials, not in the tools
                    // tab.
                    output.accept(ModItems.RUBY_UPGRADE_RUBY_UPGRADING_TEMPLATE);
                }).build());

        // This tab lists eight spawn eggs. Its icon is the frost magma cube egg, the fifth entry.
        // Other egg items, such as the old villager and potato mob eggs, are listed only in the
        // April fools tab.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, SPAWN_EGGS, CreativeModeTab.builder(null, -1)
                .title(Component.translatable("itemGroup.exotelcraft.spawn_eggs"))
                .icon(() -> new ItemStack(ModItems.FROST_MAGMA_CUBE_SPAWN_EGG))
                .displayItems((itemDisplayParameters, output) -> {
                    output.accept(ModItems.EXOTEL_COD_SPAWN_EGG);
                    output.accept(ModItems.PIGLIN_STATUE_LIVES_SPAWN_EGG);
                    output.accept(ModItems.DRY_EXOTEL_ZOMBIE_SPAWN_EGG);
                    output.accept(ModItems.FLONRE_COW_SPAWN_EGG);
                    output.accept(ModItems.FROST_MAGMA_CUBE_SPAWN_EGG);
                    output.accept(ModItems.STALKER_SPAWN_EGG);
                    output.accept(ModItems.POECILOTHERIA_METALICA_SPAWN_EGG);
                    output.accept(ModItems.EXOTEL_PIGLIN_SPAWN_EGG);
                }).build());

        // This is the longest fixed list: five wood families of nineteen entries each, then the
        // stone families and three storage blocks. Every wood family uses the same order: log,
        // wood, the two stripped forms, planks, stairs, slab, fence, gate, door, trapdoor, plate,
        // button, ladder, the two bookshelves, the two chests and the crafting table. A new wood
        // type should copy one whole block of nineteen.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, BUILDING_BLOCKS, CreativeModeTab.builder(null, -1)
                .title(Component.translatable("itemGroup.exotelcraft.building_blocks"))
                .icon(() -> new ItemStack(ModBlocks.BLUE_STONE_BRICKS))
                .displayItems((itemDisplayParameters, output) -> {
                    output.accept(ModBlocks.BLOGRE_LOG);
                    output.accept(ModBlocks.BLOGRE_WOOD);
                    output.accept(ModBlocks.STRIPPED_BLOGRE_LOG);
                    output.accept(ModBlocks.STRIPPED_BLOGRE_WOOD);
                    output.accept(ModBlocks.BLOGRE_PLANKS);
                    output.accept(ModBlocks.BLOGRE_STAIRS);
                    output.accept(ModBlocks.BLOGRE_SLAB);
                    output.accept(ModBlocks.BLOGRE_FENCE);
                    output.accept(ModBlocks.BLOGRE_FENCE_GATE);
                    output.accept(ModBlocks.BLOGRE_DOOR);
                    output.accept(ModBlocks.BLOGRE_TRAPDOOR);
                    output.accept(ModBlocks.BLOGRE_PRESSURE_PLATE);
                    output.accept(ModBlocks.BLOGRE_BUTTON);
                    output.accept(ModBlocks.BLOGRE_LADDER);
                    output.accept(ModBlocks.BLOGRE_BOOKSHELF);
                    output.accept(ModBlocks.CHISELED_BLOGRE_BOOKSHELF);
                    output.accept(ModBlocks.BLOGRE_CHEST);
                    output.accept(ModBlocks.TRAPPED_BLOGRE_CHEST);
                    output.accept(ModBlocks.BLOGRE_CRAFTING_TABLE);
                    // Redigre starts the second nineteen-entry block, so each of its positions
                    // matches the blogre block above.
                    output.accept(ModBlocks.REDIGRE_LOG);
                    output.accept(ModBlocks.REDIGRE_WOOD);
                    output.accept(ModBlocks.STRIPPED_REDIGRE_LOG);
                    output.accept(ModBlocks.STRIPPED_REDIGRE_WOOD);
                    output.accept(ModBlocks.REDIGRE_PLANKS);
                    output.accept(ModBlocks.REDIGRE_STAIRS);
                    output.accept(ModBlocks.REDIGRE_SLAB);
                    output.accept(ModBlocks.REDIGRE_FENCE);
                    output.accept(ModBlocks.REDIGRE_FENCE_GATE);
                    output.accept(ModBlocks.REDIGRE_DOOR);
                    output.accept(ModBlocks.REDIGRE_TRAPDOOR);
                    output.accept(ModBlocks.REDIGRE_PRESSURE_PLATE);
                    output.accept(ModBlocks.REDIGRE_BUTTON);
                    output.accept(ModBlocks.REDIGRE_LADDER);
                    output.accept(ModBlocks.REDIGRE_BOOKSHELF);
                    output.accept(ModBlocks.CHISELED_REDIGRE_BOOKSHELF);
                    output.accept(ModBlocks.REDIGRE_CHEST);
                    output.accept(ModBlocks.TRAPPED_REDIGRE_CHEST);
                    output.accept(ModBlocks.REDIGRE_CRAFTING_TABLE);
                    // Flonre is the third block of nineteen, in the same order.
                    output.accept(ModBlocks.FLONRE_LOG);
                    output.accept(ModBlocks.FLONRE_WOOD);
                    output.accept(ModBlocks.STRIPPED_FLONRE_LOG);
                    output.accept(ModBlocks.STRIPPED_FLONRE_WOOD);
                    output.accept(ModBlocks.FLONRE_PLANKS);
                    output.accept(ModBlocks.FLONRE_STAIRS);
                    output.accept(ModBlocks.FLONRE_SLAB);
                    output.accept(ModBlocks.FLONRE_FENCE);
                    output.accept(ModBlocks.FLONRE_FENCE_GATE);
                    output.accept(ModBlocks.FLONRE_DOOR);
                    output.accept(ModBlocks.FLONRE_TRAPDOOR);
                    output.accept(ModBlocks.FLONRE_PRESSURE_PLATE);
                    output.accept(ModBlocks.FLONRE_BUTTON);
                    output.accept(ModBlocks.FLONRE_LADDER);
                    output.accept(ModBlocks.FLONRE_BOOKSHELF);
                    output.accept(ModBlocks.CHISELED_FLONRE_BOOKSHELF);
                    output.accept(ModBlocks.FLONRE_CHEST);
                    output.accept(ModBlocks.TRAPPED_FLONRE_CHEST);
                    output.accept(ModBlocks.FLONRE_CRAFTING_TABLE);
                    // Firsun is the fourth block of nineteen.
                    output.accept(ModBlocks.FIRSUN_LOG);
                    output.accept(ModBlocks.FIRSUN_WOOD);
                    output.accept(ModBlocks.STRIPPED_FIRSUN_LOG);
                    output.accept(ModBlocks.STRIPPED_FIRSUN_WOOD);
                    output.accept(ModBlocks.FIRSUN_PLANKS);
                    output.accept(ModBlocks.FIRSUN_STAIRS);
                    output.accept(ModBlocks.FIRSUN_SLAB);
                    output.accept(ModBlocks.FIRSUN_FENCE);
                    output.accept(ModBlocks.FIRSUN_FENCE_GATE);
                    output.accept(ModBlocks.FIRSUN_DOOR);
                    output.accept(ModBlocks.FIRSUN_TRAPDOOR);
                    output.accept(ModBlocks.FIRSUN_PRESSURE_PLATE);
                    output.accept(ModBlocks.FIRSUN_BUTTON);
                    output.accept(ModBlocks.FIRSUN_LADDER);
                    output.accept(ModBlocks.FIRSUN_BOOKSHELF);
                    output.accept(ModBlocks.CHISELED_FIRSUN_BOOKSHELF);
                    output.accept(ModBlocks.FIRSUN_CHEST);
                    output.accept(ModBlocks.TRAPPED_FIRSUN_CHEST);
                    output.accept(ModBlocks.FIRSUN_CRAFTING_TABLE);
                    // Wild cherry is the fifth and last wood block, so the wood entries total
                    // ninety-five.
                    output.accept(ModBlocks.WILD_CHERRY_LOG);
                    output.accept(ModBlocks.WILD_CHERRY_WOOD);
                    output.accept(ModBlocks.STRIPPED_WILD_CHERRY_LOG);
                    output.accept(ModBlocks.STRIPPED_WILD_CHERRY_WOOD);
                    output.accept(ModBlocks.WILD_CHERRY_PLANKS);
                    output.accept(ModBlocks.WILD_CHERRY_STAIRS);
                    output.accept(ModBlocks.WILD_CHERRY_SLAB);
                    output.accept(ModBlocks.WILD_CHERRY_FENCE);
                    output.accept(ModBlocks.WILD_CHERRY_FENCE_GATE);
                    output.accept(ModBlocks.WILD_CHERRY_DOOR);
                    output.accept(ModBlocks.WILD_CHERRY_TRAPDOOR);
                    output.accept(ModBlocks.WILD_CHERRY_PRESSURE_PLATE);
                    output.accept(ModBlocks.WILD_CHERRY_BUTTON);
                    output.accept(ModBlocks.WILD_CHERRY_LADDER);
                    output.accept(ModBlocks.WILD_CHERRY_BOOKSHELF);
                    output.accept(ModBlocks.CHISELED_WILD_CHERRY_BOOKSHELF);
                    output.accept(ModBlocks.WILD_CHERRY_CHEST);
                    output.accept(ModBlocks.TRAPPED_WILD_CHERRY_CHEST);
                    output.accept(ModBlocks.WILD_CHERRY_CRAFTING_TABLE);
                    // Blue stone starts with the base block and its stairs, slab, plate and
                    // button. Then come the cobblestone and mossy cobblestone sets with walls, the
                    // smooth form with only a slab, and the brick sets.
                    output.accept(ModBlocks.BLUE_STONE);
                    output.accept(ModBlocks.BLUE_STONE_STAIRS);
                    output.accept(ModBlocks.BLUE_STONE_SLAB);
                    output.accept(ModBlocks.BLUE_STONE_PRESSURE_PLATE);
                    output.accept(ModBlocks.BLUE_STONE_BUTTON);
                    output.accept(ModBlocks.BLUE_COBBLESTONE);
                    output.accept(ModBlocks.BLUE_COBBLESTONE_STAIRS);
                    output.accept(ModBlocks.BLUE_COBBLESTONE_SLAB);
                    output.accept(ModBlocks.BLUE_COBBLESTONE_WALL);
                    output.accept(ModBlocks.MOSSY_BLUE_COBBLESTONE);
                    output.accept(ModBlocks.MOSSY_BLUE_COBBLESTONE_STAIRS);
                    output.accept(ModBlocks.MOSSY_BLUE_COBBLESTONE_SLAB);
                    output.accept(ModBlocks.MOSSY_BLUE_COBBLESTONE_WALL);
                    output.accept(ModBlocks.SMOOTH_BLUE_STONE);
                    output.accept(ModBlocks.SMOOTH_BLUE_STONE_SLAB);
                    // Bricks come first, then cracked bricks, then the brick stairs, slab and
                    // wall. The chiseled and mossy brick forms follow.
                    output.accept(ModBlocks.BLUE_STONE_BRICKS);
                    output.accept(ModBlocks.CRACKED_BLUE_STONE_BRICKS);
                    output.accept(ModBlocks.BLUE_STONE_BRICK_STAIRS);
                    output.accept(ModBlocks.BLUE_STONE_BRICK_SLAB);
                    output.accept(ModBlocks.BLUE_STONE_BRICK_WALL);
                    output.accept(ModBlocks.CHISELED_BLUE_STONE_BRICKS);
                    output.accept(ModBlocks.MOSSY_BLUE_STONE_BRICKS);
                    output.accept(ModBlocks.MOSSY_BLUE_STONE_BRICK_STAIRS);
                    output.accept(ModBlocks.MOSSY_BLUE_STONE_BRICK_SLAB);
                    output.accept(ModBlocks.MOSSY_BLUE_STONE_BRICK_WALL);
                    // The raw blimstone has no stairs or slab. Its cobbled, polished, brick and
                    // tile forms each get stairs, slab and wall, and only bricks and tiles also
                    // get a cracked form.
                    output.accept(ModBlocks.BLIMSTONE);
                    output.accept(ModBlocks.COBBLED_BLIMSTONE);
                    output.accept(ModBlocks.COBBLED_BLIMSTONE_STAIRS);
                    output.accept(ModBlocks.COBBLED_BLIMSTONE_SLAB);
                    output.accept(ModBlocks.COBBLED_BLIMSTONE_WALL);
                    output.accept(ModBlocks.CHISELED_BLIMSTONE);
                    output.accept(ModBlocks.POLISHED_BLIMSTONE);
                    output.accept(ModBlocks.POLISHED_BLIMSTONE_STAIRS);
                    output.accept(ModBlocks.POLISHED_BLIMSTONE_SLAB);
                    output.accept(ModBlocks.POLISHED_BLIMSTONE_WALL);
                    output.accept(ModBlocks.BLIMSTONE_BRICKS);
                    output.accept(ModBlocks.CRACKED_BLIMSTONE_BRICKS);
                    output.accept(ModBlocks.BLIMSTONE_BRICK_STAIRS);
                    output.accept(ModBlocks.BLIMSTONE_BRICK_SLAB);
                    output.accept(ModBlocks.BLIMSTONE_BRICK_WALL);
                    output.accept(ModBlocks.BLIMSTONE_TILES);
                    output.accept(ModBlocks.CRACKED_BLIMSTONE_TILES);
                    output.accept(ModBlocks.BLIMSTONE_TILE_STAIRS);
                    output.accept(ModBlocks.BLIMSTONE_TILE_SLAB);
                    output.accept(ModBlocks.BLIMSTONE_TILE_WALL);
                    // In shadow sandstone, the base and cut forms have stairs, slab and wall, the
                    // smooth form has stairs and slab only, and there is one chiseled form.
                    output.accept(ModBlocks.SHADOW_SANDSTONE);
                    output.accept(ModBlocks.SHADOW_SANDSTONE_STAIRS);
                    output.accept(ModBlocks.SHADOW_SANDSTONE_SLAB);
                    output.accept(ModBlocks.SHADOW_SANDSTONE_WALL);
                    output.accept(ModBlocks.CHISELED_SHADOW_SANDSTONE);
                    output.accept(ModBlocks.SMOOTH_SHADOW_SANDSTONE);
                    output.accept(ModBlocks.SMOOTH_SHADOW_SANDSTONE_STAIRS);
                    output.accept(ModBlocks.SMOOTH_SHADOW_SANDSTONE_SLAB);
                    output.accept(ModBlocks.CUT_SHADOW_SANDSTONE);
                    output.accept(ModBlocks.CUT_SHADOW_SANDSTONE_STAIRS);
                    output.accept(ModBlocks.CUT_SHADOW_SANDSTONE_SLAB);
                    output.accept(ModBlocks.CUT_SHADOW_SANDSTONE_WALL);
                    // The three storage blocks end the tab. The crystal block, like the base
                    // stones above, is listed again in the natural tab.
                    output.accept(ModBlocks.OPAL_BLOCK);
                    output.accept(ModBlocks.RUBY_BLOCK);
                    output.accept(ModBlocks.BLUE_CRYSTAL_BLOCK);
                }).build());

        // The natural tab mixes mod blocks with entries from AlphaBlocks. It also repeats some
        // building blocks, such as the base stones and the five logs, so those show in both tabs.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, NATURAL_BLOCKS, CreativeModeTab.builder(null, -1)
                .title(Component.translatable("itemGroup.exotelcraft.natural_blocks"))
                .icon(() -> new ItemStack(ModBlocks.EXOTEL_GRASS_BLUE))
                .displayItems((itemDisplayParameters, output) -> {
                    // Ground blocks come first: three grass colours, the alpha grass block, path,
                    // dirt and farmland.
                    output.accept(ModBlocks.EXOTEL_GRASS_BLUE);
                    output.accept(ModBlocks.EXOTEL_GRASS_ORANGE);
                    output.accept(ModBlocks.EXOTEL_GRASS_PURPLE);
                    output.accept(ModBlocks.EXOTEL_ALPHA_GRASS_BLOCK);
                    output.accept(ModBlocks.EXOTEL_DIRT_PATH);
                    output.accept(ModBlocks.EXOTEL_DIRT);
                    output.accept(ModBlocks.EXOTEL_FARMLAND);
                    // These three come from AlphaBlocks rather than ModBlocks, so that class's
                    // blocks must also be registered before this tab is built.
                    output.accept(AlphaBlocks.ALPHA_GRAVEL);
                    output.accept(AlphaBlocks.ALPHA_COBBLESTONE);
                    output.accept(AlphaBlocks.ALPHA_MOSSY_COBBLESTONE);
                    output.accept(ModBlocks.SHADOW_SAND);
                    output.accept(ModBlocks.SHADOW_SANDSTONE);
                    output.accept(ModBlocks.GREEN_NYLIUM_BLUE_STONE);
                    output.accept(ModBlocks.ORANGE_NYLIUM);
                    output.accept(ModBlocks.BLUE_STONE);
                    output.accept(ModBlocks.BLIMSTONE);
                    // Dripstone, frost magma and the ores follow. After them come the crystal
                    // block, its budding block, the small, medium and large buds, and the cluster.
                    output.accept(ModBlocks.EXOTEL_DRIPSTONE_BLOCK);
                    output.accept(ModBlocks.EXOTEL_POINTED_DRIPSTONE);
                    output.accept(ModBlocks.FROST_MAGMA_BLOCK);
                    output.accept(ModBlocks.OPAL_ORE);
                    output.accept(ModBlocks.BLUE_STONE_DIAMOND_ORE);
                    output.accept(ModBlocks.BLIMSTONE_RUBY_ORE);
                    output.accept(ModBlocks.BLUE_CRYSTAL_BLOCK);
                    output.accept(ModBlocks.BUDDING_BLUE_CRYSTAL_BLOCK);
                    output.accept(ModBlocks.SMALL_BLUE_CRYSTAL_BUD);
                    output.accept(ModBlocks.MEDIUM_BLUE_CRYSTAL_BUD);
                    output.accept(ModBlocks.LARGE_BLUE_CRYSTAL_BUD);
                    output.accept(ModBlocks.BLUE_CRYSTAL_CLUSTER);
                    // Only the log of each wood type appears here. The stripped forms, planks and
                    // the rest stay in the building tab.
                    output.accept(ModBlocks.BLOGRE_LOG);
                    output.accept(ModBlocks.REDIGRE_LOG);
                    output.accept(ModBlocks.FLONRE_LOG);
                    output.accept(ModBlocks.FIRSUN_LOG);
                    output.accept(ModBlocks.WILD_CHERRY_LOG);

                    // Leaves are listed per wood type, and firsun also lists its two root blocks
                    // before the wild cherry leaves.
                    output.accept(ModBlocks.BLOGRE_LEAVES);
                    output.accept(ModBlocks.REDIGRE_LEAVES);
                    output.accept(ModBlocks.FLONRE_LEAVES);
                    output.accept(ModBlocks.FIRSUN_LEAVES);
                    output.accept(ModBlocks.FIRSUN_ROOTS);
                    output.accept(ModBlocks.MUDDY_FIRSUN_ROOTS);
                    output.accept(ModBlocks.WILD_CHERRY_LEAVES);

                    // Saplings follow the same five-wood order. Mushrooms, grasses, flowers,
                    // seagrass, roots and the cactus come after them, and one of the flowers comes
                    // from AlphaBlocks.
                    output.accept(ModBlocks.BLOGRE_SAPLING);
                    output.accept(ModBlocks.REDIGRE_SAPLING);
                    output.accept(ModBlocks.FLONRE_SAPLING);
                    output.accept(ModBlocks.FIRSUN_SAPLING);
                    output.accept(ModBlocks.WILD_CHERRY_SAPLING);
                    output.accept(ModBlocks.ORANHROOM);
                    output.accept(ModBlocks.GREEN_MUSHROOM);
                    output.accept(ModBlocks.BLOGRE_GRASS);
                    output.accept(ModBlocks.BLOGRE_FLOWER);
                    output.accept(ModBlocks.REDIGRE_GRASS);
                    output.accept(ModBlocks.TALL_REDIGRE_GRASS);
                    output.accept(ModBlocks.FLONRE_GRASS);
                    output.accept(ModBlocks.FLONRE_PLANT);
                    output.accept(AlphaBlocks.ALPHA_ROSE);
                    output.accept(ModBlocks.EXOTEL_SEAGRASS);
                    output.accept(ModBlocks.ORANHROOM_ROOTS);
                    output.accept(ModBlocks.ORANHROOM_ROOTS_HANGING);
                    output.accept(ModBlocks.GREEN_ROOTS);
                    output.accept(ModBlocks.GREEN_ROOTS_HANGING);
                    output.accept(ModBlocks.SHADOW_CACTUS);

                    // The five stalk blocks close the tab as one group.
                    output.accept(ModBlocks.STALK);
                    output.accept(ModBlocks.STALK_VEIN);
                    output.accept(ModBlocks.STALK_CATALYST);
                    output.accept(ModBlocks.STALK_SHRIEKER);
                    output.accept(ModBlocks.STALK_SENSOR);
                }).build());

        // This tab groups entries by kind rather than by wood: crafting tables, then the upgrading
        // table, furnace and composter, then ladders, bookshelves, chiseled bookshelves, signs and
        // chests. Each group keeps the five-wood order. Its icon is a sign taken from ModItems,
        // not ModBlocks.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, FUNCTIONAL_BLOCKS, CreativeModeTab.builder(null, -1)
                .title(Component.translatable("itemGroup.exotelcraft.functional_blocks"))
                .icon(() -> new ItemStack(ModItems.BLOGRE_SIGN))
                .displayItems((itemDisplayParameters, output) -> {
                    output.accept(ModBlocks.BLOGRE_CRAFTING_TABLE);
                    output.accept(ModBlocks.REDIGRE_CRAFTING_TABLE);
                    output.accept(ModBlocks.FLONRE_CRAFTING_TABLE);
                    output.accept(ModBlocks.FIRSUN_CRAFTING_TABLE);
                    output.accept(ModBlocks.WILD_CHERRY_CRAFTING_TABLE);
                    output.accept(ModBlocks.RUBY_UPGRADING_TABLE);
                    output.accept(ModBlocks.BLUE_STONE_FURNACE);
                    output.accept(ModBlocks.EXOTEL_COMPOSTER);
                    // The ladders and bookshelves here are the same entries the building tab lists
                    // inside each wood block, regrouped by kind.
                    output.accept(ModBlocks.BLOGRE_LADDER);
                    output.accept(ModBlocks.REDIGRE_LADDER);
                    output.accept(ModBlocks.FLONRE_LADDER);
                    output.accept(ModBlocks.FIRSUN_LADDER);
                    output.accept(ModBlocks.WILD_CHERRY_LADDER);
                    output.accept(ModBlocks.BLOGRE_BOOKSHELF);
                    output.accept(ModBlocks.REDIGRE_BOOKSHELF);
                    output.accept(ModBlocks.FLONRE_BOOKSHELF);
                    output.accept(ModBlocks.FIRSUN_BOOKSHELF);
                    output.accept(ModBlocks.WILD_CHERRY_BOOKSHELF);
                    output.accept(ModBlocks.CHISELED_BLOGRE_BOOKSHELF);
                    output.accept(ModBlocks.CHISELED_REDIGRE_BOOKSHELF);
                    output.accept(ModBlocks.CHISELED_FLONRE_BOOKSHELF);
                    output.accept(ModBlocks.CHISELED_FIRSUN_BOOKSHELF);
                    output.accept(ModBlocks.CHISELED_WILD_CHERRY_BOOKSHELF);
                    // Signs are taken from ModItems, each plain sign followed by its hanging sign.
                    output.accept(ModItems.BLOGRE_SIGN);
                    output.accept(ModItems.BLOGRE_HANGING_SIGN);
                    output.accept(ModItems.REDIGRE_SIGN);
                    output.accept(ModItems.REDIGRE_HANGING_SIGN);
                    output.accept(ModItems.FLONRE_SIGN);
                    output.accept(ModItems.FLONRE_HANGING_SIGN);
                    output.accept(ModItems.FIRSUN_SIGN);
                    output.accept(ModItems.FIRSUN_HANGING_SIGN);
                    output.accept(ModItems.WILD_CHERRY_SIGN);
                    output.accept(ModItems.WILD_CHERRY_HANGING_SIGN);
                    // Only the plain chests are listed in this tab; the trapped chests appear only
                    // in the building tab.
                    output.accept(ModBlocks.BLOGRE_CHEST);
                    output.accept(ModBlocks.REDIGRE_CHEST);
                    output.accept(ModBlocks.FLONRE_CHEST);
                    output.accept(ModBlocks.FIRSUN_CHEST);
                    output.accept(ModBlocks.WILD_CHERRY_CHEST);
                    // The piglin-themed entries end the tab: a head item from ModItems, then the
                    // whole and broken statue blocks.
                    output.accept(ModItems.MUTATED_STALK_PIGLIN_HEAD);
                    output.accept(ModBlocks.PIGLIN_STATUE);
                    output.accept(ModBlocks.BROKEN_PIGLIN_STATUE);
                }).build());

        // This tab lists three special blocks first, then the numbered element blocks, then
        // compound items and four extra items. Its icon is ELEMENT_000, the first numbered block.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, EDUCATION_AND_BEDROCK_EDITION, CreativeModeTab.builder(null, -1)
                .title(Component.translatable("itemGroup.exotelcraft.education_and_bedrock_edition"))
                .icon(() -> new ItemStack(ModBlocks.ELEMENT_000))
                .displayItems((itemDisplayParameters, output) -> {
                    // These three blocks come before the numbered run, so the element blocks start
                    // at the fourth position.
                    output.accept(ModBlocks.NETHER_REACTOR_CORE);
                    output.accept(ModBlocks.GLOWING_OBSIDIAN);
                    output.accept(ModBlocks.LAB_TABLE);
                    // Element blocks run from ELEMENT_000 to ELEMENT_118 without gaps, 119 entries
                    // in numeric order. Any new numbered block belongs after ELEMENT_118 to keep
                    // that sequence.
                    output.accept(ModBlocks.ELEMENT_000);
                    output.accept(ModBlocks.ELEMENT_001);
                    output.accept(ModBlocks.ELEMENT_002);
                    output.accept(ModBlocks.ELEMENT_003);
                    output.accept(ModBlocks.ELEMENT_004);
                    output.accept(ModBlocks.ELEMENT_005);
                    output.accept(ModBlocks.ELEMENT_006);
                    output.accept(ModBlocks.ELEMENT_007);
                    output.accept(ModBlocks.ELEMENT_008);
                    output.accept(ModBlocks.ELEMENT_009);
                    output.accept(ModBlocks.ELEMENT_010);
                    output.accept(ModBlocks.ELEMENT_011);
                    output.accept(ModBlocks.ELEMENT_012);
                    output.accept(ModBlocks.ELEMENT_013);
                    output.accept(ModBlocks.ELEMENT_014);
                    output.accept(ModBlocks.ELEMENT_015);
                    output.accept(ModBlocks.ELEMENT_016);
                    output.accept(ModBlocks.ELEMENT_017);
                    output.accept(ModBlocks.ELEMENT_018);
                    output.accept(ModBlocks.ELEMENT_019);
                    output.accept(ModBlocks.ELEMENT_020);
                    output.accept(ModBlocks.ELEMENT_021);
                    output.accept(ModBlocks.ELEMENT_022);
                    output.accept(ModBlocks.ELEMENT_023);
                    output.accept(ModBlocks.ELEMENT_024);
                    output.accept(ModBlocks.ELEMENT_025);
                    output.accept(ModBlocks.ELEMENT_026);
                    output.accept(ModBlocks.ELEMENT_027);
                    output.accept(ModBlocks.ELEMENT_028);
                    output.accept(ModBlocks.ELEMENT_029);
                    output.accept(ModBlocks.ELEMENT_030);
                    output.accept(ModBlocks.ELEMENT_031);
                    output.accept(ModBlocks.ELEMENT_032);
                    output.accept(ModBlocks.ELEMENT_033);
                    output.accept(ModBlocks.ELEMENT_034);
                    output.accept(ModBlocks.ELEMENT_035);
                    output.accept(ModBlocks.ELEMENT_036);
                    output.accept(ModBlocks.ELEMENT_037);
                    output.accept(ModBlocks.ELEMENT_038);
                    output.accept(ModBlocks.ELEMENT_039);
                    output.accept(ModBlocks.ELEMENT_040);
                    output.accept(ModBlocks.ELEMENT_041);
                    output.accept(ModBlocks.ELEMENT_042);
                    output.accept(ModBlocks.ELEMENT_043);
                    output.accept(ModBlocks.ELEMENT_044);
                    output.accept(ModBlocks.ELEMENT_045);
                    output.accept(ModBlocks.ELEMENT_046);
                    output.accept(ModBlocks.ELEMENT_047);
                    output.accept(ModBlocks.ELEMENT_048);
                    output.accept(ModBlocks.ELEMENT_049);
                    output.accept(ModBlocks.ELEMENT_050);
                    output.accept(ModBlocks.ELEMENT_051);
                    output.accept(ModBlocks.ELEMENT_052);
                    output.accept(ModBlocks.ELEMENT_053);
                    output.accept(ModBlocks.ELEMENT_054);
                    output.accept(ModBlocks.ELEMENT_055);
                    output.accept(ModBlocks.ELEMENT_056);
                    output.accept(ModBlocks.ELEMENT_057);
                    output.accept(ModBlocks.ELEMENT_058);
                    output.accept(ModBlocks.ELEMENT_059);
                    output.accept(ModBlocks.ELEMENT_060);
                    output.accept(ModBlocks.ELEMENT_061);
                    output.accept(ModBlocks.ELEMENT_062);
                    output.accept(ModBlocks.ELEMENT_063);
                    output.accept(ModBlocks.ELEMENT_064);
                    output.accept(ModBlocks.ELEMENT_065);
                    output.accept(ModBlocks.ELEMENT_066);
                    output.accept(ModBlocks.ELEMENT_067);
                    output.accept(ModBlocks.ELEMENT_068);
                    output.accept(ModBlocks.ELEMENT_069);
                    output.accept(ModBlocks.ELEMENT_070);
                    output.accept(ModBlocks.ELEMENT_071);
                    output.accept(ModBlocks.ELEMENT_072);
                    output.accept(ModBlocks.ELEMENT_073);
                    output.accept(ModBlocks.ELEMENT_074);
                    output.accept(ModBlocks.ELEMENT_075);
                    output.accept(ModBlocks.ELEMENT_076);
                    output.accept(ModBlocks.ELEMENT_077);
                    output.accept(ModBlocks.ELEMENT_078);
                    output.accept(ModBlocks.ELEMENT_079);
                    output.accept(ModBlocks.ELEMENT_080);
                    output.accept(ModBlocks.ELEMENT_081);
                    output.accept(ModBlocks.ELEMENT_082);
                    output.accept(ModBlocks.ELEMENT_083);
                    output.accept(ModBlocks.ELEMENT_084);
                    output.accept(ModBlocks.ELEMENT_085);
                    output.accept(ModBlocks.ELEMENT_086);
                    output.accept(ModBlocks.ELEMENT_087);
                    output.accept(ModBlocks.ELEMENT_088);
                    output.accept(ModBlocks.ELEMENT_089);
                    output.accept(ModBlocks.ELEMENT_090);
                    output.accept(ModBlocks.ELEMENT_091);
                    output.accept(ModBlocks.ELEMENT_092);
                    output.accept(ModBlocks.ELEMENT_093);
                    output.accept(ModBlocks.ELEMENT_094);
                    output.accept(ModBlocks.ELEMENT_095);
                    output.accept(ModBlocks.ELEMENT_096);
                    output.accept(ModBlocks.ELEMENT_097);
                    output.accept(ModBlocks.ELEMENT_098);
                    output.accept(ModBlocks.ELEMENT_099);
                    output.accept(ModBlocks.ELEMENT_100);
                    output.accept(ModBlocks.ELEMENT_101);
                    output.accept(ModBlocks.ELEMENT_102);
                    output.accept(ModBlocks.ELEMENT_103);
                    output.accept(ModBlocks.ELEMENT_104);
                    output.accept(ModBlocks.ELEMENT_105);
                    output.accept(ModBlocks.ELEMENT_106);
                    output.accept(ModBlocks.ELEMENT_107);
                    output.accept(ModBlocks.ELEMENT_108);
                    output.accept(ModBlocks.ELEMENT_109);
                    output.accept(ModBlocks.ELEMENT_110);
                    output.accept(ModBlocks.ELEMENT_111);
                    output.accept(ModBlocks.ELEMENT_112);
                    output.accept(ModBlocks.ELEMENT_113);
                    output.accept(ModBlocks.ELEMENT_114);
                    output.accept(ModBlocks.ELEMENT_115);
                    output.accept(ModBlocks.ELEMENT_116);
                    output.accept(ModBlocks.ELEMENT_117);
                    output.accept(ModBlocks.ELEMENT_118);
                    // The first twenty-five compound items, from aluminium oxide to sulfate, are
                    // in alphabetical order.
                    output.accept(ModItems.ALUMINIUM_OXIDE);
                    output.accept(ModItems.AMMONIA);
                    output.accept(ModItems.BARIUM_SULFATE);
                    output.accept(ModItems.BENZENE);
                    output.accept(ModItems.BORON_TRIOXIDE);
                    output.accept(ModItems.CALCIUM_BROMIDE);
                    output.accept(ModItems.CRUDE_OIL);
                    output.accept(ModItems.GLUE);
                    output.accept(ModItems.HYDROGEN_PEROXIDE);
                    output.accept(ModItems.IRON_SULFIDE);
                    output.accept(ModItems.LATEX);
                    output.accept(ModItems.LITHIUM_HYDRIDE);
                    output.accept(ModItems.LUMINOL);
                    output.accept(ModItems.LYE);
                    output.accept(ModItems.MAGNESIUM_NITRATE);
                    output.accept(ModItems.MAGNESIUM_OXIDE);
                    output.accept(ModItems.POLYETHYLENE);
                    output.accept(ModItems.POTASSIUM_IODIDE);
                    output.accept(ModItems.SOAP);
                    output.accept(ModItems.SODIUM_ACETATE);
                    output.accept(ModItems.SODIUM_FLUORIDE);
                    output.accept(ModItems.SODIUM_HYDRIDE);
                    output.accept(ModItems.SODIUM_HYPOCHLORITE);
                    output.accept(ModItems.SODIUM_OXIDE);
                    output.accept(ModItems.SULFATE);
                    // Salt and the five chlorides form a second group outside the alphabetical
                    // run, and water follows them.
                    output.accept(ModItems.SALT);
                    output.accept(ModItems.CALCIUM_CHLORIDE);
                    output.accept(ModItems.CERIUM_CHLORIDE);
                    output.accept(ModItems.MERCURIC_CHLORIDE);
                    output.accept(ModItems.POTASSIUM_CHLORIDE);
                    output.accept(ModItems.TUNGSTEN_CHLORIDE);
                    output.accept(ModItems.WATER);
                    // Four items end the tab after the compounds: garbage, super fertilizer,
                    // bleach and the ice bomb.
                    output.accept(ModItems.GARBAGE);
                    output.accept(ModItems.SUPER_FERTILIZER);
                    output.accept(ModItems.BLEACH);
                    output.accept(ModItems.ICE_BOMB);
                }).build());
        
        // The last tab combines fixed entries with generated ones. It adds entity bottles built
        // per entity type, potato stacks with set XP values, entries read from two maps, and
        // paintings chosen by tag. Its icon is the book box, which is also listed further down.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, APRIL_FOOLS, CreativeModeTab.builder(null, -1)
                .title(Component.translatable("itemGroup.exotelcraft.april_fools"))
                .icon(() -> new ItemStack(ModBlocks.BOOK_BOX))
                .displayItems((itemDisplayParameters, output) -> {
                    // The entries up to DUPE_HACK are single items and blocks, each accepted as
                    // its default stack.
                    output.accept(ModBlocks.LOCKED_CHEST);
                    output.accept(ModItems.OLD_VILLAGER_SPAWN_EGG);
                    output.accept(ModItems.OLD_ZOMBIE_VILLAGER_SPAWN_EGG);
                    // $3D is an ordinary field name; a leading dollar sign is legal in a Java
                    // identifier.
                    output.accept(ModItems.$3D);
                    output.accept(ModItems.BLUE_KEY);
                    output.accept(ModItems.RED_KEY);
                    output.accept(ModItems.YELLOW_KEY);
                    output.accept(ModItems.NERD_CREEPER_SPAWN_EGG);
                    output.accept(ModBlocks.BOOK_BOX);
                    output.accept(ModBlocks.ANT);
                    output.accept(ModBlocks.CURSOR);
                    output.accept(ModBlocks.ZONE);
                    output.accept(ModBlocks.NETHERITE_STAIRS);
                    output.accept(ModItems.AN_ITEM);
                    output.accept(ModItems.FOOTPRINT);
                    output.accept(ModBlocks.GENERIC_ITEM_BLOCK);
                    output.accept(ModBlocks.SCULK_JAW);
                    output.accept(ModBlocks.CHEESE);
                    output.accept(ModBlocks.COPPER_SINK);
                    output.accept(ModBlocks.COPPER_SPLEAVES);
                    output.accept(ModBlocks.PICKAXE_BLOCK);
                    output.accept(ModBlocks.PLACE_BLOCK);
                    output.accept(ModItems.DUPE_HACK);

                    // The tag-themed items and the bracket items follow as one run, from NAME
                    // through SYNTAX_ERROR.
                    output.accept(ModItems.NAME);
                    output.accept(ModItems.TAG);
                    output.accept(ModItems.STRING_TAG);
                    output.accept(ModItems.BYTE_TAG);
                    output.accept(ModItems.SHORT_TAG);
                    output.accept(ModItems.INT_TAG);
                    output.accept(ModItems.LONG_TAG);
                    output.accept(ModItems.FLOAT_TAG);
                    output.accept(ModItems.DOUBLE_TAG);
                    output.accept(ModItems.COMPOUND_TAG);
                    output.accept(ModItems.LIST_TAG);
                    output.accept(ModItems.LEFT_SQUARE);
                    output.accept(ModItems.RIGHT_SQUARE);
                    output.accept(ModItems.LEFT_CURLY);
                    output.accept(ModItems.RIGHT_CURLY);
                    output.accept(ModItems.SYNTAX_ERROR);
                    output.accept(ModItems.BIT);
                    output.accept(ModItems.LE_TRICOLORE);
                    output.accept(ModItems.LA_BAGUETTE);
                    output.accept(ModItems.MOON_COW_SPAWN_EGG);
                    output.accept(ModItems.AIR_BLOCK);
                    output.accept(ModBlocks.PACKED_AIR);
                    // BOTTLE_OF_VOID is added as a plain stack before the generated entity
                    // bottles, so it carries no entity id.
                    output.accept(ModItems.BOTTLE_OF_VOID);
                    // Entity bottles are generated from the built-in entity type registry, not
                    // from itemDisplayParameters, so this list does not depend on the parameters
                    // passed in. All plain bottles are added before any splash bottle, giving two
                    // runs in the registry's element order.
                    generateEntityPotions(output, BuiltInRegistries.ENTITY_TYPE, ModItems.BOTTLE_OF_ENTITY, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
                    // This call uses the same filter and data as the one above, on a second item.
                    // Each run yields one stack per entity type outside the misc category, so the
                    // two runs have the same length.
                    generateEntityPotions(output, BuiltInRegistries.ENTITY_TYPE, ModItems.SPLASH_BOTTLE_OF_ENTITY, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);

                    // The vanilla poisonous potato is listed here as an ordinary entry. The potato
                    // entries after it come from ModItems and ModBlocks.
                    output.accept(Items.POISONOUS_POTATO);
                    output.accept(ModItems.POISONOUS_POTATO_PLANT);
                    output.accept(ModItems.POISONOUS_POTATO_FRIES);
                    output.accept(ModItems.POISONOUS_POTATO_SLICES);
                    output.accept(ModItems.POISONOUS_POTATO_STICKS);
                    output.accept(ModItems.POISONOUS_POTATO_CHIPS);
                    output.accept(ModItems.HASH_BROWNS);
                    // The pedestal, portal, eye and staff are accepted as plain default stacks
                    // like the rest of this run.
                    output.accept(ModBlocks.PEDESTAL);
                    output.accept(ModBlocks.POTATO_PORTAL);
                    output.accept(ModItems.POTATO_EYE);
                    output.accept(ModItems.POTATO_STAFF);
                    output.accept(ModBlocks.BIG_BRAIN);
                    // These three stacks use the same item and differ only in their XP component,
                    // built from 10, 50 and 100. Because their components differ, the tab keeps
                    // them as three separate entries.
                    output.accept(createXpItem(ModItems.POTATO_OF_KNOWLEDGE, 10));
                    output.accept(createXpItem(ModItems.POTATO_OF_KNOWLEDGE, 50));
                    output.accept(createXpItem(ModItems.POTATO_OF_KNOWLEDGE, 100));
                    output.accept(ModItems.VENOMOUS_POTATO);
                    output.accept(ModItems.HOT_POTATO);
                    output.accept(ModItems.GOLDEN_POISONOUS_POTATO);
                    output.accept(ModItems.ENCHANTED_GOLDEN_POISONOUS_POTATO);
                    output.accept(ModItems.POTATO_HAMMER);
                    output.accept(ModItems.POISONOUS_POTA_TOES);
                    output.accept(ModItems.POISONOUS_POTATO_CHESTPLATE);
                    output.accept(ModItems.POISONOUS_POLYTRA);
                    output.accept(ModBlocks.POTATO_BATTERY);
                    output.accept(ModBlocks.POISONOUS_POTATO_CUTTER);
                    output.accept(ModBlocks.FRYING_TABLE);
                    output.accept(ModBlocks.POTATO_REFINERY);
                    output.accept(ModItems.POTATO_OIL);
                    output.accept(ModItems.POISONOUS_POTATO_OIL);
                    output.accept(ModItems.TOXIC_BEAM);
                    output.accept(ModItems.LASHING_POTATO);
                    output.accept(ModItems.POTATO_PEELER);
                    output.accept(ModItems.DENT);
                    output.accept(ModItems.FLOATATO);
                    output.accept(ModBlocks.FLOATATER);
                    // The blocks and items from here to the amber block are again plain default
                    // stacks.
                    output.accept(ModBlocks.POWERFUL_POTATO);
                    output.accept(ModBlocks.STRONG_ROOTS);
                    output.accept(ModBlocks.WEAK_ROOTS);
                    output.accept(ModItems.TOXIC_RESIN);
                    output.accept(ModItems.AMBER_GEM);
                    output.accept(ModBlocks.AMBER_BLOCK);
                    output.accept(ModBlocks.POTATO_FLOWER);
                    output.accept(ModBlocks.POTATO_BUD);
                    output.accept(ModBlocks.POTATO_STEM);
                    output.accept(ModBlocks.POTATO_PLANKS);
                    output.accept(ModBlocks.POTATO_SLAB);
                    output.accept(ModBlocks.POTATO_STAIRS);
                    output.accept(ModBlocks.POTATO_FENCE);
                    output.accept(ModBlocks.POTATO_FENCE_GATE);
                    output.accept(ModBlocks.POTATO_DOOR);
                    output.accept(ModBlocks.POTATO_TRAPDOOR);
                    output.accept(ModBlocks.POTATO_BUTTON);
                    output.accept(ModBlocks.POTATO_PRESSURE_PLATE);
                    output.accept(ModItems.POTATO_SIGN);
                    output.accept(ModItems.POTATO_HANGING_SIGN);
                    // The potato leaves, fruit, pedicule and sprouts sit after the potato wood set
                    // and before the ground blocks.
                    output.accept(ModBlocks.POTATO_LEAVES);
                    output.accept(ModItems.POTATO_FRUIT);
                    output.accept(ModBlocks.POTATO_PEDICULE);
                    output.accept(ModBlocks.POTATO_SPROUTS);
                    output.accept(ModBlocks.TERREDEPOMME);
                    output.accept(ModBlocks.PEELGRASS_BLOCK);
                    output.accept(ModBlocks.CORRUPTED_PEELGRASS_BLOCK);
                    output.accept(ModBlocks.POISON_FARMLAND);
                    output.accept(ModBlocks.POISON_PATH);
                    output.accept(ModBlocks.GRAVTATER);
                    output.accept(ModBlocks.VICIOUS_POTATO);
                    // The ores come before the stone they sit in, and potone has six ore variants
                    // listed ahead of the stone itself.
                    output.accept(ModBlocks.POISONOUS_POTATO_ORE);
                    output.accept(ModBlocks.DEEPSLATE_POISONOUS_POTATO_ORE);
                    output.accept(ModBlocks.RESIN_ORE);
                    output.accept(ModBlocks.POTONE_COPPER_ORE);
                    output.accept(ModBlocks.POTONE_IRON_ORE);
                    output.accept(ModBlocks.POTONE_GOLD_ORE);
                    output.accept(ModBlocks.POTONE_REDSTONE_ORE);
                    output.accept(ModBlocks.POTONE_LAPIS_ORE);
                    output.accept(ModBlocks.POTONE_DIAMOND_ORE);
                    // Potone and taterstone each come with a slab, stairs and a wall. The three
                    // baked brick families below follow the same bricks, slab, stairs, wall
                    // pattern.
                    output.accept(ModBlocks.POTONE);
                    output.accept(ModBlocks.POTONE_SLAB);
                    output.accept(ModBlocks.POTONE_STAIRS);
                    output.accept(ModBlocks.POTONE_WALL);
                    output.accept(ModBlocks.TATERSTONE);
                    output.accept(ModBlocks.TATERSTONE_SLAB);
                    output.accept(ModBlocks.TATERSTONE_STAIRS);
                    output.accept(ModBlocks.TATERSTONE_WALL);
                    output.accept(ModBlocks.BAKED_POTATO_BRICKS);
                    output.accept(ModBlocks.BAKED_POTATO_BRICK_SLAB);
                    output.accept(ModBlocks.BAKED_POTATO_BRICK_STAIRS);
                    output.accept(ModBlocks.BAKED_POTATO_BRICK_WALL);
                    output.accept(ModBlocks.EXPIRED_BAKED_POTATO_BRICKS);
                    output.accept(ModBlocks.EXPIRED_BAKED_POTATO_BRICK_SLAB);
                    output.accept(ModBlocks.EXPIRED_BAKED_POTATO_BRICK_STAIRS);
                    output.accept(ModBlocks.EXPIRED_BAKED_POTATO_BRICK_WALL);
                    output.accept(ModBlocks.CHARRED_BAKED_POTATO_BRICKS);
                    output.accept(ModBlocks.CHARRED_BAKED_POTATO_BRICK_SLAB);
                    output.accept(ModBlocks.CHARRED_BAKED_POTATO_BRICK_STAIRS);
                    output.accept(ModBlocks.CHARRED_BAKED_POTATO_BRICK_WALL);
                    // The compressed blocks run from the plain block through quadruple
                    // compression, one step at a time.
                    output.accept(ModBlocks.POISONOUS_MASHED_POTATO);
                    output.accept(ModBlocks.POISONOUS_POTATO_BLOCK);
                    output.accept(ModBlocks.COMPRESSED_POISONOUS_POTATO_BLOCK);
                    output.accept(ModBlocks.DOUBLE_COMPRESSED_POISONOUS_POTATO_BLOCK);
                    output.accept(ModBlocks.TRIPLE_COMPRESSED_POISONOUS_POTATO_BLOCK);
                    output.accept(ModBlocks.QUADRUPLE_COMPRESSED_POISONOUS_POTATO_BLOCK);
                    output.accept(ModBlocks.POTATO_ZOMBIE_HEAD_HAT);
                    output.accept(ModBlocks.POTATO_ZOMBIE_HEAD_BLOCK);
                    // These potato mob spawn eggs are listed here, not in the spawn egg tab.
                    output.accept(ModItems.BATATO_SPAWN_EGG);
                    output.accept(ModItems.POISONOUS_POTATO_ZOMBIE_SPAWN_EGG);
                    output.accept(ModItems.TOXIFIN_SPAWN_EGG);
                    output.accept(ModItems.PLAGUEWHALE_SPAWN_EGG);
                    output.accept(ModItems.MEGA_SPUD_SPAWN_EGG);

                    // The corrupted peels item comes first, then every value of
                    // ModItems.POTATO_PEELS_MAP, then every block of
                    // ModBlocks.POTATO_PEELS_BLOCK_MAP, then the corrupted peels block. The
                    // corrupted entries therefore bracket the map entries. The order inside each
                    // map run follows that map's own iteration order, which this code does not
                    // set.
                    output.accept(ModItems.CORRUPTED_POTATO_PEELS);
                    // An empty map adds nothing here, and each value is accepted as its default
                    // stack.
                    for (Item POTATO_PEEL : ModItems.POTATO_PEELS_MAP.values()) {
                        output.accept(POTATO_PEEL);
                    }
                    // The block map follows the same pattern. Blocks are passed to accept as
                    // item-like values, so each is shown as its item form.
                    for (Block block : ModBlocks.POTATO_PEELS_BLOCK_MAP.values()) {
                        output.accept(block);
                    }

                    // The corrupted peels block is added after both map runs and before the
                    // paintings.
                    output.accept(ModBlocks.CORRUPTED_POTATO_PEELS_BLOCK);

                    // Painting variants come from itemDisplayParameters.holders(), whose lookup
                    // returns an Optional. If that provider has no painting variant registry,
                    // ifPresent skips the call and the tab ends without paintings. Otherwise
                    // generatePresetPaintings gets the whole provider to build serialization ops,
                    // plus the painting lookup, filtered to holders in the ModTags.POTATO tag.
                    itemDisplayParameters.holders()
                            .lookup(Registries.PAINTING_VARIANT)
                            .ifPresent(
                                    lookup -> generatePresetPaintings(
                                            output,
                                            itemDisplayParameters.holders(),
                                            lookup,
                                            holder -> holder.is(ModTags.POTATO),
                                            CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS
                                    )
                            );
                }).build());
    }

    // Adds one stack per non-misc entity type, with the entity id stored under "entityTag" in custom data.
    private static void generateEntityPotions(
        CreativeModeTab.Output output,
            HolderLookup<EntityType<?>> holderLookup,
            Item item,
            CreativeModeTab.TabVisibility tabVisibility
    ) {
        // Streams every entity type the lookup lists and drops those whose category is
        // MobCategory.MISC; every other category keeps its types. Each remaining type becomes one
        // stack, which goes to output with the given visibility in stream order.
        holderLookup.listElements()
                .filter(reference -> reference.value().getCategory() != MobCategory.MISC)
                .map(reference -> {
                    // getDefaultInstance makes a new stack for each entity type, so no two
                    // generated stacks share one instance.
                    ItemStack itemStack = item.getDefaultInstance();
                    // CustomData.update reads the stack's current custom data, or empty data if it
                    // has none. It lets the lambda change a copy and writes the result back. Any
                    // custom data the default stack already had is therefore kept beside the new
                    // entityTag entry.
                    CustomData.update(DataComponents.CUSTOM_DATA, itemStack, compoundTagItem -> {
                        // The inner tag holds only the id, made of the key's namespace and path
                        // joined by a colon. For a type registered as minecraft:zombie, the stack
                        // ends with custom data holding entityTag with id minecraft:zombie.
                        CompoundTag compoundTag2 = new CompoundTag();
                        compoundTag2.putString("id", reference.key().location().toString());
                        // put replaces any earlier entityTag entry, so a stack whose default data
                        // already had one still ends with a single id.
                        compoundTagItem.put("entityTag", compoundTag2);
                    });
                    return itemStack;
                })
                .forEach(itemStack -> output.accept(itemStack, tabVisibility));
    }
    /**
     * Returns a new one-item stack of the given item with ModDataComponents.XP set to an
     * XpComponent built from i. For example, createXpItem(item, 50) gives one item whose XP
     * component was created with 50. set replaces any XP component the item's defaults carry.
     */
    private static ItemStack createXpItem(Item item, int i) {
        ItemStack itemStack = new ItemStack(item);
        itemStack.set(ModDataComponents.XP, new XpComponent(i));
        return itemStack;
    }
    /**
     * Orders painting holders by their variant's area, smallest first, and breaks ties by width,
     * smallest first. A variant 1 wide and 2 high and one 2 wide and 1 high both have area 2, so
     * the one 1 wide comes first. A 2 by 2 variant, with area 4, comes after both. This field is
     * set during class initialisation, which finishes before any display callback can call
     * generatePresetPaintings.
     */
    private static final Comparator<Holder<PaintingVariant>> PAINTING_COMPARATOR = Comparator.comparing(Holder::value, Comparator.comparingInt(PaintingVariant::area).thenComparing(PaintingVariant::width));

    /**
     * Adds one painting stack per variant that passes the filter, in PAINTING_COMPARATOR order,
     * each with the given visibility. It adds nothing if the lookup lists no holders or none
     * passes the filter.
     */
    private static void generatePresetPaintings(CreativeModeTab.Output output, HolderLookup.Provider provider, HolderLookup.RegistryLookup<PaintingVariant> paintingLookup, Predicate<Holder<PaintingVariant>> filter, CreativeModeTab.TabVisibility tabVisibility) {
        // Registry-aware ops over NBT are built once and shared by every stack, because the
        // variant is written as a reference to a registry entry and needs the provider's
        // registries to encode.
        RegistryOps<Tag> registryOps = provider.createSerializationContext(NbtOps.INSTANCE);
        // Filtering runs before sorting, so only the variants in the tag are compared.
        paintingLookup.listElements().filter(filter).sorted(PAINTING_COMPARATOR).forEach(reference -> {
            // Starting from empty custom data, the variant is encoded through
            // Painting.VARIANT_MAP_CODEC. getOrThrow turns an encoding failure into an exception
            // that ends this display callback. An id of minecraft:painting is then added so the
            // entity data names the entity type it belongs to.
            CustomData customData = CustomData.EMPTY.update(registryOps, Painting.VARIANT_MAP_CODEC, reference).getOrThrow().update(tag -> tag.putString("id", "minecraft:painting"));
            ItemStack paintingStack = new ItemStack(Items.PAINTING);
            // This data goes in ENTITY_DATA on a plain vanilla painting stack, unlike the entity
            // bottles, which use CUSTOM_DATA.
            paintingStack.set(DataComponents.ENTITY_DATA, customData);
            // Each stack differs by its encoded variant, so every tagged variant appears as a
            // separate entry.
            output.accept(paintingStack, tabVisibility);
        });
    }
}
