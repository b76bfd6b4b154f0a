/*
 * Registers a command that needs gamemaster permission and spawns a FakeServerPlayer in the
 * sender's level. Each spawn gets a random UUID, a profile name from the string table and a
 * default listener cookie. Its Connection is attached to a Netty channel before the player list
 * places it. The static initializer fills the two-entry string table before register or
 * spawnFakePlayer can read it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;

public class FakePlayerCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal(strings[0]).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> execute(ctx.getSource()))
        );
    }

    private static int execute(CommandSourceStack stack) {
        spawnFakePlayer(stack.getLevel());
        // Returns 1 as the command result whenever spawnFakePlayer returns normally.
        return 1;
    }

    public static ServerPlayer spawnFakePlayer(ServerLevel level) {
        // A fresh random UUID per call keeps repeated spawns distinct, even though every spawn
        // uses the same name.
        CommonListenerCookie cookie = CommonListenerCookie.createInitial(new GameProfile(UUID.randomUUID(), strings[1]), false);
        // The level is passed as both the spawn level and the target level, so the player's tick
        // counter comes from this level's server.
        FakeServerPlayer player = new FakeServerPlayer(level.getServer(), level, cookie.gameProfile(), cookie.clientInformation(), level);

        // The connection is attached to an in-memory channel so no real client is needed
        Connection connection = new Connection(PacketFlow.SERVERBOUND);
        // Constructing the EmbeddedChannel with the connection as its handler gives the connection
        // an active channel, which has to exist before placeNewPlayer sends packets through it.
        new EmbeddedChannel(connection);
        level.getServer().getPlayerList().placeNewPlayer(connection, player, cookie);
        return player;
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
        strings[0] = decryptString("".toCharArray(), 0xd282e5947165caafL ^ 0x20f8c901768dd59dL, 1610395216);
        strings[1] = decryptString("".toCharArray(), 0x879bfb9c9b2ca737L ^ 0xe156df834f372c3eL, 1120685174);
    }

    private static void initStrings() {
        strings = new String[0x2];
        initStringsChunk0();
    }
}
