/*
 * Draws a button whose background sprite switches to a highlighted variant on hover, with an
 * optional icon on the left, optional small shortcut text on the right, and the message label
 * (plus an optional smaller detail line) fitted into the space between. Setters return the button
 * so calls can be chained, and setCompact also changes the height. A click runs the stored
 * Runnable only while the button is both active and clickable. The sprite identifiers are built
 * from a string table that the static initializer fills before any constructor reads it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class DetailedButton extends AbstractActionWidget
{
    public Identifier normalSprite;
    public Identifier highlightedSprite;
    private @Nullable Component detail;
    private @Nullable Component shortcut;
    private @Nullable Identifier icon;
    /**
     * Besides picking the icon size in renderContents, this flag is tied to the height: setCompact
     * sets 40 when true and 30 when false.
     */
    private boolean compact = false;
    /**
     * A non-clickable button is drawn without the highlight, ignores activation, skips the focus
     * outline and reports false from isActive.
     */
    private boolean clickable = true;
    private @Nullable Runnable action;
    /**
     * Static initialization fills this before any instance exists, so the constructor can always
     * read entries 0 to 2.
     */
    private static String[] strings;

    static
    {
        initStrings();
    }

    public DetailedButton(int width, Component component)
    {
        // Starts at the origin with height 30; the position is left to the caller, and setCompact
        // can change the height later.
        super(0, 0, width, 30, component);
        normalSprite = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
        highlightedSprite = Identifier.fromNamespaceAndPath(strings[0], strings[2]);
    }

    public DetailedButton setDetail(Component component)
    {
        detail = component;
        return this;
    }

    public DetailedButton setShortcut(Component component)
    {
        this.shortcut = component;
        return this;
    }

    public DetailedButton setIcon(Identifier identifier)
    {
        this.icon = identifier;
        return this;
    }

    public DetailedButton setCompact(boolean flag)
    {
        this.compact = flag;
        height = this.compact ? 40 : 30;
        return this;
    }

    public DetailedButton setClickable(boolean flag)
    {
        clickable = flag;
        return this;
    }

    public DetailedButton setAction(Runnable action)
    {
        this.action = action;
        return this;
    }

    @Override
    public void onActivate(InputWithModifiers input)
    {
        // This checks the raw active field, not isActive(), so the clickable check is repeated
        // here.
        if (this.action != null && active && clickable)
        {
            this.action.run();
        }
    }

    @Override
    public void renderContents(GuiGraphicsExtractor guiGraphics, int mW, int mH, float pt)
    {
        // The hover highlight is only used when a click would actually do something.
        Identifier identifier = isHovered && active && clickable ? highlightedSprite : normalSprite;
        guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, identifier, getX(), getY(), getWidth(), getHeight());

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;
        GuiGraphicsExtension extension = (GuiGraphicsExtension) guiGraphics;

        // Both edges start 6 pixels inside the sprite and move inward as the icon and shortcut
        // take space.
        int leftSide = getX() + 6;
        int rightSide = getX() + getWidth() - 6;

        if(icon != null)
        {
            int dim = compact ? 24 : 16;
            // Centres the square icon vertically: at height 30 with the 16-pixel icon it sits 7
            // pixels below the top.
            int y = getY() + (getHeight() - dim) / 2;

            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, icon, leftSide, y, 0.0F, 0.0F, dim, dim, dim, dim);
            // Example: with x=0, leftSide goes from 6 to 6+16+6=28.
            leftSide += dim + 6;
        }

        if(shortcut != null)
        {
            float sw = font.width(shortcut) * 0.75F;
            // The 9-pixel font line scaled by 0.75 truncates to 6, so at height 30 the text sits
            // 12 pixels below the top.
            int y = getY() + (getHeight() - (int)(9 * 0.75F)) / 2;
            extension.drawScaledString(font, shortcut, rightSide - sw, y, 0xFFD0D1D4, 0.75F, false);
            // The compound assignment truncates back to int. Example: rightSide 194 with a 40-wide
            // shortcut gives sw=30, drawn at x=164, and rightSide becomes (int)(194-36)=158.
            rightSide -= sw + 6.0F;
        }

        int labelW = rightSide - leftSide;

        if(detail != null)
        {
            // Centres a two-line block 13.36 tall; at height 30 the label starts 8.32 below the
            // top, and the detail line is 8 below that.
            float labelY = getY() + (getHeight() - 13.360001F) / 2F;
            Component label = getMessage();

            // Converts the available screen width into unscaled font width because the label is
            // drawn at 0.75 scale. Example: labelW 120 gives max 160, and a longer label is cut to
            // 160 minus the width of strings[3].
            int max = (int) (labelW / 0.75F);
            if (font.width(label) > max)
            {
                label = Component.literal(font.plainSubstrByWidth(label.getString(), max - font.width(strings[3])) + "");
            }

            extension.drawScaledString(font, label, leftSide, labelY, active ? 0xFFFFFFFF : 0xFFB1B2B5, 0.75F, false);

            Component detailLabel = this.detail;

            // Same as for the label, but for the 0.67 detail scale: labelW 120 allows 179 unscaled
            // pixels.
            max = (int) (labelW / 0.67F);
            if (font.width(detailLabel) > max)
            {
                detailLabel = Component.literal(font.plainSubstrByWidth(detailLabel.getString(), max - font.width(strings[3])) + "");
            }

            extension.drawScaledString(font, detailLabel, leftSide, labelY + 6.0F + 2.0F, 0xFFD0D1D4, 0.67F, false);
        }
        else
        {
            // A single line is centred as if 6 tall, so at height 30 it starts 12 pixels below the
            // top.
            float labelY = getY() + (getHeight() - 6.0F) / 2.0F;
            Component label = getMessage();

            int max = (int) (labelW / 0.75F);
            if (font.width(label) > max)
            {
                label = Component.literal(font.plainSubstrByWidth(label.getString(), max - font.width(strings[3])) + "");
            }

            extension.drawScaledString(font, label, leftSide, labelY, active ? 0xFFFFFFFF : 0xFFB1B2B5, 0.75F, false);
        }

        if (isFocused() && clickable && active && !pressed)
        {
            ((ScrollingTextWidget) this).renderFocusOutline(guiGraphics);
        }
    }

    @Override
    public boolean isActive()
    {
        // Folds the clickable flag into the inherited check, so any caller that tests isActive
        // treats a non-clickable button as inactive.
        return super.isActive() && clickable;
    }

    // Decodes an encoded string constant.
    private static String decrypt(char[] cs, long l, int i)
    {
        int i1 = i;
        for (int i2 = 0; i2 < cs.length; i2++)
        {
            // Each char is XORed in place with the running int key, the low 32 bits of l and the
            // bitwise complement of its index, so the passed array is overwritten.
            cs[i2] ^= i1 ^ (int) l ^ ~i2;
            // The int key changes after every char: it is rotated left by 3 and XORed with the
            // index times a fixed multiplier, and l is XORed with the index.
            i1 = Integer.rotateLeft(i1, 3) ^ i2 * 1850440538;
            l ^= (long) i2;
        }
        return new String(cs);
    }

    private static void fillStrings()
    {
        strings[0] = decrypt("".toCharArray(),
                0x99054fbad2addda9L ^ 0x83d5512963c9cbfL, -354127422);
        strings[1] = decrypt(""
                .toCharArray(), 0x7b3e1bf8e56c10cbL ^ 0xfbd05c8abaa28ee1L, 1784199808);
        strings[2] = decrypt(""
                .toCharArray(), 0x300fccf65b4c5cceL ^ 0x88255449b171dfe4L, -608606736);
        strings[3] = decrypt("".toCharArray(), 0x2a456732eaf371c2L ^ 0x50f1b3aab8d9f9e7L,
                1860848244);
    }

    private static void initStrings()
    {
        // Four slots: entries 0 to 2 build the sprite identifiers, and entry 3 is the text whose
        // width is reserved when labels are cut short.
        strings = new String[4];
        fillStrings();
    }
}
