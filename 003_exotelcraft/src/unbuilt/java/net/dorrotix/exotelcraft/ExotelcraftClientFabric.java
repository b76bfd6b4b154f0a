/*
 * Sets up the mod's client-side rendering and input when the Fabric client starts. It assigns
 * render layers to plant, door, crystal, portal and fluid blocks, and registers entity renderers,
 * model layers, block entity renderers and fluid textures. It binds menu types to their screens
 * and fills the shared Exotelcraft instance's gameDirectory and then options fields, in that
 * order, because the options object is built from the directory. All registration happens inside
 * the single onInitializeClient call. The neither portal tint callback and the voting key tick
 * listener registered there run later, each time the game invokes them.
 */
package net.dorrotix.exotelcraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.dorrotix.exotelcraft.block.entity.NeitherPortalEntity;
import net.dorrotix.exotelcraft.client.ModMenus;
import net.dorrotix.exotelcraft.client.ModModelLayers;
import net.dorrotix.exotelcraft.client.gui.screens.AlphaCraftingScreen;
import net.dorrotix.exotelcraft.client.gui.screens.LockedChestScreen;
import net.dorrotix.exotelcraft.client.gui.screens.voting.VoteSelectionScreen;
import net.dorrotix.exotelcraft.client.model.CopGolemModel;
import net.dorrotix.exotelcraft.client.model.ExotelCodModel;
import net.dorrotix.exotelcraft.client.model.ModCowModel;
import net.dorrotix.exotelcraft.client.model.Modelpiglin;
import net.dorrotix.exotelcraft.client.model.StalkerModel;
import net.dorrotix.exotelcraft.client.renderer.CopGolemRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExZombieRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExotelCodRenderer;
import net.dorrotix.exotelcraft.client.renderer.ExotelPiglinRenderer;
import net.dorrotix.exotelcraft.client.renderer.FlonreCowRenderer;
import net.dorrotix.exotelcraft.client.renderer.FrostMagmaCubeRenderer;
import net.dorrotix.exotelcraft.client.renderer.ModBoatRenderer;
import net.dorrotix.exotelcraft.client.renderer.MoonCowRenderer;
import net.dorrotix.exotelcraft.client.renderer.MutatedStalkPiglinRenderer;
import net.dorrotix.exotelcraft.client.renderer.NerdCreeperRenderer;
import net.dorrotix.exotelcraft.client.renderer.PiglinStatueLivesRenderer;
import net.dorrotix.exotelcraft.client.renderer.PoecilotheriaMetallicaRenderer;
import net.dorrotix.exotelcraft.client.renderer.StalkerRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.LockedChestRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.ModChestRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.ModSkullBlockRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.ModTrappedChestRenderer;
import net.dorrotix.exotelcraft.config.ModOptions;
import net.dorrotix.exotelcraft.entity.ModEntities;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.mc_alpha.client.renderer.tileentity.AlphaChestRenderer;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.dorrotix.exotelcraft.old_village.old_villager.GuiMerchant;
import net.dorrotix.exotelcraft.old_village.old_villager.OldVillagerRenderer;
import net.minecraft.class_1921;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_5602;
import net.minecraft.class_5616;
import net.minecraft.class_7761;
import net.minecraft.class_837;
import net.minecraft.class_953;

/**
 * As a ClientModInitializer this class is run on the client side, so the client-only registries it
 * fills are set up once, before any of the registered blocks, entities or menus are drawn.
 */
public class ExotelcraftClientFabric implements ClientModInitializer {

