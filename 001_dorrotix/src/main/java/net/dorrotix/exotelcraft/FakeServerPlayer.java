/*
 * Adds a server-side player that has no real client, for use where a player must exist on the
 * server without one. On some server ticks, chosen by a tick-count check, it resets its
 * connection's position and moves itself in its level's chunk source. After that it runs the
 * normal player tick and then doTick. The tick count is read through targetLevel, while the chunk
 * source comes from the player's own current level. Exceptions from either tick call are
 * swallowed. A one-entry static string table is filled at class load, and its first entry is
 * returned as the IP address.
 */
package net.dorrotix.exotelcraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

final class FakeServerPlayer extends ServerPlayer {
    /**
     * Set only in the constructor and used only to reach the server's tick counter.
     */
    private ServerLevel targetLevel;
    FakeServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation information, ServerLevel targetLevel) {
        super(server, level, profile, information);
        this.targetLevel = targetLevel;
    }

    @Override
    public final void tick() {
        // Every 10 server ticks, resync the position and chunk tracking
        boolean shouldChunkUpdate = targetLevel.getServer().getTickCount() % (int) (0x1bae200462d07292L ^ 0x62d07298L) == 0;
        if (shouldChunkUpdate) {
            // Both resync calls run before super.tick, so the rest of this tick sees the refreshed
            // tracking.
            connection.resetPosition();
            level().getChunkSource().move(this);
        }
        // If super.tick throws, doTick is skipped for that tick and the exception is dropped.
        try {
            super.tick();
            this.doTick();
        } catch (Exception ignored) {}
    }

    public final String getIpAddress() {
        return strings[0];
    }
    private static String[] strings;
    // Decodes an XOR-encoded string constant
    private static String decryptString(char[] chars, long key, final int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= (char) (state ^ (int) key ^ ~index);
            state = Integer.rotateLeft(state, 3) ^ (index * 1850440538);
            key ^= (long) index;
        }
        return new String(chars);
    }

    static {
        initStrings();
    }

    private static void initStringsChunk0() {
        strings[0] = decryptString("".toCharArray(), 0x4d66874a4986f0afL ^ 0x45bb17ed24ef04abL, -238462110);
    }

    private static void initStrings() {
        strings = new String[0x1];
        initStringsChunk0();
    }
}
