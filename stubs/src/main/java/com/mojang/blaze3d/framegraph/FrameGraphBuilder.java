// Stand-in for Minecraft's FrameGraphBuilder: only the members this mod uses.
package com.mojang.blaze3d.framegraph;

public class FrameGraphBuilder {
}
