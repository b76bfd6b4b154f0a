/*
 * Shows scrolling credits. init loads a text resource once into wrapped lines. extractRenderState
 * advances scrollPosition by the frame value times scrollSpeed and draws the logo and the lines
 * that fall inside the window, over an end-portal style fill and a vignette. tick runs the close
 * action once the scroll passes the end. Key presses and releases update shiftHeld, heldKeys and
 * speedMultiplier, and every key event recomputes scrollSpeed from them.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.GameNarrator;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.RandomSource;

public class CreditsScreen extends Screen {
    /**
     * initStrings fills this with seven entries. By how they are used: [0] is the credits text
     * resource, [1] the pattern replaced by the player name, [2] the source of replacement text,
     * [3] to [5] the two background textures, and [6] the vignette texture.
     */
    private static String[] encodedStrings;

    static {
        // Static initializers run in textual order, so this block must stay above
        // backgroundTexture, which would otherwise index a null array.
        initStrings();
    }

    private static final Identifier backgroundTexture = Identifier.withDefaultNamespace(encodedStrings[6]);
    private static final String colorMarker = String.valueOf(ChatFormatting.WHITE) + String.valueOf(ChatFormatting.OBFUSCATED)
            + String.valueOf(ChatFormatting.GREEN) + String.valueOf(ChatFormatting.AQUA);
    private static final float lineSpacing = 5.0F;
    private static final float pageMargin = 15.0F;
    private final Runnable closeAction;
    private final LogoRenderer logoRenderer = new LogoRenderer(false);

    private float scrollPosition;
    private List<FormattedCharSequence> lines;
    private IntSet centeredLines;
    private int maxScroll;
    private boolean shiftHeld;
    private final IntSet heldKeys = new IntOpenHashSet();
    private float scrollSpeed;
    private final float baseSpeed;
    private int speedMultiplier;

    public CreditsScreen(Runnable runnable) {
        super(GameNarrator.NO_TITLE);
        this.closeAction = runnable;
        this.baseSpeed = 0.5F;
        this.speedMultiplier = 1;
        this.scrollSpeed = this.baseSpeed;
    }

    private float computeScrollSpeed() {
        // Holding shiftHeld with two held keys gives a modifier of 5 + 2 × 15 = 35, so the speed
        // is 0.5 × 35 × 1 = 17.5. Without shiftHeld the speed is 0.5, or -0.5 while
        // speedMultiplier is -1.
        if (this.shiftHeld) {
            float modifier = 5.0F + this.heldKeys.size() * 15.0F;
            return this.baseSpeed * modifier * this.speedMultiplier;
        }

        return this.baseSpeed * this.speedMultiplier;
    }

    public void tick() {
        this.minecraft.getMusicManager().tick();
        this.minecraft.getSoundManager().tick(false);

        // maxScroll is 12 pixels per line. With 100 lines and a height of 240 the limit is 1200 +
        // 240 + 50 = 1490.
        float limit = this.maxScroll + this.height + 50;
        if (this.scrollPosition > limit) {
            this.finish();
        }
    }

    // 0x400000E0 and 0x400000E4 are the left and right Ctrl keys
    public boolean keyPressed(KeyEvent event) {
        if (event.isUp()) {
            this.speedMultiplier = -1;

        } else if (event.shortcutKey() == 0x400000E0 || event.shortcutKey() == 0x400000E4) {
            this.heldKeys.add(event.key());

        } else if (event.shortcutKey() == 32) {
            this.shiftHeld = true;
        }

        // Every key event ends here, so a change to any of the three inputs takes effect from the
        // next frame.
        this.scrollSpeed = this.computeScrollSpeed();
        return super.keyPressed(event);
    }

    public boolean keyReleased(KeyEvent event) {
        if (event.isUp()) {
            this.speedMultiplier = 1;
        }

        if (event.shortcutKey() == 32) {
            this.shiftHeld = false;

        } else if (event.shortcutKey() == 0x400000E0 || event.shortcutKey() == 0x400000E4) {
            this.heldKeys.remove(event.shortcutKey());
        }

        this.scrollSpeed = this.computeScrollSpeed();
        return super.keyReleased(event);
    }



    public void onClose() {
        this.finish();
    }

    private void finish() {
        this.closeAction.run();
    }

    protected void init() {
        // Screen init can run again, for example after a resize. Returning early keeps the loaded
        // lines and the current scroll position.
        if (this.lines != null) return;
        this.lines = Lists.newArrayList();
        this.centeredLines = new IntOpenHashSet();
        // If reading fails, readResource discards the exception and lines stays empty or partly
        // filled. maxScroll then comes out small and the screen closes soon after opening.
        this.readResource(encodedStrings[0], this::loadLines);
        this.maxScroll = this.lines.size() * 12;
    }

    private void readResource(String string, ResourceReader resourceReader) {
        // The reader is closed on both paths. A close failure after a read error is attached as
        // suppressed, and any Exception ends up discarded by the outer catch.
        try {
            BufferedReader bufferedReader = this.minecraft.getResourceManager().openAsReader(Identifier.withDefaultNamespace(string));
            try {
                resourceReader.read(bufferedReader);
            } catch (Throwable e) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Throwable closeException) {
                        e.addSuppressed(closeException);
                    }
                }

                throw e;
            }

            if (bufferedReader != null) {
                bufferedReader.close();
            }

        } catch (Exception e) {}
    }

    private void loadLines(Reader reader) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(reader);
        // A fixed seed makes the replacement lengths the same every time the credits load.
        RandomSource randomSource = RandomSource.create(8124371L);

        String string;
        while((string = bufferedReader.readLine()) != null) {
            // encodedStrings[1] is treated as a regular expression, and every match becomes the
            // current user's name.
            string = string.replaceAll(encodedStrings[1], this.minecraft.getUser().getName());

            // The search restarts from the beginning after each rewrite. The replacement keeps
            // WHITE and the second code but drops GREEN and AQUA, so the rewritten spot no longer
            // holds the marker.
            for(int index = string.indexOf(colorMarker); index != -1; index = string.indexOf(colorMarker)) {
                String before = string.substring(0, index);
                // nextInt(4) + 3 picks a length from 3 to 6. encodedStrings[2] must be at least
                // that long, or substring throws and loading stops.
                String replacement = String.valueOf(ChatFormatting.WHITE) + ChatFormatting.OBFUSCATED + encodedStrings[2].substring(0, randomSource.nextInt(4) + 3);
                String after = string.substring(index + colorMarker.length());
                string = before + replacement + after;
            }

            // Each source line becomes one or more lines wrapped to 256 pixels, followed by a
            // blank line, and all of them count toward maxScroll.
            this.addWrappedLine(string);
            this.addBlankLine();
        }

        for(int i = 0; i < 8; ++i) this.addBlankLine();
    }

    private void addBlankLine() {
        this.lines.add(FormattedCharSequence.EMPTY);
    }

    private void addWrappedLine(String string) {
        this.lines.addAll(this.minecraft.font.split(Component.literal(string), 256));
    }

    public void extractRenderState(GuiGraphicsExtractor guiGraphicsExtractor, int i, int j, float f) {
        super.extractRenderState(guiGraphicsExtractor, i, j, f);
        this.renderVignette(guiGraphicsExtractor);

        // The speed is scaled by the frame value f and the result is clamped at zero, so reversing
        // stops at the start.
        this.scrollPosition = Math.max(0.0F, this.scrollPosition + f * this.scrollSpeed);
        // Left edge of a 256-pixel column centred on the screen: a width of 428 gives 214 - 128 =
        // 86.
        int stringInterval = this.width / 2 - 128;
        // Content starts 50 pixels below the bottom edge, so the logo scrolls in from off screen,
        // and the text begins 100 pixels further down.
        int linePointer = this.height + 50;

        float t = -this.scrollPosition;
        guiGraphicsExtractor.pose().pushMatrix();
        guiGraphicsExtractor.pose().translate(0.0F, t);
        guiGraphicsExtractor.nextStratum();
        this.logoRenderer.extractRenderState(guiGraphicsExtractor, this.width, 1.0F, linePointer);

        linePointer += 100;
        for(int lineIndex = 0; lineIndex < this.lines.size(); ++lineIndex) {
            // For the last line, u measures how far it has risen above height / 2 - 6 on screen. A
            // negative u shifts the pose down by that amount, which pins the final line near
            // mid-screen until tick closes the screen.
            if (lineIndex == this.lines.size() - 1) {
                float u = linePointer + t - (this.height / 2 - 6);
                if (u < 0.0F) guiGraphicsExtractor.pose().translate(0.0F, -u);
            }

            // Draws only rows whose 12 pixels plus an 8-pixel margin overlap the window; every row
            // still advances linePointer.
            if (linePointer + t + 12.0F + 8.0F > 0.0F && linePointer + t < this.height) {
                FormattedCharSequence formattedCharSequence = this.lines.get(lineIndex);
                if (this.centeredLines.contains(lineIndex)) {
                    guiGraphicsExtractor.centeredText(this.font, formattedCharSequence, stringInterval + 128, linePointer, -1);

                } else {
                    guiGraphicsExtractor.text(this.font, formattedCharSequence, stringInterval, linePointer, -1);
                }
            }

            linePointer += 12;
        }

        guiGraphicsExtractor.pose().popMatrix();
    }

    private void renderVignette(GuiGraphicsExtractor guiGraphicsExtractor) {
        // Passing the screen size as both the draw size and the texture size stretches the whole
        // vignette texture over the screen.
        guiGraphicsExtractor.blit(RenderPipelines.VIGNETTE, backgroundTexture, 0, 0, 0.0F, 0.0F, this.width, this.height, this.width, this.height);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphicsExtractor, int i, int j, float f) {
        TextureManager textureManager = Minecraft.getInstance().getTextureManager();
        AbstractTexture abstractTexture = textureManager.getTexture(Identifier.withDefaultNamespace(encodedStrings[3]));
        AbstractTexture abstractTexture2 = textureManager.getTexture(Identifier.fromNamespaceAndPath(encodedStrings[4], encodedStrings[5]));
        TextureSetup textureSetup = TextureSetup.doubleTexture(
                abstractTexture.getTextureView(), abstractTexture.getSampler(), abstractTexture2.getTextureView(), abstractTexture2.getSampler()
        );

        guiGraphicsExtractor.fill(RenderPipelines.END_PORTAL, textureSetup, 0, 0, this.width, this.height);
    }

    public boolean isPauseScreen() {
        return false;
    }

    public void removed() {
        this.minecraft.getMusicManager().stopPlaying(Musics.CREDITS);
    }

    public Music getBackgroundMusic() {
        return Musics.CREDITS;
    }

    @FunctionalInterface
    interface ResourceReader {
        void read(Reader reader) throws IOException;
    }

    // Decodes an obfuscated string constant
    private static String decodeString(char[] chars, long key, int seed) {
        // Each char is XORed with a mask built from the rolling state, the low 32 bits of key and
        // the complement of its index. Both state and key are then advanced by the index, so the
        // mask changes at every position but never depends on the characters themselves. The array
        // passed in is overwritten.
        int state = seed;
        for(int index = 0; index < chars.length; ++index) {
            chars[index] = (char)(chars[index] ^ (state ^ (int)key ^ ~index));
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long)index;
        }
        return new String(chars);
    }
    private static void initStrings() {
        encodedStrings = new String[7];
        encodedStrings[0] = decodeString("".toCharArray(), 0x15738b3bbf08596dL ^ 0xc601fa9361617cc9L, 92580856);
        encodedStrings[1] = decodeString("".toCharArray(), 0xf850570b4cca7c83L ^ 0x89e7c6b4a5633ffL, 50587580);
        encodedStrings[2] = decodeString("".toCharArray(), 0x78579a2856d3dcL ^ 0x6691fd0be3824831L, 869442221);
        encodedStrings[3] = decodeString("".toCharArray(), 0x542b13bfe9c596daL ^ 0x7533c0a2fb3d0167L, -132017309);
        encodedStrings[4] = decodeString("".toCharArray(), 0x52777bb45eef2bf5L ^ 0x4fa783d4f7951f29L, -2122477231);
        encodedStrings[5] = decodeString("".toCharArray(), 0x779448b671b9850bL ^ 0x2868889ba9f17113L, -1375169903);
        encodedStrings[6] = decodeString("".toCharArray(), 0xfa4ecff2f61f296eL ^ 0xfee3b6b4dddd0a2aL, 1145515515);
    }
}
