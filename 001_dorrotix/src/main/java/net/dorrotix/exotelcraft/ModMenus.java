/*
 * Registers eight menu types in the built-in menu registry while the class initializes, each under
 * a name read from a string table. The table is filled first by decryptString, then the static
 * block reads one slot per menu and passes it to one of two registration helpers, both of which
 * create the type with the vanilla feature flag set. init() has no body; calling it only forces
 * the class to load and so triggers these registrations.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.mixin.access.MenuTypeAccessor;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ModMenus {

    public static final MenuType<RecipeSelectionMenu> CHEST_MENU;
    public static final MenuType<CraftingResultMenu> SECOND_MENU;
    public static final MenuType<SmithingMenu> THIRD_MENU;
    public static final MenuType<TalkingPotatoMenu> FOURTH_MENU;
    public static final MenuType<StonecutterMenu> FIFTH_MENU;
    public static final MenuType<FurnaceMenu2> SIXTH_MENU;
    public static final MenuType<ResearchMenu> SEVENTH_MENU;
    public static final MenuType<SkyMenu> EIGHTH_MENU;
    /**
     * Must be filled before the static block reads it, which is why initStrings runs first.
     */
    private static String[] strings;

    static {
        initStrings();
        // The slot index comes from a constant expression, and each menu reads a different slot.
        String name = strings[(int)(0x1242a590e0a2d172L ^ 0xffffffffe0a2d172L)];
        CHEST_MENU = registerMenu(name, RecipeSelectionMenu::new);
        name = strings[(int)(0x6b7098c8c83fe317L ^ 0xffffffffc83fe316L)];
        SECOND_MENU = registerMenu(name, CraftingResultMenu::new);
        name = strings[0x9632228 & 0xf69cddd5 | 0x963222a & 0xf69cddd7];
        THIRD_MENU = registerMenu(name, SmithingMenu::new);
        name = strings[(int)(0x46649538772dddd1L ^ 0x772dddd2L)];
        FOURTH_MENU = registerVanillaMenu(name, TalkingPotatoMenu::new);
        name = strings[0x3b8b6ae0 & 0xc474951b | 0x3b8b6ae4 & 0xc474951f];
        FIFTH_MENU = registerVanillaMenu(name, StonecutterMenu::new);
        name = strings[(int)(0x6e4d63ad2ef048dL ^ 0xffffffffd2ef0488L)];
        SIXTH_MENU = registerVanillaMenu(name, FurnaceMenu2::new);
        name = strings[0xb03c3391 & 0x4fc3cc68 | 0xb03c3397 & 0x4fc3cc6e];
        SEVENTH_MENU = registerVanillaMenu(name, ResearchMenu::new);
        name = strings[(0x40098f2b | 0x40098f2c) - (0x40098f2b & 0x40098f2c)];
        EIGHTH_MENU = registerVanillaMenu(name, SkyMenu::new);
    }

    /**
     * Registers the menu under the name as given, creating the type through the MenuTypeAccessor
     * mixin.
     */
    private static <T extends AbstractContainerMenu> MenuType<T> registerMenu(String name, MenuType.MenuSupplier<T> supplier) {
        String id = "" + name;
        return Registry.register(BuiltInRegistries.MENU, id, MenuTypeAccessor.create(supplier, FeatureFlags.VANILLA_SET));
    }

    private static <T extends AbstractContainerMenu> MenuType<T> registerVanillaMenu(String name, MenuType.MenuSupplier<T> supplier) {
        // Registers in the same way as registerMenu, with the name passed straight through.
        return Registry.register(BuiltInRegistries.MENU, name, MenuTypeAccessor.create(supplier, FeatureFlags.VANILLA_SET));
    }

    /**
     * Empty on purpose: a call only loads the class, and loading it runs the registrations above.
     */
    public static void init() {
    }

    /**
     * Decodes the array in place: each char is XORed with a mask built from the rolling seed
     * state, the low 32 bits of the key and the complement of its index. After each char the seed
     * is rotated left by 3 and mixed with the index, and the key absorbs the index, so every
     * position gets a different mask. The result has the same length as the input, and the
     * caller's array is changed.
     */
    private static String decryptString(char[] array, long key, int seed) {
        int seedState = seed;

        for(int i = 0; i < array.length; ++i) {
            array[i] ^= (char)(seedState ^ (int)key ^ ~i);
            seedState = Integer.rotateLeft(seedState, 3) ^ i * 1850440538;
            key ^= (long)i;
        }

        return new String(array);
    }

    private static void initStringsPart() {
        // Each slot uses its own key, formed as the XOR of two constants, and its own seed.
        strings[0] = decryptString("".toCharArray(), 0x997517bde8df377L ^ 0xb3b5658def04853L, 866100224);
        strings[1] = decryptString("".toCharArray(), 0x5ef0d276cb7548eL ^ 0x9396e223838ac553L, -338677891);
        strings[2] = decryptString("".toCharArray(), 0x7c807465dd2593e3L ^ 0x10c97812e965b25eL, 677485063);
        strings[3] = decryptString("".toCharArray(), 0xf4d959fe562851aeL ^ 0x6d986b88bc143c52L, 1017854725);
        strings[4] = decryptString("".toCharArray(), 0xf087fa052a0fc3f3L ^ 0xbd9637795fe7d814L, -1590302290);
        strings[5] = decryptString("".toCharArray(), 0x4a77f5f908987e16L ^ 0x6db79c389121d29eL, 981844301);
        strings[6] = decryptString("".toCharArray(), 0x909f904ef8d8eb75L ^ 0x46677677bf264200L, -148036403);
        strings[7] = decryptString("".toCharArray(), 0x66b736c6d9d60a0L ^ 0x63c01f4a93229d63L, -1931420977);
    }

    private static void initStrings() {
        // Eight slots, one per registered menu.
        strings = new String[8];
        initStringsPart();
    }
}
