/*
 * Defines ten creative-tab registry keys under the exotelcraft namespace and registers a tab for
 * each one, filling each tab with a fixed list of the mod's items and blocks. The keys are static
 * fields that createKey builds when the class initialises, so they already exist when
 * registerModBlocksTab pairs each one with a tab made by a CreativeModeTab builder chain. Each
 * chain gets a Component built from an itemGroup.exotelcraft.<name> string, a lambda that makes
 * one ItemStack, and a lambda that hands entries to output in the order they are written. The last
 * tab also calls generateEntityPotions twice, once for each of two bottle items, adding one tagged
 * stack per entity type outside MobCategory.MISC.
 */
package net.dorrotix.exotelcraft.item.forge;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;

/**
 * Holds only static state and static methods, so nothing here needs an instance. The annotation
 * ties the class to the exotelcraft mod id on the MOD bus. That literal is repeated in TABS, in
 * createKey and in every itemGroup string. Nothing links these copies, so changing one does not
 * reach the others.
 */
@Mod.EventBusSubscriber(modid = "exotelcraft", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeModeTabs {

    /**
     * Deferred register scoped to the exotelcraft namespace, created for the same registry key,
     * Registries.f_279569_, that createKey passes to ResourceKey.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "exotelcraft");

	
/**
 * Keys for the ten tabs, each built once during class initialisation by createKey from a lowercase
 * name. That name becomes the path of the key and also the last segment of the matching itemGroup
 * string: COMBAT is built from "combat", and its tab uses itemGroup.exotelcraft.combat. The fields
 * are public, static and not final, and registerModBlocksTab reads whatever each one holds at the
 * moment it runs.
 */
public static  ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = createKey("tools_and_utilities");
public static  ResourceKey<CreativeModeTab> COMBAT = createKey("combat");
public static  ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = createKey("food_and_drinks");
public static  ResourceKey<CreativeModeTab> MATERIALS = createKey("materials");
public static  ResourceKey<CreativeModeTab> SPAWN_EGGS = createKey("spawn_eggs");
public static  ResourceKey<CreativeModeTab> BUILDING_BLOCKS = createKey("building_blocks");
public static  ResourceKey<CreativeModeTab> NATURAL_BLOCKS = createKey("natural_blocks");
public static  ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = createKey("functional_blocks");
public static  ResourceKey<CreativeModeTab> EDUCATION_AND_BEDROCK_EDITION = createKey("education_and_bedrock_edition");
	/**
	 * Declared last and registered last. As with the other keys, its name "april_fools" is
	 * repeated as the final segment of its tab's itemGroup string.
	 */
	public static  ResourceKey<CreativeModeTab> APRIL_FOOLS = createKey("april_fools");


    /**
     * Builds a key in the registry identified by Registries.f_279569_, with exotelcraft as
     * namespace and the given name as path; for "spawn_eggs" the location is
     * exotelcraft:spawn_eggs. The static field initialisers above call it, which Java allows even
     * though the method is declared after them. Names are kept to lowercase letters and
     * underscores, which ResourceLocation accepts in a path.
     */
    private static ResourceKey<CreativeModeTab> createKey(String name) {
        return ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("exotelcraft",
                name));
    }

    /**
     * Registers all ten tabs, one Registry call per key, in the order the keys are declared. Each
     * chain starts from CreativeModeTab.m_257815_(null, -1), and the result of the closing
     * m_257652_() is what gets registered. Every get() on an item or block sits inside a lambda,
     * so it runs only when that lambda is invoked, not when this method runs. The method keeps no
     * record of having run, so a second call repeats every registration for the same keys.
     */
    public static void registerModBlocksTab() {
        // Tools and utilities tab. No tab's content lambda reads its parameters argument, so what
        // each tab receives depends only on its fixed call sequence.
        Registry.m_194579_(BuiltInRegistries.f_279662_, TOOLS_AND_UTILITIES,
	                        CreativeModeTab.m_257815_(null, -1)
			                        .m_257941_(Component.m_237115_("itemGroup.exotelcraft.tools_and_utilities"))
			                        .m_257737_(() -> new ItemStack(ModItems.OPAL_PICKAXE.get()))
			                        .m_257501_((parameters, output) -> {
                                // Opal tools go in the order shovel, pickaxe, axe, hoe. The
                                // pickaxe that the supplier above turns into a stack is also the
                                // second entry here.
                                output.m_246326_(ModItems.OPAL_SHOVEL.get());
				                        output.m_246326_(ModItems.OPAL_PICKAXE.get());
				                        output.m_246326_(ModItems.OPAL_AXE.get());
				                        output.m_246326_(ModItems.OPAL_HOE.get());

				                        // Ruby tools use the same four-slot order as the opal ones
				                        // above.
				                        output.m_246326_(ModItems.RUBY_SHOVEL.get());
				                        output.m_246326_(ModItems.RUBY_PICKAXE.get());
				                        output.m_246326_(ModItems.RUBY_AXE.get());
				                        output.m_246326_(ModItems.RUBY_HOE.get());

                                // Four bucket items come before the single igniter and the boats.
                                output.m_246326_(ModItems.DARK_WATER_BUCKET.get());
                                output.m_246326_(ModItems.EXOTEL_COD_BUCKET.get());
                                output.m_246326_(ModItems.SQUID_BUCKET.get());
                                output.m_246326_(ModItems.GLOW_SQUID_BUCKET.get());

				                        output.m_246326_(ModItems.EXOTEL_PORTAL_IGNITER);

                                // Boats come in pairs per wood, the plain boat before the chest
                                // boat. They cover the same five woods, in the same order (blogre,
                                // redigre, flonre, firsun, wild cherry), as the wood sets in the
                                // building-blocks tab, so a new wood needs its pair added here
                                // too.
                                output.m_246326_(ModItems.BLOGRE_BOAT.get());
                                output.m_246326_(ModItems.BLOGRE_CHEST_BOAT.get());
                                output.m_246326_(ModItems.REDIGRE_BOAT.get());
                                output.m_246326_(ModItems.REDIGRE_CHEST_BOAT.get());
				                        output.m_246326_(ModItems.FLONRE_BOAT.get());
				                        output.m_246326_(ModItems.FLONRE_CHEST_BOAT.get());
				                        output.m_246326_(ModItems.FIRSUN_BOAT.get());
				                        output.m_246326_(ModItems.FIRSUN_CHEST_BOAT.get());
				                        output.m_246326_(ModItems.WILD_CHERRY_BOAT.get());
				                        output.m_246326_(ModItems.WILD_CHERRY_CHEST_BOAT.get());
		                        }).m_257652_());
        // Combat tab. Its supplier makes a ruby sword stack, and the ruby sword is also the second
        // entry in the list.
        Registry.m_194579_(BuiltInRegistries.f_279662_, COMBAT,
                        CreativeModeTab.m_257815_(null, -1)
                                .m_257941_(Component.m_237115_("itemGroup.exotelcraft.combat"))
                                .m_257737_(() -> new ItemStack(ModItems.RUBY_SWORD.get()))
                                .m_257501_((parameters, output) -> {
                                    // Both axes are listed again after the swords, so they appear
                                    // in this tab as well as in tools and utilities. Each tab
                                    // builds its own list in its own lambda, so a repeat in one
                                    // tab does not affect another.
                                    output.m_246326_(ModItems.OPAL_SWORD.get());
                                    output.m_246326_(ModItems.RUBY_SWORD.get());
                                    output.m_246326_(ModItems.OPAL_AXE.get());
                                    output.m_246326_(ModItems.RUBY_AXE.get());

                                    // Armour goes helmet, chestplate, leggings, boots: the opal
                                    // set first, then the ruby set in the same order.
                                    output.m_246326_(ModItems.OPAL_HELMET.get());
                                    output.m_246326_(ModItems.OPAL_CHESTPLATE.get());
                                    output.m_246326_(ModItems.OPAL_LEGGINGS.get());
                                    output.m_246326_(ModItems.OPAL_BOOTS.get());

                                    output.m_246326_(ModItems.RUBY_HELMET.get());
                                    output.m_246326_(ModItems.RUBY_CHESTPLATE.get());
                                    output.m_246326_(ModItems.RUBY_LEGGINGS.get());
                                    output.m_246326_(ModItems.RUBY_BOOTS.get());

                                }).m_257652_());
        // Food and drinks tab with three entries. The raw cod behind the supplier comes first,
        // followed by its cooked form and the milk item.
        Registry.m_194579_(BuiltInRegistries.f_279662_, FOOD_AND_DRINKS,
                        CreativeModeTab.m_257815_(null, -1)
                                .m_257941_(Component.m_237115_("itemGroup.exotelcraft.food_and_drinks"))
                                .m_257737_(() -> new ItemStack(ModItems.EXOTEL_COD.get()))
                                .m_257501_((parameters, output) -> {
                                    output.m_246326_(ModItems.EXOTEL_COD.get());
                                    output.m_246326_(ModItems.COOKED_EXOTEL_COD.get());
				                        output.m_246326_(ModItems.FLONRE_MILK.get());
				
		                        }).m_257652_());
        // Materials tab of five items. Opal is both the supplier's stack and the first entry.
        Registry.m_194579_(BuiltInRegistries.f_279662_, MATERIALS,
	                        CreativeModeTab.m_257815_(null, -1)
			                        .m_257941_(Component.m_237115_("itemGroup.exotelcraft.materials"))
			                        .m_257737_(() -> new ItemStack(ModItems.OPAL.get()))
			                        .m_257501_((parameters, output) -> {
				                        output.m_246326_(ModItems.OPAL.get());
				                        output.m_246326_(ModItems.RUBY.get());
				                        output.m_246326_(ModItems.BLUE_CRYSTAL_SHARD.get());
				                        output.m_246326_(ModItems.PIECE_OF_PIGLIN_STATUE.get());
				                        output.m_246326_(ModItems.STALK_HEART.get());
		                        }).m_257652_());
		// Spawn eggs tab. The supplier's stack is the frost magma cube egg, which is fifth in the
		// list, so the supplier's item does not have to be the first entry.
		Registry.m_194579_(BuiltInRegistries.f_279662_, SPAWN_EGGS,
	                        CreativeModeTab.m_257815_(null, -1)
			                        .m_257941_(Component.m_237115_("itemGroup.exotelcraft.spawn_eggs"))
			                        .m_257737_(() -> new ItemStack(ModItems.FROST_MAGMA_CUBE_SPAWN_EGG.get()))
			                        .m_257501_((parameters, output) -> {
				                        // Each egg is added exactly once, and the list order is
				                        // separate from the supplier's choice.
				                        output.m_246326_(ModItems.EXOTEL_COD_SPAWN_EGG.get());
				                        output.m_246326_(ModItems.PIGLIN_STATUE_LIVES_SPAWN_EGG.get());
				                        output.m_246326_(ModItems.DRY_EXOTEL_ZOMBIE_SPAWN_EGG.get());
				                        output.m_246326_(ModItems.FLONRE_COW_SPAWN_EGG.get());
				                        output.m_246326_(ModItems.FROST_MAGMA_CUBE_SPAWN_EGG.get());
				                        output.m_246326_(ModItems.STALKER_SPAWN_EGG.get());
				                        output.m_246326_(ModItems.POECILOTHERIA_METALICA_SPAWN_EGG.get());
				                        output.m_246326_(ModItems.EXOTEL_PIGLIN_SPAWN_EGG.get());
		                        }).m_257652_());
        // Building blocks tab. The lambda emits five wood sets, then the blue stone and shadow
        // sandstone families, then three storage blocks.
        Registry.m_194579_(BuiltInRegistries.f_279662_, BUILDING_BLOCKS,
                        CreativeModeTab.m_257815_(null, -1)
                                .m_257941_(Component.m_237115_("itemGroup.exotelcraft.building_blocks"))
                                .m_257737_(() -> new ItemStack(ModBlocks.BLUE_STONE_BRICKS))
                                .m_257501_((parameters, output) -> {
                                    // Each wood set is 19 entries in a fixed order: log, wood,
                                    // stripped log, stripped wood, planks, stairs, slab, fence,
                                    // fence gate, door, trapdoor, pressure plate, button, ladder,
                                    // bookshelf, chiseled bookshelf, chest, trapped chest,
                                    // crafting table. The four sets below follow this order
                                    // exactly, so a new wood can copy one block whole and rename
                                    // its prefix to keep the same order.
                                    output.m_246326_(ModBlocks.BLOGRE_LOG.get());
                                    output.m_246326_(ModBlocks.BLOGRE_WOOD.get());
                                    output.m_246326_(ModBlocks.STRIPPED_BLOGRE_LOG.get());
                                    output.m_246326_(ModBlocks.STRIPPED_BLOGRE_WOOD.get());
                                    output.m_246326_(ModBlocks.BLOGRE_PLANKS.get());
                                    output.m_246326_(ModBlocks.BLOGRE_STAIRS.get());
                                    output.m_246326_(ModBlocks.BLOGRE_SLAB.get());
                                    output.m_246326_(ModBlocks.BLOGRE_FENCE.get());
                                    output.m_246326_(ModBlocks.BLOGRE_FENCE_GATE.get());
                                    output.m_246326_(ModBlocks.BLOGRE_DOOR.get());
                                    output.m_246326_(ModBlocks.BLOGRE_TRAPDOOR.get());
                                    output.m_246326_(ModBlocks.BLOGRE_PRESSURE_PLATE.get());
                                    output.m_246326_(ModBlocks.BLOGRE_BUTTON.get());
                                    output.m_246326_(ModBlocks.BLOGRE_LADDER.get());
                                    output.m_246326_(ModBlocks.BLOGRE_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.CHISELED_BLOGRE_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.BLOGRE_CHEST.get());
                                    output.m_246326_(ModBlocks.TRAPPED_BLOGRE_CHEST.get());
                                    output.m_246326_(ModBlocks.BLOGRE_CRAFTING_TABLE.get());
				
                                    
                                    // Redigre set, in the same 19-entry order as blogre.
                                    output.m_246326_(ModBlocks.REDIGRE_LOG.get());
                                    output.m_246326_(ModBlocks.REDIGRE_WOOD.get());
                                    output.m_246326_(ModBlocks.STRIPPED_REDIGRE_LOG.get());
                                    output.m_246326_(ModBlocks.STRIPPED_REDIGRE_WOOD.get());
                                    output.m_246326_(ModBlocks.REDIGRE_PLANKS.get());
                                    output.m_246326_(ModBlocks.REDIGRE_STAIRS.get());
                                    output.m_246326_(ModBlocks.REDIGRE_SLAB.get());
                                    output.m_246326_(ModBlocks.REDIGRE_FENCE.get());
                                    output.m_246326_(ModBlocks.REDIGRE_FENCE_GATE.get());
                                    output.m_246326_(ModBlocks.REDIGRE_DOOR.get());
                                    output.m_246326_(ModBlocks.REDIGRE_TRAPDOOR.get());
                                    output.m_246326_(ModBlocks.REDIGRE_PRESSURE_PLATE.get());
                                    output.m_246326_(ModBlocks.REDIGRE_BUTTON.get());
                                    output.m_246326_(ModBlocks.REDIGRE_LADDER.get());
                                    output.m_246326_(ModBlocks.REDIGRE_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.CHISELED_REDIGRE_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.REDIGRE_CHEST.get());
                                    output.m_246326_(ModBlocks.TRAPPED_REDIGRE_CHEST.get());
                                    output.m_246326_(ModBlocks.REDIGRE_CRAFTING_TABLE.get());
				
				
                                    // Flonre set, in the same 19-entry order.
                                    output.m_246326_(ModBlocks.FLONRE_LOG.get());
                                    output.m_246326_(ModBlocks.FLONRE_WOOD.get());
                                    output.m_246326_(ModBlocks.STRIPPED_FLONRE_LOG.get());
                                    output.m_246326_(ModBlocks.STRIPPED_FLONRE_WOOD.get());
                                    output.m_246326_(ModBlocks.FLONRE_PLANKS.get());
                                    output.m_246326_(ModBlocks.FLONRE_STAIRS.get());
                                    output.m_246326_(ModBlocks.FLONRE_SLAB.get());
                                    output.m_246326_(ModBlocks.FLONRE_FENCE.get());
                                    output.m_246326_(ModBlocks.FLONRE_FENCE_GATE.get());
                                    output.m_246326_(ModBlocks.FLONRE_DOOR.get());
                                    output.m_246326_(ModBlocks.FLONRE_TRAPDOOR.get());
                                    output.m_246326_(ModBlocks.FLONRE_PRESSURE_PLATE.get());
                                    output.m_246326_(ModBlocks.FLONRE_BUTTON.get());
                                    output.m_246326_(ModBlocks.FLONRE_LADDER.get());
                                    output.m_246326_(ModBlocks.FLONRE_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.CHISELED_FLONRE_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.FLONRE_CHEST.get());
                                    output.m_246326_(ModBlocks.TRAPPED_FLONRE_CHEST.get());
                                    output.m_246326_(ModBlocks.FLONRE_CRAFTING_TABLE.get());
				
				
                                    // Firsun set, in the same 19-entry order.
                                    output.m_246326_(ModBlocks.FIRSUN_LOG.get());
                                    output.m_246326_(ModBlocks.FIRSUN_WOOD.get());
                                    output.m_246326_(ModBlocks.STRIPPED_FIRSUN_LOG.get());
                                    output.m_246326_(ModBlocks.STRIPPED_FIRSUN_WOOD.get());
                                    output.m_246326_(ModBlocks.FIRSUN_PLANKS.get());
                                    output.m_246326_(ModBlocks.FIRSUN_STAIRS.get());
                                    output.m_246326_(ModBlocks.FIRSUN_SLAB.get());
                                    output.m_246326_(ModBlocks.FIRSUN_FENCE.get());
                                    output.m_246326_(ModBlocks.FIRSUN_FENCE_GATE.get());
                                    output.m_246326_(ModBlocks.FIRSUN_DOOR.get());
                                    output.m_246326_(ModBlocks.FIRSUN_TRAPDOOR.get());
                                    output.m_246326_(ModBlocks.FIRSUN_PRESSURE_PLATE.get());
                                    output.m_246326_(ModBlocks.FIRSUN_BUTTON.get());
                                    output.m_246326_(ModBlocks.FIRSUN_LADDER.get());
                                    output.m_246326_(ModBlocks.FIRSUN_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.CHISELED_FIRSUN_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.FIRSUN_CHEST.get());
                                    output.m_246326_(ModBlocks.TRAPPED_FIRSUN_CHEST.get());
                                    output.m_246326_(ModBlocks.FIRSUN_CRAFTING_TABLE.get());
				
				
                                    // Wild cherry set, in the same 19-entry order, closing the
                                    // wood section.
                                    output.m_246326_(ModBlocks.WILD_CHERRY_LOG.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_WOOD.get());
                                    output.m_246326_(ModBlocks.STRIPPED_WILD_CHERRY_LOG.get());
                                    output.m_246326_(ModBlocks.STRIPPED_WILD_CHERRY_WOOD.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_PLANKS.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_STAIRS.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_SLAB.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_FENCE.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_FENCE_GATE.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_DOOR.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_TRAPDOOR.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_PRESSURE_PLATE.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_BUTTON.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_LADDER.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.CHISELED_WILD_CHERRY_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_CHEST.get());
                                    output.m_246326_(ModBlocks.TRAPPED_WILD_CHERRY_CHEST.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_CRAFTING_TABLE.get());
				
				
                                    // Blue stone families. Each starts with its base block and
                                    // then lists its shaped forms (stairs and slab, plus a wall or
                                    // a pressure plate and button where present) before the next
                                    // variant: cobblestone, mossy cobblestone, smooth, bricks and
                                    // mossy bricks.
                                    output.m_246326_(ModBlocks.BLUE_STONE.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE_STAIRS.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE_SLAB.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE_PRESSURE_PLATE.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE_BUTTON.get());
                                    output.m_246326_(ModBlocks.BLUE_COBBLESTONE.get());
                                    output.m_246326_(ModBlocks.BLUE_COBBLESTONE_STAIRS.get());
                                    output.m_246326_(ModBlocks.BLUE_COBBLESTONE_SLAB.get());
                                    output.m_246326_(ModBlocks.BLUE_COBBLESTONE_WALL.get());
                                    output.m_246326_(ModBlocks.MOSSY_BLUE_COBBLESTONE.get());
                                    output.m_246326_(ModBlocks.MOSSY_BLUE_COBBLESTONE_STAIRS.get());
                                    output.m_246326_(ModBlocks.MOSSY_BLUE_COBBLESTONE_SLAB.get());
                                    output.m_246326_(ModBlocks.MOSSY_BLUE_COBBLESTONE_WALL.get());
                                    output.m_246326_(ModBlocks.SMOOTH_BLUE_STONE.get());
                                    output.m_246326_(ModBlocks.SMOOTH_BLUE_STONE_SLAB.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE_BRICKS.get());
                                    output.m_246326_(ModBlocks.CRACKED_BLUE_STONE_BRICKS.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE_BRICK_STAIRS.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE_BRICK_SLAB.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE_BRICK_WALL.get());
                                    output.m_246326_(ModBlocks.CHISELED_BLUE_STONE_BRICKS.get());
                                    output.m_246326_(ModBlocks.MOSSY_BLUE_STONE_BRICKS.get());
                                    output.m_246326_(ModBlocks.MOSSY_BLUE_STONE_BRICK_STAIRS.get());
                                    output.m_246326_(ModBlocks.MOSSY_BLUE_STONE_BRICK_SLAB.get());
                                    output.m_246326_(ModBlocks.MOSSY_BLUE_STONE_BRICK_WALL.get());
                                    // Shadow sandstone family: plain, chiseled, smooth and cut
                                    // variants. The plain and cut forms each have stairs, slab and
                                    // wall, and the smooth form has stairs and slab.
                                    output.m_246326_(ModBlocks.SHADOW_SANDSTONE.get());
                                    output.m_246326_(ModBlocks.SHADOW_SANDSTONE_STAIRS.get());
                                    output.m_246326_(ModBlocks.SHADOW_SANDSTONE_SLAB.get());
                                    output.m_246326_(ModBlocks.SHADOW_SANDSTONE_WALL.get());
                                    output.m_246326_(ModBlocks.CHISELED_SHADOW_SANDSTONE.get());
                                    output.m_246326_(ModBlocks.SMOOTH_SHADOW_SANDSTONE.get());
                                    output.m_246326_(ModBlocks.SMOOTH_SHADOW_SANDSTONE_STAIRS.get());
                                    output.m_246326_(ModBlocks.SMOOTH_SHADOW_SANDSTONE_SLAB.get());
                                    output.m_246326_(ModBlocks.CUT_SHADOW_SANDSTONE.get());
                                    output.m_246326_(ModBlocks.CUT_SHADOW_SANDSTONE_STAIRS.get());
                                    output.m_246326_(ModBlocks.CUT_SHADOW_SANDSTONE_SLAB.get());
                                    output.m_246326_(ModBlocks.CUT_SHADOW_SANDSTONE_WALL.get());
				
				
                                    // Storage blocks for the two gems and the crystal.
                                    output.m_246326_(ModBlocks.OPAL_BLOCK.get());
                                    output.m_246326_(ModBlocks.RUBY_BLOCK.get());
				                        output.m_246326_(ModBlocks.BLUE_CRYSTAL_BLOCK);
                                }).m_257652_());
        // Natural blocks tab. Several entries here, such as the logs, blue stone and shadow
        // sandstone, also appear in the building-blocks tab. Each tab keeps its own list, so the
        // repeats change neither one.
        Registry.m_194579_(BuiltInRegistries.f_279662_, NATURAL_BLOCKS,
                        CreativeModeTab.m_257815_(null, -1)
                                .m_257941_(Component.m_237115_("itemGroup.exotelcraft.natural_blocks"))
                                .m_257737_(() -> new ItemStack(ModBlocks.EXOTEL_GRASS_BLUE))
                                .m_257501_((parameters, output) -> {
                                    // Ground blocks: three coloured grass variants, the alpha
                                    // grass block, then path, dirt and farmland.
                                    output.m_246326_(ModBlocks.EXOTEL_GRASS_BLUE.get());
                                    output.m_246326_(ModBlocks.EXOTEL_GRASS_ORANGE.get());
                                    output.m_246326_(ModBlocks.EXOTEL_GRASS_PURPLE.get());
                                    output.m_246326_(ModBlocks.EXOTEL_ALPHA_GRASS_BLOCK.get());
                                    output.m_246326_(ModBlocks.EXOTEL_DIRT_PATH.get());
                                    output.m_246326_(ModBlocks.EXOTEL_DIRT.get());
                                    output.m_246326_(ModBlocks.EXOTEL_FARMLAND.get());

                                    // AlphaBlocks, not ModBlocks, supplies these three entries and
                                    // the rose further down, so renaming or removing them means
                                    // editing that class.
                                    output.m_246326_(AlphaBlocks.ALPHA_GRAVEL.get());
                                    output.m_246326_(AlphaBlocks.ALPHA_COBBLESTONE.get());
                                    output.m_246326_(AlphaBlocks.ALPHA_MOSSY_COBBLESTONE.get());
                                    output.m_246326_(ModBlocks.SHADOW_SAND.get());
                                    output.m_246326_(ModBlocks.SHADOW_SANDSTONE.get());
                                    output.m_246326_(ModBlocks.GREEN_NYLIUM_BLUE_STONE.get());
                                    output.m_246326_(ModBlocks.ORANGE_NYLIUM.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE.get());
                                    output.m_246326_(ModBlocks.EXOTEL_DRIPSTONE_BLOCK.get());
                                    output.m_246326_(ModBlocks.EXOTEL_POINTED_DRIPSTONE.get());
                                    output.m_246326_(ModBlocks.FROST_MAGMA_BLOCK.get());

                                    // Ores: opal and ruby, with the blue stone diamond ore between
                                    // them.
                                    output.m_246326_(ModBlocks.OPAL_ORE.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE_DIAMOND_ORE.get());
                                    output.m_246326_(ModBlocks.RUBY_ORE.get());

                                    // Crystal growth line, from the full block and the budding
                                    // block through the small, medium and large buds to the
                                    // cluster.
                                    output.m_246326_(ModBlocks.BLUE_CRYSTAL_BLOCK.get());
                                    output.m_246326_(ModBlocks.BUDDING_BLUE_CRYSTAL_BLOCK.get());
                                    output.m_246326_(ModBlocks.SMALL_BLUE_CRYSTAL_BUD.get());
                                    output.m_246326_(ModBlocks.MEDIUM_BLUE_CRYSTAL_BUD.get());
                                    output.m_246326_(ModBlocks.LARGE_BLUE_CRYSTAL_BUD.get());
                                    output.m_246326_(ModBlocks.BLUE_CRYSTAL_CLUSTER.get());

                                    // Logs for all five woods, then leaves for each wood with the
                                    // two firsun root blocks placed before the wild cherry leaves,
                                    // then saplings in the same wood order.
                                    output.m_246326_(ModBlocks.BLOGRE_LOG.get());
                                    output.m_246326_(ModBlocks.REDIGRE_LOG.get());
                                    output.m_246326_(ModBlocks.FLONRE_LOG.get());
                                    output.m_246326_(ModBlocks.FIRSUN_LOG.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_LOG.get());
                                    output.m_246326_(ModBlocks.BLOGRE_LEAVES.get());
                                    output.m_246326_(ModBlocks.REDIGRE_LEAVES.get());
                                    output.m_246326_(ModBlocks.FLONRE_LEAVES.get());
                                    output.m_246326_(ModBlocks.FIRSUN_LEAVES.get());
                                    output.m_246326_(ModBlocks.FIRSUN_ROOTS.get());
                                    output.m_246326_(ModBlocks.MUDDY_FIRSUN_ROOTS.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_LEAVES.get());
                                    output.m_246326_(ModBlocks.BLOGRE_SAPLING.get());
                                    output.m_246326_(ModBlocks.REDIGRE_SAPLING.get());
                                    output.m_246326_(ModBlocks.FLONRE_SAPLING.get());
                                    output.m_246326_(ModBlocks.FIRSUN_SAPLING.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_SAPLING.get());

                                    // Plants and fungi, including standing and hanging forms of
                                    // both root blocks.
                                    output.m_246326_(ModBlocks.ORANHROOM.get());
                                    output.m_246326_(ModBlocks.GREEN_MUSHROOM.get());
                                    output.m_246326_(ModBlocks.BLOGRE_GRASS.get());
                                    output.m_246326_(ModBlocks.BLOGRE_FLOWER.get());
                                    output.m_246326_(ModBlocks.REDIGRE_GRASS.get());
                                    output.m_246326_(ModBlocks.TALL_REDIGRE_GRASS.get());
                                    output.m_246326_(ModBlocks.FLONRE_GRASS.get());
                                    output.m_246326_(ModBlocks.FLONRE_PLANT.get());
                                    output.m_246326_(AlphaBlocks.ALPHA_ROSE.get());
                                    output.m_246326_(ModBlocks.EXOTEL_SEAGRASS.get());
                                    output.m_246326_(ModBlocks.ORANHROOM_ROOTS.get());
                                    output.m_246326_(ModBlocks.ORANHROOM_ROOTS_HANGING.get());
                                    output.m_246326_(ModBlocks.GREEN_ROOTS.get());
                                    output.m_246326_(ModBlocks.GREEN_ROOTS_HANGING.get());
                                    output.m_246326_(ModBlocks.SHADOW_CACTUS.get());

                                    // Stalk blocks close the natural list.
                                    output.m_246326_(ModBlocks.STALK.get());
				
					                        output.m_246326_(ModBlocks.STALK_VEIN.get());
                                    output.m_246326_(ModBlocks.STALK_CATALYST.get());
                                    output.m_246326_(ModBlocks.STALK_SHRIEKER.get());
				                        output.m_246326_(ModBlocks.STALK_SENSOR);
                                }).m_257652_());
        // Functional blocks tab. Its supplier and the sign entries use the fully qualified
        // net.dorrotix.exotelcraft.item.forge.ModItems. Inside this package the simple name
        // ModItems still resolves to the imported net.dorrotix.exotelcraft.item.ModItems, because
        // a single-type import shadows types of the same package, so only the long name selects
        // the other class.
        Registry.m_194579_(BuiltInRegistries.f_279662_, FUNCTIONAL_BLOCKS,
                        CreativeModeTab.m_257815_(null, -1)
                                .m_257941_(Component.m_237115_("itemGroup.exotelcraft.functional_blocks"))
                                .m_257737_(() -> new ItemStack(net.dorrotix.exotelcraft.item.forge.ModItems.BLOGRE_SIGN.get()))
                                .m_257501_((parameters, output) -> {
                                    // Crafting tables for the five woods, then the furnace and
                                    // composter. The tables are the same objects listed last in
                                    // each wood set of the building-blocks tab.
                                    output.m_246326_(ModBlocks.BLOGRE_CRAFTING_TABLE.get());
                                    output.m_246326_(ModBlocks.REDIGRE_CRAFTING_TABLE.get());
                                    output.m_246326_(ModBlocks.FLONRE_CRAFTING_TABLE.get());
					output.m_246326_(ModBlocks.FIRSUN_CRAFTING_TABLE.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_CRAFTING_TABLE.get());
                                    output.m_246326_(ModBlocks.BLUE_STONE_FURNACE.get());
                                    output.m_246326_(ModBlocks.EXOTEL_COMPOSTER.get());

                                    // The ladders here, and the bookshelves and chiseled
                                    // bookshelves below, each run through the five woods in the
                                    // same order as the building-blocks sets.
                                    output.m_246326_(ModBlocks.BLOGRE_LADDER.get());
                                    output.m_246326_(ModBlocks.REDIGRE_LADDER.get());
                                    output.m_246326_(ModBlocks.FLONRE_LADDER.get());
					                        output.m_246326_(ModBlocks.FIRSUN_LADDER.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_LADDER.get());

                                    output.m_246326_(ModBlocks.BLOGRE_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.REDIGRE_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.FLONRE_BOOKSHELF.get());
					                        output.m_246326_(ModBlocks.FIRSUN_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.WILD_CHERRY_BOOKSHELF.get());

                                    output.m_246326_(ModBlocks.CHISELED_BLOGRE_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.CHISELED_REDIGRE_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.CHISELED_FLONRE_BOOKSHELF.get());
					                        output.m_246326_(ModBlocks.CHISELED_FIRSUN_BOOKSHELF.get());
                                    output.m_246326_(ModBlocks.CHISELED_WILD_CHERRY_BOOKSHELF.get());
				
                                    // Signs alternate plain and hanging for each wood, and all of
                                    // them are read from the item.forge ModItems class.
                                    output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.BLOGRE_SIGN.get());
                                    output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.BLOGRE_HANGING_SIGN.get());
                                    output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.REDIGRE_SIGN.get());
                                    output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.REDIGRE_HANGING_SIGN.get());
                                    output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.FLONRE_SIGN.get());
                                    output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.FLONRE_HANGING_SIGN.get());
					                        output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.FIRSUN_SIGN.get());
				                        output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.FIRSUN_HANGING_SIGN.get());
                                    output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.WILD_CHERRY_SIGN.get());
                                    output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.WILD_CHERRY_HANGING_SIGN.get());
				
                                    // Chests for the five woods, in the usual wood order.
                                    output.m_246326_(ModBlocks.BLOGRE_CHEST.get());
                                    output.m_246326_(ModBlocks.REDIGRE_CHEST.get());
                                    output.m_246326_(ModBlocks.FLONRE_CHEST.get());
					                        output.m_246326_(ModBlocks.FIRSUN_CHEST.get());
				                        output.m_246326_(ModBlocks.WILD_CHERRY_CHEST);

                                    // The piglin head item comes from item.forge ModItems,
                                    // followed by the intact and broken statue blocks.
                                    output.m_246326_(net.dorrotix.exotelcraft.item.forge.ModItems.MUTATED_STALK_PIGLIN_HEAD.get());
                                    output.m_246326_(ModBlocks.PIGLIN_STATUE.get());
                                    output.m_246326_(ModBlocks.BROKEN_PIGLIN_STATUE.get());
                                }).m_257652_());
        // Education and Bedrock tab. ELEMENT_000 supplies the stack and also heads the element run
        // below.
        Registry.m_194579_(BuiltInRegistries.f_279662_, EDUCATION_AND_BEDROCK_EDITION,
                        CreativeModeTab.m_257815_(null, -1)
                                .m_257941_(Component.m_237115_("itemGroup.exotelcraft.education_and_bedrock_edition"))
                                .m_257737_(() -> new ItemStack(ModBlocks.ELEMENT_000.get()))
                                .m_257501_((parameters, output) -> {
					                        // NETHER_REACTOR_CORE is read from the fully qualified
					                        // net.dorrotix.exotelcraft.block.forge.ModBlocks, a
					                        // different class from the imported ModBlocks used
					                        // everywhere else in this file.
					                        output.m_246326_(net.dorrotix.exotelcraft.block.forge.ModBlocks.NETHER_REACTOR_CORE.get());
					
				                        output.m_246326_(ModBlocks.GLOWING_OBSIDIAN.get());
                                    output.m_246326_(ModBlocks.LAB_TABLE.get());

                                    // Elements run from ELEMENT_000 to ELEMENT_118 with no gaps,
                                    // which makes 119 entries in numeric order. The field names
                                    // keep three zero-padded digits throughout.
                                    output.m_246326_(ModBlocks.ELEMENT_000.get());
                                    output.m_246326_(ModBlocks.ELEMENT_001.get());
                                    output.m_246326_(ModBlocks.ELEMENT_002.get());
                                    output.m_246326_(ModBlocks.ELEMENT_003.get());
                                    output.m_246326_(ModBlocks.ELEMENT_004.get());
                                    output.m_246326_(ModBlocks.ELEMENT_005.get());
                                    output.m_246326_(ModBlocks.ELEMENT_006.get());
                                    output.m_246326_(ModBlocks.ELEMENT_007.get());
                                    output.m_246326_(ModBlocks.ELEMENT_008.get());
                                    output.m_246326_(ModBlocks.ELEMENT_009.get());
                                    output.m_246326_(ModBlocks.ELEMENT_010.get());
                                    output.m_246326_(ModBlocks.ELEMENT_011.get());
                                    output.m_246326_(ModBlocks.ELEMENT_012.get());
                                    output.m_246326_(ModBlocks.ELEMENT_013.get());
                                    output.m_246326_(ModBlocks.ELEMENT_014.get());
                                    output.m_246326_(ModBlocks.ELEMENT_015.get());
                                    output.m_246326_(ModBlocks.ELEMENT_016.get());
                                    output.m_246326_(ModBlocks.ELEMENT_017.get());
                                    output.m_246326_(ModBlocks.ELEMENT_018.get());
                                    output.m_246326_(ModBlocks.ELEMENT_019.get());
                                    output.m_246326_(ModBlocks.ELEMENT_020.get());
                                    output.m_246326_(ModBlocks.ELEMENT_021.get());
                                    output.m_246326_(ModBlocks.ELEMENT_022.get());
                                    output.m_246326_(ModBlocks.ELEMENT_023.get());
                                    output.m_246326_(ModBlocks.ELEMENT_024.get());
                                    output.m_246326_(ModBlocks.ELEMENT_025.get());
                                    output.m_246326_(ModBlocks.ELEMENT_026.get());
                                    output.m_246326_(ModBlocks.ELEMENT_027.get());
                                    output.m_246326_(ModBlocks.ELEMENT_028.get());
                                    output.m_246326_(ModBlocks.ELEMENT_029.get());
                                    output.m_246326_(ModBlocks.ELEMENT_030.get());
                                    output.m_246326_(ModBlocks.ELEMENT_031.get());
                                    output.m_246326_(ModBlocks.ELEMENT_032.get());
                                    output.m_246326_(ModBlocks.ELEMENT_033.get());
                                    output.m_246326_(ModBlocks.ELEMENT_034.get());
                                    output.m_246326_(ModBlocks.ELEMENT_035.get());
                                    output.m_246326_(ModBlocks.ELEMENT_036.get());
                                    output.m_246326_(ModBlocks.ELEMENT_037.get());
                                    output.m_246326_(ModBlocks.ELEMENT_038.get());
                                    output.m_246326_(ModBlocks.ELEMENT_039.get());
                                    output.m_246326_(ModBlocks.ELEMENT_040.get());
                                    output.m_246326_(ModBlocks.ELEMENT_041.get());
                                    output.m_246326_(ModBlocks.ELEMENT_042.get());
                                    output.m_246326_(ModBlocks.ELEMENT_043.get());
                                    output.m_246326_(ModBlocks.ELEMENT_044.get());
                                    output.m_246326_(ModBlocks.ELEMENT_045.get());
                                    output.m_246326_(ModBlocks.ELEMENT_046.get());
                                    output.m_246326_(ModBlocks.ELEMENT_047.get());
                                    output.m_246326_(ModBlocks.ELEMENT_048.get());
                                    output.m_246326_(ModBlocks.ELEMENT_049.get());
                                    output.m_246326_(ModBlocks.ELEMENT_050.get());
                                    output.m_246326_(ModBlocks.ELEMENT_051.get());
                                    output.m_246326_(ModBlocks.ELEMENT_052.get());
                                    output.m_246326_(ModBlocks.ELEMENT_053.get());
                                    output.m_246326_(ModBlocks.ELEMENT_054.get());
                                    output.m_246326_(ModBlocks.ELEMENT_055.get());
                                    output.m_246326_(ModBlocks.ELEMENT_056.get());
                                    output.m_246326_(ModBlocks.ELEMENT_057.get());
                                    output.m_246326_(ModBlocks.ELEMENT_058.get());
                                    output.m_246326_(ModBlocks.ELEMENT_059.get());
                                    output.m_246326_(ModBlocks.ELEMENT_060.get());
                                    output.m_246326_(ModBlocks.ELEMENT_061.get());
                                    output.m_246326_(ModBlocks.ELEMENT_062.get());
                                    output.m_246326_(ModBlocks.ELEMENT_063.get());
                                    output.m_246326_(ModBlocks.ELEMENT_064.get());
                                    output.m_246326_(ModBlocks.ELEMENT_065.get());
                                    output.m_246326_(ModBlocks.ELEMENT_066.get());
                                    output.m_246326_(ModBlocks.ELEMENT_067.get());
                                    output.m_246326_(ModBlocks.ELEMENT_068.get());
                                    output.m_246326_(ModBlocks.ELEMENT_069.get());
                                    output.m_246326_(ModBlocks.ELEMENT_070.get());
                                    output.m_246326_(ModBlocks.ELEMENT_071.get());
                                    output.m_246326_(ModBlocks.ELEMENT_072.get());
                                    output.m_246326_(ModBlocks.ELEMENT_073.get());
                                    output.m_246326_(ModBlocks.ELEMENT_074.get());
                                    output.m_246326_(ModBlocks.ELEMENT_075.get());
                                    output.m_246326_(ModBlocks.ELEMENT_076.get());
                                    output.m_246326_(ModBlocks.ELEMENT_077.get());
                                    output.m_246326_(ModBlocks.ELEMENT_078.get());
                                    output.m_246326_(ModBlocks.ELEMENT_079.get());
                                    output.m_246326_(ModBlocks.ELEMENT_080.get());
                                    output.m_246326_(ModBlocks.ELEMENT_081.get());
                                    output.m_246326_(ModBlocks.ELEMENT_082.get());
                                    output.m_246326_(ModBlocks.ELEMENT_083.get());
                                    output.m_246326_(ModBlocks.ELEMENT_084.get());
                                    output.m_246326_(ModBlocks.ELEMENT_085.get());
                                    output.m_246326_(ModBlocks.ELEMENT_086.get());
                                    output.m_246326_(ModBlocks.ELEMENT_087.get());
                                    output.m_246326_(ModBlocks.ELEMENT_088.get());
                                    output.m_246326_(ModBlocks.ELEMENT_089.get());
                                    output.m_246326_(ModBlocks.ELEMENT_090.get());
                                    output.m_246326_(ModBlocks.ELEMENT_091.get());
                                    output.m_246326_(ModBlocks.ELEMENT_092.get());
                                    output.m_246326_(ModBlocks.ELEMENT_093.get());
                                    output.m_246326_(ModBlocks.ELEMENT_094.get());
                                    output.m_246326_(ModBlocks.ELEMENT_095.get());
                                    output.m_246326_(ModBlocks.ELEMENT_096.get());
                                    output.m_246326_(ModBlocks.ELEMENT_097.get());
                                    output.m_246326_(ModBlocks.ELEMENT_098.get());
                                    output.m_246326_(ModBlocks.ELEMENT_099.get());
                                    output.m_246326_(ModBlocks.ELEMENT_100.get());
                                    output.m_246326_(ModBlocks.ELEMENT_101.get());
                                    output.m_246326_(ModBlocks.ELEMENT_102.get());
                                    output.m_246326_(ModBlocks.ELEMENT_103.get());
                                    output.m_246326_(ModBlocks.ELEMENT_104.get());
                                    output.m_246326_(ModBlocks.ELEMENT_105.get());
                                    output.m_246326_(ModBlocks.ELEMENT_106.get());
                                    output.m_246326_(ModBlocks.ELEMENT_107.get());
                                    output.m_246326_(ModBlocks.ELEMENT_108.get());
                                    output.m_246326_(ModBlocks.ELEMENT_109.get());
                                    output.m_246326_(ModBlocks.ELEMENT_110.get());
                                    output.m_246326_(ModBlocks.ELEMENT_111.get());
                                    output.m_246326_(ModBlocks.ELEMENT_112.get());
                                    output.m_246326_(ModBlocks.ELEMENT_113.get());
                                    output.m_246326_(ModBlocks.ELEMENT_114.get());
                                    output.m_246326_(ModBlocks.ELEMENT_115.get());
                                    output.m_246326_(ModBlocks.ELEMENT_116.get());
                                    output.m_246326_(ModBlocks.ELEMENT_117.get());
                                    output.m_246326_(ModBlocks.ELEMENT_118.get());

                                    // Compound items. They run alphabetically from ALUMINIUM_OXIDE
                                    // to SULFATE; SALT then starts a second alphabetical run of
                                    // chlorides, and WATER comes last.
                                    output.m_246326_(ModItems.ALUMINIUM_OXIDE.get());
                                    output.m_246326_(ModItems.AMMONIA.get());
                                    output.m_246326_(ModItems.BARIUM_SULFATE.get());
                                    output.m_246326_(ModItems.BENZENE.get());
                                    output.m_246326_(ModItems.BORON_TRIOXIDE.get());
                                    output.m_246326_(ModItems.CALCIUM_BROMIDE.get());
                                    output.m_246326_(ModItems.CRUDE_OIL.get());
                                    output.m_246326_(ModItems.GLUE.get());
                                    output.m_246326_(ModItems.HYDROGEN_PEROXIDE.get());
                                    output.m_246326_(ModItems.IRON_SULFIDE.get());
                                    output.m_246326_(ModItems.LATEX.get());
                                    output.m_246326_(ModItems.LITHIUM_HYDRIDE.get());
                                    output.m_246326_(ModItems.LUMINOL.get());
                                    output.m_246326_(ModItems.LYE.get());
                                    output.m_246326_(ModItems.MAGNESIUM_NITRATE.get());
                                    output.m_246326_(ModItems.MAGNESIUM_OXIDE.get());
                                    output.m_246326_(ModItems.POLYETHYLENE.get());
                                    output.m_246326_(ModItems.POTASSIUM_IODIDE.get());
                                    output.m_246326_(ModItems.SOAP.get());
                                    output.m_246326_(ModItems.SODIUM_ACETATE.get());
                                    output.m_246326_(ModItems.SODIUM_FLUORIDE.get());
                                    output.m_246326_(ModItems.SODIUM_HYDRIDE.get());
                                    output.m_246326_(ModItems.SODIUM_HYPOCHLORITE.get());
                                    output.m_246326_(ModItems.SODIUM_OXIDE.get());
                                    output.m_246326_(ModItems.SULFATE.get());
                                    output.m_246326_(ModItems.SALT.get());
                                    output.m_246326_(ModItems.CALCIUM_CHLORIDE.get());
                                    output.m_246326_(ModItems.CERIUM_CHLORIDE.get());
                                    output.m_246326_(ModItems.MERCURIC_CHLORIDE.get());
                                    output.m_246326_(ModItems.POTASSIUM_CHLORIDE.get());
                                    output.m_246326_(ModItems.TUNGSTEN_CHLORIDE.get());
                                    output.m_246326_(ModItems.WATER.get());
				
				                        // Garbage, fertiliser and bleach, then the ice bomb, are
				                        // the last entries of this tab.
				                        output.m_246326_(ModItems.GARBAGE.get());
				                        output.m_246326_(ModItems.SUPER_FERTILIZER.get());
				                        output.m_246326_(ModItems.BLEACH.get());
				
				                        output.m_246326_(ModItems.ICE_BOMB.get());
                                }).m_257652_());
		// April fools tab. The fixed entries come first, then the two generateEntityPotions calls
		// add stacks built from the entity registry, so every generated stack comes after every
		// fixed entry.
		Registry.m_194579_(BuiltInRegistries.f_279662_, APRIL_FOOLS,
	                        CreativeModeTab.m_257815_(null, -1)
			                        .m_257941_(Component.m_237115_("itemGroup.exotelcraft.april_fools"))
			                        .m_257737_(() -> new ItemStack(ModBlocks.BOOK_BOX))
			                        .m_257501_((parameters, output) -> {
														
				                        // The locked chest opens the list and is followed by the
				                        // item entries read from the imported ModItems.
				                        output.m_246326_(ModBlocks.LOCKED_CHEST.get());
														
				                        // The I_3D item, then three keys: blue, red and yellow.
				                        output.m_246326_(ModItems.I_3D.get());
				                        output.m_246326_(ModItems.BLUE_KEY.get());
				                        output.m_246326_(ModItems.RED_KEY.get());
				                        output.m_246326_(ModItems.YELLOW_KEY.get());
														
				                        output.m_246326_(ModBlocks.BOOK_BOX.get());
														
				                        output.m_246326_(ModBlocks.ANT.get());
				                        output.m_246326_(ModBlocks.CURSOR.get());
				                        output.m_246326_(ModBlocks.ZONE.get());
														
				                        output.m_246326_(ModBlocks.NETHERITE_STAIRS.get());
														
				                        output.m_246326_(ModItems.AN_ITEM.get());
				                        output.m_246326_(ModItems.FOOTPRINT.get());
														
				                        output.m_246326_(ModBlocks.GENERIC_ITEM_BLOCK.get());
														
				                        output.m_246326_(ModBlocks.SCULK_JAW.get());
				                        output.m_246326_(ModBlocks.CHEESE.get());
				                        output.m_246326_(ModBlocks.COPPER_SINK.get());
				                        output.m_246326_(ModBlocks.COPPER_SPLEAVES.get());
				                        output.m_246326_(ModBlocks.PICKAXE_BLOCK.get());
				                        output.m_246326_(ModBlocks.PLACE_BLOCK.get());
														
				                        output.m_246326_(ModItems.DUPE_HACK.get());
														
				                        // Tag-themed items: NAME and TAG, then one item per tag
				                        // kind from string through list.
				                        output.m_246326_(ModItems.NAME.get());
				                        output.m_246326_(ModItems.TAG.get());
				                        output.m_246326_(ModItems.STRING_TAG.get());
				                        output.m_246326_(ModItems.BYTE_TAG.get());
				                        output.m_246326_(ModItems.SHORT_TAG.get());
				                        output.m_246326_(ModItems.INT_TAG.get());
				                        output.m_246326_(ModItems.LONG_TAG.get());
				                        output.m_246326_(ModItems.FLOAT_TAG.get());
				                        output.m_246326_(ModItems.DOUBLE_TAG.get());
				                        output.m_246326_(ModItems.COMPOUND_TAG.get());
				                        output.m_246326_(ModItems.LIST_TAG.get());
					
				                        // Bracket items in left/right pairs, square before curly.
				                        output.m_246326_(ModItems.LEFT_SQUARE.get());
				                        output.m_246326_(ModItems.RIGHT_SQUARE.get());
				                        output.m_246326_(ModItems.LEFT_CURLY.get());
				                        output.m_246326_(ModItems.RIGHT_CURLY.get());
					
				                        output.m_246326_(ModItems.SYNTAX_ERROR.get());
				
				                        output.m_246326_(ModItems.BIT.get());
				
				                        output.m_246326_(ModItems.LE_TRICOLORE.get());
				                        output.m_246326_(ModItems.LA_BAGUETTE.get());
				
				                        // The void bottle is a fixed entry and is not produced by
				                        // generateEntityPotions.
				                        output.m_246326_(ModItems.BOTTLE_OF_VOID.get());
			
				                        // Plain bottle: each entity type outside MobCategory.MISC
				                        // yields one BOTTLE_OF_ENTITY stack. The splash call below
				                        // draws its lookup from the same BuiltInRegistries field,
				                        // so it selects the same set of types. With N qualifying
				                        // types the tab gains 2N stacks; for example, 60 types
				                        // give 120.
				                        generateEntityPotions(output, BuiltInRegistries.f_256780_.m_255303_(), ModItems.BOTTLE_OF_ENTITY.get(),
						                        CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
				                        // Splash variant. Its stacks come after all the plain
				                        // bottles rather than interleaved with them, because the
				                        // first call finishes before this one starts.
				                        generateEntityPotions(output, BuiltInRegistries.f_256780_.m_255303_(), ModItems.SPLASH_BOTTLE_OF_ENTITY.get(),
						                        CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
		                        }).m_257652_());
	}
	
	/**
	 * Streams every entity-type reference from the lookup and drops those whose EntityType reports
	 * MobCategory.MISC. For each remaining type it makes a new stack from potion.m_7968_()
	 * carrying a tag that names the type, then hands the stack to output with the given
	 * visibility. The potion argument decides only which item the stacks are made of; the entity
	 * selection is the same for any potion. An empty lookup, or one holding only MISC types, adds
	 * nothing.
	 */
	private static void generateEntityPotions(CreativeModeTab.Output output, HolderLookup<EntityType<?>> entities, Item potion, CreativeModeTab.TabVisibility visibility) {
		entities.m_214062_()
				.filter((reference) -> ((EntityType) reference.m_203334_()).m_20674_() != MobCategory.MISC)
				.map((reference) -> {
					// A new stack per entity type, so no two generated entries share a stack.
					ItemStack itemstack = potion.m_7968_();
					// Both tags are created inside the lambda, so each stack gets its own pair and
					// setting id for one type never touches another type's tag.
					CompoundTag compoundtag = new CompoundTag();
					CompoundTag compoundtag1 = new CompoundTag();
					// The inner tag holds one string entry, id, set to the toString of the value
					// taken from the reference's key. The outer tag holds the inner one under
					// entityTag, giving the shape {entityTag:{id:"..."}}.
					compoundtag1.m_128359_("id", reference.m_205785_().m_135782_().toString());
					compoundtag.m_128365_("entityTag", compoundtag1);
					// The tag is attached only after both levels are filled, so the stack never
					// holds a half-built tag.
					itemstack.m_41751_(compoundtag);
					return itemstack;
				}).forEach((stack) -> output.m_246267_(stack, visibility));
	}
}
