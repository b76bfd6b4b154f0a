// Stand-in for Minecraft's QuadInstance: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class QuadInstance {
}
