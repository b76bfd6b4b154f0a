/*
 * A client screen with a side list of presets beside a tab area holding a news tab, a translated
 * screen and a mods tab. The constructor reads its title and three icon ids from a static string
 * table. init() builds the preset list, the tabs and a tab row driven by a shared TabManager, then
 * calls repositionElements(), which gives that manager the area between the tab row and the
 * content grid. The selectedTab field keeps the chosen tab across resize(), which rebuilds every
 * widget, and tick() lets the manager follow the current selection each frame.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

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

public class TabbedNewsScreen extends ParentedScreen {
    private int tabWidth;
    private int contentWidth;
    /**
     * The manager reports tabs through two callbacks: the first registers a tab as a renderable
     * widget on this screen, the second removes it, so tab widgets are shown only while the
     * manager holds them.
     */
    private final TabManager layoutHelper = new TabManager(tab -> {
        AbstractWidget widget = addRenderableWidget(tab);
    }, tab -> removeWidget(tab));

    /**
     * Stays null until init() runs, which is why repositionElements() checks it before use.
     */
    public DigitNavigableRow tabNavigation;

    @Nullable
    public GridLayout contentLayout;

    private static final Logger LOGGER = LogUtils.getLogger();

    @Nullable
    private PresetSelectionList headerBar;
    /**
     * Not reset by init(), so after resize() clears and rebuilds the widgets the same preset is
     * focused and the same tab index is selected again; each preset action overwrites it with its
     * own index.
     */
    public int selectedTab = 0;

    private final Identifier newsIconId;
    private final Identifier modsIconId;
    private final Identifier feedIconId;

    /**
     * The static string table is filled when the class is initialised, which happens before any
     * constructor call, so the title key and icon ids below read entries already set.
     */
    public TabbedNewsScreen(Screen parent) {
        super(Component.translatable(stringTable[(int) ((long)-1508769879 ^ -1508769876)]), parent);
        this.newsIconId = Identifier.fromNamespaceAndPath(stringTable[(int) ((long)-624919343 ^ -624919339)], stringTable[(int) ((long)-1238805164 ^ -1238805165)]);
        this.modsIconId = Identifier.fromNamespaceAndPath(stringTable[(int) ((long)-1947995685 ^ -1947995681)], stringTable[(int) ((long)-1547082750 ^ -1547082751)]);
        this.feedIconId = Identifier.fromNamespaceAndPath(stringTable[(int) ((long)255998071 ^ 255998067)], stringTable[(int) ((long)393866392 ^ 393866398)]);
    }

    /**
     * Delegates unchanged to the superclass, but is declared public so code holding this screen
     * can register extra listeners.
     */
    @Override
    public <T extends GuiEventListener & NarratableEntry> T addWidget(T listener) {
        return super.addWidget(listener);
    }

    @Override
    protected void init() {
        super.init();
        // tabWidth is the screen width integer-divided by a fixed count; contentWidth divides by a
        // double constant and is truncated by the cast, so both shrink and grow with the window.
        this.tabWidth = this.width / (int) ((long)1340502755 ^ 1340502752);
        this.contentWidth = (int)(width / Double.longBitsToDouble(0x102cae2e50bb25a4L ^ 0x2fd4ae2e50bb25a4L));

        // The preset list is tabWidth wide and as tall as the screen; it is added before the tab
        // row, so it is registered first.
        headerBar = new PresetSelectionList(this.minecraft, null, null, this.tabWidth, this.height,
                (int) ((long)383330589 ^ 0x16d92909), Component.empty(), (int) ((long)-183371554 ^ 0xf511f8ca));

        addRenderableWidget(headerBar);

        NewsTab newsTab = new NewsTab(this.minecraft, this.font, this.contentWidth,  (int) ((long)-1759463128 ^ 0x9720b928));
        // The identical XOR operands give zero here and on the next line, so these two tabs get no
        // vertical padding, and the translated screen also receives this screen as its parent.
        TranslatedScreen translatedScreen = new TranslatedScreen(this.minecraft, this.font, this.contentWidth,  (int) ((long)-2044870241 ^ -2044870241), this);
        ModsTab modsTab = new ModsTab(this.minecraft, this.font, this.contentWidth,  (int) ((long)1048482543 ^ 1048482543));

        // Array order is relied on twice: the preset actions below index into it, and
        // selectIndex(selectedTab) picks the tab by position.
        NarratableWidgetHost[] tabs = new NarratableWidgetHost[] {newsTab, translatedScreen, modsTab};
        // The row is built over the same TabManager, so choosing an entry in the row and calling
        // switchTab on the manager change the same visible tab.
        this.tabNavigation = DigitNavigableRow.builder(this.layoutHelper, this.tabWidth, (int) ((long)908005203 ^ 908005203))
                .addChoices(tabs)
                .build();

        this.addRenderableWidget(tabNavigation);
        // The news preset selects index zero through the tab row, while the other two presets call
        // switchTab on the manager directly and build a new ModrinthScreen with this screen as
        // parent on every click.
        headerBar.addPreset(this.minecraft, headerBar, Component.translatable(stringTable[(int) ((long)-1602349831 ^ -1602349829)]), newsIconId, () -> {
            this.tabNavigation.selectIndex((int) ((long)1863346428 ^ 1863346428), ((long)1582365617 ^ 1582365616) != 0);
            this.selectedTab = (int) ((long)1473432110 ^ 1473432110);
        });

        headerBar.addPreset(this.minecraft, headerBar, Component.translatable(stringTable[(int) ((long)1252019455 ^ 1252019455)]), modsIconId, () -> {
            this.layoutHelper.switchTab(tabs[(int) ((long)369681202 ^ 369681203)], ((long)1151840124 ^ 1151840125) != 0,
                    new ModrinthScreen(ModSource.MODRINTH, this));
            this.selectedTab = (int) ((long)-2004999908 ^ -2004999907);
        });

        headerBar.addPreset(this.minecraft, headerBar, Component.translatable(stringTable[(int) ((long)-1925620705 ^ -1925620706)]), feedIconId, () -> {
            this.layoutHelper.switchTab(tabs[(int) ((long)-1383714807 ^ -1383714805)], ((long)-1088907745 ^ -1088907746) != 0,
                    new ModrinthScreen(ModSource.BROWSE, this));
            this.selectedTab = (int) ((long)-1140235579 ^ -1140235577);
        });

        // Focusing by selectedTab assumes the presets were added in the same order as the indices
        // their actions store.
        headerBar.focusEntry(this.selectedTab);

        this.contentLayout = new GridLayout().columnSpacing((int) ((long)-1986654644 ^ -1986654652));
        GridLayout.RowHelper rowHelper = this.contentLayout.createRowHelper((int) ((long)1517912935 ^ 1517912933));

        rowHelper.newCellSettings().paddingLeft(this.contentWidth);

        // Each widget found in the grid gets a shared tab-order group and is added as renderable,
        // so keyboard focus moves through them as one group.
        this.contentLayout.visitWidgets(widget -> {
            widget.setTabOrderGroup((int) ((long)-1610224991 ^ -1610224992));
            addRenderableWidget(widget);
        });

        // Re-selects the stored tab after the rebuild, so a resize keeps the user on the tab they
        // were viewing.
        this.tabNavigation.selectIndex(this.selectedTab, ((long)-222383774 ^ -222383774) != 0);

        int previewWidth = headerBar.previewWidth;
        int previewHeight = headerBar.previewHeight;
        int contentTop = previewHeight + (int) ((long)-801822667 ^ -801822594);

        // Running layout at the end of init() places everything before the first frame is drawn.
        this.repositionElements();
    }

    @Override
    public void repositionElements() {
        // Both fields are set only in init(), so a call that arrives before init() does nothing.
        if (this.tabNavigation != null && this.contentLayout != null) {
            this.tabNavigation.layoutEntries();
            this.contentLayout.arrangeElements();
            // The content grid is centred in a strip of fixed height measured up from the bottom
            // edge, starting at the left edge and contentWidth wide.
            FrameLayout.centerInRectangle(this.contentLayout, (int) ((long)-1118186224 ^ -1118186224), this.height - ((int) ((long)1758990405 ^ 1758990433)), this.contentWidth, (int) ((long)1966527191 ^ 1966527219));
            int contentTop = this.tabNavigation.getRectangle().bottom();
            // The tab area starts at the bottom of the tab row and ends at the top of the content
            // grid, so its height is the gap between them; the manager uses this rectangle to
            // place the active tab.
            ScreenRectangle tabArea = new ScreenRectangle((int) ((long)1022100908 ^ 1022100908), contentTop, this.contentWidth, this.contentLayout.getY() - contentTop);
            this.layoutHelper.setTabArea(tabArea);
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Clearing first stops widgets from the previous layout staying registered next to the
        // ones init() builds again at the new size.
        this.clearWidgets();
        this.init();
        this.repositionElements();
    }

    @Override
    public void tick() {
        super.tick();
        // Runs every tick so the manager can react to a selection made by the tab row or a preset
        // since the last tick.
        this.layoutHelper.updateSelectedTab();
    }

    /**
     * Inner (non-static) class, so its constructor can read the outer screen's height; it is
     * created in init() after that height is known.
     */
    class NewsTab extends GridScreenLayout {
        private static String[] newsStrings = new String[(int) ((long) 1212854541 ^ 1212854543)];
        private static final Component TITLE;

        static {
            initNewsStrings();
            TITLE = Component.translatable(newsStrings[(int) ((long) -926429702 ^ -926429702)]);
        }

        NewsTab(Minecraft minecraft, Font font, int paddingLeft, int paddingVertical) {
            super(TITLE, null);
            final Identifier poster = Identifier.withDefaultNamespace(newsStrings[(int) ((long) 1493349465 ^ 1493349464)]);
            GridLayout.RowHelper rowHelper = this.layout.rowSpacing((int) ((long) 373538479 ^ 373538475))
                    .createRowHelper((int) ((long) 91445800 ^ 91445801));
            // One settings object is shared by the title and the text; the icon takes a copy so
            // changing its top padding leaves the shared settings untouched.
            LayoutSettings layoutSettings = rowHelper.newCellSettings().paddingLeft(paddingLeft).paddingTop(paddingVertical).paddingBottom(paddingVertical).alignHorizontallyCenter();

            // The image comes from UpdateNewsFetcher.getNewsImage(), and the identifier built
            // above is passed as the texture location.
            final ImageWidget2 icon = ImageWidget2.createTexture((int) ((long) -1516757065 ^ -1516757195), (int) ((long) 910589639 ^ 910589575), poster,
                    (int) ((long) 529771732 ^ 529771606), (int) ((long) 1015003530 ^ 1015003594), UpdateNewsFetcher.getNewsImage());
            rowHelper.addChild(icon, (int) ((long) -805928800 ^ -805928798), layoutSettings.copy().paddingTop((int) ((long) 1203018409 ^ 1203018429)));

            WrappedTextWidget title = new WrappedTextWidget(UpdateNewsFetcher.getNewsTitle().copy().withStyle(ChatFormatting.BOLD), font);
            // The XOR of identical values is zero, so the comparison is false and the title is
            // made inactive.
            title.active = (int) ((long)1452250390 ^ 1452250390) != 0;
            rowHelper.addChild(title, (int) ((long) 661366425 ^ 661366427), layoutSettings);

            // The scroll area's height is the outer screen's height minus a fixed margin, so it
            // follows the window size at the time init() builds the tab.
            ScrollableTextWidget scrollText = new ScrollableTextWidget((int) ((long) 1209827758 ^ 1209827758), (int) ((long) 636851992 ^ 636851992),
                    (int) ((long) 1699711475 ^ 1699711241), TabbedNewsScreen.this.height - (int) ((long) 823336825 ^ 823336955), UpdateNewsFetcher.getNewsComponent(), font);
            scrollText.textWidget.active = ((int) ((long) 1080050888 ^ 1080050888)) != 0;
            rowHelper.addChild(scrollText, (int) ((long) 2098944557 ^ 2098944559), layoutSettings);
        }

        private static void initNewsStrings() {
            newsStrings[(int) ((long) -2142327184 ^ -2142327184)] = decodeNewsString("".toCharArray(),
                    0xc248962ec4938a6cL ^ 0xc248962ec4934574L, (int) ((long) -1705911371 ^ -822319118));
            newsStrings[(int) ((long) 1172824546 ^ 1172824547)] = decodeNewsString("".toCharArray(), 0x64353b1d9ad65eb3L ^ 0x64353b1d9ad620cbL,
                    (int) ((long) -2073701842 ^ 0x736aa734));
        }

        // Decodes an obfuscated string constant in place.
        private static String decodeNewsString(char[] array, long key, int seed) {
            int hash = (1644494884 ^ -1383673521) ^ seed;
            for (int i = 0; i < array.length; i++) {
                int mixed = hash ^ (int) key ^ ~i;
                int seedFactor = seed - i * array.length;
                hash = i + (-(mixed ^ seedFactor) * seed & ~i);
                array[i] = (char) (array[i] ^ hash);
                int j = i & 0xff;
                int shifted = seed >>> -j;
                seed = shifted + (seed << j & ~shifted);
                key ^= j;
            }
            return new String(array);
        }
    }

    /**
     * Only sets its title from the static table; its constructor adds no children, so the tab has
     * no content of its own.
     */
    class ModsTab extends GridScreenLayout {
        private static String[] modsStrings = new String[(int) ((long) -1694161619 ^ -1694161620)];
        private static final Component TITLE;

        static {
            initModsStrings();
            TITLE = Component.translatable(modsStrings[(int) ((long) -1713694930 ^ -1713694930)]);
        }

        ModsTab(Minecraft minecraft, Font font, int paddingLeft, int paddingVertical) {
          super(TITLE, null);
        }
        private static void initModsStrings() {
            modsStrings[(int) ((long) -120605394 ^ -120605394)] = decodeModsString("".toCharArray(),
                    0xdb4310948aa161e2L ^ 0xdb4310948aa113fdL, (int) ((long) -1088774344 ^ 0x166a7bb0));
        }

        // Decodes an obfuscated string constant in place.
        private static String decodeModsString(char[] array, long key, int seed) {
            int hash = (226248239 ^ -657757330) ^ seed;
            for (int i = 0; i < array.length; i++) {
                int mixed = hash ^ (int) key ^ ~i;
                int seedFactor = seed - i * array.length;
                hash = i + (-(mixed ^ seedFactor) * seed & ~i);
                array[i] = (char) (array[i] ^ hash);
                int j = i & 0xff;
                int shifted = seed >>> -j;
                seed = shifted + (seed << j & ~shifted);
                key ^= j;
            }
            return new String(array);
        }
    }

    /**
     * Filled once by the static block below and read by the constructor and init() for the title
     * key, preset labels and icon ids.
     */
    private static String[] stringTable= new String[(int) ((long)426603215 ^ 426603207)];

    static {
        getStrings20();
    }
    private static void getStrings20() {
        stringTable[(int) ((long)-1592804134 ^ 0xa10fbcda)] = decodeString("".toCharArray(), 0xa014aa46fe30a441L ^ 0xa014aa46fe31d305L, (int) ((long)1384640689 ^ 1894530225));
        stringTable[(int) ((long)2111892467 ^ 2111892466)] = decodeString("".toCharArray(), 0xd0009d89427286cbL ^ 0xd0009d894272c6dbL, (int) ((long)-892326196 ^ 0x6d49c153));
        stringTable[(int) ((long)567816031 ^ 567816029)] = decodeString("".toCharArray(), 0x8f3226fa3feaffc5L ^ 0x8f3226fa3feb96e6L, (int) ((long)794270527 ^ 0xfcefe57e));
        stringTable[(int) ((long)-984712905 ^ 0xc54e7934)] = decodeString("".toCharArray(), 0x1cb27563a79e642bL ^ 0x1cb27563a79e35bbL, (int) ((long)-51839520 ^ 0x59db4ff7));
        stringTable[(int) ((long)-900403543 ^ 0xca54eead)] = decodeString("".toCharArray(), 0xf2de769ef31574e6L ^ 0xf2de769ef3151747L, (int) ((long)234580694 ^ 94726925));
        stringTable[(int) ((long)-797495417 ^ 0xd0772f82)] = decodeString("".toCharArray(), 0xf1e8c87e1ddd748fL ^ 0xf1e8c87e1ddd685bL, (int) ((long)-381233169 ^ 0x388bb08e));
        stringTable[(int) ((long)-671834957 ^ 0xd7f49cb5)] = decodeString("".toCharArray(), 0xb803f50dffbb3ddcL ^ 0xb803f50dffba0f9dL, (int) ((long)-2041254459 ^ -364284765));
        stringTable[(int) ((long)1469772180 ^ 1469772179)] = decodeString("".toCharArray(), 0xf8d157c5898806bdL ^ 0xf8d157c5898975fbL, (int) ((long)27067514 ^ -805007722));
    }
    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] a, long key, int seed) {
        int hash = (-419846221 ^ 0x1d4055c9) ^ seed;
        for (int i = 0; i < a.length; i++) {
            int mixed = hash ^ (int) key ^ ~i;
            int seedFactor = seed - i * a.length;
            hash = i + (-(mixed ^ seedFactor) * seed & ~i);
            a[i] = (char) (a[i] ^ hash);
            int j = i & 0xff;
            int shifted = seed >>> -j;
            seed = shifted + (seed << j & ~shifted);
            key ^= j;
        }
        return new String(a);
    }
}
