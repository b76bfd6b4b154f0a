// Stand-in for Minecraft's FrameGraphBuilder: only the members this mod uses.
package com.mojang.blaze3d.framegraph;

import java.util.ArrayList;
import java.util.List;

public class FrameGraphBuilder {
    private final List<FramePass> passes = new ArrayList<>();

    public FramePass addPass(String name) {
        FramePass pass = new FramePass(name);
        this.passes.add(pass);
        return pass;
    }
}
