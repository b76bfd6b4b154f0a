// Stand-in for Minecraft's PostChain: only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;

public class PostChain {
    /**
     * Runs no passes.
     */
    public void process(RenderTarget mainTarget, CrossFrameResourcePool resourcePool) {
    }
}
