/*
 * Builds a titled screen with three tabs in a navigation row, placed under the header with the tab
 * content area below it. The tab manager puts tab widgets on the screen and takes them off through
 * this screen's add and remove callbacks. init selects the tab stored in selectedTab, and tick
 * forwards each tick to the manager. Keys go to the row first, closing returns to the parent
 * screen, and on removal the selected tab is closed if it is AutoCloseable.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class TabbedScreen extends TitledScreen {

    private final TabManager tabManager =
            new TabManager(addition -> addRenderableWidget(addition), removal -> removeWidget(removal));
    @Nullable
    private DigitNavigableRow tabNavigationBar;
    /**
     * Index of the tab chosen at init; values 0–2 match the three choices.
     */
    public int selectedTab = 0;

    public TabbedScreen(Screen lastScreen, int preselTab) {
        // Chains first so the title and parent are set, then overrides the tab.
        this(lastScreen);
        this.selectedTab = preselTab;
    }
    public TabbedScreen(Screen lastScreen) {
        super(Component.translatable(stringTable[0]), lastScreen);
    }

    @java.lang.Override
    protected void init() {
        super.init();
        // The row is capped at 480 px wide; with width 600, leftPos is 60.
        int i = Math.min(width, 480);
        int leftPos = (width - i) / 2;
        int topPos = super.headerHeight + (0x3);

        DigitNavigableRow.Builder builder = DigitNavigableRow.builder(tabManager, i, topPos);

        this.tabNavigationBar = builder.addChoices(new NarratableWidgetHost[] {
                new CreateWorldButtons(this),
                new WorldSelectionLayout(this),
                new MultiplayerTab(this)
        }).build();

        this.addRenderableWidget(this.tabNavigationBar);
        this.tabNavigationBar.layoutEntries();
        // The content area starts 24 px below the row's top and fills the rest of the height; with
        // headerHeight 33 and height 300 it starts at 60 and is 240 tall.
        topPos += 24;
        this.tabManager.setTabArea(new ScreenRectangle(leftPos, topPos, i, this.height - topPos));
        // The second argument is false.
        this.tabNavigationBar.selectIndex(selectedTab, (0x0 != 0));
    }

    @java.lang.Override
    public void tick() {
        this.tabManager.updateSelectedTab();
    }

    @java.lang.Override
    public boolean keyPressed(KeyEvent i) {
        // Returns true when the row uses the key, so the screen does not handle it as well.
        if (this.tabNavigationBar != null && this.tabNavigationBar.keyPressed(i)) {
            return (0x1 != 0);
        }

        return super.keyPressed(i);
    }

    @java.lang.Override
    public void onClose() {
        // Goes back to the screen this one was opened from.
        this.minecraft.gui.setScreen(super.parentScreen);
    }

    @java.lang.Override
    public void removed() {
        // Only the tab selected at removal is closed.
        NarratableWidgetHost tab = this.tabManager.getSelectedTab();
        if (tab instanceof AutoCloseable) {
            AutoCloseable autoCloseable = (AutoCloseable)tab;

            try {
                // Any exception from close is ignored, and removal still completes.
                autoCloseable.close();
            } catch (Exception e) {}
        }
    }

    // Decodes an XOR-obfuscated string in place.
    private static String decryptString(char[] src, long key, int seed) {
        int mask = seed;
        for (int i = 0; i < src.length; i++) {
            src[i] ^= mask ^ (int) key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(src);
    }
    private static void fillStrings() {
        stringTable[0] = decryptString("".toCharArray(), 0x15fde2590b893097L, -1154970469);
    }
    private static void initStrings() {
        // A single entry, read by the constructor for the title key.
        stringTable = new String[1];
        fillStrings();
    }
    private static String[] stringTable;
    static {
        initStrings();
    }
}
