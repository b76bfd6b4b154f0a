// Stand-in for Minecraft's BlendFunction (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.pipeline;

public record BlendFunction(String name) {
    public static final BlendFunction TRANSLUCENT = new BlendFunction("translucent");
}
