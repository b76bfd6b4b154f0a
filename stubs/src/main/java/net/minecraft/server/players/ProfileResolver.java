// Stand-in for Minecraft's ProfileResolver: only the members this mod uses.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.Optional;

public interface ProfileResolver {
    Optional<GameProfile> fetchByName(String name);
}
