/*
 * Builds a two-pane menu from a JSON layout resource: a framed list of buttons and title labels,
 * beside a tab navigator that holds each button's content. init reads the resource, sets the title
 * and close action, and turns each array element into either a label or a button with its own tab.
 * It then arranges one row and adds the row's widgets to the screen. Buttons and tabs share one
 * index, so pressing button i selects tab i, and selectEntry highlights only that button. The
 * TabManager callbacks add and remove tab widgets on this screen, and tick keeps its selection
 * current. For layout paths containing one key, closing saves the mod config, and going back opens
 * a menu chosen by a config flag.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class JsonMenuScreen extends ParentedScreen3 {
    /**
     * Tab widgets enter and leave this screen's renderable list through these two callbacks.
     */
    private final TabManager widgetManager = new TabManager((widget) -> {
        this.addRenderableWidget(widget);
    }, (widget) -> {
        this.removeWidget(widget);
    });
    private TabNavigator contentList;
    private FramedPanel listWidget;
    /**
     * Holds buttons only, in list order, so a button's position equals its tab's index.
     */
    private final List<FramedPanel.ActionButton> entries = new ArrayList<>();
    /**
     * Only the constructor sets this, so a later init restores the last selection.
     */
    private int selectedIndex;
    private StackedLayout layout2;
    /**
     * Key table for JSON lookups and path checks, filled once by the static initializer.
     */
    private static String[] decodedStrings2;

    public JsonMenuScreen(Identifier layoutLocation, Map<String, Component> translations, Consumer<JsonLayoutScreen> onInit, Screen parent) {
        super(layoutLocation, translations, onInit, parent);
        this.selectedIndex = 0;
    }

    @Override
    public void tick() {
        super.tick();
        this.widgetManager.updateSelectedTab();
    }

    @Override
    protected void init() {
        // Clearing first keeps a repeated init from stacking duplicate widgets, named elements or
        // buttons.
        this.clearWidgets();
        this.namedElements.clear();
        this.entries.clear();

        // Any failure, such as a missing resource or a wrong JSON type, is caught and printed at
        // the end, and the screen keeps whatever was built before it.
        try {
            try (InputStreamReader reader = new InputStreamReader(Minecraft.getInstance().getResourceManager().open(this.layoutLocation))) {
                JsonObject root = (JsonObject)(new Gson()).fromJson(reader, JsonObject.class);
                // The key in entry 0 supplies the screen title here and each item's label further
                // down.
                if (root.has(decodedStrings2[0])) {
                    this.applyTitle(GuiLayoutLoader.parseComponent(root.get(decodedStrings2[0]), this.translations));
                }

                if (root.has(decodedStrings2[1])) {
                    this.closeAction = ScreenActions.createClickAction(root.get(decodedStrings2[1]), this.translations);
                }

                // The layout starts at bodyY and fills the rest of the height; for example, height
                // 240 with bodyY 40 leaves 200.
                this.layout2 = new StackedLayout(0, this.bodyY);
                this.layout2.width = this.width;
                this.layout2.height = this.height - this.bodyY;
                this.layout2.setCentered(true);
                // A maximum height of 300 applies unless the header object overrides it.
                this.listWidget = (new FramedPanel(0, 0, 0, 0)).setMaxHeight(300);
                this.listWidget.setFullHeight(true);
                if (root.has(decodedStrings2[2])) {
                    JsonObject header = root.getAsJsonObject(decodedStrings2[2]);
                    if (header.has(decodedStrings2[3])) {
                        this.listWidget.setHeader(GuiLayoutLoader.parseComponent(header.get(decodedStrings2[3]), this.translations));
                    }

                    if (header.has(decodedStrings2[4])) {
                        this.listWidget.setMaxHeight(header.get(decodedStrings2[4]).getAsInt());
                    }
                }

                List<NarratableWidgetHost> tabs = new ArrayList<>();
                if (root.has(decodedStrings2[5])) {
                    Iterator<JsonElement> iterator = root.getAsJsonArray(decodedStrings2[5]).iterator();

                    while (iterator.hasNext()) {
                        JsonElement element = iterator.next();
                        JsonObject object = element.getAsJsonObject();
                        if (object.has(decodedStrings2[6])) {
                            String type = object.get(decodedStrings2[6]).getAsString();
                            // A matching type while the proxy is disabled drops the element
                            // completely, with no label, button or tab; elements without a type
                            // key are never dropped.
                            if (decodedStrings2[7].equals(type) && !PlatformBootstrap.proxy.isEnabled()) {
                                continue;
                            }
                        }

                        // A missing name takes the default from entry 9, and a case-insensitive
                        // match with entry 10 makes the element a title label instead of a button.
                        String rawName = object.has(decodedStrings2[8]) ? object.get(decodedStrings2[8]).getAsString() : decodedStrings2[9];
                        if (decodedStrings2[10].equalsIgnoreCase(rawName)) {
                            Component headerName = object.has(decodedStrings2[0]) ? GuiLayoutLoader.parseComponent(object.get(decodedStrings2[0]), this.translations) : null;
                            if (headerName != null) {
                                ((LinearLayoutWidget)this.listWidget).addWidget(new FramedPanel.TitleLabel(0, headerName));
                            } else {
                                ((LinearLayoutWidget)this.listWidget).addWidget(new FramedPanel.TitleLabel(0));
                            }
                        } else {
                            Component listName = object.has(decodedStrings2[0]) ? GuiLayoutLoader.parseComponent(object.get(decodedStrings2[0]), this.translations) : Component.empty();
                            // The index is taken before the add and labels never use one: for
                            // [label, A, B], A gets 0, B gets 1 and the tabs are [A, B].
                            int index = this.entries.size();
                            FramedPanel.ActionButton button = (new FramedPanel.ActionButton(0, listName)).setOnPress(() -> {
                                this.contentList.selectTab(index, false);
                                this.selectEntry(index);
                            });
                            Identifier iconTexture = null;
                            // tryParse may give null for bad text, and the same value goes to the
                            // tab wrapper.
                            if (object.has(decodedStrings2[11])) {
                                iconTexture = Identifier.tryParse(object.get(decodedStrings2[11]).getAsString());
                                button.setTexture(iconTexture);
                            }

                            this.entries.add(button);
                            ((LinearLayoutWidget)this.listWidget).addWidget(button);
                            // A missing layout key builds the content from an empty object.
                            JsonObject layout = object.has(decodedStrings2[12]) ? object.getAsJsonObject(decodedStrings2[12]) : new JsonObject();
                            LayoutElement contentElement = GuiLayoutLoader.buildElementIn(layout, this.namedElements, this.translations, null);
                            tabs.add(new LayoutElementWrapper(listName, iconTexture, contentElement));
                        }
                    }
                }

                // The navigator is built only when at least one button made a tab; otherwise the
                // row holds the list alone.
                if (!tabs.isEmpty()) {
                    TabNavigator.Builder builder = TabNavigator.builder(this.widgetManager, 0, 0);
                    Iterator<NarratableWidgetHost> tabIterator = tabs.iterator();

                    while (tabIterator.hasNext()) {
                        NarratableWidgetHost tab = tabIterator.next();
                        builder.addTabs(tab);
                    }

                    this.contentList = builder.build();
                }

                StackedLayout.RowLayout row = this.layout2.addRow().setFlexible(true);
                // The list is given 2.67 for both numbers, and the content pane gets 8.0.
                row.addWidget(this.listWidget, 2.67F, 2.67F);
                if (this.contentList != null) {
                    row.addWidget(this.contentList, 8.0F, 8.0F);
                }

                // Reapplies the stored selection after the rebuild: first the button highlight,
                // then the matching tab.
                this.selectEntry(this.selectedIndex);
                if (this.contentList != null) {
                    this.contentList.selectTab(this.selectedIndex, false);
                }

                // Elements are arranged first, then each widget the layout holds is added to the
                // screen.
                this.layout2.arrangeElements();
                this.layout2.visitWidgets((widget) -> {
                    this.addRenderableWidget(widget);
                });
                // Skipped once the inherited buttonsAdded flag is set.
                if (!this.buttonsAdded) {
                    this.addButtons();
                }

                // The callback receives the screen after its widgets exist and before the content
                // is arranged.
                if (this.onInit != null) {
                    this.onInit.accept(this);
                }

                this.refreshContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void selectEntry(int index) {
        // Turns off every other highlight; an index outside the list leaves no button highlighted.
        this.selectedIndex = index;

        for (int i = 0; i < this.entries.size(); ++i) {
            this.entries.get(i).setHighlighted(i == index);
        }

    }

    public void refreshContent() {
        // Stays null until some init has built a navigator.
        if (this.contentList != null) {
            this.contentList.arrange();
        }

    }

    @Override
    public void repositionElements() {
        super.repositionElements();
        // Null when init failed before creating the layout, in which case nothing is rearranged.
        if (this.layout2 != null) {
            this.layout2.width = this.width;
            this.layout2.height = this.height - this.bodyY;
            this.layout2.arrangeElements();
            this.refreshContent();
        }

    }

    @Override
    public void removed() {
        // Layout paths containing entry 13 save the config in place of the inherited removal
        // handling.
        if (this.layoutLocation.getPath().contains(decodedStrings2[13])) {
            ExotelMod.getInstance().config.save();
        } else {
            super.removed();
        }

    }

    @Override
    @Nullable
    public Screen getParent() {
        if (this.layoutLocation.getPath().contains(decodedStrings2[13])) {
            // Makes a new screen on each call: MainMenuScreen when hideGui is true, TitleScreen
            // otherwise.
            return ((Boolean)ExotelMod.getInstance().config.getHideGui().get()) ? new MainMenuScreen() : new TitleScreen();
        } else {
            return super.getParent();
        }
    }

    static {
        initStrings14();
    }

    // Decodes one entry of the string table in place.
    private static String decodeString6(char[] chars, long magic, int seed) {
        // Each character is XORed with the key, the low 32 bits of magic and ~i; then the key is
        // rotated and mixed with i, so the mask changes at every position.
        int key = seed;

        for (int i = 0; i < chars.length; ++i) {
            chars[i] = (char) (chars[i] ^ (key ^ (int) magic) ^ ~i);
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            magic ^= (long) i;
        }

        return new String(chars);
    }

    private static void fillStrings8() {
        decodedStrings2[0] = decodeString6("".toCharArray(), 0x782446e9af35e567L, -1835653316);
        decodedStrings2[1] = decodeString6("".toCharArray(), 0x506bee3d75eb20ddL, -1116437526);
        decodedStrings2[2] = decodeString6("".toCharArray(), 0x141cbedc13b3ab06L, -1800147156);
        decodedStrings2[3] = decodeString6("".toCharArray(), 0x68cc3b3b8c526e8fL, 879142148);
        decodedStrings2[4] = decodeString6("".toCharArray(), 0xbf36a665de95bf20L, 1086109814);
        decodedStrings2[5] = decodeString6("".toCharArray(), 0xc35e826499898575L, 1559309278);
        decodedStrings2[6] = decodeString6("".toCharArray(), 0x2093c31b3a7ff86cL, -1923255933);
        decodedStrings2[7] = decodeString6("".toCharArray(), 0x666ff07fe0fc3580L, 569866148);
        decodedStrings2[8] = decodeString6("".toCharArray(), 0x7082be9caa5b9557L, -1521863700);
        decodedStrings2[9] = decodeString6("".toCharArray(), 0xb4d7feb8c872cd41L, -370819864);
        decodedStrings2[10] = decodeString6("".toCharArray(), 0x19ff8c96bd8bdce2L, 2142969155);
        decodedStrings2[11] = decodeString6("".toCharArray(), 0x7b1dcbb67570ff63L, 226172852);
        decodedStrings2[12] = decodeString6("".toCharArray(), 0x0bffbbf0325169cbL, -746242438);
        decodedStrings2[13] = decodeString6("".toCharArray(), 0x467171eb465f1c7bL, 649021718);
    }

    private static void initStrings14() {
        // Sized for entries 0 through 13, which fillStrings8 fills next.
        decodedStrings2 = new String[14];
        fillStrings8();
    }
}
