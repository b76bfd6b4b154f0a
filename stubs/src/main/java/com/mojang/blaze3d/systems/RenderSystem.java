// Stand-in for Minecraft's RenderSystem: only the members this mod uses.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.ProjectionType;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.renderpearl.api.device.GpuDevice;
import com.mojang.renderpearl.api.pipeline.IndexType;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import net.minecraft.client.renderer.DynamicGpuData;
import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

public class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final DynamicGpuData DYNAMIC_UNIFORMS = new DynamicGpuData();
    private static final SamplerCache SAMPLER_CACHE = new SamplerCache();
    private static final Matrix4fStack MODEL_VIEW_STACK = new Matrix4fStack(16);
    private static GpuBufferSlice projectionMatrix;
    private static GpuBufferSlice savedProjectionMatrix;
    private static GpuBufferSlice shaderFog;

    /**
     * Checks nothing here, unlike Minecraft, which throws when called from a thread other than the
     * render thread.
     */
    public static void assertOnRenderThread() {
    }

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public static DynamicGpuData getDynamicUniforms() {
        return DYNAMIC_UNIFORMS;
    }

    public static SamplerCache getSamplerCache() {
        return SAMPLER_CACHE;
    }

    public static Matrix4fStack getModelViewStack() {
        return MODEL_VIEW_STACK;
    }

    public static Matrix4f getModelViewMatrixCopy() {
        return new Matrix4f(MODEL_VIEW_STACK);
    }

    /**
     * The projection type is dropped in this stub; Minecraft stores it along with the matrix
     * slice.
     */
    public static void setProjectionMatrix(GpuBufferSlice slice, ProjectionType type) {
        projectionMatrix = slice;
    }

    public static void backupProjectionMatrix() {
        savedProjectionMatrix = projectionMatrix;
    }

    public static void restoreProjectionMatrix() {
        projectionMatrix = savedProjectionMatrix;
    }

    public static void setShaderFog(GpuBufferSlice fog) {
        shaderFog = fog;
    }

    public static void bindDefaultUniforms(RenderPass pass) {
    }

    public static void bindDefaultUniforms(com.mojang.renderpearl.api.commands.RenderPass pass) {
    }

    public static RenderPipeline getCompiledPipeline(RenderPipeline pipeline) {
        return pipeline;
    }

    /**
     * Builds a new buffer on every call; Minecraft returns one shared buffer per mode.
     */
    public static AutoStorageIndexBuffer getSequentialBuffer(VertexFormat.Mode mode) {
        return new AutoStorageIndexBuffer();
    }

    public static AutoStorageIndexBuffer getSequentialBuffer(PrimitiveTopology topology) {
        return new AutoStorageIndexBuffer();
    }

    public static class AutoStorageIndexBuffer {
        private com.mojang.renderpearl.api.buffers.GpuBuffer buffer;

        public com.mojang.renderpearl.api.buffers.GpuBuffer getBuffer(int indexCount) {
            if (this.buffer == null || this.buffer.size() < indexCount * 2L) {
                this.buffer = new com.mojang.renderpearl.api.buffers.GpuBuffer(64, indexCount * 2L);
            }
            return this.buffer;
        }

        /**
         * Always short in this stub; Minecraft moves to int indices once the index count grows too
         * large for shorts.
         */
        public IndexType type() {
            return IndexType.SHORT;
        }
    }

    public static class SamplerCache {
        private final com.mojang.blaze3d.textures.GpuSampler sampler = new com.mojang.blaze3d.textures.GpuSampler();

        public com.mojang.blaze3d.textures.GpuSampler getClampToEdge(com.mojang.blaze3d.textures.FilterMode filter) {
            return this.sampler;
        }

        public com.mojang.blaze3d.textures.GpuSampler getClampToEdge(com.mojang.renderpearl.api.textures.FilterMode filter) {
            return this.sampler;
        }
    }
}
