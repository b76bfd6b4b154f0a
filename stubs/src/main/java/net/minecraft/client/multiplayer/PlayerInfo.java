// Stand-in for Minecraft's PlayerInfo: only the members this mod uses.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.PlayerSkin;

public class PlayerInfo {
    private final GameProfile profile;
    private PlayerSkin skin;

    private final boolean enforcesSecureChat;

    public PlayerInfo(GameProfile profile, boolean enforcesSecureChat) {
        this.profile = profile;
        this.enforcesSecureChat = enforcesSecureChat;
    }

    public GameProfile getProfile() { return this.profile; }
    /**
     * This is always null here, while Minecraft looks the skin up from the profile.
     */
    public PlayerSkin getSkin() { return this.skin; }
}
