// Stand-in for Minecraft's SheetedDecalTextureGenerator: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class SheetedDecalTextureGenerator {
}
