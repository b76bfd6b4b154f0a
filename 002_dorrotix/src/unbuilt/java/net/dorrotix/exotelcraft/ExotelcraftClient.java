/*
 * Client start-up routine that wires the mod's visuals and input into the game. One static method,
 * onInitializeClient, does the work in order. It first sets up item and block render types, entity
 * renderers, entity model layers, block entity renderers and fluid textures. It then builds the
 * options object, binds menu types to their screens and finally creates four key mappings. The mod
 * singleton from ExotelMod.getInstance() is shared state: its game directory is copied from the
 * client before its config is built from that directory.
 */
package net.dorrotix.exotelcraft;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.dorrotix.exotelcraft.ModBlockEntities;
import net.dorrotix.exotelcraft.client.ModItemBlockRenderTypes;
import net.dorrotix.exotelcraft.client.ModMenuType;
import net.dorrotix.exotelcraft.client.ModModelLayers;
import net.dorrotix.exotelcraft.client.gui.screens.AlphaCraftingScreen;
import net.dorrotix.exotelcraft.client.gui.screens.LockedChestScreen;
import net.dorrotix.exotelcraft.client.gui.screens.inventory.FletchingScreen;
import net.dorrotix.exotelcraft.client.gui.screens.inventory.PoisonousPotatoCutterScreen;
import net.dorrotix.exotelcraft.client.gui.screens.inventory.PotatoRefineryScreen;
import net.dorrotix.exotelcraft.client.gui.screens.inventory.RubyUpgradingScreen;
import net.dorrotix.exotelcraft.client.model.BatatoModel;
import net.dorrotix.exotelcraft.client.model.CopGolemModel;
import net.dorrotix.exotelcraft.client.model.ExotelCodModel;
import net.dorrotix.exotelcraft.client.model.MegaSpudModel;
import net.dorrotix.exotelcraft.client.model.ToxicGuardianModel;
import net.dorrotix.exotelcraft.client.renderer.blockentity.FryingTableRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.LockedChestRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.ModChestRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.ModSkullBlockRenderer;
import net.dorrotix.exotelcraft.client.renderer.blockentity.ModTrappedChestRenderer;
import net.dorrotix.exotelcraft.client.renderer.entity.ModEntityRenderers;
import net.dorrotix.exotelcraft.ModOptions;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.mc_alpha.client.renderer.tileentity.AlphaChestRenderer;
import net.dorrotix.exotelcraft.old_village.old_villager.OldMerchantScreen;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.HangingSignRenderer;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.resources.ResourceLocation;
import org.lwjgl.glfw.GLFW;

/**
 * The four key mapping fields are null until onInitializeClient has run, so any code that reads
 * them earlier sees null.
 */
public class ExotelcraftClient {
    //Key Binds
    public static KeyMapping keyVoting;
    public static KeyMapping keyBossMode;
    public static KeyMapping keyIncreaseView;
    public static KeyMapping keyDecreaseView;

