/*
 * Shows a titled row of equal-width segment buttons, one per option, with an optional caption
 * above and the selected option's tooltip drawn small below. rebuildLayout fills the inherited
 * entry list with text plus a final entry that draws nothing but reserves height for the row and
 * tooltip. layoutButtons then places the buttons from the measured heights. A button click calls
 * back into setSelectedValue, which updates every button, rebuilds and relays the layout, and
 * fires onChange. Mouse, focus and widget-visit calls are forwarded to the buttons, since they are
 * not children the screen knows about.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.jspecify.annotations.Nullable;

public class SegmentedControl extends InfoTextWidget {
    public static class Option {
        public final Component label;
        public final int value;
        public final @Nullable Identifier icon;
        public final @Nullable Component tooltip;

        public Option(Component label, int value, @Nullable Identifier icon, @Nullable Component tooltip) {
            this.label = label;
            this.value = value;
            this.icon = icon;
            this.tooltip = tooltip;
        }
    }

    /**
     * Holds one button per option, in option order, and is never resized after construction.
     */
    private final List<SegmentButton> buttons = new ArrayList<>();
    private final List<Option> options;
    private int selectedValue;
    private final Consumer<Integer> onChange;
    private final Component title;
    private final @Nullable Component description;

    private static final int BUTTON_HEIGHT = 25;
    /**
     * Used as the spacing between buttons, so adjacent segments touch.
     */
    private static final int ZERO = 0;
    private static final int GAP = 4;
    private static final int SIDE_PADDING = 8;

    public SegmentedControl(int width, Component title, @Nullable Component description,
                            List<Option> options, int selectedValue, Consumer<Integer> onChange) {
        super(width, 30, null);

        // The control draws no outline of its own; each segment button draws its own.
        this.showFocusOutline = false;
        this.title = title;
        this.description = description;
        this.options = options;
        this.selectedValue = selectedValue;
        this.onChange = onChange;

        // A button is marked selected whenever its value equals selectedValue. Duplicate values
        // select several buttons; a value matching no option selects none and leaves no tooltip.
        for (Option opt : options) {
            SegmentButton btn = new SegmentButton(opt);
            btn.setSelected(opt.value == selectedValue);
            buttons.add(btn);
        }

        // Only the entries are built here; the buttons get positions on the next setX, setY,
        // setHeight or render.
        rebuildLayout();
    }

    private void rebuildLayout() {
        // The layout is rebuilt from scratch because the reserved height depends on which option's
        // tooltip is shown.
        entries.clear();

        addComponent(title);

        if (description != null) {
            addSpacer(1);
            addCaptionComponent(description);
        }

        // This entry must stay last, because layoutButtons treats the final entry as the button
        // row. It draws nothing itself; the buttons and tooltip are drawn in renderContents.
        entries.add(new InfoTextWidget.LayoutEntry() {
            private SegmentedControl control = SegmentedControl.this;

            @Override
            public void renderEntry(GuiGraphicsExtractor extractor, Font font, int x, float y, int lineHeight) {
            }

            @Override
            public float measureHeight(Font font, int width) {
                float base = BUTTON_HEIGHT + GAP;
                Option selected = control.findSelectedOption();
                if (selected != null && selected.tooltip != null) {
                    // The tooltip is drawn at 0.67 scale, so it wraps at width / 0.67 in unscaled
                    // pixels. For example, 284 becomes 423.
                    int textMaxWidth = (int) (width / 0.67F);
                    if (textMaxWidth > 0) {
                        List<FormattedCharSequence> lines = font.split(selected.tooltip, textMaxWidth);
                        // For example, 2 wrapped lines with a line height of 9 give ceil(12.06) =
                        // 13, so the entry reserves 25 + 4 + 4 + 13 = 46.
                        base += GAP + Math.ceil(lines.size() * font.lineHeight * 0.67F);
                    }
                }
                return base;
            }
        });

        updateHeight(Minecraft.getInstance().font);
    }

    public void setSelectedValue(int value) {
        // An unchanged value returns early, so onChange fires only on a real change, whether from
        // a click or from a caller.
        if (this.selectedValue == value) return;
        this.selectedValue = value;
        for (SegmentButton btn : buttons) {
            btn.setSelected(btn.option.value == value);
        }
        // The rebuild must come before layoutButtons, because the button Y is computed from the
        // newly measured entry heights.
        rebuildLayout();
        layoutButtons();
        if (onChange != null) onChange.accept(value);
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    /**
     * Returns the first option with the selected value, or null if none matches.
     */
    @Nullable Option findSelectedOption() {
        for (Option opt : options) {
            if (opt.value == selectedValue) return opt;
        }
        return null;
    }

    private void layoutButtons() {
        if (buttons.isEmpty()) return;
        Font font = Minecraft.getInstance().font;
        int availableWidth = getWidth() - SIDE_PADDING * 2;
        // A width of 16 or less falls back to a fixed 284 so the buttons and wrapped text keep a
        // usable size.
        if (availableWidth <= 0) {
            availableWidth = 284;
        }
        int startX = getX() + SIDE_PADDING;
        // height of all entries above the button row, which is the last entry
        float heightAbove = 0.0F;
        for (int index = 0; index < entries.size() - 1; index++) {
            heightAbove += entries.get(index).measureHeight(font, availableWidth);
        }
        float contentHeight = 0.0F;
        for (InfoTextWidget.LayoutEntry entry : entries) {
            contentHeight += entry.measureHeight(font, availableWidth);
        }
        // The whole content block is centered vertically, then the row starts below the entries
        // above it plus the GAP reserved in the last entry. For example, y 100, height 80, content
        // 60 and 20 above give 100 + 10 + 20 + 4 = 134.
        int btnY = (int)(getY() + (getHeight() - contentHeight) / 2.0F + heightAbove + GAP);
        int totalGaps = Math.max(0, buttons.size() - 1) * ZERO;
        // Integer division can leave a few pixels unused on the right. For example, 284 across 3
        // buttons gives 94 each, using 282.
        int btnWidth = availableWidth / Math.max(1, buttons.size());
        int currentX = startX;
        for (SegmentButton btn : buttons) {
            btn.setX(currentX);
            btn.setY(btnY);
            btn.setWidth(btnWidth);
            btn.setHeight(BUTTON_HEIGHT);
            currentX += btnWidth + ZERO;
        }
    }

    @Override
    public void renderContents(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float deltaTicks) {
        super.renderContents(extractor, mouseX, mouseY, deltaTicks);

        if (buttons.isEmpty()) return;

        // Positions are recomputed every frame, so the buttons follow any move or resize of the
        // control.
        layoutButtons();

        for (SegmentButton btn : buttons) {
            // Each button takes the control's active, visible and alpha state before drawing.
            btn.active = this.active;
            btn.visible = this.visible;
            btn.setAlpha(this.alpha);
            btn.extractRenderState(extractor, mouseX, mouseY, deltaTicks);
        }

        Option selected = findSelectedOption();
        if (selected != null && selected.tooltip != null) {
            Font font = Minecraft.getInstance().font;
            int textMaxWidth = getWidth() - SIDE_PADDING * 2;
            if (textMaxWidth <= 0) textMaxWidth = 284;
            int textStartX = getX() + SIDE_PADDING;
            // Wraps at the same width as measureHeight does, so the drawn line count matches the
            // height that was reserved.
            int wrapWidth = (int) (textMaxWidth / 0.67F);
            if (wrapWidth > 0) {
                List<FormattedCharSequence> lines = font.split(selected.tooltip, wrapWidth);
                // Starts just under the row, matching the GAP that measureHeight adds before the
                // tooltip.
                float lineY = buttons.get(0).getY() + BUTTON_HEIGHT + GAP;
                for (FormattedCharSequence seq : lines) {
                    StringBuilder sb = new StringBuilder();
                    // Flattens each wrapped line to plain text by appending every code point as a
                    // char, so style information is not carried into the drawn string.
                    seq.accept((i, style, codePoint) -> {
                        sb.append((char) codePoint);
                        return true;
                    });
                    String lineStr = sb.toString();
                    ((GuiGraphicsExtension) extractor).drawScaledString(font, Component.literal(lineStr),
                            textStartX, lineY, -3092012, 0.67F, false);
                    lineY += font.lineHeight * 0.67F;
                }
            }
        }
    }

    @Override
    public void setX(int x) {
        super.setX(x);
        layoutButtons();
    }

    @Override
    public void setY(int y) {
        super.setY(y);
        layoutButtons();
    }

    @Override
    public void setWidth(int w) {
        // An equal width returns early; a real change needs a rebuild because tooltip wrapping
        // depends on the width.
        if (getWidth() == w) return;
        super.setWidth(w);
        rebuildLayout();
        layoutButtons();
    }

    @Override
    public void setHeight(int h) {
        super.setHeight(h);
        layoutButtons();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        boolean handled = false;
        for (AbstractWidget btn : buttons) {
            // Every button sees the click, even after one has handled it; the control itself gets
            // the click only when none did.
            if (btn.mouseClicked(click, doubled)) handled = true;
        }
        if (handled) return true;
        return super.mouseClicked(click, doubled);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent click) {
        // Release and drag reach every button, but the result comes from the control's own
        // handler.
        for (AbstractWidget btn : buttons) btn.mouseReleased(click);
        return super.mouseReleased(click);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent click, double offsetX, double offsetY) {
        for (AbstractWidget btn : buttons) btn.mouseDragged(click, offsetX, offsetY);
        return super.mouseDragged(click, offsetX, offsetY);
    }

    @Override
    public void setFocused(boolean focus) {
        super.setFocused(focus);
        // Losing focus clears it on every button, so no segment keeps a focus outline.
        if (!focus) {
            for (AbstractWidget btn : buttons) btn.setFocused(false);
        }
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> consumer) {
        super.visitWidgets(consumer);
        // Reports the buttons after the control itself, so callers that walk widgets can reach
        // each segment.
        for (AbstractWidget btn : buttons) btn.visitWidgets(consumer);
    }

    /**
     * Draws one segment with a nine-sliced sprite that swaps between selected and unselected art,
     * and sends activation back to the owning control.
     */
    final class SegmentButton extends ReportButtonBase {
        private static final Identifier SELECTED_SPRITE;
        private static final Identifier UNSELECTED_SPRITE;

        private final SegmentedControl owner;
        public final Option option;
        private boolean selected;
        private static String[] strings;

        static {
            initStrings();
            // Both sprites share the namespace in strings[0] and differ only in path.
            SELECTED_SPRITE = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
            UNSELECTED_SPRITE = Identifier.fromNamespaceAndPath(strings[0], strings[2]);
        }

        public SegmentButton(Option option) {
            // Starts at zero position and width; layoutButtons sets these. The height of 25
            // matches BUTTON_HEIGHT.
            super(0, 0, 0, 25, option.label);
            this.owner = SegmentedControl.this;
            this.textShadow = false;
            this.textScale = 0.75F;
            this.option = option;
            if (option.icon != null) {
                this.setIcon(option.icon, 16, 16);
            }
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            this.sprite = selected ? SELECTED_SPRITE : UNSELECTED_SPRITE;
            // The selected segment uses opaque white text and the others opaque black, in ARGB.
            this.textColor = selected ? -1 : 0xFF000000;
        }

        @Override
        public void renderContents(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float deltaTicks) {
            // Gives the pressed look while a button that does not activate on click is held under
            // the mouse.
            boolean isDefaultAction = !this.activateOnClick && this.isHovered && this.pressed;
            int pressOffset = this.selected || isDefaultAction ? 2 : 0;
            int textBaseY = pressOffset + this.yOffset;

            var gui = (GuiGraphicsExtension)extractor;
            Font font = Minecraft.getInstance().font;
            gui.setColor(1.0F, 1.0F, 1.0F, this.alpha);

            int textureV;
            // Picks the texture row by priority: inactive first, then selected or pressed, then
            // hovered, then idle.
            if (!this.active) textureV = 46;
            else if (this.selected || isDefaultAction) textureV = 106;
            else if (this.isHovered) textureV = 86;
            else textureV = 66;

            gui.blitNineSliced(this.sprite, this.getX(), this.getY(), this.getWidth(), this.getHeight(),
                    20, 4, 200, 20, 0, textureV);

            renderUnifiedContent(extractor, font, this.getX(), this.getY(), this.getWidth(), this.getHeight(),
                    textBaseY, this.icon, this.iconWidth, this.iconHeight, 12, 4);

            if (this.selected) {
                int indW = 16;
                int indH = 1;
                // Draws a 16-by-1 bar centered near the bottom edge, lowered with the press
                // offset. For example, a width of 94 puts it at x + 39.
                int indX = this.getX() + (this.getWidth() - indW) / 2;
                int indY = this.getY() + this.getHeight() - 4 + pressOffset;
                extractor.fill(indX, indY, indX + indW, indY + indH, -1);
            }

            if (!this.pressed) {
                // The outline is skipped while pressed and is shortened by the press offset so it
                // follows the lowered face.
                this.renderFocusOutline(extractor, this.getX(), this.getY() + pressOffset, this.getWidth(), this.getHeight() - pressOffset);
            }
        }

        @Override
        public void onActivate(InputWithModifiers modifiers) {
            // Clicking the already selected segment does nothing, so onChange is not fired again.
            if (!selected) owner.setSelectedValue(option.value);
        }

        // Decodes an obfuscated string constant.
        private static String decrypt(char[] cs, long l, int i) {
            int key = i;
            for (int index = 0; index < cs.length; index++) {
                // Applies the same per-character transform as the outer class's decrypt.
                cs[index] ^= key ^ (int) l ^ ~index;
                key = Integer.rotateLeft(key, 3) ^ index * 1850440538;
                l ^= (long) index;
            }
            return new String(cs);
        }

        private static void initStrings() {
            // Slot 0 is the sprite namespace; slots 1 and 2 are the selected and unselected sprite
            // paths.
            strings = new String[3];
            strings[0] = decrypt(""
                    .toCharArray(), 0xbe478bd6d1427d92L ^ 0xdd7ed65b75ebe444L, 1309806250);
            strings[1] = decrypt(""
                    .toCharArray(), 0x56fa612f72d4790bL ^ 0x94c7abb14b31d729L, -572246371);
            strings[2] = decrypt(""
                    .toCharArray(), 0x65c2d0366f79306dL ^ 0x2b9edf431d85cf6fL, -1658351809);
        }
    }
}
