// Stand-in for Minecraft's BufferUploader: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    /**
     * Draws nothing here; it only closes the mesh.
     */
    public static void drawWithShader(MeshData meshData) {
        meshData.close();
    }
}
