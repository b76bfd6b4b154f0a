/*
 * Builds a menu screen whose buttons are laid out in a grid. Buttons for OptionsScreen4 and
 * SECOND_BUTTON appear only when PlatformBridge.PLATFORM_IMPL.isEnabled() is true. Buttons for
 * OptionsScreen3, PackSelectionScreen and OptionsScreen2 are always shown, along with a Done
 * button that opens a new title screen. The title and the labels are translation keys from the
 * strings table, which the static block fills before any Component is built. Each sub-screen gets
 * this screen as its parent and shares the same ModOptions, which removed saves whenever this
 * screen leaves the display; closing returns to the screen given at construction.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ExoteltMenuScreen extends Screen {
    /**
     * Settings object shared with every sub-screen and saved each time this screen is removed.
     */
    private final ModOptions modState;
    private static final Component FOURTH_BUTTON;
    /**
     * Screen that onClose switches back to.
     */
    private final Screen parentScreen;
    private static final Component THIRD_BUTTON;
    private static final Component SECOND_BUTTON;
    private static String[] strings;
    private static final int COLUMN_COUNT = 2;
    private static final Component FIRST_BUTTON;

    static {
        int i = -710740694;
        // The table is allocated before initStrings writes into it, and filled before the button
        // labels below read from it.
        strings = new String[(i | 0xd5a2f52c) & (~-710740692 | ~i)];
        initStrings();
        int j = -1867504109;
        FIRST_BUTTON = Component.translatable(strings[(j | 0x90b02611) - (j & 0x90b02611)]);
        int k = 340192124;
        SECOND_BUTTON = Component.translatable(strings[(k | 0x1446eb7f) - (k & 0x1446eb7f)]);
        THIRD_BUTTON = Component.translatable(strings[(int)((long)-1099381203 ^ -1099381208)]);
        int l = -1710985855;
        FOURTH_BUTTON = Component.translatable(strings[(l | 0x9a046d85) & (~-1710985851 | ~l)]);
    }

    // Decodes one entry of the obfuscated string table.
    private static String decodeString(char[] pDecoded, long pLongKey, int pKey) {
        // Uses the same scheme as the other decoders: l starts as a constant mixed with pKey, is
        // remixed each step from pLongKey, the index and the length, and is XORed into the
        // character. pKey is then rotated left by a position-dependent shift; ~(shift - 1) equals
        // -shift, which gives the matching unsigned right shift, and the shift is folded into
        // pLongKey.
        int i = -1779767651;
        i = i & ~1742008640 | 0x67d4f140 & ~i;
        int l = i & ~pKey | pKey & ~i;

        for(int i1 = (int)((long)-874944541 ^ -874944541); i1 < pDecoded.length; i1++) {
            int j1 = (int)pLongKey;
            int k1 = (l | j1) - (l & j1);
            int l1 = -24567417;
            int i2 = (l1 | 0x176de78) - (l1 & 0x176de78);
            int j2 = (i1 | i2) - (i1 & i2);
            int k2 = (k1 | j2) & (~j2 | ~k1);
            int l2 = pKey - i1 * pDecoded.length;
            int k3 = (k2 | l2) - (k2 & l2);
            l = i1 + ((~k3 + 1) * pKey & ~i1);
            char c1 = pDecoded[i1];
            pDecoded[i1] = (char)((c1 | l) - (c1 & l));
            int shift = ((int)((long)-738694449 ^ -738694608) | ~i1) - ~i1;
            int high = pKey >>> ~(shift - 1);
            pKey = high + (pKey << shift & ~high);
            pLongKey ^= (long)shift;
        }

        return new String(pDecoded);
    }

    @Override
    protected void init() {
        GridLayout gridlayout = new GridLayout();
        // Default padding and centring apply to every child added through the row helper unless a
        // cell overrides them.
        gridlayout.defaultCellSetting()
                .paddingHorizontal((int)((long)-1464091362 ^ -1464091365))
                .paddingBottom((int)((long)-702846780 ^ -702846784))
                .alignHorizontallyCenter();
        // The row helper places children left to right and starts a new row after the given number
        // of columns.
        GridLayout.RowHelper rowHelper = gridlayout.createRowHelper((int)((long)-1658787449 ^ -1658787451));
        // This button is added only when the platform bridge reports itself enabled; its target
        // screen is built on click.
        if(PlatformBridge.PLATFORM_IMPL.isEnabled())
            rowHelper.addChild(Button.builder(Component.translatable(strings[(int)((long)-648753885 ^ -648753885)]), button -> {
                Minecraft.getInstance().setScreen(new OptionsScreen4(this));
            }).width((int)((long)-561464467 ^ -561464411)).build());
        int i = -147356481;
        // The second argument is the number of columns the spacer spans.
        rowHelper.addChild(SpacerElement.height((int)((long)-572956398 ^ -572956408)), (i | 0xf73784bd) & (~-147356483 | ~i));

        // Each target screen is supplied lazily, so every click creates a fresh sub-screen instead
        // of reusing one made in init.
        rowHelper.addChild(createButton(FIRST_BUTTON, () -> new OptionsScreen3(this, this.modState)));
        if(PlatformBridge.PLATFORM_IMPL.isEnabled())
            rowHelper.addChild(createButton(SECOND_BUTTON, () -> null));
        rowHelper.addChild(createButton(THIRD_BUTTON, () -> new PackSelectionScreen(this, this.modState)));
        rowHelper.addChild(createButton(FOURTH_BUTTON, () -> new OptionsScreen2(this, this.modState)));

        Button button2 = Button.builder(CommonComponents.GUI_DONE, (button) -> {
            // The TitleScreen flag evaluates to false, because a value XORed with itself is zero.
            Minecraft.getInstance().setScreen(new TitleScreen((int)((long)1090533979 ^ 1090533979) != 0));
        }).width((int)((long)-396380401 ^ -396380217)).build();
        int j = -526323345;
        // The Done button gets its own column span and extra top padding, which override the
        // default cell settings.
        rowHelper.addChild(button2, j & ~-526323347 | 0xe0a0f16d & ~j, rowHelper.newCellSettings().paddingTop((int)((long)-483900544 ^ -483900538)));
        // Element sizes and positions must be computed first, so that alignInRectangle can place
        // the grid as a whole.
        gridlayout.arrangeElements();
        int k = 612470370;
        int l = -1534946176;
        // Places the grid inside the screen, with its vertical start offset from a fraction of the
        // screen height; the two float arguments are the horizontal and vertical alignment
        // factors.
        FrameLayout.alignInRectangle(gridlayout, k & ~612470370 | 0x24818e62 & ~k,
                this.height / (l & ~-1534946170 | 0xa4829486 & ~l) - (int)((long)2071495796 ^ 2071495800),
                this.width, this.height, Float.intBitsToFloat((0x5ff1daa3 | 0x60f1daa3) & (~0x5ff1daa3 | ~0x60f1daa3)),
                Float.intBitsToFloat(0xa77f82aa & ~-1484815702 | 0xa77f82aa & ~-1484815702));
        // Only widgets registered here are drawn and receive input; the layout itself is not a
        // widget.
        gridlayout.visitWidgets((widget) -> {
            this.addRenderableWidget(widget);
        });
    }

    // Fills the string table with the decoded translation keys.
    private static void initStrings() {
        int i = -62563823;
        int j = -384691895;
        strings[(i | 0xfc455a11) - (i & 0xfc455a11)] = decodeString("".toCharArray(),
                0xcb4c33f40df65ed0L ^ 0xcb4c33f40df6b57dL, (j | 0x254dd14c) - (j & 0x254dd14c));

        int k = 489932945;
        strings[k & ~489932944 | 0x1d33c890 & ~k] = decodeString("".toCharArray(),
                0x6003e030f7d425ccL ^ 0x6003e030f7d54fd3L, (int)((long)-829418811 ^ 754503022));

        strings[(int)((long)-1556508680 ^ -1556508678)] = decodeString("".toCharArray(),
                0x86bc6be89ebedc2eL ^ 0x86bc6be89ebead96L, (int)((long)-1184548555 ^ -595433281));

        strings[(int)((long)-1730352671 ^ -1730352670)] = decodeString("".toCharArray(),
                0x923e41c2da25bf20L ^ 0x923e41c2da25c96cL, (int)((long)-374796497 ^ -2009131340));

        int l = 1552479664;
        int m = -1024264066;
        strings[(l | 0x5c88f5b4) - (l & 0x5c88f5b4)] = decodeString("".toCharArray(),
                0xed4b3968d593abc6L ^ 0xed4b3968d592b8d1L, (m | 0x90fad7b5) - (m & 0x90fad7b5));

        strings[(int)((long)1013442680 ^ 1013442685)] = decodeString("".toCharArray(),
                0xe6a9c9495cc59679L ^ 0xe6a9c9495cc5853cL, (int)((long)1405162579 ^ -1559100453));
    }

    @Override
    public void onClose() {
        // Returns to the parent passed at construction instead of closing the menu entirely.
        this.minecraft.setScreen(parentScreen);
    }

    private Button createButton(Component message, Supplier<Screen> screen) {
        return Button.builder(message, (button) -> {
            // The supplier runs at click time, not when the button is built.
            Minecraft.getInstance().setScreen(screen.get());
        }).build();
    }

    @Override
    public void removed() {
        // Runs whenever the screen leaves the display, including when a sub-screen replaces it, so
        // settings are written before each sub-screen opens.
        modState.save();
    }

    public ExoteltMenuScreen(Screen screen, ModOptions modState) {
        // The title key comes from the strings table, which the static block has already filled.
        super(Component.translatable(strings[(int)((long)1502952984 ^ 1502952985)]));
        this.parentScreen = screen;
        this.modState = modState;
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The superclass draws the widgets first, so the title is drawn over them.
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        Font font = this.font;
        Component component = this.title;
        // Horizontal centre for the title, taken as a fraction of the screen width.
        int i = this.width / (int)((long)-909812975 ^ -909812973);
        int i1 = -1377658160;
        pGuiGraphics.drawCenteredString(font, component, i, (int)((long)-1982270718 ^ -1982270707),
                i1 & ~1377658159 | 0x521d652f & ~i1);
    }
}
