/*
 * Sets up the client side. A static initializer builds six key mappings from a string table owned
 * by this class. registerClientContent then registers block entity renderers and menu screens,
 * creates the mod's options object, and registers fluid renderers only under one condition.
 * initStrings must fill s before the key mappings are built, so it runs first in the static block.
 * registerClientContent reads Minecraft.getInstance(), so the client instance must exist when it
 * is called.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.HangingSignRenderer;
import net.minecraft.client.renderer.blockentity.ShelfRenderer;
import net.minecraft.client.renderer.blockentity.StandingSignRenderer;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;

public class ClientRegistry {

    /**
     * Each mapping takes its name from one of s[1] through s[6], has a GLFW default key code and
     * sits in the MISC category. They are created once, when the class first loads.
     */
    public static KeyMapping keyFirst;
    public static KeyMapping keySecond;
    public static KeyMapping keyThird;
    public static KeyMapping keyFourth;
    public static KeyMapping keyFifth;
    public static KeyMapping keySixth;

    /**
     * Seven-slot table filled by initStrings. s[0] is the entry looked up on the platform proxy,
     * and s[1] through s[6] name the six key mappings in order.
     */
    private static String[] s;

    static {
        // Must run before the KeyMapping constructors below, or s is still null and indexing it
        // throws.
        initStrings();
        // Default keys: V, B, F7, F8, M, U (GLFW key codes)
        keyFirst = new KeyMapping(s[1], 86, KeyMapping.Category.MISC);
        keySecond = new KeyMapping(s[2], 66, KeyMapping.Category.MISC);
        keyThird = new KeyMapping(s[3], 296, KeyMapping.Category.MISC);
        keyFourth = new KeyMapping(s[4], 297, KeyMapping.Category.MISC);
        keyFifth = new KeyMapping(s[5], 77, KeyMapping.Category.MISC);
        keySixth = new KeyMapping(s[6], 85, KeyMapping.Category.MISC);
    }

    public static void registerClientContent() {

        ExotelRenderPipelines.preload();

        RenderLayerRegistry.registerRenderLayers();
        EntityRendererRegistry.registerRenderers();

        // Each call binds a block entity type to the constructor used as the renderer factory for
        // that type.
        BlockEntityRenderers.register(ModBlockEntities.COMMAND_BLOCK_ENTITY, StandingSignRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.JUKEBOX_ENTITY, HangingSignRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.CHEST_ENTITY, ChestSpriteRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.SIGN_ENTITY, ChestRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.BEACON_ENTITY, ChestRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.FURNACE_ENTITY, ModTrappedChestRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.FURNACE_ENTITY, ModTrappedChestRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.BANNER_ENTITY, CustomSkullRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.DAYLIGHT_DETECTOR_ENTITY, CampfireItemRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.SKULL_ENTITY, ShelfRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.SCULK_ENTITY, BeaconBeamRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.VAULT_ENTITY, MobDisplayBlockRenderer::new);

        // The game directory is copied onto the mod instance before ModOptions is built, because
        // the constructor is handed that same field.
        ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
        ExotelMod.getInstance().config = new ModOptions(ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory);

        // Each menu type is paired with the screen constructor used to open it.
        MenuScreens.register(ModMenus.CHEST_MENU, PagedItemScreen::new);
        MenuScreens.register(ModMenus.SECOND_MENU, BackgroundContainerScreen<CraftingResultMenu>::new);
        MenuScreens.register(ModMenus.THIRD_MENU, PotatoCombinerScreen::new);
        MenuScreens.register(ModMenus.FOURTH_MENU, TalkingPotatoScreen::new);
        MenuScreens.register(ModMenus.FIFTH_MENU, StonecutterScreen::new);
        MenuScreens.register(ModMenus.SIXTH_MENU, CustomContainerScreen::new);
        MenuScreens.register(ModMenus.SEVENTH_MENU, DonationScreen::new);
        MenuScreens.register(ModMenus.EIGHTH_MENU, BackgroundContainerScreen2::new);

        // Fluid renderers are registered only when both checks hold: the proxy has an entry for
        // s[0], and the platform is the FABRIC preset.
        if(PlatformBootstrap.proxy.hasEntry(s[0]) && PlatformBootstrap.platform == GeneratorPreset.FABRIC) {
            FluidRenderSetup.registerFluidRenderers();
        }

        // Looks up the armor glint texture through the texture manager and does not keep the
        // return value.
        Minecraft.getInstance().getTextureManager().getTexture(ItemFeatureRenderer.ENCHANTED_GLINT_ARMOR);
    }
    /**
     * Alters data in place and returns it as a String. Each char is XOR-ed with a key built from
     * seed32 (which starts at strIndex), the low 32 bits of seed, and ~i. After each char, seed32
     * is rotated left by 3 and XOR-ed with i * 0x6E4B7B5A, and seed is XOR-ed with i. For i = 0
     * the key is strIndex ^ (int) seed ^ -1. Only the low 16 bits of each key reach the char.
     */
    private static String decryptString(char[] data, long seed, int strIndex) {
        int seed32 = strIndex;

        for (int i = 0; i < data.length; i++) {
            int key = seed32 ^ (int) seed ^ (~i);
            data[i] ^= key;
            seed32 = Integer.rotateLeft(seed32, 3) ^ (i * 0x6E4B7B5A);
            seed ^= i;
        }

        return new String(data);
    }

    /**
     * Each slot gets a seed made by XOR-ing two long constants, plus its own int, so every entry
     * uses a different key stream.
     */
    private static void fillStrings() {
        s[0] = decryptString(""
                .toCharArray(), 0xB0F92D4C52F47843L ^ 0xD86069870A8FAE5L, 316795893);
        s[1] = decryptString(""
                .toCharArray(), 0xDE4C569A44F9B456L ^ 0x5ABB0D14C32C4B86L, -77790952);
        s[2] = decryptString(""
                .toCharArray(), 0x306071D2ACD80319L ^ 0x46E4E734875C2735L, 1616351418);
        s[3] = decryptString(""
                .toCharArray(), 0xB4984F3130997372L ^ 0xA5B76AFD8273AF9DL, -1932252624);
        s[4] = decryptString(""
                .toCharArray(), 0x259FEF83CF1C78ADL ^ 0x55E971C8B1A04F06L, -1466400253);
        s[5] = decryptString(""
                .toCharArray(), 0x49170A26C67D0353L ^ 0x7564ADB10295AED0L, 1728278287);
        s[6] = decryptString(""
                .toCharArray(), 0x82EED37FEA188390L ^ 0x52A25445BF916C66L, -657909183);
    }

    /**
     * Allocates exactly seven slots, matching the indices 0 to 6 that fillStrings writes.
     */
    private static void initStrings() {
        s = new String[7];
        fillStrings();
    }
}
