// Stand-in for Minecraft's PoseStack: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public static class Pose {
    }
}