    /**
     * Each registry call below only records a mapping from a game object to how it is drawn or
     * shown. Nothing is rendered here, so the calls can stay in any order except where a later
     * step reads a value set by an earlier one.
     */
    @Override
    public void onInitializeClient() {

        // Each wood set (BLOGRE, FIRSUN, REDIGRE, FLONRE, WILD_CHERRY) puts the same five blocks
        // on the method_23581 layer, in the order leaves, sapling, door, trapdoor, ladder. A block
        // that is never mapped keeps the default layer, so a new wood set needs the same five
        // lines.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLOGRE_LEAVES.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLOGRE_SAPLING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLOGRE_DOOR.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLOGRE_TRAPDOOR.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLOGRE_LADDER.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FIRSUN_LEAVES.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FIRSUN_SAPLING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FIRSUN_DOOR.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FIRSUN_TRAPDOOR.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FIRSUN_LADDER.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.REDIGRE_LEAVES.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.REDIGRE_SAPLING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.REDIGRE_DOOR.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.REDIGRE_TRAPDOOR.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.REDIGRE_LADDER.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FLONRE_LEAVES.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FLONRE_SAPLING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FLONRE_DOOR.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FLONRE_TRAPDOOR.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FLONRE_LADDER.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WILD_CHERRY_LEAVES.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WILD_CHERRY_SAPLING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WILD_CHERRY_DOOR.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WILD_CHERRY_TRAPDOOR.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WILD_CHERRY_LADDER.get(), class_1921.method_23581());

        // Grass, flowers, mushrooms and the piglin statues share the method_23581 layer with the
        // wood blocks. The mapping is per block, so a new plant variant must be listed on its own.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLOGRE_GRASS.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLOGRE_FLOWER.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.TALL_REDIGRE_GRASS.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.REDIGRE_GRASS.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.ALPHA_ROSE.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.ALPHA_DANDELION.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ORANHROOM.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GREEN_MUSHROOM.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FLONRE_PLANT.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FLONRE_GRASS.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.PIGLIN_STATUE.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BROKEN_PIGLIN_STATUE.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SHADOW_CACTUS.get(), class_1921.method_23581());

        // EXOTEL_PORTAL comes from the fabric-specific ModBlocks class and is held as a plain
        // block, so it is passed without get(). It shares the method_23583 layer with the dark
        // water, cave air, neither portal and stalk sensor and shrieker blocks.
        BlockRenderLayerMap.INSTANCE.putBlock(net.dorrotix.exotelcraft.block.fabric.ModBlocks.EXOTEL_PORTAL, class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DARK_WATER.get(), class_1921.method_23583());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.EXOTEL_SEAGRASS.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.EXOTEL_TALL_SEAGRASS.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ORANHROOM_ROOTS.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.ORANHROOM_ROOTS_HANGING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GREEN_ROOTS.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GREEN_ROOTS_HANGING.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CAVE_AIR_GREEN_BIOME.get(), class_1921.method_23583());

