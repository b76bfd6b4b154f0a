/*
 * Client container screen for a LayoutMenu that previews the selected layout and offers buttons to
 * change it. The constructor builds the menu from the given layouts and stacks a spacer, a
 * DisplayWidget preview and a button row in a vertical layout. It then registers each widget, and
 * init and repositionElements place that tree on the panel. Buttons change no local state: each
 * sends a button id (0 cycle, 1 apply, 2 clear) through the game mode. The preview reads the
 * menu's selected layout every frame, falling back to LayoutMenu.DEFAULT_LAYOUT when none is
 * selected.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.EqualSpacingLayout;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public class LayoutSelectScreen extends AbstractContainerScreen<LayoutMenu> {
    /**
     * Panel size in pixels. The constructor copies these into imageWidth and imageHeight, and
     * renderBg cuts that region from a 256 by 256 texture.
     */
    protected static final int TEXTURE_WIDTH = 176;
    protected static final int TEXTURE_HEIGHT = 247;
    /**
     * Declared before the static block, so the array already exists when initEncryptedStrings
     * fills it.
     */
    private static String[] encryptedStrings = new String[5];
    private static final Component TITLE;
    private static final Component APPLY_LABEL;
    private static final Component CYCLE_LABEL;
    private static final Component CLEAR_LABEL;
    public static final Identifier BACKGROUND_TEXTURE;
    /**
     * Kept so repositionElements can move the whole widget tree each time init runs.
     */
    private final Layout rootLayout;

    private static void initEncryptedStrings() {
        encryptedStrings[0] = decryptString("".toCharArray(), 91936L, 302232433);
        encryptedStrings[1] = decryptString("".toCharArray(), 26235L, 808828038);
        encryptedStrings[2] = decryptString("".toCharArray(), 45762L, 1005985506);
        encryptedStrings[3] = decryptString("".toCharArray(), 14037L, 2102480864);
        encryptedStrings[4] = decryptString("".toCharArray(), 31374L, 773113727);
    }

    // Decodes the characters in place with a key that changes per position
    private static String decryptString(char[] stringToDecryptArray, long xorKey, int rotationKey) {
        int tempKey = -1541052714 ^ rotationKey;
        for (int index = 0; index < stringToDecryptArray.length; index++) {
            int mixedKey = tempKey ^ (int) xorKey ^ ~index;
            int positionKey = rotationKey - index * stringToDecryptArray.length;
            tempKey = index | -(mixedKey ^ positionKey) * rotationKey;
            stringToDecryptArray[index] = (char) (stringToDecryptArray[index] ^ tempKey);
            int rotationOffset = index & 255;
            rotationKey = Integer.rotateLeft(rotationKey, rotationOffset);
            xorKey ^= rotationOffset;
        }
        return new String(stringToDecryptArray);
    }

    static {
        // Must run before the component fields below are built, since they read entries of the
        // array by index.
        initEncryptedStrings();
        TITLE = Component.translatable(encryptedStrings[3]);
        APPLY_LABEL = Component.translatable(encryptedStrings[2]);
        CYCLE_LABEL = Component.translatable(encryptedStrings[0]);
        CLEAR_LABEL = Component.translatable(encryptedStrings[4]);
        BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(encryptedStrings[1]);
    }

    public LayoutSelectScreen(int containerId, Inventory playerInventory, List<LayoutMenu.Layout> layouts) {
        super(new LayoutMenu(containerId, playerInventory, layouts), playerInventory, TITLE);
        // The row spans the 162-pixel content width and spreads leftover space between its
        // children; three 48-wide buttons leave 162 - 144 = 18 pixels for gaps.
        EqualSpacingLayout equalspacinglayout = new EqualSpacingLayout(162, 16, EqualSpacingLayout.Orientation.HORIZONTAL);
        // Apply and cycle need at least two layouts and clear needs at least one, so an empty list
        // gives an empty row. Left to right the order is apply, clear, cycle.
        if (layouts.size() > 1) {
            equalspacinglayout.addChild(Button.builder(APPLY_LABEL, appliedLayoutButton -> this.sendButtonClick(containerId, 1)).width(48).build());
        }
        if (!layouts.isEmpty()) {
            equalspacinglayout.addChild(Button.builder(CLEAR_LABEL, clearedLayoutButton -> this.sendButtonClick(containerId, 2)).width(48).build());
        }
        if (layouts.size() > 1) {
            equalspacinglayout.addChild(Button.builder(CYCLE_LABEL, cycledLayoutButton -> this.sendButtonClick(containerId, 0)).width(48).build());
        }
        LinearLayout linearlayout = LinearLayout.vertical();
        linearlayout.addChild(SpacerElement.height(30));
        linearlayout.addChild(new LayoutSelectScreen.DisplayWidget());
        linearlayout.addChild(SpacerElement.height(4));
        linearlayout.addChild(equalspacinglayout);
        // Only the DisplayWidget and the buttons are widgets, so only they become renderables;
        // spacers take part in arrangement only.
        linearlayout.visitWidgets((widget) -> {
            this.addRenderableWidget(widget);
        });
        this.rootLayout = linearlayout;
        // Must be set before init, where the superclass derives leftPos and topPos from these
        // sizes.
        this.imageWidth = 176;
        this.imageHeight = 247;
    }

    private void sendButtonClick(int containerId, int buttonId) {
        // Forwards only the container id and the button id; the screen itself changes nothing
        // here.
        this.minecraft.gameMode.handleInventoryButtonClick(containerId, buttonId);
    }

    @Override
    protected void init() {
        super.init();
        // super.init() comes first because it computes the leftPos and topPos that
        // repositionElements reads.
        this.repositionElements();
    }

    @Override
    protected void repositionElements() {
        // Children are arranged before the tree is moved. The 7-pixel offset centres the 162-wide
        // content in the 176-wide panel: (176 - 162) / 2 = 7.
        this.rootLayout.arrangeElements();
        this.rootLayout.setX(this.leftPos + 7);
        this.rootLayout.setY(this.topPos);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Drawn after super.render so slot tooltips sit above the background and widgets.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND_TEXTURE, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
    }

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Replaces the default labels, so only the target's hover name is drawn, at (30, 12)
        // relative to the panel, in colour -1 (opaque white).
        guiGraphics.drawString(this.font, this.menu.getTarget().getHoverName(), 30, 12, -1);
    }

    /**
     * Inner class so it can read the outer screen's menu and font. It is 162 by 108 pixels and is
     * positioned by the root layout.
     */
    class DisplayWidget extends AbstractWidget {
        private static String[] encryptedStrings = new String[1];

        static {
            // Fills this class's own table before any constructor reads entry 0 for the widget
            // message.
            initEncryptedStrings();
        }

        private static void initEncryptedStrings() {
            encryptedStrings[0] = decryptString("".toCharArray(), 31402L, -1676460917);
        }

        // Decodes the characters in place with a key that changes per position
        private static String decryptString(char[] stringToDecryptArray, long xorKey, int rotationKey) {
            int tempKey = 10306429 ^ rotationKey;
            for (int index = 0; index < stringToDecryptArray.length; index++) {
                int mixedKey = tempKey ^ (int) xorKey ^ ~index;
                int positionKey = rotationKey - index * stringToDecryptArray.length;
                tempKey = index | -(mixedKey ^ positionKey) * rotationKey;
                stringToDecryptArray[index] = (char) (stringToDecryptArray[index] ^ tempKey);
                int rotationOffset = index & 255;
                rotationKey = Integer.rotateLeft(rotationKey, rotationOffset);
                xorKey ^= rotationOffset;
            }
            return new String(stringToDecryptArray);
        }

        public DisplayWidget() {
            super(0, 0, 162, 108, Component.literal(encryptedStrings[0]));
        }

        /**
         * Left empty, so the preview adds nothing to narration.
         */
        protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        }

        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            ScreenRectangle screenrectangle = this.getRectangle();
            LayoutMenu.Layout layout = Objects.requireNonNullElse(LayoutSelectScreen.this.menu.getSelectedLayout(), LayoutMenu.DEFAULT_LAYOUT);
            List<LayoutMenu.FieldType> list = layout.getFields();
            int layoutFields = list.size();
            int layoutWidth = layout.getWidth();
            // Rows equal the field count divided by the row width, rounded up; for example, 27
            // fields at width 9 give 3 rows. getWidth must be positive here, since it is a
            // divisor.
            int layoutHeight = Mth.positiveCeilDiv(layoutFields, layoutWidth);
            int imageMargin = 8;
            int positiveWidth = screenrectangle.width() - imageMargin * 2;
            int calculatedImageWidth = positiveWidth / layoutWidth;
            int positiveHeight = screenrectangle.height() - imageMargin * 2;
            int calculatedImageHeight = positiveHeight / layoutHeight;
            // Cells are square and take the smaller fitted size, never below 4 pixels. With 146 /
            // 9 = 16 and 92 / 3 = 30, cells are 16 pixels. Below that floor the grid can extend
            // past the margins.
            int calculatedLayoutUnitSize = Math.max(Math.min(calculatedImageHeight, calculatedImageWidth), 4);
            // Leaves a one pixel gap between neighbouring cells
            int imageSize = calculatedLayoutUnitSize - 1;
            // Centres the grid inside the margins. In the example, startX = left + (146 - 144) / 2
            // + 8 = left + 9 and startY = top + (92 - 48) / 2 + 8 = top + 30.
            int startX = screenrectangle.left() + (positiveWidth - calculatedLayoutUnitSize * layoutWidth) / 2 + imageMargin;
            int startY = screenrectangle.top() + (positiveHeight - calculatedLayoutUnitSize * layoutHeight) / 2 + imageMargin;
            Component tooltip = null;
            int fieldIndex = 0;
            for (int currentY = 0; currentY < layoutHeight; currentY++) {
                // Fields are consumed row by row; the fieldIndex bound lets the last row stop
                // short when the count is not a multiple of the width.
                for (int currentX = 0; currentX < layoutWidth && fieldIndex < layoutFields; currentX++) {
                    LayoutMenu.FieldType field = list.get(fieldIndex++);
                    // A field without a colour still uses up its cell, leaving a blank gap.
                    if (field.color != null) {
                        int left = startX + currentX * calculatedLayoutUnitSize;
                        int top = startY + currentY * calculatedLayoutUnitSize;
                        int right = left + imageSize;
                        int bottom = top + imageSize;
                        int diffuseColor = field.color.getTextureDiffuseColor();
                        // The OR forces the alpha byte to full, so the fill is opaque whatever
                        // alpha the colour carries.
                        guiGraphics.fill(left, top, right, bottom, diffuseColor | 0xFF000000);
                        // The right and bottom edges are exclusive, so the one-pixel gap between
                        // cells shows no tooltip.
                        if (mouseX >= left && mouseX < right && mouseY >= top && mouseY < bottom) {
                            tooltip = field.name;
                        }
                    }
                }
            }
            // A tooltip is queued only when a coloured cell is under the cursor.
            if (tooltip != null) {
                guiGraphics.setTooltipForNextFrame(LayoutSelectScreen.this.font, tooltip, mouseX, mouseY);
            }
        }
    }
}
