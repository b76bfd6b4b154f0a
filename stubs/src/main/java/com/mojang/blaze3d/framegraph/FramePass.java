// Stand-in for Minecraft's FramePass: only the members this mod uses.
package com.mojang.blaze3d.framegraph;

import com.mojang.blaze3d.resource.ResourceHandle;

public class FramePass {
    private final String name;
    private Runnable task = () -> {
    };

    public FramePass(String name) {
        this.name = name;
    }

    public <T> ResourceHandle<T> readsAndWrites(ResourceHandle<T> handle) {
        return handle;
    }

    /**
     * Stored but never run here.
     */
    public void executes(Runnable task) {
        this.task = task;
    }
}
