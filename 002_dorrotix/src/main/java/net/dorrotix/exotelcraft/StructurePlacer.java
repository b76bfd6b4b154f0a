/*
 * Places three structure templates in turn at the same point on the server.
 * placeStructureTemplates acts only on a ServerLevel with a server, and each scheduled task
 * schedules the next one from inside itself. The namespace and paths of the template identifiers
 * come from the strings array. The static initializer fills that array at class load by running
 * decodeString over char arrays.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;

public class StructurePlacer {

    // Decodes an obfuscated string in place, using a rolling mask derived from the key and the seed.
    private static String decodeString(char[] encrypted, long key, int extraParam){
        // State starts from a fixed constant mixed with extraParam. Both change after every
        // character, so each output char depends on its index and on every earlier step.
        int state = 0x2BB8A523 ^ extraParam;
        for (int i = 0; i < encrypted.length; i++){
            int castedKey = (int) key;
            // (a | b) - (a & b) equals a ^ b, so this takes the exclusive-or of state with the low
            // 32 bits of key. The same form transforms the character below.
            int stateMixing1 = (state | castedKey) - (state & castedKey);
            int bitShifter = ~i;
            // (a | b) & (~a | ~b) is also an exclusive-or, here with ~i.
            int stateMixing = (stateMixing1 | bitShifter) & (~stateMixing1 | ~bitShifter);
            int offset = extraParam - i * encrypted.length;
            state = i + (~((stateMixing ^ offset) - 1) * extraParam & ~i);
            char currentEncryptedChar = encrypted[i];
            // Only the low 16 bits of the result survive the cast to char.
            int decodedCharToInt = (currentEncryptedChar | state) - (currentEncryptedChar & state);
            char decodedChar = (char) decodedCharToInt;
            // The caller's array is overwritten in place and then wrapped in a new String.
            encrypted[i] = decodedChar;
            int shiftFactor = i & 0xFF;
            // ~(shiftFactor - 1) equals -shiftFactor, and Java uses only its low 5 bits. So for i
            // = 3 the right shift is by 29 and the left shift by 3, a rotation-like mix of
            // extraParam.
            int rotatedHigh = extraParam >>> ~(shiftFactor - 1);
            extraParam = rotatedHigh + ((extraParam << shiftFactor) & ~rotatedHigh);
            // Only the low byte of key is ever flipped, and only its low 32 bits are read.
            key ^= shiftFactor;
        }
        return new String(encrypted);
    }

    /**
     * Entry 0 is the namespace, and entries 3, 1 and 2 are the paths of the first, second and
     * third template.
     */
    private static String[] strings = new String[4];
    static {
        strings[0] = decodeString("".toCharArray(), 0xEE0CL, 0x934CBDA8);
        strings[1] = decodeString("".toCharArray(), 0x16B7EL, 0xB3F3B7F8);
        strings[2] = decodeString("".toCharArray(), 0x60FBL, 0x8964387C);
        strings[3] = decodeString("".toCharArray(), 0x6CB5L, 0x270FF7F7);
    }

    @SuppressWarnings("DataFlowIssue")
    public static void placeStructureTemplates(LevelAccessor level, double x, double y, double z) {
        // Any level that is not a ServerLevel is ignored.
        if(level instanceof ServerLevel) {
            MinecraftServer server = ((ServerLevel) level).getServer();
            if(server == null) return;
            // The cast throws ClassCastException if the server does not implement
            // ServerThreadHost.
            ServerThreadHost threadHost = (ServerThreadHost) server;
            // The three templates are placed one after another, 20 ticks apart.
            threadHost.scheduleTask(20, () -> {
                var firstTemplate = ((ServerLevel) level).getStructureManager()
                        .getOrCreate(Identifier.fromNamespaceAndPath(strings[0],
                                strings[3]));
                // A null template is skipped, but the next task is still scheduled, so a missing
                // template does not stop the later ones.
                if (firstTemplate != null) {
                    // Origin and pivot are the same point, one less than the given coordinates on
                    // each axis. The int cast truncates toward zero, so x = 10.7 gives 9 but x =
                    // -0.5 gives -1 rather than -2.
                    firstTemplate.placeInWorld((ServerLevel) level, new BlockPos((int) (x - 1.0), (int) (y - 1.0), (int) (z - 1.0)),
                            new BlockPos((int) (x - 1.0), (int) (y - 1.0), (int) (z - 1.0)),
                            new StructurePlaceSettings()
                                    .setRotation(Rotation.NONE)
                                    .setMirror(Mirror.NONE)
                                    .setIgnoreEntities((26435130 ^ 26435130) != 0),
                            ((ServerLevel) level).random,
                            3);
                }

                // Scheduled from inside the first task, so its delay counts from when that task
                // ran.
                threadHost.scheduleTask(20, () -> {
                    var secondTemplate = ((ServerLevel) level).getStructureManager()
                            .getOrCreate(Identifier.fromNamespaceAndPath(strings[0],
                                    strings[1]));
                    if (secondTemplate != null) {
                        secondTemplate.placeInWorld((ServerLevel) level, new BlockPos((int) (x - 1.0), (int) (y - 1.0), (int) (z - 1.0)),
                                new BlockPos((int) (x - 1.0), (int) (y - 1.0), (int) (z - 1.0)),
                                new StructurePlaceSettings()
                                        .setRotation(Rotation.NONE)
                                        .setMirror(Mirror.NONE)
                                        .setIgnoreEntities((26435130 ^ 26435130) != 0),
                                ((ServerLevel) level).random,
                                3);
                    }

                    // Last task of the chain; it places the template at strings[2] and schedules
                    // nothing further.
                    threadHost.scheduleTask(20, () -> {
                        var thirdTemplate = ((ServerLevel) level).getStructureManager()
                                .getOrCreate(Identifier.fromNamespaceAndPath(strings[0],
                                        strings[2]));
                        if (thirdTemplate != null) {
                            thirdTemplate.placeInWorld((ServerLevel) level, new BlockPos((int) (x - 1.0), (int) (y - 1.0), (int) (z - 1.0)),
                                    new BlockPos((int) (x - 1.0), (int) (y - 1.0), (int) (z - 1.0)),
                                    new StructurePlaceSettings()
                                            .setRotation(Rotation.NONE)
                                            .setMirror(Mirror.NONE)
                                            .setIgnoreEntities((1532829039 ^ 1532829039) != 0),
                                    ((ServerLevel) level).random,
                                    3);
                        }
                    });
                });
            });
        }
    }
}
