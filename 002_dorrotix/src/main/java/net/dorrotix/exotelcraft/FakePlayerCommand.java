/*
 * Registers an operator-only command that spawns a server-side player with a random UUID, whose
 * connection is attached to an in-memory Netty channel rather than a network socket. The command
 * handler calls createFakePlayer, which builds a login cookie and profile, creates an anonymous
 * ServerPlayer subclass, wires a Connection to an EmbeddedChannel and hands both to the server's
 * player list. Command and profile names come from the static string table, which the static
 * initializer fills when the class loads, before register or createFakePlayer can read it.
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
    public static ServerPlayer createFakePlayer(ServerLevel level) {
        // The profile name is read from this outer class's table; the UUID is new on every call,
        // so repeated spawns never share an identity.
        CommonListenerCookie cookie = CommonListenerCookie.createInitial(new GameProfile(UUID.randomUUID(), decryptedStrings[0]), false);
        ServerPlayer serverPlayer = new ServerPlayer(level.getServer(), level, cookie.gameProfile(), cookie.clientInformation()) {
            private static String[] decryptedStrings = new String[1];

            static {
                initStrings();
            }

            @Override
            public void tick() {
                // Every tenth server tick (tick count divisible by 10), the connection's stored
                // position is reset to the current one and the chunk source is told the player
                // moved, so chunk tracking follows this player.
                if (level.getServer().getTickCount() % 10 == 0) {
                    this.connection.resetPosition();
                    this.level().getChunkSource().move(this);
                }
                // Any exception from the base tick or doTick is caught and dropped, so a failing
                // tick does not propagate to the server loop.
                try {
                    super.tick();
                    this.doTick();
                } catch (Exception ignored) {
                }
            }
            private static void initStrings() {

                decryptedStrings[0] = decryptString("".toCharArray(), 0x1068BL, 0xB403A46A);

            }
            @Override
            public String getIpAddress() {
                return decryptedStrings[0];
            }
            // Decodes an obfuscated string constant.
            private static String decryptString(char[] stringArray, long stringKey, int keyAddition) {
                // Each char is XORed with a rolling int. Only the low 16 bits of that int reach
                // the char, and the array passed in is overwritten in place.
                int base = 0xC7A4EE68 ^ keyAddition;
                for (int i = 0; i < stringArray.length; i++) {
                    int mixed = base ^ (int) stringKey ^ ~i;
                    base = i + (-(mixed ^ (keyAddition - i * stringArray.length)) * keyAddition & ~i);
                    char oldLetter = stringArray[i];
                    stringArray[i] = (char) (oldLetter ^ base);
                    int seedShift = i & 0xFF;
                    int seedAdd = keyAddition >>> -seedShift;
                    keyAddition = seedAdd + (keyAddition << seedShift & ~seedAdd);
                    stringKey ^= (long) seedShift;
                }
                return new String(stringArray);
            }
        };
        // The EmbeddedChannel registers the connection as its handler, giving it a channel. This
        // must happen before placeNewPlayer, which sets up the player's packet listener on that
        // connection.
        Connection connection = new Connection(PacketFlow.SERVERBOUND);
        new EmbeddedChannel(connection);
        level.getServer().getPlayerList().placeNewPlayer(connection, serverPlayer, cookie);
        return serverPlayer;
    }
    private static String[] decryptedStrings = new String[2];

    static {
        initStrings();
    }
    private static void initStrings() {

        decryptedStrings[0] = decryptString("".toCharArray(), 0xD3D5L, 0x48D2B3F2);
        decryptedStrings[1] = decryptString("".toCharArray(), 0x135D3L, 0x073DD568);

    }
    // Decodes an obfuscated string constant.
    private static String decryptString(char[] stringArray, long stringKey, int keyAddition) {
        int base = 0x8E3B002F ^ keyAddition;
        for (int i = 0; i < stringArray.length; i++) {
            int mixed = base ^ (int) stringKey ^ ~i;
            base = i + (-(mixed ^ (keyAddition - i * stringArray.length)) * keyAddition & ~i);
            char oldLetter = stringArray[i];
            stringArray[i] = (char) (oldLetter ^ base);
            int seedShift = i & 0xFF;
            int seedAdd = keyAddition >>> -seedShift;
            keyAddition = seedAdd + (keyAddition << seedShift & ~seedAdd);
            stringKey ^= (long) seedShift;
        }
        return new String(stringArray);
    }

    /**
     * Gamemaster permission is permission level 2; lower-level sources do not see or run the
     * command.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal(decryptedStrings[1])
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(context -> runSpawnCommand(context.getSource()))
        );
    }

    /**
     * Always reports one success; the spawned player goes into the command source's level and is
     * not returned to the caller.
     */
    private static int runSpawnCommand(CommandSourceStack source) {
        createFakePlayer(source.getLevel());
        return 1;
    }
}
