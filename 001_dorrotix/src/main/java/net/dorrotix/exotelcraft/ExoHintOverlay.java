/*
 * Draws a centered hint panel on the client screen, placed relative to a center x and a base y.
 * The panel has a background strip with a shadow, a 256-pixel-wide icon, a gray title, up to four
 * wrapped lines of white text and an optional progress bar. When no body text is passed, a
 * randomly chosen translated message is shown and held for six seconds. Resource names and
 * translation key prefixes come from strings. getInstance hands out one shared instance.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.RandomSource;

public class ExoHintOverlay {
    private static ExoHintOverlay instance;

    private static final int PADDING = 12;
    private static final int MAX_LINE_WIDTH = 69;
    private static final int ICON_OFFSET = 27;

    private static String[] strings;

    static {
        // This block sits above the static Identifier fields, so strings is filled before their
        // initializers read it. Moved below them, it would leave strings null at that point.
        initStrings();
    }

    private final Identifier iconTexture = Identifier.fromNamespaceAndPath(strings[0], strings[1]);

    private static final Identifier barBackgroundSprite = Identifier.withDefaultNamespace(strings[5]);
    private static final Identifier barFillSprite = Identifier.withDefaultNamespace(strings[6]);
    public static final Identifier ICON_TEXTURE = Identifier.withDefaultNamespace(strings[7]);
    public static final Identifier ICON_TEXTURE_ALT = Identifier.withDefaultNamespace(strings[8]);
    public static final Identifier SHADOW_TEXTURE = Identifier.withDefaultNamespace(strings[9]);

    /**
     * The choice is fixed once per instance. A random float under 1.0E-4, about one draw in ten
     * thousand, takes the first constant expression, and any other float takes the second. The
     * result picks the background texture.
     */
    private final boolean useAltIcon = RandomSource.create().nextFloat() < 1.0E-4 ? (0x5CE4C9D1 & 0x775AFC31) != 0 : (0xC692D9C1 & 0x396D263E) != 0;

    private Component cachedMessage = null;
    private long messageTimestamp = 0L;

    public ExoHintOverlay() {
    }

    /**
     * The instance is created on the first call and reused on every later one.
     */
    public static ExoHintOverlay getInstance() {
        if (instance == null) {
            instance = new ExoHintOverlay();
        }
        return instance;


    }

    private Component getRandomMessage() {
        // A message is reused until 6000 ms have passed since it was picked, so the text does not
        // change every frame.
        if (cachedMessage == null || System.currentTimeMillis() - messageTimestamp > 6000) {
            Random random = new Random();
            int category = random.nextInt(3);
            String key;
            int range;

            switch (category) {
                case 1:
                    key = strings[2];
                    range = 69;
                    break;
                case 2:
                    key = strings[3];
                    range = 27;
                    break;
                default:
                    key = strings[4];
                    range = 12;
                    break;
            }

            // nextInt(range) gives 0 to range-1, so the suffix runs from 1 to range. For example,
            // category 2 with a draw of 4 yields the key strings[3] followed by 5.
            int randomIndex = random.nextInt(range) + 1;
            cachedMessage = Component.translatable(key + randomIndex);
            messageTimestamp = System.currentTimeMillis();
        }
        return cachedMessage;
    }

    public void render(GuiGraphicsExtractor context, int centerX, int baseY, Component message, Component text, float maxValue) {
        renderIconBackground(context, centerX, baseY);
        renderIcon(context, centerX, baseY);

        Font font = Minecraft.getInstance().font;
        // The title sits 36 pixels above baseY, which is 24 plus PADDING.
        int iconBottomOffset = 24 + PADDING;
        int titleY = baseY - iconBottomOffset;
        context.text(font, message,
                centerX - font.width(message) / 2,
                titleY, 0xFF4C4C4C, false);

        renderText(context, centerX, baseY, text, font);
        // A negative maxValue hides the bar, while zero still draws its empty background.
        if (maxValue >= 0.0F) {
            renderProgressBar(context, centerX, baseY, maxValue);
        }
    }

    private void renderIcon(GuiGraphicsExtractor context, int centerX, int baseY) {
        int iconX = centerX - 128;
        int iconY = baseY - 44;
        context.blit(RenderPipelines.GUI_TEXTURED, this.iconTexture, iconX, iconY, 0.0F, 0.0F, 256, 89, 256, 89);
    }

    private void renderText(GuiGraphicsExtractor context, int centerX, int baseY, Component text, Font font) {
        if (text == null) {
            text = getRandomMessage();
        }

        // Text wraps at 230 pixels and only the first four lines are drawn. Each drawn line starts
        // at the x that centers the widest of them, so the block is centered but its lines align
        // left. Rows fall at baseY-15, -6, 3 and 12.
        List<FormattedCharSequence> lines = font.split(text, 230);
        int maxWidth = maxLineWidth(font, lines);

        for (int i = 0;
             i < 4 && i < lines.size();
             i++) {
            context.text(font, lines.get(i),
                    centerX - maxWidth / 2,
                    baseY - 15 + i * 9,
                    0xFFFFFFFF, false);
        }
    }

    private int maxLineWidth(Font font, List<FormattedCharSequence> lines) {
        int maxWidth = 0;
        // Only the lines renderText draws are measured, and an empty list gives 0.
        for (int i = 0; i < 4 && i < lines.size(); i++) {
            int width;
            if ((width = font.width(lines.get(i))) > maxWidth) {
                maxWidth = width;
            }
        }
        return maxWidth;
    }

    private void renderProgressBar(GuiGraphicsExtractor context, int centerX, int baseY, float value) {
        int barWidth = 182 / 2;
        int barX = centerX - barWidth;
        int barY = baseY + 26;

        context.blitSprite(RenderPipelines.GUI_TEXTURED, barBackgroundSprite, barX, barY, 182, 5);

        // The fill scales value by 183 and is not clamped. For example, 0.5 gives 91 pixels and
        // 1.0 gives 183. Any value under about 0.0055 rounds to 0, so no fill is drawn.
        int filledWidth = (int)(value * 183.0F);
        if (filledWidth > 0) {
            // This overload reads a 182 by 5 sprite from its top-left corner and draws only
            // filledWidth pixels of it.
            context.blitSprite(RenderPipelines.GUI_TEXTURED, barFillSprite,
                    182,
                    5,
                    0,
                    0,
                    barX, barY, filledWidth, 5);
        }
    }

    private void renderIconBackground(GuiGraphicsExtractor context, int centerX, int baseY) {
        // The context must also implement GuiGraphicsExtension, or the cast throws
        // ClassCastException.
        GuiGraphicsExtension extension = (GuiGraphicsExtension) context;
        int normalIconWidth = 256;
        int normalIconHeight = 44;

        int iconX = centerX - 128;
        int iconY = baseY - 44;
        // Draws the top 256 by 44 region of a 256 by 64 texture, with its top left at baseY-44.
        extension.blit(useAltIcon ? ICON_TEXTURE_ALT : ICON_TEXTURE,
                iconX, iconY, 0.0F, 0.0F, normalIconWidth, normalIconHeight,
                256,
                64);
        // The 128 by 14 shadow is centered and starts at baseY-7, overlapping the last 7 rows of
        // the background.
        extension.blit(SHADOW_TEXTURE, centerX - 64,
                iconY + normalIconHeight - 7,
                0.0F, 0.0F, 128, 14, 128, 16);
    }

    // Decodes an obfuscated string constant
    private static String decode(char[] chars, long key, int seed) {
        int mix = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mix ^ (int) key ^ ~index;
            mix = Integer.rotateLeft(mix, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        // Slots 0 and 1 hold the icon's namespace and path, and slots 2 to 4 hold translation key
        // prefixes. Slots 5 to 9 hold default-namespace sprite and texture paths.
        strings[0] = decode("".toCharArray(),
                0xae97f2ca982f5c1fL ^ 0x7e550bc4b0a405cL, 895085417);
        strings[1] = decode(""
                .toCharArray(), 0xcf58fb884710b93bL ^ 0x7fdabe00087b71dfL, -1139109046);
        strings[2] = decode("".toCharArray(),
                0x88017f802572d466L ^ 0x17bd222b0633dd6eL, -2135079208);
        strings[3] = decode(""
                .toCharArray(), 0x615528ef6533671L ^ 0xf861f2c33c241540L, -578499443);
        strings[4] = decode(""
                .toCharArray(), 0x5061ba359ce85e34L ^ 0xe2b06472f23193dL, -140676222);
        strings[5] = decode(""
                .toCharArray(), 0xa179321cb0caede2L ^ 0xb739dd96cee1b7b8L, 1904928276);
        strings[6] = decode(""
                .toCharArray(), 0x348fe97ca5639266L ^ 0xc5a4380dd6e723ccL, -1281355426);
        strings[7] = decode(""
                .toCharArray(), 0x9d615b722977940bL ^ 0xf821e8d7d2b8758fL, -1793112497);
        strings[8] = decode(""
                .toCharArray(), 0x83bc8f66af592295L ^ 0xa4f27f57865b5223L, -1659741866);
        strings[9] = decode(""
                .toCharArray(), 0x170854c04e23b497L ^ 0xa0da4a0f5dd0d59dL, -948275011);
    }

    private static void initStrings() {
        // The array is sized for the ten slots that fillStrings writes, and it must exist before
        // fillStrings runs.
        strings = new String[10];
        fillStrings();
    }
}
