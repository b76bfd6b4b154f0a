// Stand-in for Minecraft's Tesselator: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class Tesselator {
}
