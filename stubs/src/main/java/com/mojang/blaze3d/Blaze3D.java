// Stand-in for Minecraft's Blaze3D: only the members this mod uses.
package com.mojang.blaze3d;

public class Blaze3D {
}