        // Potted plants are separate blocks from the plants they hold. Each pot therefore needs
        // its own layer entry, even though its sapling or rose is already mapped above.
        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.POTTED_ALPHA_ROSE.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.POTTED_BLOGRE_SAPLING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.POTTED_WILD_CHERRY_SAPLING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.POTTED_FLONRE_SAPLING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.POTTED_REDIGRE_SAPLING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.POTTED_FIRSUN_SAPLING.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.GENERIC_ITEM_BLOCK.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.BLUE_CRYSTAL_CLUSTER.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.SMALL_BLUE_CRYSTAL_BUD.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.MEDIUM_BLUE_CRYSTAL_BUD.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.LARGE_BLUE_CRYSTAL_BUD.get(), class_1921.method_23581());

        // The layer is chosen per block even within one family: the sensor and shrieker use
        // method_23583, while STALK_VEIN below uses method_23581.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.STALK_SENSOR.get(), class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.STALK_SHRIEKER.get(), class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.STALK_VEIN.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.FIRSUN_ROOTS.get(), class_1921.method_23581());

        // The alpha blocks follow the same rule as the mod's own plants and doors and are looked
        // up through AlphaBlocks suppliers with get().
        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.ALPHA_CACTUS.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.ALPHA_SAPLING.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.ALPHA_SPAWNER.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.ALPHA_REEDS.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.ALPHA_BROWN_MUSHROOM.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.ALPHA_RED_MUSHROOM.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.ALPHA_WOODEN_DOOR.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(AlphaBlocks.ALPHA_REDSTONE_WIRE.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.EXOTEL_POINTED_DRIPSTONE.get(), class_1921.method_23581());

        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.NEITHER_PORTAL.get(), class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DARK_WATER.get(), class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.COPPER_SPLEAVES.get(), class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.MUTATED_STALK_PIGLIN_SPAWNER.get(), class_1921.method_23581());

        // Most entity types take a renderer constructor reference, which the registry calls with a
        // context when renderers are built. Types whose renderer needs extra arguments use a
        // lambda instead.
        EntityRendererRegistry.register(ModEntities.PIGLIN_STATUE_LIVES, PiglinStatueLivesRenderer::new);

        EntityRendererRegistry.register(ModEntities.EXOTEL_COD, ExotelCodRenderer::new);

        EntityRendererRegistry.register(ModEntities.COPPER_GOLEM, CopGolemRenderer::new);

        EntityRendererRegistry.register(ModEntities.DRY_EXOTEL_ZOMBIE, ExZombieRenderer::new);

        EntityRendererRegistry.register(ModEntities.FLONRE_COW, FlonreCowRenderer::new);

        EntityRendererRegistry.register(ModEntities.NERD_CREEPER, NerdCreeperRenderer::new);

        // BOAT and CHEST_BOAT share ModBoatRenderer, and the only difference between them is the
        // boolean passed here: false for the plain boat, true for the chest boat.
        EntityRendererRegistry.register(ModEntities.BOAT, (context) -> {
            return new ModBoatRenderer(context, false);
        });

        EntityRendererRegistry.register(ModEntities.CHEST_BOAT, (context) -> {
            return new ModBoatRenderer(context, true);
        });

        EntityRendererRegistry.register(ModEntities.FROST_MAGMA_CUBE, FrostMagmaCubeRenderer::new);

        // ICE_BOMB uses the game's own class_953 renderer rather than a renderer class from this
        // mod.
        EntityRendererRegistry.register(ModEntities.ICE_BOMB, class_953::new);

        EntityRendererRegistry.register(ModEntities.STALKER, StalkerRenderer::new);

        EntityRendererRegistry.register(ModEntities.MOON_COW, MoonCowRenderer::new);

        EntityRendererRegistry.register(ModEntities.OLD_VILLAGER, OldVillagerRenderer::new);

        EntityRendererRegistry.register(ModEntities.POECILOTHERIA_METALICA, PoecilotheriaMetallicaRenderer::new);

        // Both piglin types receive the same three class_5602 values and false; only the renderer
        // class differs between them.
        EntityRendererRegistry.register(ModEntities.EXOTEL_PIGLIN, context -> new ExotelPiglinRenderer(context, class_5602.field_27622, class_5602.field_27626, class_5602.field_27574, false));

        EntityRendererRegistry.register(ModEntities.MUTATED_STALK_PIGLIN, context -> new MutatedStalkPiglinRenderer(context, class_5602.field_27622, class_5602.field_27626, class_5602.field_27574, false));

        // The three chest layers come from static factories on LockedChestRenderer (single, double
        // left, double right). Each entity model below supplies its own LAYER_LOCATION and
        // createBodyLayer pair.
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.ALPHA_CHEST, LockedChestRenderer::createSingleBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.DOUBLE_ALPHA_CHEST_LEFT, LockedChestRenderer::createDoubleBodyLeftLayer);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.DOUBLE_ALPHA_CHEST_RIGHT, LockedChestRenderer::createDoubleBodyRightLayer);

        EntityModelLayerRegistry.registerModelLayer(Modelpiglin.LAYER_LOCATION, Modelpiglin::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CopGolemModel.LAYER_LOCATION, CopGolemModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(ExotelCodModel.LAYER_LOCATION, ExotelCodModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(StalkerModel.LAYER_LOCATION, StalkerModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(ModCowModel.LAYER_LOCATION, ModCowModel::createBodyLayer);

        // Each block entity type from ModTileEntities is paired with a renderer constructor
        // through class_5616.method_32144. SIGN and HANGING_SIGN reuse the game's class_837 and
        // class_7761 instead of renderers from this mod.
        class_5616.method_32144(ModTileEntities.SIGN.get(), class_837::new);
        class_5616.method_32144(ModTileEntities.HANGING_SIGN.get(), class_7761::new);

        class_5616.method_32144(ModTileEntities.CHEST.get(), ModChestRenderer::new);

        class_5616.method_32144(ModTileEntities.LOCKED_CHEST.get(), LockedChestRenderer::new);
        class_5616.method_32144(ModTileEntities.ALPHA_CHEST.get(), AlphaChestRenderer::new);

        class_5616.method_32144(ModTileEntities.TRAPPED_CHEST.get(), ModTrappedChestRenderer::new);

        class_5616.method_32144(ModTileEntities.TRAPPED_CHEST.get(), ModTrappedChestRenderer::new);

        class_5616.method_32144(ModTileEntities.SKULL.get(), ModSkullBlockRenderer::new);

        // SimpleFluidRenderHandler takes the still texture first and the flowing texture second.
        // One handler is registered for both the still and flowing form of a fluid, so both forms
        // share the same pair of exotelcraft block/ textures.
        FluidRenderHandlerRegistry.INSTANCE.register(ModFluids.DARK_WATER.get(),  ModFluids.FLOWING_DARK_WATER.get(), new SimpleFluidRenderHandler(
                new class_2960("exotelcraft:block/dark_water_still"),
                new class_2960("exotelcraft:block/dark_water_flow")
        ));

        FluidRenderHandlerRegistry.INSTANCE.register(ModFluids.ALPHA_WATER.get(),  ModFluids.FLOWING_ALPHA_WATER.get(), new SimpleFluidRenderHandler(
                new class_2960("exotelcraft:block/alpha_water_still"),
                new class_2960("exotelcraft:block/alpha_water_flow")
        ));

        FluidRenderHandlerRegistry.INSTANCE.register(ModFluids.ALPHA_LAVA.get(),  ModFluids.FLOWING_ALPHA_LAVA.get(), new SimpleFluidRenderHandler(
                new class_2960("exotelcraft:block/alpha_lava_still"),
                new class_2960("exotelcraft:block/alpha_lava_flow")
        ));

        // All six fluid forms, still and flowing for dark water, alpha water and alpha lava, go on
        // the same method_23583 layer that the dark water and portal blocks use.
        BlockRenderLayerMap.INSTANCE.putFluids(class_1921.method_23583(),ModFluids.DARK_WATER.get(), ModFluids.FLOWING_DARK_WATER.get(), ModFluids.ALPHA_WATER.get(), ModFluids.FLOWING_ALPHA_WATER.get(), ModFluids.ALPHA_LAVA.get(), ModFluids.FLOWING_ALPHA_LAVA.get());

        // gameDirectory has to be assigned before the next line, because ModOptions is constructed
        // with that field's current value. It is read from the object returned by
        // class_310.method_1551().
        Exotelcraft.getInstance().gameDirectory = class_310.method_1551().field_1697;
        Exotelcraft.getInstance().options = new ModOptions(Exotelcraft.getInstance(), Exotelcraft.getInstance().gameDirectory);

        // Each menu type is paired with a screen constructor through class_3929.method_17542, so
        // the matching screen class is built when that menu type is opened on the client.
        class_3929.method_17542(ModMenus.LOCKED_CHEST, LockedChestScreen::new);
        class_3929.method_17542(ModMenus.OLD_MERCHANT, GuiMerchant::new);
        class_3929.method_17542(ModMenus.ALPHA_CRAFTING_MENU, AlphaCraftingScreen::new);

        // Neither portal is tinted with the colour stored as its dimension value
        ColorProviderRegistry.BLOCK.register((blockState, blockAndTintGetter, blockPos, tintIndex) -> {
            // The provider is registered only for NEITHER_PORTAL, so blockState and tintIndex are
            // not consulted. The world and position arguments can be null, and in that case the
            // block entity lookup is skipped and the default colour below is returned.
            if (blockAndTintGetter!=null&&blockPos!=null) {
                class_2586 blockEntity = blockAndTintGetter.method_8321(blockPos);
                if (blockEntity instanceof NeitherPortalEntity be) {
                    int dim = be.getDimension();
                    // Masking with 16777215 (0xFFFFFF) keeps only the low 24 bits as an RGB
                    // colour. For example, a stored value of 0x7F00FF80 becomes 0x00FF80, and a
                    // negative value loses its high sign bits the same way.
                    return dim & 16777215;
                }
            }
            // The fallback 16777215 sets all three colour channels to full. It is used when there
            // is no world or position, or when the block entity at the position is missing or is
            // not a NeitherPortalEntity.
            return 16777215;
        }, ModBlocks.NEITHER_PORTAL.get());

        // 86 is the V key
        class_304 keyVoting = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.voting",
                86,
                "key.categories.misc"));

        // The tick listener captures keyVoting from the registration just above, so the key must
        // be registered first. The listener runs at the end of every client tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop keeps running while method_1436 returns true and ends at the first false
            // result. Each true result in a tick builds a new VoteSelectionScreen.
            while (keyVoting.method_1436()) {
                // A fresh VoteSelectionScreen is created on every pass and handed to method_1507
                // on the same object that supplied gameDirectory above.
                class_310.method_1551().method_1507(new VoteSelectionScreen());
            }
        });
    }
}
