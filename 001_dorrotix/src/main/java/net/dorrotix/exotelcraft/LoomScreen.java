/*
 * Shows the client-side screen for a LayoutMenu built from the given list of layouts. The
 * constructor creates the menu and builds a widget tree: a 30-pixel spacer, a PatternGrid that
 * paints the selected layout as coloured square cells, and a row of buttons. Each button sends a
 * numeric button id to the server through the game mode. The tree is built once, and init places
 * it relative to the panel each time the screen is laid out. The translation keys and the texture
 * path come from static string tables, which static initializers fill before anything reads them.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphicsExtractor;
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

public class LoomScreen extends AbstractContainerScreen<LayoutMenu> {
    /**
     * Declared without an initializer, so the array filled by the static block below is not
     * overwritten afterwards.
     */
    private static String[] SCREEN_STRINGS;

    static {
        // Java runs static initializers in textual order, so this block must stay above the
        // constants that index SCREEN_STRINGS, or they would read a null array.
        initScreenStrings();
    }

    private static final Component TITLE = Component.translatable(SCREEN_STRINGS[0]);
    private static final Component SELECT_LABEL = Component.translatable(SCREEN_STRINGS[1]);
    private static final Component RESET_LABEL = Component.translatable(SCREEN_STRINGS[2]);
    private static final Component CLEAR_LABEL = Component.translatable(SCREEN_STRINGS[3]);
    public static final Identifier TEXTURE = Identifier.withDefaultNamespace(SCREEN_STRINGS[4]);
    /**
     * Passed to the superclass as the panel size; extractBackground later reads them back as
     * imageWidth and imageHeight.
     */
    protected static final int BACKGROUND_WIDTH = 176;
    protected static final int BACKGROUND_HEIGHT = 247;
    private final Layout rootLayout;

    public LoomScreen(int syncId, Inventory inventory, List<LayoutMenu.Layout> patternResultSlotContents) {
        super(new LayoutMenu(syncId, inventory, patternResultSlotContents), inventory, TITLE, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);

        // Matches the grid's 162-pixel width so the buttons spread evenly under it, in one
        // 16-pixel-high row.
        EqualSpacingLayout buttonLayout = new EqualSpacingLayout(162, 16, EqualSpacingLayout.Orientation.HORIZONTAL);

        // Buttons are added left to right as select (id 1), clear (id 2) and reset (id 0). Two or
        // more layouts give all three, exactly one gives only clear, and an empty list gives none.
        if (patternResultSlotContents.size() > 1) {
            buttonLayout.addChild(
                    Button.builder(SELECT_LABEL, b -> clickInventoryButton(syncId, 1))
                            .width(48).build()
            );
        }

        if (!patternResultSlotContents.isEmpty()) {
            buttonLayout.addChild(
                    Button.builder(CLEAR_LABEL, b -> clickInventoryButton(syncId, 2))
                            .width(48).build()
            );
        }

        if (patternResultSlotContents.size() > 1) {
            buttonLayout.addChild(
                    Button.builder(RESET_LABEL, b -> clickInventoryButton(syncId, 0))
                            .width(48).build()
            );
        }

        LinearLayout layout = LinearLayout.vertical();
        layout.addChild(SpacerElement.height(30));
        layout.addChild(new PatternGrid());
        layout.addChild(SpacerElement.height(4));
        layout.addChild(buttonLayout);
        // Registers every widget in the tree with the screen so it renders and gets input; the
        // layouts themselves only compute positions.
        layout.visitWidgets(w -> this.addRenderableWidget(w));
        this.rootLayout = layout;
    }

    private void clickInventoryButton(int syncId, int button) {
        // Sends the menu's syncId with the button id so the server-side menu can act on it.
        this.minecraft.gameMode.handleInventoryButtonClick(syncId, button);
    }

    @Override
    protected void init() {
        super.init();
        // super.init computes leftPos and topPos, which repositionElements needs, so it must run
        // first.
        repositionElements();
    }

    @Override
    protected void repositionElements() {
        // Child sizes and offsets are computed here; the setX and setY calls below then move the
        // whole tree as one block.
        this.rootLayout.arrangeElements();
        // Inset 7px from the panel's left edge, anchored to its top
        this.rootLayout.setX(this.leftPos + 7);
        this.rootLayout.setY(this.topPos);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
        // Draws the target's name in opaque white at offset (30, 12), inside the 30-pixel spacer
        // above the grid.
        guiGraphics.text(this.font, this.menu.getTarget().getHoverName(), 30, 12, 0xFFFFFFFF);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(guiGraphics, mouseX, mouseY, partialTick);
        // Copies the imageWidth by imageHeight region at the top-left of a texture treated as 256
        // by 256 onto the panel.
        guiGraphics.blit(
                RenderPipelines.GUI_TEXTURED,
                TEXTURE,
                this.leftPos, this.topPos,
                0.0F, 0.0F,
                this.imageWidth, this.imageHeight,
                256, 256
        );
    }

    final class PatternGrid extends AbstractWidget {
        public PatternGrid() {
            // Fixed size of 162 by 108; the parent layout sets its position.
            super(0, 0, 162, 108, Component.literal(WIDGET_STRINGS[0]));
        }

        @Override
        protected final void extractWidgetRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a) {
            ScreenRectangle rectangle = this.getRectangle();
            LayoutMenu.Layout pattern;
            // When no layout is selected, the default layout is drawn instead.
            pattern = Objects.requireNonNullElse(LoomScreen.this.menu.getSelectedLayout(), LayoutMenu.DEFAULT_LAYOUT);

            List<LayoutMenu.FieldType> entries = pattern.getFields();
            int rowSize = rectangle.width() - 16;
            int itemsTotal = entries.size();
            // The pattern width is the number of cells per row; rows are as many as needed to hold
            // every field.
            int rowsTotal = pattern.getWidth();
            // Example: 24 fields at width 8 give 3 rows. rowSize is 146 and gridHeight 92, so the
            // cell limits are 18 and 30, cellStep is 18 and cellSize 17. originX is left + 9 and
            // originY is top + 27.
            int rows = Mth.positiveCeilDiv(itemsTotal, rowsTotal);
            int maxCellWidth = rowSize / rowsTotal;
            int gridHeight = rectangle.height() - 16;
            int maxCellHeight = gridHeight / rows;
            // Distance between cells; each cell is drawn one pixel smaller to leave a gap
            int cellStep = Math.min(maxCellWidth, maxCellHeight);
            // The step never drops below 4 pixels, so each cell stays at least 3 pixels wide.
            cellStep = Math.max(cellStep, 4);
            int cellSize = cellStep - 1;
            // Centres the grid inside the 8-pixel inner margin on both axes.
            int originX = rectangle.left() + (rowSize - cellStep * rowsTotal) / 2 + 8;
            int originY = rectangle.top() + (gridHeight - cellStep * rows) / 2 + 8;
            int index = 0;
            Component tooltipText = null;

            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < rowsTotal && index < itemsTotal; column++) {
                    LayoutMenu.FieldType data = entries.get(index++);
                    // A field with no colour leaves its cell blank but still uses its grid
                    // position, because index advances either way.
                    if (data.color != null) {
                        int x = originX + column * cellStep;
                        int y = originY + row * cellStep;
                        int endX = x + cellSize;
                        int endY = y + cellSize;
                        // Forces full alpha onto the colour's RGB value.
                        guiGraphics.fill(x, y, endX, endY, 0xFF000000 | data.color.getTextureDiffuseColor());
                        // Uses exclusive ends like fill, so the one-pixel gaps between cells show
                        // no tooltip.
                        if (mouseX >= x && mouseX < endX && mouseY >= y && mouseY < endY) {
                            tooltipText = data.name;
                        }
                    }
                }
            }

            if (tooltipText != null) {
                guiGraphics.setTooltipForNextFrame(LoomScreen.this.font, tooltipText, mouseX, mouseY);
            }

        }

        @Override
        protected final void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        }

        static {
            initStrings();
        }

        /**
         * XORs each character in place with a value mixed from a rolling state, the key and the
         * index; the state and key change after every character.
         */
        private static String decryptString(char[] chars, long key, int seed) {
            int state = seed;
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= (char)(state ^ (int)key ^ ~i);
                state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
                key ^= (long)i;
            }
            return new String(chars);
        }

        /**
         * Has no initializer, so the value set by the static block above stays in place.
         */
        private static String[] WIDGET_STRINGS;
        private static void initStrings() {
            WIDGET_STRINGS = new String[1];
            initStringsPart0();
        }

        private static void initStringsPart0() {
            WIDGET_STRINGS[0] = decryptString("".toCharArray(), 0x6F35A1E3C03BEB61L ^ 0x94D7E03A3107686DL, -1484419204);
        }
    }

    /**
     * Works the same way as the copy in PatternGrid, on the outer class's string table.
     */
    private static String decryptString(char[] chars, long key, int seed) {
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (char)(state ^ (int)key ^ ~i);
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long)i;
        }
        return new String(chars);
    }

    private static void initScreenStrings() {
        // Holds five entries: the title, select, reset and clear translation keys, then the
        // texture path, in the order the constants above read them.
        SCREEN_STRINGS = new String[5];
        initScreenStringsPart0();
    }

    private static void initScreenStringsPart0() {
        SCREEN_STRINGS[0] = decryptString("".toCharArray(), 0xD69CC5207E9AE6C9L ^ 0xD7B0CFDF672E6551L, -304571480);
        SCREEN_STRINGS[1] = decryptString("".toCharArray(), 0x290E00EBD18FBC23L ^ 0x42FC3684178198D0L, 1383338609);
        SCREEN_STRINGS[2] = decryptString("".toCharArray(), 0x5C583F910A3409B4L ^ 0x2999CA6C7F0751D0L, -405079081);
        SCREEN_STRINGS[3] = decryptString("".toCharArray(), 0x3EF3C5E22AA5E132L ^ 0xCEB3A3B560F390DCL, 993986865);
        SCREEN_STRINGS[4] = decryptString("".toCharArray(), 0x8E0B5805AB8B6394L ^ 0xA85B7B9DA8274BE7L, -909419460);
    }
}
