// Stand-in for Minecraft's RenderSystem: only the members this mod uses.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static class AutoStorageIndexBuffer {
    }
}
