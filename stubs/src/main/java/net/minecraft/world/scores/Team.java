// Stand-in for Minecraft's Team: only the members this mod uses.
package net.minecraft.world.scores;

import net.minecraft.ChatFormatting;

public class Team {
    public String getName() {
        return "";
    }

    public ChatFormatting getColor() {
        return null;
    }
}
