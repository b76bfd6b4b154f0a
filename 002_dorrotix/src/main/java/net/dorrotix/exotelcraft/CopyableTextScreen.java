/*
 * A screen that shows a list of text lines in a scrolling list, with a Done button that goes back
 * to the parent screen and a copy button that puts text on the clipboard. init builds the list
 * from the lines passed to the constructor and places the two 150-pixel buttons side by side at
 * the bottom, centred with a 10-pixel gap. render draws the list first, then the title, then the
 * buttons. The static block decodes the string used to join copied lines and the translation key
 * for the copy label before COPY_LABEL is built.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class CopyableTextScreen extends Screen {
    /**
     * Entry 0 is the separator placed between copied lines, and entry 1 is the translation key for
     * the copy button.
     */
    private static String[] strings;

    private final Screen parent;
    /**
     * Kept exactly as passed in. Lines with index 0 are copied and drawn without an indent, and
     * lines with a positive index are indented and left out of the copy.
     */
    private final List<TextLine> entries;
    /**
     * This stays null until init runs, and render calls it without a check, so init must have run
     * before the first render.
     */
    private SimpleTextList textList;
    public static final int PANEL_WIDTH = 320;
    private static final int DEFAULT_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int PADDING = 8;
    private static final int HEADER_HEIGHT = 40;
    private static final MutableComponent COPY_LABEL;

    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x11E9FL, 0x12F5C2E1);
        strings[1] = decryptString("".toCharArray(), 0x254CL, 0x959FB60A);
    }

    public CopyableTextScreen(final Component title, final Screen parent, final List<TextLine> entries) {
        super(title);
        this.parent = parent;
        this.entries = entries;
    }

    // Rolling XOR decoder: each character is masked with a value derived from its position,
    // the long seed and a key that is rotated after every step.
    private static String decryptString(char[] input, long key, int xorKey) {
        int rotationKey = 0x3A65CB9F ^ xorKey;
        for (int i = 0;
             i < input.length; i++) {
            int mixed = rotationKey ^ (int) key ^ ~i;
            int offset = xorKey - i * input.length;
            rotationKey = i + (-(mixed ^ offset) * xorKey & ~i);
            input[i] = (char) (input[i] ^ rotationKey);
            int shift = i & 0xFF;
            int carried = xorKey >>> -shift;
            xorKey = carried + (xorKey << shift & ~carried);
            key ^= shift;
        }
        return new String(input);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The list is drawn first so that the title and buttons paint over it.
        this.textList.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 16, 0xFFFFFFFF);
        for (Renderable renderable : this.renderables) {
            renderable.render(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    protected void init() {
        // A new list is built on every init call, so its size follows the current screen width and
        // height.
        this.textList
                = new SimpleTextList(this.minecraft, this.entries);
        this.textList.renderBackground = false;
        // addWidget only lets the list receive input and does not add it to renderables, so render
        // draws it separately.
        this.addWidget(this.textList);
        // For a width of 400, left is 45 and right is 205. The buttons then cover 45 to 195 and
        // 205 to 355, which puts the 10-pixel gap at the centre.
        int left
                = this.width / 2 - 150 - 5;
        int right
                = this.width / 2 + 5;
        // This places the 20-pixel buttons 8 pixels above the bottom edge. For a height of 240,
        // buttonY is 212.
        int buttonY
                = this.height - 20 - 8;
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, (button) -> {
            this.onClose();
        }).bounds(right, buttonY, 150, 20).build());
        this.addRenderableWidget(Button.builder(COPY_LABEL, (button) -> {
            // Only lines with index 0 are copied, using their original text rather than the
            // displayed contents. If no line has index 0, joining gives an empty clipboard string.
            String text = this.entries.stream().filter((entry) -> {
                return entry.index() == 0L;
            }).map((textEntry) -> {
                return textEntry.original().getString();
            }).collect(Collectors.joining(CopyableTextScreen.strings[0]));
            this.minecraft.keyboardHandler.setClipboard(text);
        }).bounds(left, buttonY, 150, 20).build());
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }

    static {
        // The array must exist before initStrings writes into it, and COPY_LABEL must be built
        // only after that.
        strings = new String[2];
        initStrings();
        COPY_LABEL = Component.translatable(strings[1]);
    }

    public class SimpleTextList extends AbstractEntryList<SimpleTextList.Entry> {
        @Override
        public int getRowWidth() {
            return 320;
        }

        @Override
        protected int getScrollbarLeft() {
            // Puts the scrollbar 2 pixels left of the right edge of the 320-pixel row.
            return this.getRowRight() - 2;
        }

        public SimpleTextList(Minecraft minecraft, List<TextLine> items) {
            super(minecraft, CopyableTextScreen.this.width, CopyableTextScreen.this.height, 40,
                                    CopyableTextScreen.this.height - 40, 18);
            for (TextLine entry : items) {
                this.addEntry(new Entry(entry));
            }
        }

        public class Entry extends AbstractEntryList.Entry<Entry> {
            private final TextLine textEntry;
            /**
             * Each entry has its own string table, decoded by its own decoder, which holds the
             * translation key used for narration.
             */
            private static String[] strings = new String[1];

            static {
                Entry.initStrings();
            }

            private static void initStrings() {
                Entry.strings[0] = decryptString("".toCharArray(), 0xC22BL, 0x75306014);
            }

            public Entry(TextLine textEntry) {
                this.textEntry = textEntry;
            }

            @Override
            public void renderContent(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
                // Lines with a positive index are shifted 16 pixels to the right. With left = 100,
                // an index-2 line starts at 117 and an index-0 line at 101.
                int x
                        = left + 1
                          + (this.textEntry.index() > 0L ? 16 : 0);
                // Centres the text vertically in the row. For a row height of 18 and a font line
                // height of 9, y is top + 4 + 1, which is top + 5.
                int y
                        = top + (height - CopyableTextScreen.this.font.lineHeight) / 2 + 1;
                graphics.drawString(CopyableTextScreen.this.font,
                                    this.textEntry.contents(), x,
                                    y,
                                    0xFFFFFFFF);
            }

            @Override
            public boolean mouseClicked(MouseButtonEvent event,
                                        boolean doubleClick) {
                // Only the left button selects the row. Other buttons return false so that other
                // handlers can act on the click.
                if (event.button() == 0) {
                    SimpleTextList.this.setSelectedEntry(this);
                    return true;
                } else {
                    return false;
                }
            }

            // Same rolling XOR decoder as the enclosing screen, with its own start value.
            private static String decryptString(char[] input, long key,
                                                int xorKey) {
                int rotationKey = 0x205DB128 ^ xorKey;
                for (int i = 0;
                     i < input.length; i++) {
                    int mixed = rotationKey ^ (int) key ^ ~i;
                    int offset = xorKey - i * input.length;
                    rotationKey = i + (-(mixed ^ offset) * xorKey & ~i);
                    input[i] = (char) (input[i] ^ rotationKey);
                    int shift = i & 0xFF;
                    int carried = xorKey >>> -shift;
                    xorKey = carried + (xorKey << shift & ~carried);
                    key ^= shift;
                }
                return new String(input);
            }

            @Override
            public Component narrationTitle() {
                // Narration describes the original text, not the contents that are drawn.
                return Component.translatable(Entry.strings[0],
                                              this.textEntry.original());
            }

        }
    }
}
