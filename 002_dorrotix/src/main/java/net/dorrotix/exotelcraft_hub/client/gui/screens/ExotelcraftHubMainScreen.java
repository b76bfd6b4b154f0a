/*
 * Hub menu screen with a preset list on the left third that picks tabs and a navigator row to its
 * right whose TabManager shows the chosen tab's widgets. init builds every widget and tab,
 * repositionElements lays them out and gives the TabManager its area, tick asks the TabManager to
 * update the selected tab, and resize clears and rebuilds everything. currentTab is a plain field
 * that outlives each rebuild, so init can select the same tab again after a resize.
 */
package net.dorrotix.exotelcraft_hub.client.gui.screens;

import com.mojang.logging.LogUtils;

import net.dorrotix.exotelcraft.DigitNavigableRow;
import net.dorrotix.exotelcraft.GridScreenLayout;
import net.dorrotix.exotelcraft.ImageWidget2;
import net.dorrotix.exotelcraft.ParentedScreen;
import net.dorrotix.exotelcraft.PresetSelectionList;
import net.dorrotix.exotelcraft.ScrollableTextWidget;
import net.dorrotix.exotelcraft.TabManager;
import net.dorrotix.exotelcraft.WrappedTextWidget;
import net.dorrotix.exotelcraft_hub.ExotelcraftHub;
import net.dorrotix.exotelcraft_hub.client.gui.components.tabs.ModrinthTab;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class ExotelcraftHubMainScreen extends ParentedScreen {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Routes tab widgets into this screen's own widget list. The cast means each added element
     * must be an AbstractWidget, or a ClassCastException is thrown.
     */
    private final TabManager tabManager = new TabManager(guiEvent -> addRenderableWidget((AbstractWidget) guiEvent), guiEvent1 -> removeWidget(guiEvent1));
    private DigitNavigableRow navigator;
    @Nullable
    private PresetSelectionList tabMenu;
    /**
     * Set by the menu callbacks and read in init, so the chosen tab survives the clear-and-init
     * cycle in resize.
     */
    private int currentTab = 0;
    @Nullable
    public GridLayout gridLayout;

    private int tabMenuWidth;
    private int navigatorWidth;
    private final Identifier NEWS_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/news.png");
    private final Identifier MODRINTH_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/modrinth.png");
    private final Identifier MODS_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/mods.png");
    public ExotelcraftHubMainScreen(Screen lastScreen) {
        super(Component.translatable("menu.exotelcraft_hub"), lastScreen);
    }

    public void tick() {
        super.tick();
        this.tabManager.updateSelectedTab();
    }

    @Override
    protected void init() {
        super.init();
        // Integer division for the menu and double division for the navigator, then truncation:
        // width 900 gives 300 and 600, and width 901 gives 300 and 600, since 600.67 truncates.
        this.tabMenuWidth = this.width/3;
        this.navigatorWidth = (int) (this.width/1.5);

        this.tabMenu = new PresetSelectionList(minecraft, null, null, this.tabMenuWidth, this.height, 20, Component.empty(), 20);
        this.addRenderableWidget(this.tabMenu);

        NewsTab newsTab = new NewsTab(minecraft, font, navigatorWidth, 0);
        ModrinthTab modrinthTab = new ModrinthTab(minecraft, font, navigatorWidth, 0, this);
        ModsTab modsTab = new ModsTab(minecraft, font, navigatorWidth, 0);

        // The order of choices sets the indexes used by selectIndex: news is 0, Modrinth is 1 and
        // mods is 2.
        this.navigator = DigitNavigableRow.builder(this.tabManager, this.tabMenuWidth, 0)
                .addChoices(newsTab, modrinthTab, modsTab)
                .build();
        this.addRenderableWidget(this.navigator);

        // Each preset selects a navigator index and stores it in currentTab; only indexes 0 and 1
        // get a menu entry here.
        this.tabMenu.addPreset(this.minecraft, this.tabMenu, Component.translatable("gui.hub.news"), NEWS_TEXTURE, () -> {
            this.navigator.selectIndex(0, true);
            this.currentTab = 0;
        });
        this.tabMenu.addPreset(this.minecraft, this.tabMenu, Component.translatable("gui.hub.modrinth"), MODRINTH_TEXTURE, () -> {
            this.navigator.selectIndex(1, true);
            this.currentTab = 1;
        });
        // After a rebuild, this highlights the menu entry of the tab that was shown before.
        this.tabMenu.focusEntry(this.currentTab);


        this.gridLayout = (new GridLayout()).columnSpacing(8);
        GridLayout.RowHelper rowHelper = this.gridLayout.createRowHelper(2);
        rowHelper.newCellSettings().paddingLeft(navigatorWidth);
        // Each child of the grid joins tab-order group 1 and is registered as a renderable widget
        // of this screen.
        this.gridLayout.visitWidgets(child -> {
            child.setTabOrderGroup(1);
            this.addRenderableWidget(child);
        });
        // Runs after the navigator and presets exist, so the saved tab is shown again on every
        // init.
        this.navigator.selectIndex(this.currentTab, false);

        int buttonPositionX = tabMenu.previewWidth;
        int buttonPositionY = tabMenu.previewHeight+75;
        this.repositionElements();
    }

    /**
     * Before init both fields are null and nothing happens. The navigator is laid out first so its
     * bottom edge is valid, and the grid is then centered in the 36-pixel strip at the bottom of
     * the navigator's width. The tab area fills the gap between them: a navigator bottom of 20 and
     * a grid top of 210 give the area (0, 20, navigatorWidth, 190).
     */
    public void repositionElements() {
        if (this.navigator != null && this.gridLayout != null) {
            this.navigator.layoutEntries();
            this.gridLayout.arrangeElements();
            FrameLayout.centerInRectangle(this.gridLayout, 0, this.height - 36, this.navigatorWidth, 36);
            int i = this.navigator.getRectangle().bottom();
            ScreenRectangle screenRect = new ScreenRectangle(0, i, this.navigatorWidth, this.gridLayout.getY() - i);
            this.tabManager.setTabArea(screenRect);
        }
    }

    /**
     * Inner class, so it can read the enclosing screen's current height when init builds it.
     */
    class NewsTab extends GridScreenLayout {
        private static final Component TITLE = Component.translatable("gui.hub.news");
        NewsTab(Minecraft minecraft, Font font1, int startX, int startY) {
            super(TITLE, null);
            Identifier texture = Identifier.withDefaultNamespace("textures/gui/realms/no_realms.png");
            GridLayout.RowHelper rowHelper = this.layout.rowSpacing(4).createRowHelper(1);
            // Every child shares these paddings and centering; the image gets a copy with an extra
            // 20 pixels of top padding, which leaves the shared settings unchanged.
            LayoutSettings layoutSettings = rowHelper.newCellSettings().paddingLeft(startX).paddingTop(startY).paddingBottom(startY).alignHorizontallyCenter();
            rowHelper.addChild(ImageWidget2.createTexture(130, 64, texture, 130, 64, ExotelcraftHub.getNewsImage()), 2, layoutSettings.copy().paddingTop(20));
            rowHelper.addChild(new WrappedTextWidget(ExotelcraftHub.getNewsTitle().copy().withStyle(ChatFormatting.BOLD), font1), 2, layoutSettings);
            // The scroll area's height follows the screen: a height of 240 gives 110 pixels.
            rowHelper.addChild(new ScrollableTextWidget(0, 0, 250, ExotelcraftHubMainScreen.this.height - 130, ExotelcraftHub.getNewsDescription(), font1), 2, layoutSettings);
        }
    }

    /**
     * Has a title and no widgets of its own.
     */
    class ModsTab extends GridScreenLayout {
        private static final Component TITLE = Component.translatable("gui.hub.modrinth");

        ModsTab(Minecraft minecraft, Font font, int startX, int startY) {
            super(TITLE, null);
        }
    }

    /**
     * Drops every widget and runs init again, which also creates new tab objects; currentTab keeps
     * the selection.
     */
    public void resize(int width, int height) {
        super.resize(width, height);
        this.clearWidgets();
        this.init();
        this.repositionElements();
    }
    /**
     * Delegates to the superclass and casts the result back to the caller's type T.
     */
    @Override
    public <T extends GuiEventListener & NarratableEntry> T addWidget(T widget) {
        return (T)super.addWidget(widget);
    }
}
