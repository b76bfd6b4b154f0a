// Stand-in for Minecraft's Input: only the members this mod uses.
package net.minecraft.world.entity.player;

public record Input(boolean jump) {
    public static final Input EMPTY = new Input(false);
}
