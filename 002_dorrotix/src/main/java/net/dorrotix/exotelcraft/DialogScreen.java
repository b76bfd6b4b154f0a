/*
 * Shows a modal dialog over another screen, with the parent screen still drawn dimmed behind it.
 * The dialog holds a bold title, an optional 130×64 image, a wrapped message and a vertical stack
 * of buttons. Builder collects the options and build() produces the screen. init() fills and
 * centers the layout, then updateLayout() measures the children's bottom edges so
 * renderBackground() can paint the panel with a header box and a footer box. Each button passes
 * the dialog to its action, which can call the public cancel() or openLink().
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ImageWidget;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class DialogScreen extends Screen {
    private final Screen parent;
    private final @Nullable String url;
    private final int panelWidth;
    private static final int SPACING = 2;
    private final @Nullable Runnable onDismiss;
    /**
     * Set by every constructor call and never cleared here, so getCurrent() returns the most
     * recently built dialog even after it has been closed.
     */
    static DialogScreen current = null;
    /**
     * Y just below the title, measured in updateLayout(); it is the lower edge of the header box
     * drawn in renderBackground().
     */
    private int contentBottom;
    private final LinearLayout layout = LinearLayout.vertical();
    private final Component message;
    private final List<ButtonOption> buttons;
    private final @Nullable Identifier image;
    /**
     * Y just below the message; it is the top edge of the footer box that surrounds the buttons.
     */
    private int footerY;
    private static final int PADDING = 10;
    private static final int WIDTH = 250;
    private static final int BUTTON_WIDTH = 130;
    private static final int MARGIN = 5;
    private static final int ICON_SIZE = 64;

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Recomputes the header and footer edges from the children's positions after the size
        // change.
        updateLayout();
    }

    /**
     * Runs the dismiss callback, records true through ModUpdateService.saveCheckToggle and returns
     * to the parent; onClose() does the same without the saveCheckToggle call.
     */
    public void cancel() {
        if (onDismiss != null) {
            onDismiss.run();
        }
        ModUpdateService.saveCheckToggle(true);
        minecraft.setScreen(parent);
    }

    @Override
    public void onClose() {
        if (onDismiss != null) {
            onDismiss.run();
        }
        minecraft.setScreen(parent);
    }

    private LinearLayout buildButtons() {
        LinearLayout buttonLayout = LinearLayout.vertical();
        buttonLayout.spacing(SPACING);
        // Buttons are as wide as the panel but capped at 200: the default width 250 gives a
        // panelWidth of 230, so the buttons are 200 wide.
        int maxWidth = Math.min(panelWidth, 200);

        for (ButtonOption option : buttons) {
            // The button type only selects the texture id passed to CustomButton; every click
            // passes this dialog to the option's action.
            switch (option.buttonType) {
                case PRIMARY:
                    buttonLayout.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION_C, option.getMessage(), b -> option.getAction().accept(this)).setWidth(maxWidth).build());
                    break;
                case WARNING:
                    buttonLayout.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION_B, option.getMessage(), b -> option.getAction().accept(this)).setWidth(maxWidth).build());
                    break;
                case SECONDARY:
                    buttonLayout.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, option.getMessage(), b -> option.getAction().accept(this)).setWidth(maxWidth).build());
                    break;
            }
        }
        return buttonLayout;
    }

    public static DialogScreen getCurrent() {
        return current;
    }

    private void fillBox(GuiGraphics guiGraphics, int left, int top, int right, int bottom, int color) {
        // A zero-width request is widened to one pixel, so a vertical line with equal left and
        // right is still drawn.
        if (left == right) {
            guiGraphics.fill(left, top, left + 1, bottom, color);
        } else {
            guiGraphics.fill(left, top, right, bottom, color);
        }
    }
    
    private void drawBorder(GuiGraphics guiGraphics, int left, int top, int right, int bottom) {
        // Fills the header box, then draws lighter top and left edges, darker bottom and right
        // edges, and a single pixel at the bottom-left and top-right corners where the two shades
        // meet.
        guiGraphics.fill(left, top, right, bottom, 0xFF48494A);
        fillBox(guiGraphics, left, top, right, top + 1, 0xFF6D6D6E);
        fillBox(guiGraphics, left, top, left + 1, bottom, 0xFF6D6D6E);
        fillBox(guiGraphics, left, bottom - 1, right, bottom, 0xFF5A5B5C);
        fillBox(guiGraphics, right - 1, top, right, bottom, 0xFF5A5B5C);
        
        guiGraphics.fill(left, bottom - 1, left + 1, bottom, 0xFF7B7B7C);
        guiGraphics.fill(right - 1, top, right, top + 1, 0xFF7B7B7C);
    }

    private void drawFrame(GuiGraphics graphics, int left, int top, int right, int bottom) {
        // Background
        graphics.fill(left, top, right, bottom, 0xFF48494A);
    
        // Top border
        fillBox(graphics, left, top, right, top + 1,
                0xFF5A5B5C);
    
        // Bottom border
        fillBox(graphics, left, bottom - 1, right, bottom,
                0xFF333334);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int i, int j, float f) {
        // The parent's background and then the parent itself are drawn first, each followed by a
        // new stratum so the later fills cover them.
        parent.renderBackground(guiGraphics, i, j, f);
        guiGraphics.nextStratum();

        // Passing mouse position -1,-1 means no parent widget is under the cursor while it is
        // drawn behind the dialog.
        parent.render(guiGraphics, -1, -1, f);

        guiGraphics.nextStratum();
        // Dims everything drawn so far before the panel is painted.
        this.renderTransparentBackground(guiGraphics);

        // fx and fy are the panel's left and top edges, and fw and fh are its right and bottom
        // edges (coordinates, not sizes), each PADDING beyond the laid-out children.
        int fx = layout.getX() - PADDING;
        int fy = layout.getY() - PADDING;
        int fw = layout.getX() + layout.getWidth() + PADDING;
        int fh = layout.getY() + layout.getHeight() + PADDING;

        guiGraphics.fill(fx, fy, fw, fh, 0xFF313233);
        // One-pixel black outline around the panel
        guiGraphics.fill(RenderPipelines.GUI, fx - 1, fy - 1, fx, fh + 1, 0xFF000000);
        guiGraphics.fill(RenderPipelines.GUI, fw, fy - 1, fw + 1, fh + 1, 0xFF000000);
        guiGraphics.fill(RenderPipelines.GUI, fx - 1, fy - 1, fw + 1, fy, 0xFF000000);
        guiGraphics.fill(RenderPipelines.GUI, fx - 1, fh, fw + 1, fh + 1, 0xFF000000);
        
        // The header box runs from the panel top down to contentBottom and the footer box from
        // footerY to the panel bottom, so the image and message between them sit on the plain
        // 0xFF313233 fill.
        drawBorder(guiGraphics, fx, fy, fw, contentBottom);
        this.drawFrame(guiGraphics, fx, footerY, fw, fh);
    }

    public static class Builder {
        private final Screen parent;
        private @Nullable String url;
        private final Component title;
        private Component message;
        private @Nullable Identifier image;
        private int width;
        private final List<ButtonOption> buttons;
        private @Nullable Runnable onDismiss;
        private static String[] messages = new String[1];

        static {
            initMessages();
        }

        public Builder(Screen parent, Component title) {
            this.message = CommonComponents.EMPTY;
            // The default width 250 leaves a 230-pixel content width after the constructor
            // subtracts padding on both sides.
            this.width = 250;
            this.buttons = new ArrayList<>();
            this.onDismiss = null;
            this.parent = parent;
            this.title = title;
        }

        public Builder setMessage(Component message) {
            this.message = message;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImage(Identifier image) {
            this.image = image;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder addButton(ButtonType type, Component label, Consumer<DialogScreen> onClick) {
            this.buttons.add(new ButtonOption(type, label, onClick));
            return this;
        }

        public Builder setOnDismiss(Runnable onDismiss) {
            this.onDismiss = onDismiss;
            return this;
        }

        private static void initMessages() {
            messages[(int) ((long) -921777785 ^ -921777785)] = decode(""
                    .toCharArray(), 0xedac516b6dd2a4f9L ^ 0xedac516b6dd3ec7eL, (int) ((long) 1032363890 ^ 1333990763));
        }

        private static String decode(char[] chars, long key, int seed) {
            int mask = (int) ((long) -1646363773 ^ 867453597);
            int state = mask & ~seed | seed & ~mask;
            for (int index = (int) ((long) -1560190919 ^ -1560190919); index < chars.length; index++) {
                int keyBits = (int) key;
                int mixed = (state | keyBits) & (~keyBits | ~state);
                int salt = (int) 1863795369L;
                int saltMask = (salt | 0x90e8bd56) - (salt & 0x90e8bd56);
                int indexBits = index & ~saltMask | saltMask & ~index;
                int combined = mixed & ~indexBits | indexBits & ~mixed;
                int offset = seed - index * chars.length;
                state = index + ((~(combined & ~offset | offset & ~combined) + 1) * seed & ~index);
                char c = chars[index];
                chars[index] = (char) ((c | state) & (~state | ~c));
                int shift = ((int) ((long) 832629970 ^ 832629805) | ~index) - ~index;
                int rotated = seed >>> ~shift + 1;
                seed = rotated + (seed << shift & ~rotated);
                key ^= (long) shift;
            }
            return new String(chars);
        }

        public DialogScreen build() {
            // Building without any addButton call throws IllegalStateException.
            if (this.buttons.isEmpty()) {
                throw new IllegalStateException(messages[0]);
            }
            // List.copyOf snapshots the buttons, so buttons added to the builder afterwards don't
            // change a dialog that has already been built.
            return new DialogScreen(this.parent, this.width, this.image, this.url, this.title, this.message, List.copyOf(this.buttons), this.onDismiss);
        }
    }

    public DialogScreen(Screen parent, int width, @Nullable Identifier image, @Nullable String url, Component title, Component message, List<ButtonOption> buttonOptions, @Nullable Runnable runnable) {
        super(title);
        current = this;
        this.parent = parent;
        this.image = image;
        this.url = url;
        this.message = message;
        this.buttons = buttonOptions;
        this.onDismiss = runnable;
        // Content width excludes PADDING on both sides, e.g. 250 − 2×10 = 230; the header and
        // message wrap at this width.
        this.panelWidth = width - 2 * PADDING;
    }

    @Override
    public void added() {
        super.added();
        // Clears the parent's focus when the dialog is shown on top of it.
        parent.clearFocus();
    }

    @Override
    protected void init() {
        // The parent is initialised at this screen's size because renderBackground() draws it
        // behind the dialog.
        parent.init(this.width, this.height);
        this.layout.spacing(5).defaultCellSetting().alignHorizontallyCenter();

        WrappedTextWidget header = new WrappedTextWidget(title.copy().withStyle(ChatFormatting.BOLD), font)
            .setMaxWidth(panelWidth)
            .setCentered(true);
        header.textShadow = false;
        layout.addChild(header);

        // The image is always 130×64 with 5 pixels above it; when a url is set, the ImageWidget2
        // variant is used and receives the url as well.
        if (this.image != null) {
            if (this.url != null) {
                this.layout.addChild(ImageWidget2.createTexture(130, 64, image, 130, 64, url), (l -> l.paddingTop(5)));
            } else {
                this.layout.addChild(ImageWidget.texture(130, 64, this.image, 130, 64), l -> l.paddingTop(5));
            }
        }

        WrappedTextWidget messageWidget = new WrappedTextWidget(this.message, this.font)
            .setMaxWidth(this.panelWidth)
            .setCentered(true);
        messageWidget.textShadow = false;
        this.layout.addChild(messageWidget, l -> l.paddingTop(5));

        LinearLayout buttonsLayout = buildButtons();
        this.layout.addChild(buttonsLayout, l -> l.paddingTop(10));
        // Every widget in the layout tree is registered so it renders and receives input; the cast
        // assumes each one is an AbstractWidget.
        this.layout.visitWidgets((widget) -> this.addRenderableWidget((AbstractWidget) widget));
        // Arrangement and centering must finish before updateLayout(), which reads the children's
        // final Y positions.
        this.repositionElements();
        
        this.updateLayout();
    }


    @Override
    public Component getNarrationMessage() {
        // Narration reads the title and then the message; the image and buttons are not part of
        // it.
        return CommonComponents.joinForNarration(this.title, this.message);
    }

    private void updateLayout() {
        // Bottom edges of the first four children: header, optional image, message, buttons
        final int[] bottoms = new int[4];
        final int[] count = {0};
        // Only direct children are visited: with an image they are the header, image, message and
        // buttons; without one there are only three, which leaves bottoms[3] at 0.
        this.layout.visitChildren(child -> {
            if (count[0] < 4) {
                bottoms[count[0]] = child.getY() + child.getHeight();
                count[0]++;
            }
        });

        // The header box ends 5 pixels below the title; e.g. a title bottom of 80 gives a
        // contentBottom of 85.
        contentBottom = bottoms[0] + 5;

        // The message is the third child when an image is present and the second otherwise.
        int messageIndex = image != null ? 2 : 1;
        footerY = bottoms[messageIndex] + 5;
    }

    @Override
    protected void repositionElements() {
        // The parent is resized as well, so the copy drawn behind the dialog stays in step with
        // this screen.
        this.parent.resize(this.width, this.height);
        this.layout.arrangeElements();
        // Centers the whole column in the screen; renderBackground() derives the panel rectangle
        // from the layout's resulting position.
        FrameLayout.centerInRectangle(this.layout, this.getRectangle());
    }

    public void openLink() {
        // Opens a link confirmation for the changelog link from UpdateNewsFetcher, not this
        // dialog's url, with the parent as the screen to return to; then records true through
        // saveCheckToggle, as cancel() does.
        ConfirmLinkScreen.confirmLinkNow(this.parent, UpdateNewsFetcher.getUpdateChangelogLink());
        ModUpdateService.saveCheckToggle(true);
    }

    /**
     * Describes one button; the explicit getters return the same values as the record's own
     * accessors.
     */
    record ButtonOption(ButtonType buttonType, Component message, Consumer<DialogScreen> action) {
        public Component getMessage() {
            return this.message;
        }

        public Consumer<DialogScreen> getAction() {
            return this.action;
        }

        public ButtonType getButtonType() {
            return this.buttonType;
        }
    }
}
