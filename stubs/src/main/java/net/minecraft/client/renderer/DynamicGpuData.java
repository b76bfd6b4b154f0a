// Stand-in for Minecraft's DynamicGpuData (newer API): only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public class DynamicGpuData extends DynamicUniforms {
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
