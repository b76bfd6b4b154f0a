/*
 * A tabbed screen with a three-entry toolbar on top and a content area below it. The TabManager is
 * given this screen's add and remove widget methods, so tab content is attached to and detached
 * from the screen as tabs change. init builds the toolbar, selects the first tab and lays things
 * out. repositionElements later resizes the toolbar and hands the space below it to the
 * TabManager. tick lets the manager refresh its selected tab every frame.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/**
 * Screen template with a toolbar row below the title and a content area
 * filling the remaining space below the toolbar.
 */
@Deprecated(since = "Copy stuff form here to screens! Don't use this directly")
public class LegacyToolbarScreen extends TitledScreen {

    /**
     * Owns the tab content widgets and the area they are laid out in.
     */
    private final TabManager widgetLayout;

    /**
     * Null until init builds it; repositionElements checks for null before using it.
     */
    private @Nullable TabNavigator toolbar;

    protected LegacyToolbarScreen(Component title, Screen lastScreen) {
        super(title, lastScreen);
        this.widgetLayout = new TabManager(this::addRenderableWidget, this::removeWidget);
    }

    @Override
    public void tick() {
        super.tick();
        widgetLayout.updateSelectedTab();
    }

    @Override
    protected void init() {
        super.init();

        // Fixed toolbar height in pixels passed to the builder.
        int toolbarHeight = 22;

        toolbar = TabNavigator.builder(widgetLayout, width, toolbarHeight)
                .addTabs(new FirstOption(), new SecondOption(), new ThirdOption())
                .build();
        addRenderableWidget(toolbar);
        // Index 0 is FirstOption, the first tab passed to addTabs.
        toolbar.selectTab(0, false);

        // Lays out at once so the tab area is set before the first frame.
        repositionElements();
    }

    @Override
    public void repositionElements() {
        if (toolbar != null) {
            toolbar.setWidth(width);
            // arrange must run after setWidth so the rectangle's bottom reflects the new layout.
            toolbar.arrange();

            int top = toolbar.getRectangle().bottom();
            // The content area spans from the toolbar's bottom to the screen's bottom, e.g. height
            // 240 and toolbar bottom 22 gives the rectangle (0, 22, width, 218).
            ScreenRectangle area = new ScreenRectangle(0, top, width, height - top);
            widgetLayout.setTabArea(area);
        }
    }

    /**
     * Toolbar entry whose label and icon are built once per class from strings, used as
     * translation key, namespace and path.
     */
    final class FirstOption extends NamedEntry {

        private static final Component LABEL;
        private static final Identifier ICON;
        private static String[] strings;

        static {
            // Must run first in the static block because LABEL and ICON read the array.
            initStrings();
            LABEL = Component.translatable(strings[0]);
            ICON = Identifier.fromNamespaceAndPath(strings[1], strings[2]);
        }

        FirstOption() {
            super(LABEL, ICON);
        }

        /**
         * Same in-place rolling XOR over the array as in the other option classes.
         */
        private static String decryptString(char[] chars, long magic, int mixin) {
            int i = mixin;
            for (int index = 0; index < chars.length; index++) {
                chars[index] ^= i ^ (int) magic ^ ~index;
                i = Integer.rotateLeft(i, 3) ^ (index * 1850440538);
                magic ^= (long) index;
            }
            return new String(chars);
        }

        private static void fillStrings() {
            strings[0] = decryptString("".toCharArray(), 0x2aa3e6da38601914L ^ 0x365adb9d947abc49L, 163164273);
            strings[1] = decryptString("".toCharArray(), 0x2a69668fd39fafbdL ^ 0xcf8985cf28287912L, -2033169371);
            strings[2] = decryptString("".toCharArray(), 0x3b7fa12fbcaf8b17L ^ 0x94846e62ed31eef1L, -2039997246);
        }

        private static void initStrings() {
            strings = new String[3];

            fillStrings();
        }
    }

    /**
     * Second toolbar entry, built the same way as FirstOption from its own strings array.
     */
    final class SecondOption extends NamedEntry {

        private static final Component LABEL;
        private static final Identifier ICON;
        private static String[] strings;

        static {
            initStrings();
            LABEL = Component.translatable(strings[0]);
            ICON = Identifier.fromNamespaceAndPath(strings[1], strings[2]);
        }

        public SecondOption() {
            super(LABEL, ICON);
        }

        private static String decryptString(char[] chars, long magic, int mixin) {
            int i = mixin;
            for (int index = 0; index < chars.length; index++) {
                chars[index] ^= i ^ (int) magic ^ ~index;
                i = Integer.rotateLeft(i, 3) ^ (index * 1850440538);
                magic ^= (long) index;
            }
            return new String(chars);
        }

        private static void fillStrings() {
            strings[0] = decryptString("".toCharArray(), 0xed51f9aaff35eef1L ^ 0xd0b0d92c181745aL, 205188860);
            strings[1] = decryptString("".toCharArray(), 0x6b93ccabcabf5544L ^ 0xd35de11874adf5d1L, 828417289);
            strings[2] = decryptString("".toCharArray(), 0x7a224dd5ae227645L ^ 0xf0d9ac018e8d49e5L, 1051453281);
        }

        private static void initStrings() {
            strings = new String[3];

            fillStrings();
        }
    }

    /**
     * Third toolbar entry, built the same way from its own strings array.
     */
    final class ThirdOption extends NamedEntry {

        private static final Component LABEL;
        private static final Identifier ICON;
        private static String[] strings;

        static {
            initStrings();
            LABEL = Component.translatable(strings[0]);
            ICON = Identifier.fromNamespaceAndPath(strings[1], strings[2]);
        }

        public ThirdOption() {
            super(LABEL, ICON);
        }

        private static String decryptString(char[] chars, long magic, int mixin) {
            int i = mixin;
            for (int index = 0; index < chars.length; index++) {
                chars[index] ^= i ^ (int) magic ^ ~index;
                i = Integer.rotateLeft(i, 3) ^ (index * 1850440538);
                magic ^= (long) index;
            }
            return new String(chars);
        }

        private static void fillStrings() {
            strings[0] = decryptString("".toCharArray(), 0x2dcb2624ff93d4c7L ^ 0x81e72d8eb36bbab8L, 1159463736);
            strings[1] = decryptString("".toCharArray(), 0xee7e33d4b049435eL ^ 0x52d1bc685d6e7cf9L, -1938773047);
            strings[2] = decryptString("".toCharArray(), 0x391be2defc8bcbecL ^ 0xcdc1cef1482a4a70L, 2088263902);
        }

        private static void initStrings() {
            strings = new String[3];

            fillStrings();
        }
    }
}
