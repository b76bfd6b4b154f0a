// Stand-in for Minecraft's FramePass: only the members this mod uses.
package com.mojang.blaze3d.framegraph;

public class FramePass {
}
