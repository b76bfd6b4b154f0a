/*
 * A labelled text input built on InfoTextWidget. The parent lays out the label and an optional
 * caption, while a spacer reserves room for an owned TextFieldWidget and an optional side button.
 * renderContents places and draws both of these on every frame. Mouse, key and character events go
 * to the side button and the edit box first, and reach the parent only when they are not consumed.
 * A validator runs when focus is lost and turns on a red outline, and regaining focus clears that
 * outline.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class ExotelLabeledTextField extends InfoTextWidget {
    /**
     * The edit box is created with zero bounds, and renderContents sets its position and size
     * again on each frame.
     */
    protected final TextFieldWidget editBox;
    @Nullable
    protected final ButtonBuilder sideButton;
    protected final Component label;
    protected final int lineCount;
    /**
     * setFocused sets this flag and renderContents reads it to decide whether to draw the red
     * border.
     */
    private boolean invalid = false;
    @Nullable
    private Function<String, EventResult> validator;

    private static final int PADDING = 8;
    private static final int BUTTON_GAP = 6;
    private static final int ROW_GAP = 4;
    private static final int BORDER_WIDTH = 4;

    public ExotelLabeledTextField(int width, Component label, @Nullable Component description, String hint, int lineCount, int maxLength, Consumer<String> responder) {
        this(width, label, description, hint, lineCount, maxLength, responder, null, null, null);
    }

    protected ExotelLabeledTextField(int width, Component label, @Nullable Component description, String hint, int lineCount, int maxLength, Consumer<String> responder, @Nullable Component buttonText, @Nullable Identifier buttonIcon, @Nullable ButtonBuilder.ExotelIconButtonStyle buttonStyle) {
        // The height of 30 is only a starting value; updateHeight recomputes it after the label,
        // spacer and caption have been added.
        super(width, 30, null);
        this.showFocusOutline = false;
        this.focusable = true;
        this.label = label;
        this.lineCount = Math.max(1, lineCount);

        Font font = Minecraft.getInstance().font;

        // The zero position and size are placeholders, because renderContents overwrites them
        // before each draw.
        this.editBox = new TextFieldWidget(font, 0, 0, 0, 0, Component.empty());
        if (hint != null && !hint.isEmpty()) {
            this.editBox.setPlaceholder(Component.literal(hint));
        }
        this.editBox.setMaxLength(maxLength);
        this.editBox.setResponder(responder);

        // The side button is built only when the text, icon and style are all non-null. The public
        // constructor passes nulls, so in that case the edit box takes the full content width.
        if (buttonText != null && buttonIcon != null && buttonStyle != null) {
            this.sideButton = ButtonBuilder.create(buttonIcon, buttonText, buttonStyle).build();
        } else {
            this.sideButton = null;
        }

        // The label must stay entry 0 and the spacer entry 1, because renderContents reads
        // entries.get(0) and get(1) by index. Adding anything before them would misplace the edit
        // box.
        this.addComponent(label);
        // For a single line this gives ceil((20 + 8) / 3f) = ceil(9.33) = 10.
        this.addSpacer((int) Math.ceil((calculateHeight(lineCount) + PADDING) / 3f));

        if (description != null) {
            this.addCaptionComponent(description);
        }

        this.updateHeight(font);
    }

    /**
     * The first line takes 20 and each further line adds 10. For example, lineCount 3 gives 20 + 2
     * * 10 = 40, and a lineCount of 0 or below is clamped to 1, giving 20.
     */
    public static int calculateHeight(int lineCount) {
        int numLines = Math.max(1, lineCount);
        int fieldHeight = 20;
        int extraLines = numLines - 1;
        int totalHeight = 10 * extraLines;
        return fieldHeight + totalHeight;
    }

    /**
     * Passing null turns validation off. The invalid flag keeps its last value until focus changes
     * again.
     */
    public void setValidator(@Nullable Function<String, EventResult> validator) {
        this.validator = validator;
    }

    public void setValue(String value) {
        this.editBox.setValue(value);
    }

    public String getValue() {
        return this.editBox.getValue();
    }

    /**
     * Both the editable flag and active are toggled, so a disabled field neither accepts typing
     * nor acts as an active widget.
     */
    public void setDisabled(boolean disabled) {
        this.editBox.setEditable(!disabled);
        this.editBox.active = !disabled;
    }

    @Override
    public void renderContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.renderContents(graphics, mouseX, mouseY, partialTick);

        Font font = Minecraft.getInstance().font;
        int contentWidth = this.getWidth() - PADDING * 2;

        float contentHeight = 0f;
        for (LayoutEntry entry : this.entries) {
            contentHeight += entry.measureHeight(font, contentWidth);
        }

        // Centres the summed entry heights vertically inside the widget's current height.
        float startY = this.getY() + (this.getHeight() - contentHeight) / 2f;

        float labelHeight = this.entries.get(0).measureHeight(font, contentWidth);
        float captionHeight = this.entries.get(1).measureHeight(font, contentWidth);

        int editBoxHeight = calculateHeight(lineCount);
        // Places the edit box below the label and centres it on the spacer entry. If the spacer is
        // shorter than the box, the offset goes negative and the box overhangs the spacer evenly
        // above and below.
        int editBoxY = (int) (startY + labelHeight + (captionHeight - editBoxHeight) / 2f);
        int editBoxX = this.getX() + PADDING;

        int totalWidth = contentWidth;
        if (sideButton != null) {
            int buttonWidth = 60;
            // The button is fixed at 60 wide with a 4 gap. For example, with a widget width of
            // 200, contentWidth is 184, the edit box gets 120 and the button starts at editBoxX +
            // 124.
            totalWidth = contentWidth - buttonWidth - 4;
            sideButton.setX(editBoxX + totalWidth + 4);
            sideButton.setY(editBoxY + (editBoxHeight - sideButton.getHeight()) / 2);
            sideButton.setWidth(buttonWidth);
            // The side button copies the parent's active, visible and alpha state on every frame
            // before it is drawn.
            sideButton.active = this.active;
            sideButton.visible = this.visible;
            sideButton.setAlpha(this.alpha);
            sideButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }

        this.editBox.setX(editBoxX);
        this.editBox.setY(editBoxY);
        this.editBox.setWidth(totalWidth);
        this.editBox.setHeight(editBoxHeight);
        this.editBox.visible = this.visible;
        this.editBox.setAlpha(this.alpha);
        this.editBox.extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);

        // Four one-pixel fills draw a rectangle just outside the edit box bounds: top, bottom,
        // left and right.
        if (invalid) {
            int borderColor = 0xFFE02020;
            int bw = 1;
            graphics.fill(editBoxX - bw, editBoxY - bw, editBoxX + totalWidth + bw, editBoxY, borderColor);
            graphics.fill(editBoxX - bw, editBoxY + editBoxHeight, editBoxX + totalWidth + bw, editBoxY + editBoxHeight + bw, borderColor);
            graphics.fill(editBoxX - bw, editBoxY, editBoxX, editBoxY + editBoxHeight, borderColor);
            graphics.fill(editBoxX + totalWidth, editBoxY, editBoxX + totalWidth + bw, editBoxY + editBoxHeight, borderColor);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The side button is offered the click first, then the edit box, and the parent only if
        // neither of them handled it.
        if (sideButton != null && sideButton.mouseClicked(event, doubleClick)) {
            return true;
        }
        if (this.editBox.mouseClicked(event, doubleClick)) {
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // The release is forwarded to both children whatever their results, and only the parent's
        // result is returned.
        if (sideButton != null) {
            sideButton.mouseReleased(event);
        }
        this.editBox.mouseReleased(event);
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        // A drag the edit box consumes, such as extending a selection, does not reach the parent.
        if (this.editBox.mouseDragged(event, dx, dy)) {
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Keys the edit box handles stop here, so the parent sees only keys the field ignores.
        if (this.editBox.keyPressed(event)) {
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (this.editBox.charTyped(event)) {
            return true;
        }
        return super.charTyped(event);
    }

    @Override
    public void setFocused(boolean focused) {
        // The focus state is captured before super.setFocused so that a change from focused to
        // unfocused can be detected below.
        boolean wasFocused = this.isFocused();
        super.setFocused(focused);
        this.editBox.setFocused(focused);
        // Validate when focus is lost; clear the error state when focus returns
        if (wasFocused && !focused && validator != null) {
            // The field is marked invalid only when the validator returns EventResult.INVALID; any
            // other result clears the flag.
            invalid = validator.apply(this.editBox.getValue()) == EventResult.INVALID;
        } else if (focused) {
            invalid = false;
        }
    }

    public static class ExotelLabeledTextFieldWithButton extends ExotelLabeledTextField {
        public ExotelLabeledTextFieldWithButton(int width, Component label, @Nullable Component description, String hint, int maxLength, Consumer<String> responder,
                                                Component buttonText, Identifier buttonIcon,
                                                ButtonBuilder.ExotelIconButtonStyle style) {
            // This variant is always a single line and always passes the button arguments through.
            super(width, label, description, hint, 1, maxLength, responder, buttonText, buttonIcon, style);
        }
    }

    /**
     * Any bounds set on the returned box are overwritten on the next render.
     */
    public TextFieldWidget getEditBox() {
        return this.editBox;
    }
}
