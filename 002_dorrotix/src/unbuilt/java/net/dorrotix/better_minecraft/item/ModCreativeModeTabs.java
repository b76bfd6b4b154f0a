/*
 * Registers ten creative-mode tabs for the better_minecraft mod when Forge posts
 * CreativeModeTabEvent.Register on the mod bus. One static handler makes one
 * registerCreativeModeTab call per tab, in source order. Each call passes an id built by
 * ExotelcraftMod.prefix and a lambda that configures b through one chained expression. The chain
 * gives m_257941_ a Component built from an itemGroup.better_minecraft key, gives m_257737_ a
 * no-argument lambda that builds a new ItemStack, and gives m_257501_ a three-argument lambda that
 * passes a fixed sequence of ModItems and ModBlocks entries to pOutput.m_246326_. The class keeps
 * no state, and every .get() sits inside a lambda, so entries are looked up only when those
 * lambdas run.
 */
package net.dorrotix.better_minecraft.item;

import net.dorrotix.better_minecraft.ExotelcraftMod;
import net.dorrotix.better_minecraft.block.ModBlocks;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "better_minecraft", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeModeTabs {
    /**
     * Must stay static, because the annotation registers the class rather than an instance, and
     * only static handlers are picked up. The parameter type alone decides which event is
     * delivered. The method returns nothing; all of its work is the ten registerCreativeModeTab
     * calls made on the same event object, so each firing of the event registers each tab exactly
     * once.
     */
    @SubscribeEvent
    public static void registerModBlocksTab(CreativeModeTabEvent.Register event) {
        {
            // First of ten registrations, using the id that ExotelcraftMod.prefix builds from
            // tools_and_utilities. The second argument is a lambda that receives b and configures
            // it. Every registration below repeats this shape and differs only in the id string,
            // the key string, the icon entry and the list. Each of the ten calls uses a different
            // id string, which keeps the tabs distinct; a new tab needs an id string not already
            // used here.
            event.registerCreativeModeTab
                    (
                            ExotelcraftMod.prefix("tools_and_utilities"),
                            b ->
                            {
                                // The three calls are chained, so each later call is made on the
                                // value the previous one returned: the Component first, then the
                                // icon lambda, then the list lambda. When splitting or reordering
                                // the chain, each call must still be made on the returned value.
                                // The key literal here is the one passed to Component.m_237115_
                                // for this tab.
                                b.m_257941_(Component.m_237115_("itemGroup.better_minecraft.tools_and_utilities"))
                                        .m_257737_
                                                (
                                                        () -> new ItemStack(ModItems.OPAL_PICKAXE.get())
                                                )
                                        .m_257501_
                                                (
                                                        (pParameters, pOutput,hasPermissions) ->
                                                        {
                                                            // The list lambda receives pParameters, pOutput and
                                                            // hasPermissions, and its body passes entries to
                                                            // pOutput.m_246326_ one at a time, in the exact
                                                            // order written. This tab makes 23 calls. Because
                                                            // each .get() is inside the body, entries are read
                                                            // every time the lambda runs, not when the tab is
                                                            // registered. This first group holds the four opal
                                                            // tools in shovel, pickaxe, axe, hoe order, at
                                                            // positions 1 to 4.
                                                            pOutput.m_246326_(ModItems.OPAL_SHOVEL.get());
                                                            pOutput.m_246326_(ModItems.OPAL_PICKAXE.get());
                                                            pOutput.m_246326_(ModItems.OPAL_AXE.get());
                                                            pOutput.m_246326_(ModItems.OPAL_HOE.get());

                                                            // The ruby tools repeat the opal order (shovel,
                                                            // pickaxe, axe, hoe) at positions 5 to 8. Keeping
                                                            // the two groups aligned lets a new tool kind be
                                                            // added to both in the same slot. The field names
                                                            // are used exactly as ModItems declares them, so a
                                                            // rename there must be made here as well.
                                                            pOutput.m_246326_(ModItems.RUBY_TOOLS_SHOVEL.get());
                                                            pOutput.m_246326_(ModItems.RUBY_TOOLS_PICKAXE.get());
                                                            pOutput.m_246326_(ModItems.RUBY_TOOLS_AXE.get());
                                                            pOutput.m_246326_(ModItems.RUBY_TOOLS_HOE.get());

                                                            // Positions 9 to 13: four buckets, then EXOTEL.
                                                            // Nothing in the call marks EXOTEL as different from
                                                            // its neighbours; only its place in the sequence
                                                            // puts it after GLOW_SQUID_BUCKET and before the
                                                            // boats.
                                                            pOutput.m_246326_(ModItems.DARK_WATER_BUCKET.get());
                                                            pOutput.m_246326_(ModItems.EXOTEL_COD_BUCKET.get());
                                                            pOutput.m_246326_(ModItems.SQUID_BUCKET.get());
                                                            pOutput.m_246326_(ModItems.GLOW_SQUID_BUCKET.get());
                                                            pOutput.m_246326_(ModItems.EXOTEL.get());

                                                            // Boats come in pairs, plain then chest, for five
                                                            // wood names in the order BLOGRE, REDIGRE, FLONRE,
                                                            // FIRSUN, CHERRY. That gives ten calls, positions 14
                                                            // to 23, and ends the list. The same five names in
                                                            // the same order drive the per-wood groups in the
                                                            // building-block and functional-block tabs, so a new
                                                            // wood type needs entries in all three lists.
                                                            pOutput.m_246326_(ModItems.BLOGRE_BOAT.get());
                                                            pOutput.m_246326_(ModItems.BLOGRE_CHEST_BOAT.get());
                                                            pOutput.m_246326_(ModItems.REDIGRE_BOAT.get());
                                                            pOutput.m_246326_(ModItems.REDIGRE_CHEST_BOAT.get());
                                                            pOutput.m_246326_(ModItems.FLONRE_BOAT.get());
                                                            pOutput.m_246326_(ModItems.FLONRE_CHEST_BOAT.get());
                                                            pOutput.m_246326_(ModItems.FIRSUN_BOAT.get());
                                                            pOutput.m_246326_(ModItems.FIRSUN_CHEST_BOAT.get());
                                                            pOutput.m_246326_(ModItems.CHERRY_BOAT.get());
                                                            pOutput.m_246326_(ModItems.CHERRY_CHEST_BOAT.get());

                                                        }
                                                );
                            });

            // Second registration, id combat, with 13 calls. The icon lambda and the list lambda
            // are separate, so the icon entry has to be named in both places, as RUBY_TOOLS_SWORD
            // is here; changing the icon does not add or remove anything from the list.
            event.registerCreativeModeTab
                    (
                            ExotelcraftMod.prefix("combat"),
                            b ->
                            {
                                // The chain matches the first tab, with the key
                                // itemGroup.better_minecraft.combat. m_257737_ receives a lambda
                                // rather than a ready stack, so each call of that lambda builds a
                                // new ItemStack instead of returning one shared instance.
                                b.m_257941_(Component.m_237115_("itemGroup.better_minecraft.combat"))
                                        .m_257737_
                                                (
                                                        () -> new ItemStack(ModItems.RUBY_TOOLS_SWORD.get())
                                                )
                                        .m_257501_
                                                (
                                                        (pParameters, pOutput,hasPermissions) ->
                                                        {
                                                            // The swords open the list at positions 1 and 2,
                                                            // opal before ruby. That is the same opal-first
                                                            // order used for every opal and ruby pair in this
                                                            // tab and in the tools tab.
                                                            pOutput.m_246326_(ModItems.OPAL_SWORD.get());
                                                            pOutput.m_246326_(ModItems.RUBY_TOOLS_SWORD.get());

                                                            // OPAL_AXE and RUBY_TOOLS_AXE are also passed in the
                                                            // tools tab. Each tab's list lambda stands alone, so
                                                            // the same entry shows up in both, and removing it
                                                            // from one list leaves the other untouched.
                                                            // OPAL_SHIELD at position 5 has no ruby counterpart.
                                                            pOutput.m_246326_(ModItems.OPAL_AXE.get());
                                                            pOutput.m_246326_(ModItems.RUBY_TOOLS_AXE.get());
                                                            pOutput.m_246326_(ModItems.OPAL_SHIELD.get());

                                                            // Opal armour, positions 6 to 9, in helmet,
                                                            // chestplate, leggings, boots order. The ruby group
                                                            // below follows the same four-piece order.
                                                            pOutput.m_246326_(ModItems.OPAL_ARMOR_HELMET.get());
                                                            pOutput.m_246326_(ModItems.OPAL_ARMOR_CHESTPLATE.get());
                                                            pOutput.m_246326_(ModItems.OPAL_ARMOR_LEGGINGS.get());
                                                            pOutput.m_246326_(ModItems.OPAL_ARMOR_BOOTS.get());

                                                            // Ruby armour, positions 10 to 13, repeats the
                                                            // four-piece order and closes the list. The
                                                            // RUBY_ARMOR_ARMOR_ field names are used exactly as
                                                            // declared in ModItems, and they differ from the
                                                            // RUBY_TOOLS_ names used for the ruby weapons, so
                                                            // the two prefixes cannot be swapped.
                                                            pOutput.m_246326_(ModItems.RUBY_ARMOR_ARMOR_HELMET.get());
                                                            pOutput.m_246326_(ModItems.RUBY_ARMOR_ARMOR_CHESTPLATE.get());
                                                            pOutput.m_246326_(ModItems.RUBY_ARMOR_ARMOR_LEGGINGS.get());
                                                            pOutput.m_246326_(ModItems.RUBY_ARMOR_ARMOR_BOOTS.get());
                                                        }
                                                );
                            });

            // Third registration, food_and_drinks, which has the shortest list of the ten with
            // three calls.
            event.registerCreativeModeTab
                    (
                            ExotelcraftMod.prefix("food_and_drinks"),
                            b ->
                            {
                                // The icon is EXOTEL_COD_FISH, the same field as the first entry
                                // below, so replacing the raw fish means updating both the icon
                                // lambda and that first call.
                                b.m_257941_(Component.m_237115_("itemGroup.better_minecraft.food_and_drinks"))
                                        .m_257737_
                                                (
                                                        () -> new ItemStack(ModItems.EXOTEL_COD_FISH.get())
                                                )
                                        .m_257501_
                                                (
                                                        (pParameters, pOutput,hasPermissions) ->
                                                        {
                                                            // Raw cod, cooked cod, then FLONRE_MILK. The order
                                                            // written is the order pOutput receives them, so
                                                            // moving the milk ahead of the cod changes only the
                                                            // sequence and nothing else.
                                                            pOutput.m_246326_(ModItems.EXOTEL_COD_FISH.get());
                                                            pOutput.m_246326_(ModItems.COOKED_EXOTEL_COD.get());
                                                            pOutput.m_246326_(ModItems.FLONRE_MILK.get());
                                                        }
                                                );
                            });

            // Fourth registration, materials, with four calls. Its icon GEM_OF_OPAL is also the
            // first entry.
            event.registerCreativeModeTab
                    (
                            ExotelcraftMod.prefix("materials"),
                            b ->
                            {
                                // The chain matches the other tabs, with the key
                                // itemGroup.better_minecraft.materials.
                                b.m_257941_(Component.m_237115_("itemGroup.better_minecraft.materials"))
                                        .m_257737_
                                                (
                                                        () -> new ItemStack(ModItems.GEM_OF_OPAL.get())
                                                )
                                        .m_257501_
                                                (
                                                        (pParameters, pOutput,hasPermissions) ->
                                                        {
                                                            // All four entries come from ModItems.
                                                            // BLOCK_OF_OPAL, RUBY_BLOCK and BLUE_CRYSTAL_BLOCK
                                                            // come from ModBlocks and sit in the building-blocks
                                                            // tab instead, so items and their block forms are
                                                            // listed in separate tabs.
                                                            pOutput.m_246326_(ModItems.GEM_OF_OPAL.get());
                                                            pOutput.m_246326_(ModItems.RUBY.get());
                                                            pOutput.m_246326_(ModItems.BLUE_CRYSTAL_ITEM.get());
                                                            pOutput.m_246326_(ModItems.PIECE_OF_PIGLIN_STATUE.get());
                                                        }
                                                );
                            });

            // Fifth registration, spawn_eggs, with six calls. Its icon FROST_MAGMA_CUBE_SPAWN_EGG
            // is the fifth entry, which shows the icon does not have to be the first item in the
            // list.
            event.registerCreativeModeTab
                    (
                            ExotelcraftMod.prefix("spawn_eggs"),
                            b ->
                            {
                                // The chain matches the other tabs, with the key
                                // itemGroup.better_minecraft.spawn_eggs.
                                b.m_257941_(Component.m_237115_("itemGroup.better_minecraft.spawn_eggs"))
                                        .m_257737_
                                                (
                                                        () -> new ItemStack(ModItems.FROST_MAGMA_CUBE_SPAWN_EGG.get())
                                                )
                                        .m_257501_
                                                (
                                                        (pParameters, pOutput,hasPermissions) ->
                                                        {
                                                            // All six eggs come from ModItems.
                                                            // NERD_CREEPER_SPAWN_EGG, another ModItems field, is
                                                            // passed in the april_fools tab rather than here, so
                                                            // this list does not hold every spawn-egg field the
                                                            // mod declares.
                                                            pOutput.m_246326_(ModItems.EXOTEL_COD_SPAWN_EGG.get());
                                                            pOutput.m_246326_(ModItems.PIGLIN_STATUE_LIVES_SPAWN_EGG.get());
                                                            pOutput.m_246326_(ModItems.DRY_EXOTEL_ZOMBIE_SPAWN_EGG.get());
                                                            pOutput.m_246326_(ModItems.FLONRE_COW_SPAWN_EGG.get());
                                                            pOutput.m_246326_(ModItems.FROST_MAGMA_CUBE_SPAWN_EGG.get());
                                                            pOutput.m_246326_(ModItems.STALKER_SPAWN_EGG.get());
                                                        }
                                                );
                            });


            // Sixth registration, building_blocks, with 130 calls, the second-longest list after
            // the education tab. Every entry comes from ModBlocks. The icon BLUE_STONE_BRICKS is
            // call 109.
            event.registerCreativeModeTab
                    (
                            ExotelcraftMod.prefix("building_blocks"),
                            b ->
                            {
                                // The chain matches the other tabs, with the key
                                // itemGroup.better_minecraft.building_blocks.
                                b.m_257941_(Component.m_237115_("itemGroup.better_minecraft.building_blocks"))
                                        .m_257737_
                                                (
                                                        () -> new ItemStack(ModBlocks.BLUE_STONE_BRICKS.get())
                                                )
                                        .m_257501_
                                                (
                                                        (pParameters, pOutput,hasPermissions) ->
                                                        {
                                                            // Five wood groups follow, each 20 calls long and
                                                            // built from one fixed template that runs from the
                                                            // log through the crafting table. Five groups of 20
                                                            // make calls 1 to 100. Keeping the template
                                                            // identical means a new wood type can be added by
                                                            // copying one group and swapping the name. The
                                                            // BLOGRE group, calls 1 to 20, sets the pattern the
                                                            // others copy slot for slot.
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_WOOD.get());
                                                            pOutput.m_246326_(ModBlocks.STRIPPED_BLOGRE_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.STRIPPED_BLOGRE_WOOD.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_PLANKS.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_SLAB.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_FENCE.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_FENCE_GATE.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_DOORS.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_TRAPDOOR.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_PRESSURE_PLATE.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_BUTTON.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_LADDER.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_BLOGRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.TRAPPED_BLOGRE_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_CRAFTING_TABLE.get());

                                                            // REDIGRE group, calls 21 to 40, in the same slot
                                                            // order as the BLOGRE group, so a given slot sits
                                                            // exactly 20 calls later, e.g. the log at call 1
                                                            // becomes the log at call 21.
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_WOOD.get());
                                                            pOutput.m_246326_(ModBlocks.STRIPPED_REDIGRE_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.STRIPPED_REDIGRE_WOOD.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_PLANKS.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_SLAB.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_FENCE.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_FENCE_GATE.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_DOORS.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_TRAPDOOR.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_PRESSURE_PLATE.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_BUTTON.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_LADDER.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_REDIGRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.TRAPPED_REDIGRE_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_CRAFTING_TABLE.get());

                                                            // FLONRE group, calls 41 to 60, in the same template
                                                            // order as the groups above.
                                                            pOutput.m_246326_(ModBlocks.FLONRE_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_WOOD.get());
                                                            pOutput.m_246326_(ModBlocks.STRIPPED_FLONRE_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.STRIPPED_FLONRE_WOOD.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_PLANKS.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_SLAB.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_FENCE.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_FENCE_GATE.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_DOORS.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_TRAPDOOR.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_PRESSURE_PLATE.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_BUTTON.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_LADDER.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_FLONRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.TRAPPED_FLONRE_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_CRAFTING_TABLE.get());

                                                            // FIRSUN group, calls 61 to 80, in the same template
                                                            // order.
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_WOOD.get());
                                                            pOutput.m_246326_(ModBlocks.STRIPPED_FIRSUN_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.STRIPPED_FIRSUN_WOOD.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_PLANKS.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_SLAB.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_FENCE.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_FENCE_GATE.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_DOORS.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_TRAPDOOR.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_PRESSURE_PLATE.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_BUTTON.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_LADDER.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_FIRSUN_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.TRAPPED_FIRSUN_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_CRAFTING_TABLE.get());

                                                            // CHERRY group, calls 81 to 100, the last wood
                                                            // group. These names refer to ModBlocks fields of
                                                            // this mod and are used exactly as declared there.
                                                            pOutput.m_246326_(ModBlocks.CHERRY_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_WOOD.get());
                                                            pOutput.m_246326_(ModBlocks.STRIPPED_CHERRY_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.STRIPPED_CHERRY_WOOD.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_PLANKS.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_SLAB.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_FENCE.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_FENCE_GATE.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_DOORS.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_TRAPDOOR.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_PRESSURE_PLATE.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_BUTTON.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_LADDER.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_CHERRY_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.TRAPPED_CHERRY_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_CRAFTING_TABLE.get());

                                                            // The stone families begin at call 101. Blue stone
                                                            // takes calls 101 to 103 (base, stairs, slab) and
                                                            // has no wall entry, unlike the cobblestone and
                                                            // brick families that follow. BLUE_STONE is also
                                                            // passed in the natural-blocks tab.
                                                            pOutput.m_246326_(ModBlocks.BLUE_STONE.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_STONE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_STONE_SLAB.get());

                                                            // Blue cobblestone, calls 104 to 108: base, stairs,
                                                            // slab, wall, then the mossy variant last.
                                                            pOutput.m_246326_(ModBlocks.BLUE_COBBLESTONE.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_COBBLESTONE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_COBBLESTONE_SLAB.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_COBBLESTONE_WALL.get());
                                                            pOutput.m_246326_(ModBlocks.MOSSY_BLUE_COBBLESTONE.get());

                                                            // Blue stone bricks, calls 109 to 115.
                                                            // BLUE_STONE_BRICKS at call 109 is also this tab's
                                                            // icon, so renaming it means changing both this call
                                                            // and the icon lambda.
                                                            pOutput.m_246326_(ModBlocks.BLUE_STONE_BRICKS.get());
                                                            pOutput.m_246326_(ModBlocks.CRACKED_BLUE_STONE_BRICKS.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_STONE_BRICK_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_STONE_BRICK_SLAB.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_STONE_BRICK_WALL.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_BLUE_STONE_BRICKS.get());
                                                            pOutput.m_246326_(ModBlocks.MOSSY_BLUE_STONE_BRICKS.get());

                                                            // Shadow sandstone, calls 116 to 127, in three runs:
                                                            // plain with stairs, slab, wall and chiseled; then
                                                            // smooth with stairs and slab; then cut with stairs,
                                                            // slab and wall. The smooth stairs and smooth slab
                                                            // fields put their words in a different order, and
                                                            // both are used exactly as ModBlocks declares them.
                                                            // SHADOW_SANDSTONE is also passed in the
                                                            // natural-blocks tab.
                                                            pOutput.m_246326_(ModBlocks.SHADOW_SANDSTONE.get());
                                                            pOutput.m_246326_(ModBlocks.SHADOW_SANDSTONE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.SHADOW_SANDSTONE_SLAB.get());
                                                            pOutput.m_246326_(ModBlocks.SHADOW_SANDSTONE_WALL.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_SHADOW_SANDSTONE.get());
                                                            pOutput.m_246326_(ModBlocks.SHADOW_SMOOTH_SANDSTONE.get());
                                                            pOutput.m_246326_(ModBlocks.SHADOW_SMOOTH_SANDSTONE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.SMOOTH_SHADOW_SANDSTONE_SLAB.get());
                                                            pOutput.m_246326_(ModBlocks.CUT_SHADOW_SANDSTONE.get());
                                                            pOutput.m_246326_(ModBlocks.CUT_SHADOW_SANDSTONE_STAIRS.get());
                                                            pOutput.m_246326_(ModBlocks.CUT_SHADOW_SANDSTONE_SLAB.get());
                                                            pOutput.m_246326_(ModBlocks.CUT_SHADOW_SANDSTONE_WALL.get());


                                                            // The last three calls, 128 to 130.
                                                            // BLUE_CRYSTAL_BLOCK is also passed in the
                                                            // natural-blocks tab, where it opens the crystal
                                                            // run.
                                                            pOutput.m_246326_(ModBlocks.BLOCK_OF_OPAL.get());
                                                            pOutput.m_246326_(ModBlocks.RUBY_BLOCK.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_CRYSTAL_BLOCK.get());
                                                        }
                                                );
                            });

            // Seventh registration, natural_block, with 64 calls. Its icon EXOTEL_GRASS_BLUE is
            // also the first entry. Several entries here (logs, BLUE_STONE, SHADOW_SANDSTONE,
            // BLUE_CRYSTAL_BLOCK) are passed in the building-blocks tab too.
            event.registerCreativeModeTab
                    (
                            ExotelcraftMod.prefix("natural_block"),
                            b ->
                            {
                                // The chain matches the other tabs. The key passed to
                                // Component.m_237115_ is
                                // itemGroup.better_minecraft.natural_blocks, and it must be edited
                                // on its own if this tab's key changes.
                                b.m_257941_(Component.m_237115_("itemGroup.better_minecraft.natural_blocks"))
                                        .m_257737_
                                                (
                                                        () -> new ItemStack(ModBlocks.EXOTEL_GRASS_BLUE.get())
                                                )
                                        .m_257501_
                                                (
                                                        (pParameters, pOutput,hasPermissions) ->
                                                        {
                                                            // Calls 1 to 3: the three EXOTEL_GRASS colour
                                                            // variants, blue first, matching the icon.
                                                            pOutput.m_246326_(ModBlocks.EXOTEL_GRASS_BLUE.get());
                                                            pOutput.m_246326_(ModBlocks.EXOTEL_GRASS_ORANGE.get());
                                                            pOutput.m_246326_(ModBlocks.EXOTEL_GRASS_PURPLE.get());

                                                            // Calls 4 to 6: grass block, dirt path and dirt, in
                                                            // that order.
                                                            pOutput.m_246326_(ModBlocks.ALFA_GRASS_BLOCK.get());
                                                            pOutput.m_246326_(ModBlocks.EXOTEL_DIRT_PATH.get());
                                                            pOutput.m_246326_(ModBlocks.EXOTEL_DIRT.get());

                                                            // Calls 7 to 10: farmland, then gravel and two
                                                            // cobblestone entries. The ALFA_COOBLESTONE spelling
                                                            // must match ModBlocks exactly or this will not
                                                            // compile.
                                                            pOutput.m_246326_(ModBlocks.EXOTEL_FARMLAND.get());
                                                            pOutput.m_246326_(ModBlocks.ALFA_GRAVEL.get());
                                                            pOutput.m_246326_(ModBlocks.ALFA_COOBLESTONE.get());
                                                            pOutput.m_246326_(ModBlocks.ALFA_MOSSY_COOBLESTONE.get());

                                                            // Calls 11 to 18 are single ground blocks in small
                                                            // runs: shadow sand and sandstone, two nylium
                                                            // entries, BLUE_STONE, the two dripstone entries and
                                                            // FROST_MAGMA_BLOCK.
                                                            pOutput.m_246326_(ModBlocks.SHADOW_SAND.get());
                                                            pOutput.m_246326_(ModBlocks.SHADOW_SANDSTONE.get());

                                                            pOutput.m_246326_(ModBlocks.GREEN_NYLIUM_BLUE_STONE.get());
                                                            pOutput.m_246326_(ModBlocks.ORANGE_NYLIUM.get());

                                                            pOutput.m_246326_(ModBlocks.BLUE_STONE.get());

                                                            // The dripstone block comes before the pointed
                                                            // dripstone, calls 16 and 17.
                                                            pOutput.m_246326_(ModBlocks.EXOTEL_DRIPSTONE_BLOCK.get());
                                                            pOutput.m_246326_(ModBlocks.EXOTEL_POINTED_DRIPSTONE.get());

                                                            // Call 18, the only single-entry run between the
                                                            // dripstone pair and the ores.
                                                            pOutput.m_246326_(ModBlocks.FROST_MAGMA_BLOCK.get());

                                                            // Ores, calls 19 to 21, opal, blue-stone diamond,
                                                            // then ruby.
                                                            pOutput.m_246326_(ModBlocks.OPAL_ORE.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_STONE_DIAMOND_ORE.get());
                                                            pOutput.m_246326_(ModBlocks.RUBY_ORE.get());

                                                            // The crystal run, calls 22 to 27, goes block,
                                                            // budding block, then small, medium and large buds,
                                                            // then the cluster, so the buds are listed in
                                                            // ascending size.
                                                            pOutput.m_246326_(ModBlocks.BLUE_CRYSTAL_BLOCK.get());
                                                            pOutput.m_246326_(ModBlocks.BUDDING_BLUE_CRYSTAL_BLOCK.get());
                                                            pOutput.m_246326_(ModBlocks.SMALL_BLUE_CRYSTAL_BUD.get());
                                                            pOutput.m_246326_(ModBlocks.MEDIUM_BLUE_CRYSTAL_BUD.get());
                                                            pOutput.m_246326_(ModBlocks.LARGE_BLUE_CRYSTAL_BUD.get());
                                                            pOutput.m_246326_(ModBlocks.BLUE_CRYSTAL_CLUSTER.get());

                                                            // Logs, calls 28 to 32, in the same five-wood order
                                                            // used everywhere else in the file. These are the
                                                            // same fields that open each wood group in the
                                                            // building-blocks tab.
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_LOG.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_LOG.get());

                                                            // Leaves, calls 33 to 39. Two roots entries sit
                                                            // between FIRSUN_LEAVES and CHERRY_LEAVES, so this
                                                            // run has seven calls rather than one per wood.
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_LEAVES.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_LEAVES.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_LEAVES.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_LEAVES.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_ROOTS.get());
                                                            pOutput.m_246326_(ModBlocks.MUDDY_FIRSUN_ROOTS.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_LEAVES.get());

                                                            // Saplings, calls 40 to 44, again in the five-wood
                                                            // order.
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_SAPLING.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_SAPLING.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_SAPLING.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_SAPLING.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_SAPLING.get());


                                                            // Calls 45 to 53: mushrooms, grasses, flowers and
                                                            // plants, nine single entries with no per-wood
                                                            // pattern to follow.
                                                            pOutput.m_246326_(ModBlocks.ORANHROOM.get());
                                                            pOutput.m_246326_(ModBlocks.GREEN_MUSHROOM.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_GRASS.get());
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_FLOWER.get());
                                                            pOutput.m_246326_(ModBlocks.ORANGE_GRASS.get());
                                                            pOutput.m_246326_(ModBlocks.TALL_REDIGRE_GRASS.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_GRASS.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_PLANT.get());
                                                            pOutput.m_246326_(ModBlocks.ALFA_ROSE.get());

                                                            // Call 54, a single entry on its own.
                                                            pOutput.m_246326_(ModBlocks.EXOTEL_SEAGRASS.get());

                                                            // Roots, calls 55 to 58, alternating floor and
                                                            // hanging forms for the ORANHROOM and GREEN
                                                            // families.
                                                            pOutput.m_246326_(ModBlocks.ORANHROOM_ROOTS_FLOOR.get());
                                                            pOutput.m_246326_(ModBlocks.ORANHROOM_ROOTS_HANGING.get());
                                                            pOutput.m_246326_(ModBlocks.GREEN_ROOTS.get());
                                                            pOutput.m_246326_(ModBlocks.GREEN_ROOTS_HANGING.get());

                                                            // Call 59, the single cactus entry.
                                                            pOutput.m_246326_(ModBlocks.SHADOW_CACTUS.get());

                                                            // The STALK family closes the list at calls 60 to
                                                            // 64.
                                                            pOutput.m_246326_(ModBlocks.STALK.get());
                                                            pOutput.m_246326_(ModBlocks.STALK_VEIN.get());
                                                            pOutput.m_246326_(ModBlocks.STALK_CATALYST.get());
                                                            pOutput.m_246326_(ModBlocks.STALK_SHRIEKER.get());
                                                            pOutput.m_246326_(ModBlocks.STALK_SENSOR.get());

                                                        }
                                                );
                            });

            // Eighth registration, functional_blocks, with 37 calls. Its icon BLOGRE_SIGN comes
            // from ModItems while most entries come from ModBlocks. The icon lambda accepts either
            // kind because ItemStack takes any item-like value, so a ModBlocks field would work
            // there equally well.
            event.registerCreativeModeTab
                    (
                            ExotelcraftMod.prefix("functional_blocks"),
                            b ->
                            {
                                // The chain matches the other tabs, with the key
                                // itemGroup.better_minecraft.functional_blocks.
                                b.m_257941_(Component.m_237115_("itemGroup.better_minecraft.functional_blocks"))
                                        .m_257737_
                                                (
                                                        () -> new ItemStack(ModItems.BLOGRE_SIGN.get())
                                                )
                                        .m_257501_
                                                (
                                                        (pParameters, pOutput,hasPermissions) ->
                                                        {
                                                            // Crafting tables, calls 1 to 5, in the five-wood
                                                            // order. These are the same fields that close each
                                                            // wood group in the building-blocks tab, so they
                                                            // appear in both tabs.
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_CRAFTING_TABLE.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_CRAFTING_TABLE.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_CRAFTING_TABLE.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_CRAFTING_TABLE.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_CRAFTING_TABLE.get());

                                                            // Calls 6 and 7, the furnace and composter, the only
                                                            // entries in this tab outside the per-wood runs.
                                                            pOutput.m_246326_(ModBlocks.BLUE_STONE_FURNACE_B.get());
                                                            pOutput.m_246326_(ModBlocks.EXOTEL_COMPOSTER.get());

                                                            // Ladders, calls 8 to 12. Here the entries are
                                                            // grouped by kind across woods, whereas the
                                                            // building-blocks tab groups them by wood.
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_LADDER.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_LADDER.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_LADDER.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_LADDER.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_LADDER.get());

                                                            // Bookshelves, calls 13 to 17, in the five-wood
                                                            // order.
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_BOOKSHELF.get());

                                                            // Chiseled bookshelves, calls 18 to 22, in the same
                                                            // order as the plain ones above.
                                                            pOutput.m_246326_(ModBlocks.CHISELED_BLOGRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_REDIGRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_FLONRE_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_FIRSUN_BOOKSHELF.get());
                                                            pOutput.m_246326_(ModBlocks.CHISELED_CHERRY_BOOKSHELF.get());

                                                            // Signs, calls 23 to 32, taken from ModItems rather
                                                            // than ModBlocks. They come in plain-then-hanging
                                                            // pairs for each wood, so each wood adds two calls.
                                                            pOutput.m_246326_(ModItems.BLOGRE_SIGN.get());
                                                            pOutput.m_246326_(ModItems.BLOGRE_HANGING_SIGN.get());
                                                            pOutput.m_246326_(ModItems.REDIGRE_SIGN.get());
                                                            pOutput.m_246326_(ModItems.REDIGRE_HANGING_SIGN.get());
                                                            pOutput.m_246326_(ModItems.FLONRE_SIGN.get());
                                                            pOutput.m_246326_(ModItems.FLONRE_HANGING_SIGN.get());
                                                            pOutput.m_246326_(ModItems.FIRSUN_SIGN.get());
                                                            pOutput.m_246326_(ModItems.FIRSUN_HANGING_SIGN.get());
                                                            pOutput.m_246326_(ModItems.CHERRY_SIGN.get());
                                                            pOutput.m_246326_(ModItems.CHERRY_HANGING_SIGN.get());

                                                            // Chests, calls 33 to 37, close the list. Only the
                                                            // plain chests appear here; the trapped chests are
                                                            // listed in the building-blocks tab alone.
                                                            pOutput.m_246326_(ModBlocks.BLOGRE_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.REDIGRE_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.FLONRE_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.FIRSUN_CHEST.get());
                                                            pOutput.m_246326_(ModBlocks.CHERRY_CHEST.get());
                                                        }
                                                );
                            });

            // Ninth registration, education_and_bedrock_edition, with 158 calls, the longest list
            // in the file.
            event.registerCreativeModeTab
                    (
                            ExotelcraftMod.prefix("education_and_bedrock_edition"),
                            b ->
                            {
                                // The icon is ELEMENT_000, which is also the fourth entry in the
                                // list.
                                b.m_257941_(Component.m_237115_("itemGroup.better_minecraft.education_and_bedrock_edition"))
                                        .m_257737_
                                                (
                                                        () -> new ItemStack(ModBlocks.ELEMENT_000.get())
                                                )
                                        .m_257501_
                                                (
                                                        (pParameters, pOutput,hasPermissions) ->
                                                        {
                                                            // Calls 1 to 3 are three single blocks that come
                                                            // before the numbered run.
                                                            pOutput.m_246326_(ModBlocks.NETHER_REACTOR_CORE.get());
                                                            pOutput.m_246326_(ModBlocks.GLOWING_OBSIDIAN.get());
                                                            pOutput.m_246326_(ModBlocks.LAB_TABLE.get());
                                                            // The numbered run goes from ELEMENT_000 to
                                                            // ELEMENT_118 in ascending order, 119 calls.
                                                            // ELEMENT_n sits at call n + 4, so ELEMENT_000 is
                                                            // call 4 and ELEMENT_118 is call 122. The field
                                                            // names use three zero-padded digits, so a further
                                                            // entry would continue as ELEMENT_119.
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_000.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_001.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_002.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_003.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_004.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_005.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_006.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_007.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_008.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_009.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_010.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_011.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_012.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_013.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_014.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_015.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_016.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_017.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_018.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_019.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_020.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_021.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_022.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_023.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_024.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_025.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_026.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_027.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_028.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_029.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_030.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_031.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_032.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_033.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_034.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_035.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_036.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_037.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_038.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_039.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_040.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_041.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_042.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_043.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_044.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_045.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_046.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_047.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_048.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_049.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_050.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_051.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_052.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_053.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_054.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_055.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_056.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_057.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_058.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_059.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_060.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_061.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_062.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_063.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_064.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_065.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_066.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_067.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_068.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_069.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_070.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_071.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_072.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_073.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_074.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_075.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_076.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_077.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_078.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_079.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_080.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_081.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_082.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_083.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_084.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_085.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_086.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_087.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_088.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_089.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_090.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_091.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_092.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_093.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_094.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_095.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_096.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_097.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_098.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_099.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_100.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_101.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_102.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_103.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_104.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_105.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_106.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_107.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_108.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_109.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_110.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_111.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_112.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_113.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_114.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_115.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_116.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_117.get());
                                                            pOutput.m_246326_(ModBlocks.ELEMENT_118.get());

                                                            // Calls 123 to 158 are 36 ModItems entries that
                                                            // follow the ModBlocks run. Mixing ModItems and
                                                            // ModBlocks in one list works because m_246326_
                                                            // accepts both, so an item and a block entry can be
                                                            // placed anywhere in the sequence.
                                                            pOutput.m_246326_(ModItems.ALUMINIUM_OXIDE.get());
                                                            pOutput.m_246326_(ModItems.AMMONIA.get());
                                                            pOutput.m_246326_(ModItems.BARIUM_SULFATE.get());
                                                            pOutput.m_246326_(ModItems.BENZENE.get());
                                                            pOutput.m_246326_(ModItems.BORON_TRIOXIDE.get());
                                                            pOutput.m_246326_(ModItems.CALCIUM_BROMIDE.get());
                                                            pOutput.m_246326_(ModItems.CRUDE_OIL.get());
                                                            pOutput.m_246326_(ModItems.GLUE.get());
                                                            pOutput.m_246326_(ModItems.HYDROGEN_PEROXIDE.get());
                                                            pOutput.m_246326_(ModItems.IRON_SULFIDE.get());
                                                            pOutput.m_246326_(ModItems.LATEX.get());
                                                            pOutput.m_246326_(ModItems.LITHIUM_HYDRIDE.get());
                                                            pOutput.m_246326_(ModItems.LUMINOL.get());
                                                            pOutput.m_246326_(ModItems.LYE.get());
                                                            pOutput.m_246326_(ModItems.MAGNESIUM_NITRATE.get());
                                                            pOutput.m_246326_(ModItems.MAGNESIUM_OXIDE.get());
                                                            pOutput.m_246326_(ModItems.POLYETHYLENE.get());
                                                            pOutput.m_246326_(ModItems.POTASSIUM_IODIDE.get());
                                                            pOutput.m_246326_(ModItems.SOAP.get());
                                                            pOutput.m_246326_(ModItems.SODIUM_ACETATE.get());
                                                            pOutput.m_246326_(ModItems.SODIUM_FLUORIDE.get());
                                                            pOutput.m_246326_(ModItems.SODIUM_HYDRIDE.get());
                                                            pOutput.m_246326_(ModItems.SODIUM_HYPOCHLORITE.get());
                                                            pOutput.m_246326_(ModItems.SODIUM_OXIDE.get());
                                                            pOutput.m_246326_(ModItems.SULFATE.get());
                                                            pOutput.m_246326_(ModItems.SALT.get());
                                                            pOutput.m_246326_(ModItems.CALCIUM_CHLORIDE.get());
                                                            pOutput.m_246326_(ModItems.CERIUM_CHLORIDE.get());
                                                            pOutput.m_246326_(ModItems.MERCURIC_CHLORIDE.get());
                                                            pOutput.m_246326_(ModItems.POTASSIUM_CHLORIDE.get());
                                                            pOutput.m_246326_(ModItems.TUNGSTEN_CHLORIDE.get());
                                                            pOutput.m_246326_(ModItems.WATER.get());
                                                            pOutput.m_246326_(ModItems.GARBAGE.get());
                                                            pOutput.m_246326_(ModItems.SUPER_FERTILIZER.get());
                                                            pOutput.m_246326_(ModItems.BLEACH.get());
                                                            pOutput.m_246326_(ModItems.ICE_BOMB.get());
                                                        }
                                                );
                            });

            // Tenth and last registration, april_fools, with 14 calls.
            event.registerCreativeModeTab
                    (
                            ExotelcraftMod.prefix("april_fools"),
                            b ->
                            {
                                // The icon is BOOK_BOX from ModBlocks, the sixth entry in the
                                // list, so renaming that field means changing both the icon lambda
                                // and that call.
                                b.m_257941_(Component.m_237115_("itemGroup.better_minecraft.april_fools"))
                                        .m_257737_
                                                (
                                                        () -> new ItemStack(ModBlocks.BOOK_BOX.get())
                                                )
                                        .m_257501_
                                                (
                                                        (pParameters, pOutput,hasPermissions) ->
                                                        {
                                                            // Calls 1 to 5 come from ModItems and calls 6 to 10
                                                            // from ModBlocks. NERD_CREEPER_SPAWN_EGG is listed
                                                            // here and not in the spawn_eggs tab.
                                                            pOutput.m_246326_(ModItems.I_3D.get());
                                                            pOutput.m_246326_(ModItems.BLUE_KEY.get());
                                                            pOutput.m_246326_(ModItems.RED_KEY.get());
                                                            pOutput.m_246326_(ModItems.YELLOW_KEY.get());
                                                            pOutput.m_246326_(ModItems.NERD_CREEPER_SPAWN_EGG.get());
                                                            pOutput.m_246326_(ModBlocks.BOOK_BOX.get());
                                                            pOutput.m_246326_(ModBlocks.ANT.get());
                                                            pOutput.m_246326_(ModBlocks.CURSOR.get());
                                                            pOutput.m_246326_(ModBlocks.ZONE.get());
                                                            pOutput.m_246326_(ModBlocks.NETHERITE_STAIRS.get());

                                                            // The last four calls again mix two ModItems entries
                                                            // with two ModBlocks entries. After them the list
                                                            // lambda, the consumer, the handler and the class
                                                            // all close.
                                                            pOutput.m_246326_(ModItems.AN_ITEM.get());
                                                            pOutput.m_246326_(ModItems.FOOTPRINT.get());
                                                            pOutput.m_246326_(ModBlocks.GENERIC_ITEM_BLOCK.get());
                                                            pOutput.m_246326_(ModBlocks.SCULK_JAW.get());
                                                        }
                                                );
                            });
        }
    }
}
