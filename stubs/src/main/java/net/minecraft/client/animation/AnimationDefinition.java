// Stand-in for Minecraft's AnimationDefinition: only the members this mod uses.
package net.minecraft.client.animation;

public class AnimationDefinition {
    public static class Builder {
    }
}
