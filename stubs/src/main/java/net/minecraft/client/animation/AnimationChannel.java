// Stand-in for Minecraft's AnimationChannel: only the members this mod uses.
package net.minecraft.client.animation;

public class AnimationChannel {
    public static class Interpolations {
    }
    public static class Targets {
    }
}
