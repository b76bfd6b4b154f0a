// Stand-in for Minecraft's RenderTarget: only the members this mod uses.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
