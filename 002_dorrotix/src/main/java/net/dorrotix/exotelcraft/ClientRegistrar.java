/*
 * Registers client-side renderers and screens, and defines six key bindings. registerClientContent
 * binds block entity types to renderer constructors, copies the running client's game directory
 * into the mod instance, and then builds the options object from it. It then maps menu types to
 * screen constructors and registers fluid renderers only under one platform condition. The static
 * block fills the name table before the key mappings read from it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.HangingSignRenderer;
import net.minecraft.client.renderer.blockentity.SignRenderer;

public class ClientRegistrar {
    /**
     * These are created once in the static initializer, all in the MISC category, and are public
     * so other code can read their state.
     */
    public static KeyMapping keyMappingB;
    public static KeyMapping keyMappingU, keyMappingV;
    public static KeyMapping keyMappingF8;
    public static KeyMapping keyMappingM;
    public static KeyMapping keyMappingF7;
    public static void registerClientContent(){
        CustomRenderPipelines.warmUp();
        RenderLayerRegistry.registerRenderLayers();
        EntityRendererRegistry.registerRenderers();
        BlockEntityRenderers.register(BlockEntityTypes.CHEST_TYPE, SignRenderer::new);
        BlockEntityRenderers.register(BlockEntityTypes.SHULKER_BOX_TYPE, HangingSignRenderer::new);
        BlockEntityRenderers.register(BlockEntityTypes.HOPPER_TYPE, ModChestRenderer::new);
        BlockEntityRenderers.register(BlockEntityTypes.DECORATED_POT_TYPE, ChestRenderer::new);

        BlockEntityRenderers.register(BlockEntityTypes.DAYLIGHT_DETECTOR_TYPE, ChestRenderer::new);
        BlockEntityRenderers.register(BlockEntityTypes.PISTON_TYPE, ModTrappedChestRenderer::new);
        BlockEntityRenderers.register(BlockEntityTypes.PISTON_TYPE, ModTrappedChestRenderer::new);
        BlockEntityRenderers.register(BlockEntityTypes.CAMPFIRE_TYPE, CustomSkullRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.DAYLIGHT_DETECTOR_ENTITY, CampfireItemsRenderer::new);
        BlockEntityRenderers.register(BlockEntityTypes.BEEHIVE_TYPE, BeaconBlockRenderer::new);
        BlockEntityRenderers.register(BlockEntityTypes.HANGING_SIGN_TYPE, EntityInBlockRenderer::new);
        // The directory is assigned before ModOptions is constructed because that constructor
        // receives the same field. Swapping the two lines would pass the earlier value of
        // gameDirectory.
        ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
        ExotelMod.getInstance().config = new ModOptions(ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory);
        MenuScreens.register(ModMenuTypes.merchantMenuType, MerchantScreen::new);
        // The explicit type argument fixes which parameterisation of the generic screen the
        // constructor reference builds for this menu type.
        MenuScreens.register(ModMenuTypes.craftingTableMenuType, BackgroundContainerScreen<CraftingTableMenu>::new);
        MenuScreens.register(ModMenuTypes.smithingMenuType, CombinerScreen::new);
        MenuScreens.register(ModMenuTypes.ingredientFurnaceMenuType, TalkingPotatoScreen::new);
        MenuScreens.register(ModMenuTypes.stonecutterMenuType, StonecutterScreen::new);
        MenuScreens.register(ModMenuTypes.furnaceMenu2Type, ProgressContainerScreen::new);
        MenuScreens.register(ModMenuTypes.dimensionMenuType, ExperienceDonationScreen::new);
        MenuScreens.register(ModMenuTypes.skyMenuType, TemplateContainerScreen::new);
        // Fluid renderers are registered only when the platform reports the entry named by slot 0
        // and the platform type equals FABRIC. If the entry check fails, && skips the type
        // comparison and the whole step.
        if(PlatformBridge.PLATFORM_IMPL.hasEntry(decodedStrings[0]) && PlatformBridge.PLATFORM_TYPE == GeneratorPreset.FABRIC)
        FluidRenderSetup.registerFluidRenderers();
    }

    /**
     * Seven slots are filled in the static block below. Slot 0 is the platform entry name checked
     * in registerClientContent, and slots 1 to 6 are the key mapping names.
     */
    private static String[] decodedStrings;

    static {
        // Static initializers run in text order. The array must therefore exist before initStrings
        // writes into it, and both must run before the key mappings read it.
        decodedStrings = new String[7];
        initStrings();
        // Default keys: V, B, F7, F8, M, U (GLFW key codes)
        keyMappingV = new KeyMapping(decodedStrings[1], 86, KeyMapping.Category.MISC);
        // Each mapping reads a fixed slot, so the slot index, not the field name, decides which
        // name a binding gets.
        keyMappingB = new KeyMapping(decodedStrings[6], 66, KeyMapping.Category.MISC);
        keyMappingF7 = new KeyMapping(decodedStrings[5], 296, KeyMapping.Category.MISC);
        keyMappingF8 = new KeyMapping(decodedStrings[4], 297, KeyMapping.Category.MISC);
        keyMappingM = new KeyMapping(decodedStrings[2], 77, KeyMapping.Category.MISC);
        keyMappingU = new KeyMapping(decodedStrings[3], 85, KeyMapping.Category.MISC);
    }

    // Decodes an obfuscated string in place from the given seeds.
    private static String decryptString(char[] chars, long magic, int key) {
        // The starting constant differs from the routine's copies in the other classes, so the
        // same seeds give a different result here.
        int mask = 0xA8997EF2 ^ key;
        for (int i = 0; i < chars.length; i++) {
            int mixed = mask ^ (int) magic ^ ~i;
            int offset = key - i * chars.length;
            mask = i + (-(mixed ^ offset) * key & ~i);
            chars[i] = (char) (chars[i] ^ mask);
            int shift = i & 0xFF;
            key = Integer.rotateLeft(key, shift);
            magic ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        decodedStrings[0] = decryptString("".toCharArray(), 0x10DECL, 0x89958168);
        decodedStrings[1] = decryptString("".toCharArray(), 0xFBEBL, 0x5327D887);
        decodedStrings[2] = decryptString("".toCharArray(), 0x14B75L, 0xE6109D33);
        decodedStrings[3] = decryptString("".toCharArray(), 0x1005DL, 0x1068157D);
        decodedStrings[4] = decryptString("".toCharArray(), 0x80DL, 0xB4704D7A);
        decodedStrings[5] = decryptString("".toCharArray(), 0x17B8FL, 0x3823533E);
        decodedStrings[6] = decryptString("".toCharArray(), 0x16AFFL, 0xB2E9CD08);
    }
}
