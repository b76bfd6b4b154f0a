/*
 * A screen that fills its whole area with one texture. The texture is stored as a resource with a
 * 4-byte prefix, and every byte after the prefix is XORed with 0x71. registerTexture has to be
 * called with the client so the texture is registered and loaded under TEXTURE before the screen
 * draws. XorEncodedTexture reads the resource, skips the prefix, decodes the rest as NativeImage
 * reads it, and attaches any texture metadata. The title and texture path come from the string
 * table.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.ReloadableTexture;
import net.minecraft.client.renderer.texture.TextureContents;
import net.minecraft.client.resources.metadata.texture.TextureMetadataSection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.NotNull;

public class TextureLoadScreen extends Screen {
  private static final Identifier TEXTURE;
  private static String[] strings;

  static {
    initStrings();
    // Must follow initStrings because the path is strings[1]; in the other order strings would
    // still be null.
    TEXTURE = Identifier.withDefaultNamespace(strings[1]);
  }

  public TextureLoadScreen() {
    super(Component.literal(strings[0]));
  }

  public static void registerTexture(Minecraft mc) {
    // As a reloadable texture, its loadContents runs again on each resource reload, so the
    // decoding repeats.
    mc.getTextureManager().registerAndLoad(TEXTURE, new XorEncodedTexture(TEXTURE));
  }

  @Override
  public void extractRenderState(
      GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    // Draws the whole texture stretched over the screen: the drawn size and the texture size are
    // both width by height, starting at UV 0,0.
    graphics.blit(
        RenderPipelines.GUI_TEXTURED,
        TEXTURE,
        0,
        0,
        0.0F,
        0.0F,
        width,
        height,
        width,
        height);
  }

  // Decodes an XOR-obfuscated entry of the string table.
  private static String decode(char[] chars, long key, int seed) {
    int state = seed;
    for (int i = 0; i < chars.length; i++) {
      chars[i] ^= state ^ (int) key ^ ~i;
      state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
      key ^= (long) i;
    }
    return new String(chars);
  }

  private static void fillStrings() {
    strings[0] = decode("".toCharArray(), 0xed5a0323ce5a0c69L ^ 0x5fbe18ab7a9da8L, 2091036243);
    strings[1] = decode("".toCharArray(), 0x9ebfabaad89d831aL ^ 0xff2fb190060012dL, 1674371401);
  }

  private static void initStrings() {
    strings = new String[2];
    fillStrings();
  }

  public static class XorEncodedTexture extends ReloadableTexture {
    private final Identifier location;

    public XorEncodedTexture(Identifier id) {
      super(id);
      this.location = id;
    }

    @Override
    public @NotNull TextureContents loadContents(@NotNull ResourceManager resourceManager)
        throws IOException {
      Resource resource = resourceManager.getResourceOrThrow(location);

      // Skip the 4-byte header, then XOR-decode the rest of the same stream
      byte[] headerBuf = new byte[4];
      try (InputStream headerStream = resource.open()) {
        // Advances the stream past the prefix; the wrapper below reads from this same stream, so
        // only bytes after the prefix are decoded.
        headerStream.read(headerBuf);

        try (InputStream is =
            new FilterInputStream(headerStream) {
              @Override
              public final int read() throws IOException {
                int b = super.read();
                // Passes -1 through as end of stream instead of XORing it into a byte value.
                return b == -1 ? -1 : b ^ 0x71;
              }

              @Override
              public final int read(byte @NotNull [] b, int off, int len) throws IOException {
                // Decodes only the n bytes actually read; at end of stream n is -1 and the loop
                // does nothing.
                int n = super.read(b, off, len);
                for (int i = 0; i < n; i++) {
                  b[off + i] = (byte) (b[off + i] ^ 0x71);
                }
                return n;
              }
            }) {
          // The decoded bytes must form an image NativeImage can parse, or it throws IOException.
          NativeImage image = NativeImage.read(is);
          TextureMetadataSection meta =
              resource.metadata().getSection(TextureMetadataSection.TYPE).orElse(null);
          return new TextureContents(image, meta);
        }
      }
    }
  }
}
