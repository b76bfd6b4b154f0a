// Stand-in for Minecraft's DynamicUniforms: only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public class DynamicUniforms {
    public com.mojang.renderpearl.api.buffers.GpuBufferSlice writeTransform(Matrix4fc modelView, Vector4fc colorModulator) {
        return this.writeTransform(modelView, colorModulator, null, null);
    }

    public com.mojang.renderpearl.api.buffers.GpuBufferSlice writeTransform(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset, Matrix4fc textureMatrix) {
        // Writes nothing and returns a zero-length slice over no buffer; Minecraft uploads the
        // transform and returns the slice it wrote.
        return new com.mojang.renderpearl.api.buffers.GpuBufferSlice(null, 0, 0);
    }

    public GpuBufferSlice[] writeTransforms(Transform... transforms) {
        GpuBufferSlice[] slices = new GpuBufferSlice[transforms.length];
        for (int i = 0; i < transforms.length; i++) {
            slices[i] = this.writeTransform(transforms[i].modelView(), transforms[i].colorModulator(), transforms[i].modelOffset(), transforms[i].textureMatrix());
        }
        return slices;
    }

    public record Transform(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset, Matrix4fc textureMatrix) {
    }
}
