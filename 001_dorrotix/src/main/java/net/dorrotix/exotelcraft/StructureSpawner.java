/*
 * Places two structure templates around a given position, on server levels only. The template
 * identifiers use a namespace in strings[0] and paths in strings[1] and strings[2]. These are
 * filled once by the static initializer before spawnStructure can run. Each template is placed
 * without rotation or mirroring and keeps its saved entities.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class StructureSpawner {
    public static void spawnStructure(LevelAccessor level, double x, double y, double z) {
        // Client-side and other non-server levels get nothing placed.
        if (level instanceof ServerLevel) {
            ServerLevel serverLevel2 = (ServerLevel)level;
            StructureTemplate template2 = serverLevel2.getStructureTemplateManager().getOrCreate(Identifier.fromNamespaceAndPath(strings[0], strings[1]));

            // The int cast truncates the corner toward zero rather than flooring it: x = 10.7
            // gives 9, while x = -2.5 gives (int)(-3.5) = -3. A template the manager returns as
            // null is skipped.
            if (template2 != null)
                template2.placeInWorld(serverLevel2, new BlockPos((int)(x - 1.0), (int)(y - 1.0), (int)(z - 1.0)), new BlockPos((int)(x - 1.0), (int)(y - 1.0), (int)(z - 1.0)), new StructurePlaceSettings().setRotation(Rotation.NONE).setMirror(Mirror.NONE).setIgnoreEntities(false), serverLevel2.getRandom(), 3);

            StructureTemplate template1;
            serverLevel2 = (ServerLevel)level;
            template1 = serverLevel2.getStructureTemplateManager().getOrCreate(Identifier.fromNamespaceAndPath(strings[0], strings[2]));

            // The second template is placed after the first, with its corner further out at x-8,
            // y-3, z-8.
            if (template1 != null)
                template1.placeInWorld(serverLevel2, new BlockPos((int)(x - 8.0), (int)(y - 3.0), (int)(z - 8.0)), new BlockPos((int)(x - 8.0), (int)(y - 3.0), (int)(z - 8.0)), new StructurePlaceSettings().setRotation(Rotation.NONE).setMirror(Mirror.NONE).setIgnoreEntities(false), serverLevel2.getRandom(), 3);

        }
    }

    private static String[] strings;

    static {
        initStrings();
    }

    // Decodes an encoded string literal in place.
    private static String decodeString(final char[] array, long n, int n2) {
        // Each char is XORed with a mask built from n2, the low char of n and the complement of
        // its index. n2 and n are then re-mixed with the index, so every position gets a different
        // mask.
        for (int i = 0; i < array.length; ++i) {
            array[i] ^= (char)(n2 ^ (char)n ^ ~i);
            n2 = Integer.rotateLeft(n2, 0x3) ^ i * 1850440538;
            n ^= i;
        }
        return new String(array);
    }

    private static void fillStrings() {
        strings[0] = decodeString("".toCharArray(), 0x8063ba8ece4aef8aL ^ 0x9aba9108ea5e3c63L, -1825537070);
        strings[1] = decodeString("".toCharArray(), 0xcc3c368ea170cea8L ^ 0x93fcf4e70e96b71aL, 176219596);
        strings[2] = decodeString("".toCharArray(), 0xb5a938f0f102b276L ^ 0xd61faa4107d99746L, -640389134);
    }

    private static void initStrings() {
        strings = new String[3];
        fillStrings();
    }
}
