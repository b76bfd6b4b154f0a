/*
 * Shows the selected option's label on a button that toggles an expanded ChoiceListWidget. While
 * the list is expanded, input over it goes to the list first, and it is drawn as an overlay.
 * Picking a choice stores the index, collapses the list, calls onSelect and rebuilds the list.
 * Position and width changes are passed on to the list. Losing focus collapses it unless the
 * pointer is over the list. The label is chosen by matching MessageData.count against
 * selectedIndex, not by list position.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

public class DropdownWidget extends ReportButtonBase {

    /**
     * The static block has already filled the table by the time these instance fields are built.
     */
    public Identifier arrowSprite = Identifier.fromNamespaceAndPath(DropdownWidget.strings[0], DropdownWidget.strings[1]);
    public Identifier backgroundSprite = Identifier.fromNamespaceAndPath(DropdownWidget.strings[0], DropdownWidget.strings[2]);
    /**
     * Kept as passed, without a copy; each rebuild hands this same list to the new
     * ChoiceListWidget.
     */
    private final List<MessageData> options;
    private final Consumer<Integer> onSelect;
    private int selectedIndex;
    private final Component defaultLabel;
    private boolean expanded = false;
    private ChoiceListWidget dropdownList;
    private static String[] strings;

    static {
        initStrings();
    }

    public DropdownWidget(final int x, final int y, final int width, final int height, final Component defaultLabel, final List<MessageData> options, final int selectedIndex, final Consumer<Integer> onSelect) {
        super(x, y, width, height, Component.empty());
        this.options = options;
        this.onSelect = onSelect;
        // Compared against MessageData.count, so it need not be a list position.
        this.selectedIndex = selectedIndex;
        this.defaultLabel = defaultLabel;
        this.textScale = 0.75F;
        this.textShadow = false;
        this.textColor = 0xFF000000;
        // Builds the list right away, so dropdownList is non-null after construction.
        rebuildList();
    }

    /**
     * Does not call onSelect; only the choice callback in rebuildList does.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        rebuildList();
    }

    public int getTextureOffset() {
        return selectedIndex;
    }

    private void rebuildList() {
        // Rows are 20 pixels high and the list is capped at 120: 4 options give 80, while 10
        // options still give 120.
        int totalListHeight = Math.min(options.size() * 20, 120);
        // The list sits at the button's own origin and covers it. Each pick replaces this list
        // instance through rebuildList, and onSelect may be null.
        dropdownList = new ChoiceListWidget(getX(), getY(), getWidth(), totalListHeight, options, selectedIndex, choice -> {
            this.selectedIndex = choice;
            this.expanded = false;
            if (this.onSelect != null) this.onSelect.accept(choice);
            rebuildList();
        });
    }

    @Override
    public void setX(final int x) {
        super.setX(x);
        if (dropdownList != null) {
            dropdownList.setX(x);
        }
    }

    @Override
    public void setY(final int y) {
        super.setY(y);
        if (dropdownList != null) {
            dropdownList.setY(y);
        }
    }

    @Override
    public void setWidth(final int width) {
        super.setWidth(width);
        if (dropdownList != null) {
            dropdownList.setWidth(width);
            // Re-lays out the rows so they match the new width.
            dropdownList.arrangeWidgets();
        }
    }

    @Override
    public void setFocused(final boolean isFocused) {
        super.setFocused(isFocused);
        // Collapses on focus loss unless the raw cursor, scaled to GUI units, is over the list.
        // For example, a 1920-pixel window with a GUI width of 480 maps xpos 960 to 240.
        if (!isFocused && !this.isHovered) {
            if (expanded && dropdownList != null) {
                Minecraft minecraft = Minecraft.getInstance();
                double mouseX = minecraft.mouseHandler.xpos() * (double) minecraft.getWindow().getGuiScaledWidth() / (double) minecraft.getWindow().getScreenWidth();
                double mouseY = minecraft.mouseHandler.ypos() * (double) minecraft.getWindow().getGuiScaledHeight() / (double) minecraft.getWindow().getScreenHeight();
                if (dropdownList.isMouseOver(mouseX, mouseY)) return;
            }
            expanded = false;
        }
    }

    @Override
    public void onActivate(InputWithModifiers inputWithModifiers) {
        // Each activation toggles the list open or closed.
        expanded = !expanded;
    }

    @Override
    public boolean isMouseOver(final double mouseX, final double mouseY) {
        // The open list counts as part of this widget, so the screen sends it events over the list
        // area.
        if (expanded && dropdownList != null && dropdownList.isMouseOver(mouseX, mouseY)) {
            return true;
        }
        return super.isMouseOver(mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(final MouseButtonEvent input, final boolean doubled) {
        if (expanded && dropdownList != null && dropdownList.isMouseOver(input.x(), input.y())) {
            // A click over the list is consumed whatever the list returns.
            dropdownList.mouseClicked(input, doubled);
            return true;
        }
        boolean handled = super.mouseClicked(input, doubled);
        // A click that misses both the list and the button collapses the list.
        if (expanded && !handled) expanded = false;
        return handled;
    }

    @Override
    public boolean mouseReleased(final MouseButtonEvent input) {
        boolean handled = false;
        if (expanded && dropdownList != null) {
            handled = dropdownList.mouseReleased(input);
        }
        // super always runs, so the button's own release handling happens even when the list takes
        // the event.
        return super.mouseReleased(input) || handled;
    }

    @Override
    public boolean mouseDragged(final MouseButtonEvent input, final double dragX, final double dragY) {
        if (expanded && dropdownList != null) {
            // The open list gets the first chance at drags and scrolls; the button handles them
            // only if the list declines.
            if (dropdownList.mouseDragged(input, dragX, dragY)) {
                return true;
            }
        }
        return super.mouseDragged(input, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(final double mouseX, final double mouseY, final double scrollX, final double scrollY) {
        if (expanded && dropdownList != null) {
            if (dropdownList.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) {
                return true;
            }
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void renderContents(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float delta) {
        GuiGraphicsExtension guigraphicsextension = (GuiGraphicsExtension)graphics;
        Font font = Minecraft.getInstance().font;
        guigraphicsextension.setColor(1.0F, 1.0F, 1.0F, this.alpha);
        // Picks the texture row: 46 when inactive, 66 when idle, 86 when hovered.
        int i =  active ? (isHovered ? 86 : 66) : 46;
        guigraphicsextension.blitNineSliced(backgroundSprite, getX(), getY(), getWidth(), getHeight(), 20, 4, 200, 20, 0, i);
        // Falls back to defaultLabel when no option's count equals selectedIndex.
        Component currentLabel = defaultLabel;
        for (MessageData opt : options) {
            if (opt.count == selectedIndex) {
                currentLabel = opt.component;
                break;
            }
        }
        int textX = getX() + 8;
        // Centres the scaled 8-pixel line: height 20 at scale 0.75 gives y + 7.
        float scaledY = getY()+ (getHeight() - 8 * textScale) / 2f;
        int textColor = active? 0xFF000000 : 0xFF48494A;
        int textWidth = (int) Math.ceil(font.width(currentLabel) * textScale);
        // Keeps 24 pixels on the right for the arrow and padding.
        int availableWidth = Math.max(0, getRight() - 24 - textX);
        if (textWidth > availableWidth) {
            int overflow = textWidth - availableWidth;
            double durationSeconds = Util.getMillis() / 1000.0;
            // For a marquee, the cycle lasts max(overflow × 0.5, 3) seconds, so an overflow of 10
            // gives 5 seconds. sin(π/2·cos) eases the ends, and the offset swings from 0 to
            // overflow and back.
            double scrollDuration = Math.max(overflow * 0.5, 3.0);
            double pingPong = Math.sin(Math.PI / 2 * Math.cos(durationSeconds * (Math.PI * 2) / scrollDuration));
            double scrollOffset = (pingPong / 2.0 + 0.5) * overflow;
            // Clips the sliding text to the label area.
            graphics.enableScissor(textX, getY(), getRight() - 24, getBottom());
            guigraphicsextension.drawScaledString(font,currentLabel, textX - (float)scrollOffset, scaledY, textColor, textScale, textShadow);
            graphics.disableScissor();
        } else {
            guigraphicsextension.drawScaledString(font, currentLabel, textX, scaledY, textColor, textScale, textShadow);
        }

        int imageW = 12;
        int imageH = 12;
        // A 12×12 arrow, 8 pixels from the right edge and centred vertically.
        int imageX = getRight() - 8 - imageW;
        int imageY = getY() + (getHeight() - imageH) / 0x2;
        this.renderSmallImage(graphics, arrowSprite, imageX, imageY, 0, 0, imageW, imageH, 12, 12);
        // No focus outline while the button is pressed or the list is open.
        if (!this.pressed && !this.expanded) {
            this.renderFocusOutline(graphics, getX(), getY(), getWidth(), getHeight());
        }
        if (expanded && dropdownList != null) {
            // Gives the open list to the graphics object as an overlay, after the button has been
            // drawn.
            graphics.setPreeditOverlay(dropdownList);
        }
    }

    // Decodes an entry of the obfuscated string table.
    private static String decode(char[] chars, long key, int seed) {
        // Same transform as in the scrollbar: each char is XORed with the mask, the key's low bits
        // and ~index, and the array is changed in place.
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        // Slot 0 is the namespace, slot 1 the arrow path and slot 2 the background path.
        strings[0] = decode("".toCharArray(),
                0xa2c3687318c85ff1L ^ 0xf481c59dc7136712L, -127249087);
        strings[1] = decode(""
                .toCharArray(), 0xf62dbf8e37704f8eL ^ 0x617cfe1b0feaf488L, -1269262210);
        strings[2] = decode(""
                .toCharArray(), 0xd92d3b5b2584b0f1L ^ 0x9db4e9c23b0aedb3L, 1318336286);
    }

    private static void initStrings() {
        strings = new String[3];
        fillStrings();
    }
}
