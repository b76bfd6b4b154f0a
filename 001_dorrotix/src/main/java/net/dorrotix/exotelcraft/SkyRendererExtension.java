package net.dorrotix.exotelcraft;

import com.mojang.renderpearl.api.buffers.GpuBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

// What the sky renderer mixin adds to the game's sky renderer: drawing the code sky behind the title
// screen, and the buffer it keeps for one cube sky at a time.
public interface SkyRendererExtension {
    /**
     * Draws the code sky for the title screen at the given scale; the sky renderer mixin
     * implements it.
     */
    void exotelcraft$renderCodeSkyForTitle(Minecraft minecraft, float scale);

    // The cube-sky vertex buffer built for one sky source (compared with equals), with the texture it samples.
    final class CubeSkyCache implements AutoCloseable {
        private final Object source;
        private final Identifier textureLocation;
        private final GpuBuffer buffer;

        public CubeSkyCache(Object source, Identifier textureLocation, GpuBuffer buffer) {
            this.source = source;
            this.textureLocation = textureLocation;
            this.buffer = buffer;
        }

        public Object getSource() {
            return this.source;
        }

        public Identifier getTextureLocation() {
            return this.textureLocation;
        }

        public GpuBuffer getBuffer() {
            return this.buffer;
        }

        /**
         * The cache owns its buffer: closing it closes the GPU buffer, so a buffer taken from
         * getBuffer must not be used afterwards.
         */
        @Override
        public void close() {
            this.buffer.close();
        }
    }
}
