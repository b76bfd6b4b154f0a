/*
 * Builds and lays out the widgets of a world-selection tab that sits inside a TabbedScreen: a
 * search field, a world list, a create button and a button that acts on the selected world. Each
 * edit in the search field reaches the list's filter through a responder. The create button opens
 * a new-world screen that hands control back to the parent screen. The host calls setRectangle to
 * place everything, forEachChild to visit the widgets, and close to release the list entries.
 * Labels and the background texture come from a static string table, which is filled before the
 * fields that read it.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class CreateWorldButtons implements AutoCloseable, NarratableWidgetHost {
    private static final Component title;
    private static final Identifier backgroundTexture;
    private static final int padding = 8;
    private static final int spacing = 8;
    public final TabbedScreen parentScreen;
    /**
     * Holds the child widgets in the order forEachChild hands them out; the constructor fills it
     * once and nothing in this class removes from it.
     */
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private final TextFieldWidget searchBox;
    public final WorldSelectionList2 worldSelectionList;
    private final ButtonBuilder createButton;
    private final ButtonBuilder moreOptionsButton;
    /**
     * Lookup table read by the static initializer and the constructor; it stays null until
     * initStrings runs, so every read of it has to come after that call.
     */
    private static String[] strings;

    static {
        // Must come first: the two assignments below index into strings, which would otherwise
        // still be null and throw.
        initStrings();
        title = Component.translatable(strings[0xb0cf441 & 0xf4f30bba | 0xb0cf445 & 0xf4f30bbe]);
        backgroundTexture = Identifier.fromNamespaceAndPath(strings[(int) (0x7935233abde0d98L ^ 0xffffffffabde0d9dL)], strings[(0xc3045ae3 | 0xc3045ae5) & (0x3cfba51a | 0x3cfba51c)]);
    }

    public CreateWorldButtons(TabbedScreen parentScreen) {
        this.parentScreen = parentScreen;
        Minecraft instance = Minecraft.getInstance();
        this.searchBox = new TextFieldWidget(instance.font, (0x5adab876 | 0x5adab876) - (0x5adab876 & 0x5adab876), (int) (0x2dfb0a3e9e9c706bL ^ 0xffffffff9e9c706bL), ~0x249d5e & 0x249d96 | ~0x249d96 & 0x249d5e, (0xad0d18f0 | 0xad0d18e4) - (0xad0d18f0 & 0xad0d18e4), null, Component.translatable(strings[0x3e59f5e9 & 0xc1a60a16 | 0x3e59f5e9 & 0xc1a60a16]));
        this.worldSelectionList = new WorldSelectionList2(this, instance, (0x4c95c559 | 0x4c95c559) & (0xb36a3aa6 | 0xb36a3aa6), 0x390bac59 & 0xc6f453a6 | 0x390bac59 & 0xc6f453a6, (0xc82b8cc2 | 0xc82b8cc2) - (0xc82b8cc2 & 0xc82b8cc2), (int) (0x1d60603c73d7d1e8L ^ 0x73d7d1c0L), "", null);
        // Every edit to the search field goes straight to the list's setSearchText, so the list
        // filters as the user types, with no separate submit step.
        this.searchBox.setResponder(this.worldSelectionList::setSearchText);
        this.searchBox.setPlaceholder(Component.translatable(strings[(0xbdee7abd | 0xbdee7abc) - (0xbdee7abd & 0xbdee7abc)]).setStyle(EditBox.SEARCH_HINT_STYLE));
        // Passes returnToParent as the callback that CreateWorldScreen.openFresh uses on leaving,
        // so the flow lands back on this tab's parent screen.
        this.createButton = ButtonBuilder.create(
                        ModIdentifiers2.identifier1,
                        Component.translatable(strings[0x46d80a50 & 0xb927f5ad | 0x46d80a52 & 0xb927f5af]),
                        button -> CreateWorldScreen.openFresh(Minecraft.getInstance(), this::returnToParent)
                )
                .width((int) (0x8fb3f22c4d22915bL ^ 0x4d2291cdL))
                .build();
        // Acts only when the list reports a selected world; with no selection the Optional is
        // empty and the click does nothing.
        this.moreOptionsButton = ButtonBuilder.create(
                        ModIdentifiers2.identifier1,
                        Component.translatable(strings[0x40266468 & 0xbfd99b94 | 0x4026646b & 0xbfd99b97]),
                        button -> CreateWorldButtons.this.worldSelectionList.findSelectedWorld().ifPresent(WorldSelectionList2.WorldEntry::editWorld)
                )
                .width((int) (0x5aa3f9ac9131a38fL ^ 0xffffffff9131a319L))
                .build();
        // The order of these adds is the order in which forEachChild visits the widgets.
        this.widgets.add(this.searchBox);
        this.widgets.add(this.worldSelectionList);
        this.widgets.add(this.createButton);
        this.widgets.add(this.moreOptionsButton);
        // Sets the starting enabled state of the second button from a fixed value; callers can
        // change it later through setActive.
        this.setActive((int) (0xd2178fa2ac6882faL ^ 0xffffffffac6882faL) != 0);
    }

    /**
     * Affects only the second button; the search field, the list and the create button keep their
     * state.
     */
    public void setActive(boolean active) {
        if (this.moreOptionsButton != null) {
            this.moreOptionsButton.active = active;
        }
    }

    private void returnToParent() {
        Minecraft.getInstance().gui.setScreen(this.parentScreen);
    }

    @Override
    public void setRectangle(ScreenRectangle rectangle) {
        // Resets the parent's selectedTab to a fixed index each time a layout is applied.
        this.parentScreen.selectedTab = (0xb38017c8 | 0xb38017c8) - (0xb38017c8 & 0xb38017c8);
        // The list is narrower than the rectangle by a fixed margin, and listX is shifted by a
        // fixed inset, which keeps the list inside the area.
        int listWidth = rectangle.width() - (0x36896f53 & 0xc97690bc | 0x36896f43 & 0xc97690ac);
        // Centers the search field horizontally by dividing the free width (rectangle width minus
        // a fixed field width) and adding it to the left edge; the field sits a fixed distance
        // below the top.
        this.searchBox
                .setPosition(
                        rectangle.left() + (rectangle.width() - (int) (0x2995a0eaf4ceeb5eL ^ 0xfffffffff4ceeb96L)) / (0x14e48b34 & 0xeb1b74c9 | 0x14e48b36 & 0xeb1b74cb),
                        rectangle.top() + ((0xe06f478c | 0xe06f4784) & (0x1f90b87b | 0x1f90b873))
                );
        // Both buttons share this row, lifted from the bottom edge by two fixed offsets.
        int bottomY = rectangle.bottom() - (0x95d2576d & 0x6a2da886 | 0x95d25779 & 0x6a2da892) - (0xf9856f9b & 0x67a906c | 0xf9856f93 & 0x67a9064);
        // Placed a fixed distance left of the horizontal middle; the second button mirrors it on
        // the right.
        this.createButton
                .setPosition(
                        rectangle.left() + rectangle.width() / ((0xc83f9c09 | 0xc83f9c0b) & (0x37c063f4 | 0x37c063f6)) - ((0xaf04db8e | 0xaf04db14) & (0x50fb24eb | 0x50fb2471)),
                        bottomY
                );
        this.moreOptionsButton
                .setPosition(rectangle.left() + rectangle.width() / (0x3d803c23 & 0xc27fc3de | 0x3d803c21 & 0xc27fc3dc) + ((0x99461e0e | 0x99461e0a) & (0x66b9e1f5 | 0x66b9e1f1)), bottomY);
        int listX = rectangle.left() + ((0x72cd026f | 0x72cd0267) - (0x72cd026f & 0x72cd0267));
        // The list starts below the search row by a sum of fixed offsets. Its height is derived
        // from bottomY, so it stops a fixed gap above the button row and shrinks as the rectangle
        // gets shorter.
        int listY = rectangle.top() + ((0x6fdea1e8 | 0x6fdea1e0) - (0x6fdea1e8 & 0x6fdea1e0)) + ((0xa3fc904e | 0xa3fc905a) - (0xa3fc904e & 0xa3fc905a)) + ((0x953fe750 | 0x953fe758) & (0x6ac018a7 | 0x6ac018af));
        this.worldSelectionList.setRectangle(listWidth, bottomY - listY - (0x38c5790d & 0xc73a86fa | 0x38c57905 & 0xc73a86f2), listX, listY);
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public Identifier getTexture() {
        return backgroundTexture;
    }

    @Override
    public void forEachChild(Consumer<AbstractWidget> consumer) {
        this.widgets.forEach(consumer);
    }

    @Override
    public void close() {
        if (this.worldSelectionList != null) {
            // Cleanup goes to each current list entry; none of the other widgets is closed here.
            this.worldSelectionList.children().forEach(WorldSelectionList2.WorldListEntry::close);
        }
    }

    // Decodes an entry of the obfuscated string table.
    private static String decode(char[] chars, long key, int seed) {
        int mask = seed;

        // Each char is XORed with the running mask, the low 32 bits of key and the complement of
        // its index. Then the mask rotates left 3 bits and mixes in index times a constant, and
        // key absorbs the index, so the transform of each char depends on its position in the
        // sequence.
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }

        return new String(chars);
    }

    private static void initStrings() {
        // Sized for the seven entries that fillStrings writes; every index used in this class must
        // stay below that.
        strings = new String[7];
        fillStrings();
    }

    private static void fillStrings() {
        strings[0] = decode(
                "".toCharArray(), 0x26954e1e5e026ed9L ^ 0xe8132dd74f9dc71dL, -1442531248
        );
        strings[1] = decode(
                "".toCharArray(), 0x9e0ce3260745886fL ^ 0x8a7f972a0a75fa73L, 773927260
        );
        strings[2] = decode(
                "".toCharArray(), 0x4cc7c47eaec24499L ^ 0x6d68a1fcee3eb8e0L, 164393228
        );
        strings[3] = decode(
                "".toCharArray(), 0x66eb6dd8e944d258L ^ 0x7f40359e642b2953L, -359706215
        );
        strings[4] = decode(
                "".toCharArray(), 0x4e4fb41d7ec6dbc0L ^ 0x11b9b1bfeeabcbdcL, -764384989
        );
        strings[5] = decode("".toCharArray(), 0x8b12f484430a9351L ^ 0x6fb1d2d9af00748aL, -803434322);
        strings[6] = decode(
                "".toCharArray(), 0xd8130f1e966e066dL ^ 0xbcfcb6af791b9ac0L, 2004430924
        );
    }
}
