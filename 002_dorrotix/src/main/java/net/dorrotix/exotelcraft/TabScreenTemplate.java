/*
 * Builds a screen with a row of three tabs across the top and gives the area beneath the row to a
 * tab manager. init builds the row over that manager, whose callbacks add and remove widgets on
 * this screen, selects the first tab and lays everything out. repositionElements resizes the row
 * and recomputes the manager's area, and tick lets the manager refresh the selected tab. Each tab
 * class decodes its title key and icon location once, in its static initializer.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

@Deprecated(since = "Copy stuff form here to screens! Don't use this directly")
public class TabScreenTemplate extends ParentedScreen {
    @Nullable
    private DigitNavigableRow tabNavigation;
    /**
     * The manager shows a tab's widgets through addRenderableWidget and hides them through
     * removeWidget, so tab content lives in this screen's own widget list.
     */
    private final TabManager tabManager = new TabManager((widget) -> this.addRenderableWidget(widget), (widget) -> {
        this.removeWidget(widget);
    });

    @Override
    public void repositionElements() {
        // tabNavigation stays null until init builds it, so a call made earlier does nothing.
        if (tabNavigation != null) {
            this.tabNavigation.setTotalWidth(this.width);
            this.tabNavigation.layoutEntries();
            // The tab area starts at the row's bottom edge: with width 320, height 240 and a row
            // bottom of 22, it spans x 0, y 22, 320 wide and 218 tall.
            int i = this.tabNavigation.getRectangle().bottom();
            ScreenRectangle screenrectangle = new ScreenRectangle(0, i, this.width, this.height - i);
            this.tabManager.setTabArea(screenrectangle);
        }
    }

    @Override
    protected void init() {
        super.init();
        // Builds the row over the same manager, so choosing an entry drives that manager; it is
        // sized from the screen width and 22.
        DigitNavigableRow.Builder tabNavigation = DigitNavigableRow.builder(this.tabManager, this.width, 22);
        this.tabNavigation = tabNavigation.addChoices(new NarratableWidgetHost[]{new WorldsTab(), new RealmsTab(), new ServersTab()}).build();
        addRenderableWidget(this.tabNavigation);
        // Index 0 is WorldsTab, the first entry in the choices array.
        this.tabNavigation.selectIndex(0, false);
        // Runs after the row is built and added, so the manager's tab area is set as soon as the
        // screen opens.
        this.repositionElements();
    }

    @Override
    public void tick() {
        super.tick();
        // Runs after the parent's tick so the manager can refresh the current tab every tick.
        this.tabManager.updateSelectedTab();
    }

    protected TabScreenTemplate(Component component, Screen parent) {
        super(component, parent);
    }

    class RealmsTab extends GridScreenLayout {
        private static final Component title3;
        private static final Identifier icon;
        /**
         * Java runs static initializers in textual order, so this array exists before the static
         * block fills it.
         */
        private static String[] strings = new String[3];

        static {
            // Must run before the two assignments below, which would otherwise read null entries.
            initStrings();
            title3 = Component.translatable(strings[2]);
            icon = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
        }

        private static void initStrings() {
            // Each key and seed is the XOR of two literals; slots 0 and 1 become the icon
            // namespace and path, and slot 2 becomes the translation key.
            strings[0] = decodeString("".toCharArray(), 0xd664a167cada236fL ^ 0xd664a167cadaa413L, -1044565833 ^ -921625356);
            strings[1] = decodeString("".toCharArray(), 0x58c79c1af37cfde8L ^ 0x58c79c1af37cc35bL, -1784309836 ^ 0xdc4dc0c2);
            strings[2] = decodeString("".toCharArray(), 0xd05ecd0c0d0c3bedL ^ 0xd05ecd0c0d0d02a7L, -447951531 ^ 222288713);
        }

        // Decodes an entry of the obfuscated string table.
        private static String decodeString(char[] chars, long key, int seed) {
            // Each char is XORed with a state mixed from the key's low 32 bits, the index, the
            // array length and the current seed. The seed is then rotated left by the index, using
            // only its low five bits, so index 33 rotates by 1. The key is XORed with the index
            // masked to 8 bits. The array is changed in place before the String is built from it.
            int state = 0x4a63f601 ^ seed;
            for (int index = 0; index < chars.length; index++) {
                final int keyLow = (int) key;
                final int mixA = (state ^ keyLow) ^ ~index;
                final int mixE = seed - index * chars.length;
                state = index + (-(mixA ^ mixE) * seed & ~index);
                chars[index] = (char) (chars[index] ^ state);
                final int shift = index & 0xff;
                final int high = seed >>> -shift;
                // high holds the top bits moved down to the bottom, so the sum is a left rotation;
                // at index 0, -0 is 0 and the seed is unchanged.
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }
            return new String(chars);
        }

        /**
         * Passes the class-level title and icon, so every RealmsTab shares them.
         */
        public RealmsTab() {
            super(title3, icon);
        }
    }

    class ServersTab extends GridScreenLayout {
        private static final Component title4;
        private static final Identifier icon;
        private static String[] strings = new String[3];

        static {
            initStrings();
            // Unlike RealmsTab, slot 1 is the translation key, while slots 0 and 2 are the icon
            // namespace and path.
            title4 = Component.translatable(strings[1]);
            icon = Identifier.fromNamespaceAndPath(strings[0], strings[2]);
        }

        private static void initStrings() {
            strings[0] = decodeString("".toCharArray(), 0x9a46af629dab48f7L ^ 0x9a46af629dab5e9cL, -1494048014 ^ 2018865599);
            strings[1] = decodeString("".toCharArray(), 0xe3a5f88184118feaL ^ 0xe3a5f88184117266L, -1611881554 ^ 0x4e3f8f06);
            strings[2] = decodeString("".toCharArray(), 0xefe94e86a555ad76L ^ 0xefe94e86a555c9a3L, -1286454348 ^ 1645057340);
        }

        // Decodes an entry of the obfuscated string table.
        private static String decodeString(char[] chars, long key, int seed) {
            // Same scheme as RealmsTab.decodeString; only the starting constant for state differs.
            int state = 0xf09fe2cc ^ seed;
            for (int index = 0; index < chars.length; index++) {
                final int keyLow = (int) key;
                final int mixA = (state ^ keyLow) ^ ~index;
                final int mixE = seed - index * chars.length;
                state = index + (-(mixA ^ mixE) * seed & ~index);
                chars[index] = (char) (chars[index] ^ state);
                final int shift = index & 0xff;
                final int high = seed >>> -shift;
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }
            return new String(chars);
        }

        public ServersTab() {
            super(title4, icon);
        }
    }

    class WorldsTab extends GridScreenLayout {
        private static final Component title5;
        private static final Identifier icon;
        private static String[] strings = new String[3];

        static {
            initStrings();
            // Uses the same slot layout as ServersTab.
            title5 = Component.translatable(strings[1]);
            icon = Identifier.fromNamespaceAndPath(strings[0], strings[2]);
        }

        private static void initStrings() {
            strings[0] = decodeString("".toCharArray(), 0x13fc51f998e98d7cL ^ 0x13fc51f998e9e324L, -980138930 ^ -88472991);
            strings[1] = decodeString("".toCharArray(), 0x45e47b98f22f996dL ^ 0x45e47b98f22fc4b4L, -1313341807 ^ 0x23eabeba);
            strings[2] = decodeString("".toCharArray(), 0x6107b7415ea16eeL ^ 0x6107b7415eb4c64L, 205253539 ^ -1557502374);
        }

        // Decodes an entry of the obfuscated string table.
        private static String decodeString(char[] chars, long key, int seed) {
            // Same scheme as the other tabs' decoders, with its own starting constant.
            int state = 0xa81561ef ^ seed;
            for (int index = 0; index < chars.length; index++) {
                final int keyLow = (int) key;
                final int mixA = (state ^ keyLow) ^ ~index;
                final int mixE = seed - index * chars.length;
                state = index + (-(mixA ^ mixE) * seed & ~index);
                chars[index] = (char) (chars[index] ^ state);
                final int shift = index & 0xff;
                final int high = seed >>> -shift;
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }
            return new String(chars);
        }

        /**
         * Package-private, unlike the other two tab constructors; init creates it from inside this
         * class.
         */
        WorldsTab() {
            super(title5, icon);
        }
    }
}
