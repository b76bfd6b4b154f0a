// Stand-in for Minecraft's MeshData: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class MeshData {
}
