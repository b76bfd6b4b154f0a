/*
 * Loads image files into dynamic textures, keeping one texture per resolved path, and registers
 * them with the client texture manager to get identifiers. getTexture reads a file only on its
 * first request. Later requests reuse the stored texture, and close releases every cached texture.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

public class ImageCache implements Closeable  {
    private final Map<Path, DynamicTexture> textures = new HashMap<>();

    public Identifier getTexture(PathResolver resolver, String path) {
        TextureRegistrar unsafeDynamicTextureRegistry = (TextureRegistrar) Minecraft.getInstance().getTextureManager();
        try {
            Path file = resolver.resolve(path);
            // A cache hit skips the disk read but still registers the stored texture under the
            // same name.
            if(textures.containsKey(file))
                return unsafeDynamicTextureRegistry.registerTexture(strings[1], textures.get(file));
            // The stream is closed once the image is read, and the image then belongs to the new
            // texture.
            try (InputStream in = Files.newInputStream(file)) {
                NativeImage img = NativeImage.read(Objects.requireNonNull(in));
                DynamicTexture tex = new DynamicTexture(() -> strings[0], img);
                textures.put(file, tex);
                return unsafeDynamicTextureRegistry.registerTexture(strings[1], tex);
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void close() {
        for(DynamicTexture tex : textures.values()) {
            tex.close();
        }
    }
    /**
     * Filled by the static block below: index 0 is the texture label and index 1 the registration
     * name.
     */
    private static String[] strings = new String[2];
    static {
        initStrings();
    }
    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x16E73L, 1569441557 ^ 1054485525);
        strings[1] = decodeString("".toCharArray(), 0x619FL, -911269260 ^ 0xb1b96b53);
    }
    // Decodes an obfuscated string constant in place
    private static String decodeString(char[] array, long key, int key2) {
        int mask = (-512045258 ^ 1157764542) ^ key2;
        for (int i = 0; i < array.length; i++) {
            int mixed = mask ^ (int) key ^ ~i;
            int offset = key2 - i * array.length;
            mask = i + (-(mixed ^ offset) * key2 & ~i);
            array[i] ^= mask;
            int shift = i & 0xFF;
            key2 = key2 << shift | key2 >>> -shift;
            key ^= shift;
        }
        return new String(array);
    }
}
