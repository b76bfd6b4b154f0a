/*
 * An abstract button widget that draws its background from a sprite sheet, optionally with a small
 * icon beside its label, and calls triggerAction on keyboard selection or mouse input. Mouse
 * handling has two modes: by default a press sets pressed and only a release over the widget fires
 * the action, while with customClick set the click itself fires it and releases go to the
 * superclass. The pressed and hovered flags choose the sheet row and push the label down two
 * pixels while held.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public abstract class IconButton extends ScrollingTextWidget
{
    /**
     * Set on a valid press in default mode and cleared on release; while it is true the focus
     * outline is not drawn.
     */
    protected boolean pressed;
    protected int iconV;
    /**
     * When null, renderSprite draws only the scrolling label.
     */
    protected @Nullable Identifier icon;
    protected static final int DEFAULT_WIDTH = 200;
    protected static final int DEFAULT_HEIGHT = 20;
    private static final int PADDING = 4;
    protected static final int ICON_SIZE = 20;
    protected static final int BORDER_WIDTH = 2;
    protected int iconU;
    public boolean customClick;
    public Identifier sprite;
    protected static final int TEXT_PADDING = 4;
    private static final int SMALL_ICON_SIZE = 10;
    protected static final int INACTIVE_V_OFFSET = 46;
    /**
     * Two-entry table filled once by the static block and used as the namespace and path of every
     * instance's sprite.
     */
    private static String[] strings;

    static {
        strings = new String[2];
        initStrings();
    }

    public IconButton(int i, int j, int k, int l, Component component) {
        super(i, j, k, l, component);
        this.sprite = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
        this.pressed = false;
        this.customClick = false;
    }

    @Override
    public boolean keyPressed(@NotNull KeyEvent keyEvent) {
        // Inactive buttons and non-selection keys are left unconsumed; otherwise the down sound
        // plays before the action and the key is consumed.
        if (!this.isActive()) return false;
        if (!keyEvent.isSelection()) return false;
        this.playDownSound(Minecraft.getInstance().getSoundManager());
        this.triggerAction(keyEvent);
        return true;
    }

    /**
     * u and v are the source offsets passed to renderSmallImage when the icon is drawn.
     */
    public void setIcon(Identifier icon, int u, int v) {
        this.icon = icon;
        this.iconU = u;
        this.iconV = v;
    }

    protected void renderSprite(GuiGraphics guiGraphics, int i, int j, float f) {
        boolean pressedDown = !this.customClick && this.isHovered && this.pressed;
        // Two-pixel downward shift, applied only in default mode while the button is held and
        // hovered.
        int k = pressedDown ? 2 : 0;
        ExoGraphicsRenderer eguiGraphics = (ExoGraphicsRenderer) guiGraphics;
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;
        // Tinting white with the widget alpha lets the background fade together with the widget.
        eguiGraphics.fillColor(
                1.0F,
                1.0F,
                1.0F,
                this.alpha);

        eguiGraphics.blitTextureFull(
                this.sprite,
                this.getX(),
                this.getY(),
                this.getWidth(),
                this.getHeight(),
                1805180343 ^ 1805180323,
                322355963 ^ 322355967,
                200,
                20,
                0,
                this.getTextureState() & 0xFFFFFFFF);

        if (this.icon != null) this.renderIconAndText(guiGraphics, font, k);
        else this.renderText(guiGraphics, font, k);
    }

    @Override
    public void onClick(@NotNull MouseButtonEvent event, boolean doubleClick) {
        if (!this.customClick) {
            // Only buttons accepted by isValidClickButton arm the press; in default mode the
            // action waits for onRelease.
            if (this.isValidClickButton(event.buttonInfo())) this.pressed = (968566289 ^ 0x39C63341) != 0;
        } else this.triggerAction(event);
    }

    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Same shift as in renderSprite, used here to trim the outline from the top.
        int k = !this.customClick && this.isHovered && this.pressed ? 2 : 0;

        this.renderSprite(guiGraphics, mouseX, mouseY, partialTick);

        if (!this.pressed) this.renderFocusOutline(guiGraphics, this.getX(), this.getY() + k, this.getWidth(), this.getHeight() - k);
        this.handleCursor(guiGraphics);
    }

    /**
     * Returns a vertical texture offset: 46 when inactive, 66 idle, 86 hovered and 106 pressed and
     * hovered; a press dragged off the widget falls back to 66.
     */
    private int getTextureState() {
        if (!this.active) return 46;
        if (this.pressed) return this.isHovered ? 106 : 66;
        return this.isHovered ? 86 : 66;
    }

    protected void renderIconAndText(GuiGraphics guiGraphics, Font font, int i) {
        int j = this.active ? this.textColor : 0xFF48494A;
        // The widget alpha goes into the top byte, so at alpha 1.0 k is 0xFF000000 and l becomes
        // 0xFF plus the text's RGB.
        int k = Mth.ceil(this.alpha * 255.0F) << 24;
        // Combine the widget alpha with the text color
        int l = k + (j & ~k);
        int m = Mth.ceil(font.width(this.getMessage()) * this.textScale);
        boolean bl2 = m > 0;
        // Content width is the 10-pixel icon plus a 4-pixel gap and the text; e.g. 60-pixel text
        // in a 200-wide button gives n = 74 and o = x + 63.
        int n = 10 + (bl2 ? 4 + m : 0);
        // Math.max keeps the icon from starting left of the widget when the content is wider than
        // it.
        int o = this.getX() + Math.max(0, (this.getWidth() - n) / 2);
        int q = this.getY() + (this.getHeight() - 10) / 2 + i;

        this.renderSmallImage(guiGraphics,
                this.icon,
                o,
                q,
                0,
                0,
                10,
                10,
                this.iconU,
                this.iconV);
        // An empty label leaves only the centred icon.
        if (!bl2) return;
        o = o + 10 + 4;
        float p = this.getY() + (this.getHeight() - 8.0F * this.textScale) / 2.0F + i;
        // Text may run up to 2 pixels before the right edge.
        int availableWidth = this.getX() + this.getWidth() - 2 - o;
        if (m > availableWidth) {
            // Scroll the text back and forth when it does not fit
            int overflow = m - availableWidth;
            double seconds = Util.getMillis() / 1000.0;
            // The half-cycle lasts at least 3 seconds and grows by 0.5 s per overflowing pixel;
            // overflow 20 gives 10 s, so offset sweeps 0 to 20 and back every 20 s, easing at both
            // ends.
            double period = Math.max(overflow * 0.5, 3.0);
            double progress = Math.sin(Math.PI / 2 * Math.cos(Math.PI * seconds / period)) / 2.0 + 0.5;
            double offset = Mth.lerp(progress, 0.0, overflow);
            // Clipping to the text area keeps the shifted text off the icon and border; it must be
            // paired with the disableScissor below.
            guiGraphics.enableScissor(o, this.getY(), this.getX() + this.getWidth() - 2, this.getY() + this.getHeight());

            ((ExoGraphicsRenderer) guiGraphics).drawComponentFloat(font, this.getMessage(), (float) o - (float) offset, p, l, this.textScale, this.textShadow);
            guiGraphics.disableScissor();
        } else {
            ((ExoGraphicsRenderer) guiGraphics).drawComponentFloat(font, this.getMessage(), o, p, l, this.textScale, this.textShadow);
        }
    }

    /**
     * Fills both table entries through decryptString; runs once from the static block after the
     * array is allocated.
     */
    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x891DA3CC1E72ADF6L ^ 0x891DA3CC1E739526L, 0x1D422BA4);
        strings[1] = decryptString("".toCharArray(), 0x6B2FD52711735281L ^ 0x6B2FD527117238C7L, 0xCAB8CAA0);
    }

    // Decodes an entry of the string table
    private static String decryptString(char[] arr, long p, int d) {
        // Each char is XORed with a rolling key built from the previous key, p, the index and d,
        // and d and p change every step, so each output char depends on all earlier steps; arr is
        // overwritten in place.
        int k = 0xBC83F65E ^ d;
        for (int i = 0; i < arr.length; i++) {
            int mixed = k ^ (int) p ^ ~i;
            k = i | (-(mixed ^ (d - i * arr.length)) * d);
            arr[i] = (char) (arr[i] ^ k);
            int shift = i & 0xFF;
            d = Integer.rotateLeft(d, shift);
            p ^= shift;
        }
        return new String(arr);
    }

    public void renderText(GuiGraphics guiGraphics, Font font, int i) {
        int j = this.active ? this.textColor : 0xFF48494A;
        int k = Mth.ceil(this.alpha * 255.0F) << 24;
        int l = k + (j & ~k);
        // Both vertical bounds take the press shift, so the scrolled label drops with the button.
        renderScrollingString(guiGraphics, font, this.getMessage(), this.getX() + 2, this.getY() + i, this.getX() + this.getWidth() - 2, this.getY() + this.getHeight() + i, l, this.textScale, this.textShadow);
    }

    @Override
    public void onRelease(@NotNull MouseButtonEvent event) {
        if (!this.customClick) {
            if (this.isValidClickButton(event.buttonInfo())) {
                // pressed is cleared before acting, and the action fires only if a press was armed
                // and the pointer is still over the widget.
                boolean bl = this.pressed;
                this.pressed = false;
                if (bl) {
                    if (this.isHovered) {
                        this.triggerAction(event);
                        this.setFocused(false);
                    } else this.setFocused((280615373 & 0x260D2E33 & ~(280615373 & 0x260D2E33) | 280615373 & ~280615373) != 0);
                }
            }
        } else super.onRelease(event);
    }

    /**
     * Receives the KeyEvent or MouseButtonEvent that caused the activation.
     */
    public abstract void triggerAction(InputWithModifiers inputWithModifiers);
}
