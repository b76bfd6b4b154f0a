// Stand-in for Minecraft's PotionBrewing: only the members this mod uses.
package net.minecraft.world.item.alchemy;

public class PotionBrewing {
    public static class Builder {
    }
}
