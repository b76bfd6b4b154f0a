// Stand-in for com.mojang.renderpearl (unknown)'s RenderPass: only the members this mod uses.
package com.mojang.renderpearl.api.commands;

public class RenderPass {
    public static class Draw {
    }
}
