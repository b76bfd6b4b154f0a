/*
 * Lays out one tab of a TabbedScreen that lists worlds, with a search box, a WorldSelectionList
 * and buttons to create a world or load the selected one. Text typed in the box is passed to the
 * list's filter through its value listener. setRectangle positions all four widgets whenever the
 * tab's area is assigned. forEachChild gives the widgets to the host in the order they were added,
 * and close releases the list's entries. The title and background come from a string table filled
 * during class initialization.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class WorldSelectionLayout implements NarratableWidgetHost, AutoCloseable {
    private final TextField searchBox;
    private static final Component title;
    public final WorldSelectionList worldList;
    private static final int padding = 8;
    private static final int spacing = 8;
    private final List<AbstractWidget> widgets;
    private final CustomButton joinButton;
    public final TabbedScreen parentScreen;
    private final CustomButton createButton;
    private static String[] strings = new String[8];
    private static final Identifier background;

    public WorldSelectionLayout(TabbedScreen screen) {
        this.widgets = new ArrayList<>();
        this.parentScreen = screen;
        Minecraft client = Minecraft.getInstance();
        Font textRenderer = client.font;
        // strings is already filled here because static initialization finishes before any
        // constructor runs.
        this.searchBox = new TextField(textRenderer, 0, 0, 200, 20, null, Component.translatable(strings[3]));
        this.worldList = new WorldSelectionList(
                this, client, 0, 0, 0, 40, strings[4], null
        );
        this.searchBox.setValueListener(this.worldList::setSearchText);
        this.searchBox.setPlaceholder(Component.translatable(strings[1]).setStyle(EditBox.SEARCH_HINT_STYLE));
        this.createButton = CustomButton.builder(ResourceIds.TODO_LOCATION_C, Component.translatable(strings[0]), button -> {
                    // returnToParent is passed to the create-world flow so the tabbed screen can
                    // be shown again afterwards.
                    CreateWorldScreen.openFresh(Minecraft.getInstance(), this::returnToParent);
                })
                .setWidth(150)
                .build();
        // If no world is selected, the Optional is empty and the click does nothing.
        this.joinButton = CustomButton.builder(ResourceIds.TODO_LOCATION_C, Component.translatable(strings[2]), button -> this.worldList.getSelectedWorld().ifPresent(WorldSelectionList.WorldListEntry::loadWorld))
                .setWidth(150)
                .build();
        this.widgets.add(this.searchBox);
        this.widgets.add(this.worldList);
        this.widgets.add(this.createButton);
        this.widgets.add(this.joinButton);
        // Join starts disabled, and only setJoinEnabled changes its active flag.
        this.setJoinEnabled(false);
    }

    // Decodes an obfuscated string in place, using the seed and key as a rolling mask.
    private static String decryptChars(char[] chars, long seed, int key) {
        int mask = 0x59052ef0 ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            // ~(mixed ^ offset) + 1 is the two's-complement negation of mixed ^ offset; it is
            // multiplied by key and masked with ~index.
            mask = index + ((~(mixed ^ offset) + 1) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = 0xff & index;
            int high = key >>> -shift;
            key = high + (key << shift & ~high);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    private void returnToParent() {
        Minecraft.getInstance().setScreen(this.parentScreen);
    }

    @Override
    public Identifier getTexture() {
        return background;
    }

    @Override
    public void setRectangle(ScreenRectangle screenRectangle) {
        // Laying out this tab also marks tab 0 as selected on the parent screen.
        this.parentScreen.selectedTab = 0;
        int listWidth = screenRectangle.width() - 16;
        this.searchBox.setPosition(screenRectangle.left() + (screenRectangle.width() - 200) / 2, screenRectangle.top() + 8);
        // Buttons are 20 high, with 8 pixels below them. For a 400 by 300 rectangle at 0,0, the
        // search box sits at 100,8 and buttonY is 272. Create goes at x 46 and join at x 204,
        // leaving 8 pixels between them. The list sits at 8,36 and is 384 by 228.
        int buttonY = screenRectangle.bottom() - 20 - 8;
        this.createButton.setPosition(screenRectangle.left() + screenRectangle.width() / 2 - 154, buttonY);
        this.joinButton.setPosition(screenRectangle.left() + screenRectangle.width() / 2 + 4, buttonY);
        int listX = screenRectangle.left() + 8;
        int listY = screenRectangle.top() + 8 + 20 + 8;
        // This works out to the rectangle height minus 72, so a rectangle shorter than 72 pixels
        // gives a negative height.
        int listHeight = buttonY - listY - 8;
        this.worldList.setRectangle(listWidth, listHeight, listX, listY);
    }

    @Override
    public void forEachChild(Consumer<AbstractWidget> consumer) {
        this.widgets.forEach(consumer);
    }

    @Override
    public void close() {
        if (this.worldList != null) {
            // Closes every entry currently in the list.
            this.worldList.children().forEach(WorldSelectionList.Entry::close);
        }
    }

    @Override
    public Component getTitle() {
        return title;
    }

    public void setJoinEnabled(boolean z) {
        this.joinButton.active = z;
    }

    private static void initStrings() {
        strings[0] = decryptChars("".toCharArray(), 0x92fbL, 0xd236ce31);
        strings[1] = decryptChars("".toCharArray(), 0x15fcaL, 0xb4cc9bbd);
        strings[2] = decryptChars("".toCharArray(), 0x913dL, 0x2c59019c);
        strings[3] = decryptChars("".toCharArray(), 0x9a12L, 0x17797277);
        strings[4] = decryptChars("".toCharArray(), 0x16d0cL, 0x1d05574f);
        strings[5] = decryptChars("".toCharArray(), 0x16292L, 0xaf169d0e);
        strings[6] = decryptChars("".toCharArray(), 0x1789dL, 0x3602fd5a);
        strings[7] = decryptChars("".toCharArray(), 0x64b8L, 0x89de8cf1);
    }

    static {
        // This must run first because title and background are built from entries 5, 6 and 7.
        initStrings();
        title = Component.translatable(strings[5]);
        background = Identifier.fromNamespaceAndPath(strings[7], strings[6]);
    }
}
