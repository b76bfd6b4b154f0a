// Stand-in for Minecraft's DiscontinuousFrame: only the members this mod uses.
package com.mojang.jtracy;

public class DiscontinuousFrame {
    /**
     * Empty here; jtracy marks the frame start for the Tracy profiler.
     */
    public void start() {
    }

    public void end() {
    }
}
