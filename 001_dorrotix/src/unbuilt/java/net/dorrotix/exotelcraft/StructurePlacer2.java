/*
 * Places three structure templates one after another at a single offset position in a server
 * level. Each template is scheduled through VotingMinecraftServer.executeLater, and each later
 * placement is scheduled from inside the previous callback. This keeps the order fixed and spaces
 * the three steps 20 apart, at 20, 40 and 60 after the call. All templates share the namespace in
 * stringTable[0] and use paths from entries 1, 2 and 3.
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
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class StructurePlacer2 {

    public static void placeStructures(LevelAccessor level, double x, double y, double z) {
        // On any non-server level the method does nothing.
        if (level instanceof ServerLevel serverLevel) {

            MinecraftServer server = serverLevel.getServer();
            // With no server there is nothing to schedule on, so the method returns early.
            if (server == null) return;
            // The server must be a VotingMinecraftServer, or this cast throws.
            VotingMinecraftServer earth = (VotingMinecraftServer) server;
            // Both the lambdas and the nested scheduling capture serverLevel and the coordinates,
            // so later steps use the position from the original call.
            earth.executeLater(20, () -> {
                // getOrCreate is called on the template manager. The null check that follows only
                // skips placement and does not stop the later steps.
                StructureTemplate structure1 = serverLevel.getStructureTemplateManager().getOrCreate(Identifier.fromNamespaceAndPath(stringTable[0], stringTable[1]));
                if (structure1 != null) {
                    // Coordinates are shifted by one and then truncated toward zero. For example,
                    // x = 10.7 gives 9, and x = -0.5 gives (int) -1.5, which is -1. Both position
                    // arguments are identical. Template entities are kept, and the flag value 3
                    // requests block updates that are also sent to clients.
                    structure1.placeInWorld(
                            serverLevel,
                            new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)),
                            new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)),
                            new StructurePlaceSettings()
                                    .setRotation(Rotation.NONE)
                                    .setMirror(Mirror.NONE)
                                    .setIgnoreEntities(false),
                            serverLevel.getRandom(),
                            3
                    );
                }

                // This is scheduled only once the first step has run, even if the first template
                // was null.
                earth.executeLater(20, () -> {
                    // The second template uses path entry 2 under the same namespace.
                    StructureTemplate structure2 = serverLevel.getStructureTemplateManager().getOrCreate(Identifier.fromNamespaceAndPath(stringTable[0], stringTable[2]));
                    if (structure2 != null) {
                        structure2.placeInWorld(
                                serverLevel,
                                new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)),
                                new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)),
                                new StructurePlaceSettings()
                                        .setRotation(Rotation.NONE)
                                        .setMirror(Mirror.NONE)
                                        .setIgnoreEntities(false),
                                serverLevel.getRandom(),
                                3
                        );
                    }

                    // The third and last step uses path entry 3.
                    earth.executeLater(20, () -> {
                        StructureTemplate structure = serverLevel.getStructureTemplateManager().getOrCreate(Identifier.fromNamespaceAndPath(stringTable[0], stringTable[3]));
                        if (structure != null) {

                            structure.placeInWorld(
                                    serverLevel,
                                    new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)),
                                    new BlockPos((int) (x - 1), (int) (y - 1), (int) (z - 1)),
                                    new StructurePlaceSettings()
                                            .setRotation(Rotation.NONE)
                                            .setMirror(Mirror.NONE)
                                            .setIgnoreEntities(false),
                                    serverLevel.getRandom(),
                                    3
                            );
                        }
                    });
                });
            });
        }
    }
    private static void initStrings() {
        stringTable = new String[4];
        initStringsPart0();
    }

    private static String[] stringTable;

    static {
        // Class initialization fills the table before placeStructures can first run.
        initStrings();
    }

    private static void initStringsPart0() {
        char[] key0 = "".toCharArray();
        long fallbackLow0 = 0x6d2c0cae6f8c4c3cL;
        long fallbackHigh0 = 0x3556a517c5569437L;
        int seed0 = 1244809568;
        stringTable[0] = decryptString(key0, fallbackHigh0 ^ fallbackLow0, seed0);

        char[] key1 = "".toCharArray();
        long fallbackLow1 = 0x5a4eaf1b0f9441d7L;
        long fallbackHigh1 = 0x3fcd7121aeb0f39cL;
        int seed1 = -1297528722;
        stringTable[1] = decryptString(key1, fallbackHigh1 ^ fallbackLow1, seed1);

        char[] key2 = "".toCharArray();
        long fallbackLow2 = 0x690cd657b77b4bc9L;
        long fallbackHigh2 = 0xf55c73b40839c623L;
        int seed2 = 1814061257;
        stringTable[2] = decryptString(key2, fallbackHigh2 ^ fallbackLow2, seed2);

        char[] key3 = "".toCharArray();
        long fallbackLow3 = 0xc0451ac8a5a8aabfL;
        long fallbackHigh3 = 0x693303817f1c2744L;
        int seed3 = 944671615;
        stringTable[3] = decryptString(key3, fallbackHigh3 ^ fallbackLow3, seed3);
    }

    /**
     * Each output character is key[i] XOR a mask from the rotating hash, the seed's low 32 bits
     * and ~i. The key length sets the result length.
     */
    private static String decryptString(char[] key, long seed, int rotation) {
        char[] result = new char[key.length];
        int rotHash = rotation;
        long currentSeed = seed;

        for (int i = 0; i < result.length; i++) {
            result[i] = key[i];
            result[i] ^= (char) (rotHash ^ (int) currentSeed ^ ~i);
            rotHash = Integer.rotateLeft(rotHash, 3) ^ (i * 1850440538);
            currentSeed ^= i;
        }
        return new String(result);
    }
}
