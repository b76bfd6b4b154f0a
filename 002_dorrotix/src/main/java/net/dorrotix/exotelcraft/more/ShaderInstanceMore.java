/*
 * Declares one method for setting a shader's default uniforms from a draw mode, view and
 * projection matrices, and a window.
 */
package net.dorrotix.exotelcraft.more;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.VertexFormat;

import org.joml.Matrix4f;

public interface ShaderInstanceMore {
    public void setDefaultUniforms(VertexFormat.Mode pMode, Matrix4f pViewMatrix, Matrix4f pProjectionMatrix, Window pWindow);
}
