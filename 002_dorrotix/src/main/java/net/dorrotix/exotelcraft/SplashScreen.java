/*
 * Shows a full-window splash image and provides the loader for that image, whose resource is
 * stored with its bytes masked. registerTexture binds TEXTURE to a SoundSysTexture; that loader
 * skips a 4-byte header, XORs each following byte with a fixed value and parses the result as an
 * image. The screen title and the texture path both come from strings that decode builds when the
 * class loads.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.ReloadableTexture;
import net.minecraft.client.renderer.texture.TextureContents;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.metadata.texture.TextureMetadataSection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.NotNull;

public class SplashScreen extends Screen {
    /**
     * The array initializer runs before the static block, so strings[1] is already set when
     * TEXTURE is built.
     */
    private static final String[] strings = new String[]{decode("".toCharArray(), 0x8598L, 0x2557148F), decode("".toCharArray(), 0x129FEL, 0x58296F94)};
    private static final Identifier TEXTURE;

    static {
        TEXTURE = Identifier.withDefaultNamespace(strings[1]);
    }

    public SplashScreen() {
        super(Component.literal(strings[0]));
    }
 
    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // The drawn region and the texture size are both given as width by height, so the whole
        // image is stretched to fill the screen whatever its real size.
        context.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, 0, 0, 0.0F, 0.0F, width, height, width, height);
    }

    /**
     * A texture loader that reads its resource again each time textures are reloaded.
     */
    public static class SoundSysTexture extends ReloadableTexture {
        private final Identifier location;

        public SoundSysTexture(Identifier location) {
            super(location);
            this.location = location;
        }

        @Override
        public TextureContents loadContents(ResourceManager resourceManager) throws IOException {
            Resource resource = resourceManager.getResourceOrThrow(this.location);
            // 4-byte header in front of the masked image data
            byte[] bytes = new byte[4];
            TextureContents contents;
            try (InputStream is0 = resource.open()) {
                // Reads the header first, so the image parse starts on the bytes after it.
                is0.read(bytes);
                // Both read overloads unmask, so the image parser gets unmasked bytes whichever
                // one it calls; closing is1 also closes is0.
                try (InputStream is1 = new FilterInputStream(is0) {
                    @Override
                    public int read() throws IOException {
                        int read = super.read();
                        // End of stream (-1) is passed through unmasked so the caller still sees
                        // it.
                        return read == -1 ? -1 : read ^ 0x71;
                    }

                    @Override
                    public int read(byte @NotNull [] b, int off, int len) throws IOException {
                        // Only the i bytes actually read are unmasked; at end of stream i is -1
                        // and the loop does nothing.
                        int i = super.read(b, off, len);
                        for (int j = 0;j<i;j++) {
                            b[off+j] = (byte)(b[off+j] ^ 0x71);
                        }
                        return i;
                    }
                }) {
                    NativeImage nativeImage = NativeImage.read(is1);
                    // Texture metadata from the resource is kept if present, otherwise null is
                    // passed.
                    contents = new TextureContents(nativeImage, (TextureMetadataSection)resource.metadata().getSection(TextureMetadataSection.TYPE).orElse(null));
                }
            }
            return contents;
        }
    }

    public static void registerTexture(Minecraft minecraft) {
        TextureManager textureManager = minecraft.getTextureManager();
        // Registers under the same id the screen draws, so loading TEXTURE goes through the
        // unmasking loader.
        textureManager.registerAndLoad(TEXTURE, new SoundSysTexture(TEXTURE));
    }

    // Decodes an encoded string constant
    private static String decode(char[] chars, long salt, int seed) {
        // A rolling XOR key over the chars, updated from salt, seed and index as in the other
        // decode helpers, with its own starting constant.
        int key = 0xB6C0331D ^ seed;
        for (int i = 0; i < chars.length; ++i) {
            int mixed = key ^ (int) salt ^ ~i;
            int spread = seed - i * chars.length;
            key = i + (-(mixed ^ spread) * seed & ~i);
            chars[i] = (char) (chars[i] ^ key);
            int shift = i & 0xFF;
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            salt ^= (long) shift;
        }
        return new String(chars);
    }
}
