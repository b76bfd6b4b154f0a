/*
 * Holds one 512 by 512 map texture per DimensionChunkKey. The pixels are kept as an int array
 * until they are copied into a DynamicTexture registered under textureId. queueUpload adds an
 * upload task to ClientMapManager's updateTasks unless one is already queued. That task creates
 * and registers the texture on first use and copies every pixel. Marking the texture dirty, which
 * close also does, blocks both queueing and uploading.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

public class RegionMapTexture implements AutoCloseable {
    public static final int TEXTURE_SIZE = 512;

    public final DimensionChunkKey key;
    public volatile int[] pixels = null;
    public volatile DynamicTexture texture = null;
    public final Identifier textureId;
    private final String texturePath;

    private final Minecraft minecraft;

    private volatile boolean uploadPending = false;
    private volatile boolean queued = false;
    private boolean uploaded = false;
    private volatile boolean visible = false;
    private volatile boolean enabled = false;
    private volatile boolean dirty = false;
    private volatile boolean closed = false;
    public volatile long timestamp = 0L;
    private static String[] strings;

    public RegionMapTexture(DimensionChunkKey key, Minecraft minecraft) {
        this.key = key;
        this.minecraft = minecraft;
        // For example, dimension path a/b at x 3, z -2 gives region/a_b/3_-2, with slashes turned
        // into underscores.
        this.texturePath = "region/" + key.dimension().identifier().getPath().replace('/', '_') + "/" + key.x() + "_" + key.z();
        this.textureId = Identifier.fromNamespaceAndPath(strings[0], this.texturePath);
    }

    /**
     * Synchronized so two threads cannot both see null and allocate separate arrays.
     */
    public synchronized void allocatePixels() {
        if (pixels == null) {
            pixels = new int[TEXTURE_SIZE * TEXTURE_SIZE];
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Identifier getTextureId() {
        return textureId;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void markDirty() {
        dirty = true;
    }

    public void queueUpload() {
        uploadPending = true;

        // The actual upload runs later as a task of the client map manager.
        if (!queued && ClientMapManager.instance != null && !dirty) {
            queued = true;

            ClientMapManager.instance.updateTasks.add(this::upload);
        }
    }

    private void upload() {
        // Cleared first so a later queueUpload can schedule again, even when this run returns
        // early.
        queued = false;
        if (!uploadPending || dirty || pixels == null) return;
        if (texture == null) {
            texture = new DynamicTexture("exotelcraft_map/" + texturePath, TEXTURE_SIZE, TEXTURE_SIZE, true);
            minecraft.getTextureManager().register(textureId, texture);
        }
        NativeImage image = texture.getPixels();
        if (image == null)return;
        // Pixels run row by row, so index i maps to x = i % 512 and y = i / 512; for example, i
        // 513 lands at (1, 1).
        for (int i = 0; i < pixels.length; i++)
            image.setPixel(i % TEXTURE_SIZE, i / TEXTURE_SIZE, pixels[i]);
        texture.upload();
        uploadPending = false;
        uploaded = true;
    }

    @Override
    public void close() {
        // Dirty is set before the closed check, so any upload still queued returns early, even
        // after repeated closes.
        dirty = true;
        if (closed) return;
        closed = true;

        if (texture == null) return;
        // A texture still registered under textureId is released through the texture manager; one
        // that is not registered there is closed directly.
        if (minecraft.getTextureManager().getTexture(textureId) == texture) {
                minecraft.getTextureManager().release(textureId);
        } else {
            texture.close();
        }
        texture = null;
    }

    private static String decodeString(char[] chars, long key, int hash){
        int keyHash = hash;
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] ^= keyHash ^ (int)key ^ (~i);
            keyHash = Integer.rotateLeft(keyHash, 3) ^ i * 1850440538;
            key ^= ((long) i);
        }
        return new String(chars);
    }

    private static void initStringsPart() {
        strings[0] = decodeString("".toCharArray(), 0xadab1c7c96d2e63dL ^ 0x9921a809a48a60ffL, -12842342);
    }
    private static void initStrings() {
        strings = new String[1];
        initStringsPart();
    }

    static {
        initStrings();
    }
}
