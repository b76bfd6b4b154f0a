// Stand-in for Minecraft's ProfileResolver: only the members this mod uses.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ProfileResolver {
    private final Map<String, GameProfile> profilesByName = new HashMap<>();

    /**
     * Nothing ever fills the map, so this is always empty, unlike Minecraft, which looks the name
     * up.
     */
    public Optional<GameProfile> fetchByName(String name) {
        return Optional.ofNullable(profilesByName.get(name));
    }
}
