// Stand-in for Minecraft's PlayerTeam: only the members this mod uses.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class PlayerTeam extends Team {
    /**
     * Returns a plain copy, ignoring the team; Minecraft adds its prefix, suffix and color.
     */
    public static MutableComponent formatNameForTeam(Team team, Component name) {
        return name.copy();
    }
}
