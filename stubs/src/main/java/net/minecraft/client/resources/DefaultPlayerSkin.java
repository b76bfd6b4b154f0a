// Stand-in for Minecraft's DefaultPlayerSkin: only the members this mod uses.
package net.minecraft.client.resources;

import java.util.UUID;
import net.minecraft.world.entity.player.PlayerSkin;

public class DefaultPlayerSkin {
    /**
     * Always null here, unlike the game, which picks a default skin.
     */
    public static PlayerSkin get(UUID uuid) {
        return null;
    }
}