    public static void onInitializeClient() {
        // Render types and entity renderers are set up through the mod's own helpers before the
        // direct registrations below.
        ModItemBlockRenderTypes.register();
        ModEntityRenderers.bootstrap();

        // Each layer location is paired with a factory that builds its mesh; the three
        // locked-chest layers cover the single chest and the left and right halves of a double
        // chest.
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.ALPHA_CHEST, LockedChestRenderer::createSingleBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.DOUBLE_ALPHA_CHEST_LEFT, LockedChestRenderer::createDoubleBodyLeftLayer);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.DOUBLE_ALPHA_CHEST_RIGHT, LockedChestRenderer::createDoubleBodyRightLayer);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.COPPER_GOLEM, CopGolemModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(ExotelCodModel.LAYER_LOCATION, ExotelCodModel::createBodyLayer);
        // The five layers below take their locations from CustomModelLayers; the two guardian
        // layers share one model class, as do the two mega spud layers.
        EntityModelLayerRegistry.registerModelLayer(CustomModelLayers.registeredPrimaryLayer, BatatoModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CustomModelLayers.registeredSecondaryLayer, ToxicGuardianModel::createElderGuardianLayer);
        EntityModelLayerRegistry.registerModelLayer(CustomModelLayers.registeredTertiaryLayer, ToxicGuardianModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CustomModelLayers.registeredQuaternaryLayer, MegaSpudModel::createInnerBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CustomModelLayers.registeredQuinaryLayer, MegaSpudModel::createOuterBodyLayer);

        // Each block entity type is mapped to a renderer constructor reference, which the game
        // calls with a renderer context when it builds its renderers.
        BlockEntityRenderers.register(ModBlockEntities.COMMAND_BLOCK_ENTITY, SignRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.JUKEBOX_ENTITY, HangingSignRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.CHEST_ENTITY, ModChestRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.SIGN_ENTITY, LockedChestRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.BEACON_ENTITY, AlphaChestRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.FURNACE_ENTITY, ModTrappedChestRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.FURNACE_ENTITY, ModTrappedChestRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.BANNER_ENTITY, ModSkullBlockRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.DAYLIGHT_DETECTOR_ENTITY, FryingTableRenderer::new);

        // Each still and flowing pair shares one handler that gets one texture path for still
        // fluid and one for flowing fluid, both under the exotelcraft namespace.
        FluidRenderHandlerRegistry.INSTANCE.register(ModFluids.DARK_WATER, ModFluids.FLOWING_DARK_WATER,
                new SimpleFluidRenderHandler(new ResourceLocation("exotelcraft", "block/dark_water_still"),
                        new ResourceLocation("exotelcraft", "block/dark_water_flow")));

        FluidRenderHandlerRegistry.INSTANCE.register(ModFluids.ALPHA_WATER, ModFluids.FLOWING_ALPHA_WATER,
                new SimpleFluidRenderHandler(new ResourceLocation("exotelcraft", "block/alpha_water_still"),
                        new ResourceLocation("exotelcraft", "block/alpha_water_flow")));

        FluidRenderHandlerRegistry.INSTANCE.register(ModFluids.ALPHA_LAVA, ModFluids.FLOWING_ALPHA_LAVA,
                new SimpleFluidRenderHandler(new ResourceLocation("exotelcraft", "block/alpha_lava_still"),
                        new ResourceLocation("exotelcraft", "block/alpha_lava_flow")));

        // The game directory must be copied onto the mod instance first, because the ModOptions
        // constructor on the next line receives it and would otherwise get whatever value the
        // field held before.
        ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
        ExotelMod.getInstance().config = new ModOptions(ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory);

        // Each menu type is bound to a screen constructor, so opening that menu on the client
        // shows the matching screen.
        MenuScreens.register(ModMenuType.LOCKED_CHEST, LockedChestScreen::new);
        MenuScreens.register(ModMenuType.OLD_MERCHANT, OldMerchantScreen::new);
        MenuScreens.register(ModMenuType.ALPHA_CRAFTING_MENU, AlphaCraftingScreen::new);
        MenuScreens.register(ModMenuType.RUBY_UPGRADING, RubyUpgradingScreen::new);
        MenuScreens.register(ModMenuType.FLETCHING, FletchingScreen::new);
        MenuScreens.register(ModMenuType.POISONOUS_POTATO_CUTTER, PoisonousPotatoCutterScreen::new);
        MenuScreens.register(ModMenuType.POTATO_REFINERY, PotatoRefineryScreen::new);

        //Key binds
		keyVoting = new KeyMapping("key.voting", GLFW.GLFW_KEY_V,  "key.categories.misc");
        // Each mapping takes a translation key, a GLFW key code as its default key and the misc
        // category; voting defaults to V, boss mode to B, and the two view keys to F7 and F8.
        keyBossMode = new KeyMapping("key.boss_mode", GLFW.GLFW_KEY_B,  "key.categories.misc");
        keyIncreaseView = new KeyMapping("key.increase_view", GLFW.GLFW_KEY_F7, "key.categories.misc");
        keyDecreaseView = new KeyMapping("key.decrease_view", GLFW.GLFW_KEY_F8, "key.categories.misc");

    }
}
