/*
 * Shows the screen seen after a disconnect, with the title and reason drawn in the centre and a
 * column of buttons below them. Its label keys are built once at class load by decodeString into
 * decodedStrings, and the static Component constants are then created from those keys. init adds a
 * bug-report link button and an open-report-folder button when the details carry them, then a
 * return button. It lays the buttons out and registers each one as a widget. repositionElements
 * centres the column in the rectangle from getRectangle, which is taller when a report is present.
 */
package net.dorrotix.exotelcraft;

import java.net.URI;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.DisconnectionDetails;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

@SuppressWarnings("unused")
public class DisconnectionScreen extends Screen {


    /**
     * Filled by initStringTable in the static block below. That block must stay above the
     * Component constants, because static initialisers run in textual order and the constants
     * would otherwise read null entries.
     */
    private static final String[] decodedStrings = new String[4];

    private static void initStringTable() {
        decodedStrings[0] = decodeString("".toCharArray(), 0x2BF7L, 0x89A0E9A8);
        decodedStrings[1] = decodeString("".toCharArray(), 0x315EL, 0x414EBED7);
        decodedStrings[2] = decodeString("".toCharArray(), 0x151B3L, 0xC5789971);
        decodedStrings[3] = decodeString("".toCharArray(), 0x6B3DL, 0xB9D11D64);

    }

    // Decodes an entry of the obfuscated string table with a rolling key.
    private static String decodeString(final char[] chars, long seed, int mask) {
        // Each char is XORed with a keystream that is rebuilt per index from the previous
        // keystream, seed, mask and position. The mask is then rotated left by the index and the
        // seed XORed with it, so every character gets a different key; the array is changed in
        // place before being wrapped.
        int keystream = 0xE3C92785 ^ mask;
        for (int i = 0; i < chars.length; i++) {
            int mixed = keystream ^ (int) seed ^ ~i;
            int offset = mask - i * chars.length;
            keystream = i + (-(mixed ^ offset) * mask & ~i);
            chars[i] = (char) (chars[i] ^ keystream);
            int shift = i & 0xFF;
            mask = Integer.rotateLeft(mask, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

    static {
        initStringTable();
    }

    /**
     * Each label takes a fixed table entry: the title uses 1, the offline button 0, the bug-report
     * button 3 and the show-report button 2.
     */
    private static final Component titleText = Component.translatable(decodedStrings[1]);
    private static final Component offlineButtonText = Component.translatable(decodedStrings[0]);
    private static final Component bugReportButtonText = Component.translatable(decodedStrings[3]);
    private static final Component showReportButtonText = Component.translatable(decodedStrings[2]);

    /**
     * Unlike the fixed labels above, the caller supplies this text for the return-to-multiplayer
     * button.
     */
    private final Component multiplayerButtonText;

    private final Screen parentScreen;
    private final DisconnectionDetails details;
    private final LinearLayout layout = LinearLayout.vertical();

    public DisconnectionScreen(
            Screen parentScreen, Component title, DisconnectionDetails details, Component multiplayerButtonText
    ) {
        super(title);
        this.parentScreen = parentScreen;
        this.details = details;
        this.multiplayerButtonText = multiplayerButtonText;
    }

    @Override
    public Component getNarrationMessage() {
        // Narration reads the screen title and then the disconnect reason.
        return CommonComponents.joinForNarration(title, details.reason());
    }

    @Override
    public ScreenRectangle getRectangle() {
        // The layout is centred in a rectangle taller than the screen, which moves the buttons
        // below the centred text. For a 480-high screen with a report, the rectangle is 630 high,
        // so the buttons centre at 315 rather than 240.
        int offset = 125;
        if (details.report().isPresent()) {
            offset = 150;
        }

        return new ScreenRectangle(0, 0, width, height + offset);
    }

    /**
     * The returned handler opens a link confirmation with currentScreen as the screen to go back
     * to; the bug-report button passes trusted as false.
     */
    public static CustomButton.OnPress createLinkPress(Screen currentScreen, URI uri, boolean trusted) {
        return button -> ConfirmLinkScreen.confirmLinkNow(currentScreen, uri, trusted);
    }

    @Override
    protected void init() {
        // Both calls set the same default cell settings, so centre alignment is kept and the
        // padding from the second call applies.
        layout.defaultCellSetting().alignHorizontallyCenter().padding(10);
        layout.defaultCellSetting().padding(2);

        // Buttons are added in order, so the bug-report link, then the report folder, then the
        // return button run from top to bottom. The report button opens the folder that holds the
        // report file.
        details.bugReportLink().ifPresent(link -> this.layout.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, bugReportButtonText, DisconnectionScreen.createLinkPress(this, link, false)).setWidth(200).build()));
        details.report().ifPresent(reportPath -> layout.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, showReportButtonText, button -> Util.getPlatform().openPath(reportPath.getParent())).setWidth(200).build()));

        CustomButton button;
        // When multiplayer is allowed, the return button goes back to the parent screen; otherwise
        // it opens a new MainMenuScreen.
        if (minecraft.allowsMultiplayer()) {
            button = CustomButton.builder(ResourceIds.TODO_LOCATION, multiplayerButtonText, press -> minecraft.setScreen(parentScreen)).setWidth(200).build();
        } else {
            button = CustomButton.builder(ResourceIds.TODO_LOCATION, offlineButtonText, press -> minecraft.setScreen(new MainMenuScreen())).setWidth(200).build();
        }

        layout.addChild(button);
        // Sizes must be arranged before the widgets are registered and the column is centred.
        layout.arrangeElements();
        // Registering each child lets it be drawn and receive input; the returned widget is not
        // used.
        layout.visitWidgets(child -> {
            AbstractWidget abstractWidget = this.addRenderableWidget(child);
        });
        repositionElements();
    }

    @Override
    protected void repositionElements() {
        FrameLayout.centerInRectangle(layout, getRectangle());
    }

    @Override
    public void render(final GuiGraphics graphics, final int mouseX, final int mouseY, final float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The widgets are drawn first, then the shared TooltipWidget draws the title and reason at
        // the centre of the real screen size, not the taller rectangle.
        TooltipWidget.getInstance().render(graphics, super.width / 2, super.height / 2, title, details.reason(), -1.0F);
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // With Escape disabled, the player has to leave through one of the buttons.
        return false;
    }

}
