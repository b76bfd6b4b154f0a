// Stand-in for Minecraft's PushReaction: only the members this mod uses.
package net.minecraft.world.level.material;

public enum PushReaction {
    DESTROY, POPPED;
}
