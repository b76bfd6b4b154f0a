/*
 * Places a structure template into a server level and turns each failure into a Brigadier command
 * exception. The template is looked up by identifier in the level's template manager, and every
 * chunk from pos to pos plus the template size must be loaded. Placement settings are built from
 * the mirror, rotation, strict flag and, when integrity is below 1, a seeded block-dropping
 * processor. The exception messages are translatable components whose keys come from
 * encodedStrings, which the static block fills before building the two exception types.
 */
package net.dorrotix.exotelcraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Optional;

import net.minecraft.IdentifierException;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockRotProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class StructurePlacer {
    private static final DynamicCommandExceptionType TEMPLATE_NOT_FOUND;

    private static final SimpleCommandExceptionType FAILED_PLACE;

    private static String[] encodedStrings;

    public static void placeStructure(Identifier identifier, BlockPos pos, Rotation rotation, Mirror mirror, float integrity, int seed, boolean strict, ServerLevel level) throws CommandSyntaxException {
        StructureTemplateManager structuretemplatemanager = level.getStructureTemplateManager();

        Optional<StructureTemplate> optional;
        try {
            optional = structuretemplatemanager.get(identifier);
        } catch (IdentifierException resourcelocationexception) {
            throw TEMPLATE_NOT_FOUND.create(identifier);
        }

        if (optional.isEmpty()) {
            throw TEMPLATE_NOT_FOUND.create(identifier);
        } else {
            StructureTemplate structuretemplate = optional.get();
            // The range runs from the chunk holding pos to the chunk holding pos plus the size.
            // For example, pos (10,64,10) and size (20,5,20) end at (30,69,30), which covers
            // chunks (0,0) to (1,1), four chunks in all.
            ensureChunksLoaded(level, ChunkPos.containing(pos), ChunkPos.containing(pos.offset(structuretemplate.getSize())));
            StructurePlaceSettings structureplacesettings = new StructurePlaceSettings().setMirror(mirror).setRotation(rotation).setKnownShape(strict);
            if (integrity < 1.0F) {
                // BlockRotProcessor keeps each block with probability integrity, and the random
                // source is seeded from seed, so the same seed drops the same blocks.
                // clearProcessors removes any processors set up before this one.
                structureplacesettings.clearProcessors().addProcessor(new BlockRotProcessor(integrity)).setRandom(StructureBlockEntity.createRandom(seed));
            }

            // pos is passed both as the placement origin and as the pivot. Flag 2 is always set,
            // the extra bits are added only when strict is true, and a false result from
            // placeInWorld becomes FAILED_PLACE.
            if (!structuretemplate.placeInWorld(level, pos, pos, structureplacesettings, StructureBlockEntity.createRandom(seed), 2 | (strict ? 816 : 0))) {
                throw FAILED_PLACE.create();
            }
        }
    }

    private static void ensureChunksLoaded(ServerLevel level, ChunkPos from, ChunkPos to) throws CommandSyntaxException {
        // The filter keeps chunks whose corner block position is not loaded, and findAny stops at
        // the first one, so a single unloaded chunk aborts placement before any block is placed.
        if (ChunkPos.rangeClosed(from, to).filter((chunkPos) -> {
            boolean flag;
            if (!level.isLoaded(chunkPos.getWorldPosition())) {
                flag = true;
            } else {
                flag = false;
            }

            return flag;
        }).findAny().isPresent()) {
            throw BlockPosArgument.ERROR_NOT_LOADED.create();
        }
    }

    // Decryption function
    private static String decryptString(char[] encoded, long modifiedTime, int keysize) {
        int key2 = keysize;
        for (int index = 0; index < encoded.length; ++index) {
            char c = encoded[index];
            c ^= (char) (key2 ^ (int) modifiedTime ^ ~index);
            key2 = Integer.rotateLeft(key2, 3) ^ index * 1850440538;
            modifiedTime ^= (long) (index);
            encoded[index] = c;
        }
        return new String(encoded);
    }

    private static void initEncodedStrings0() {
        encodedStrings[0] = decryptString("".toCharArray(), 0x5a27d44a8519a909L, 1425141941);
        encodedStrings[1] = decryptString("".toCharArray(), 0x19655ca26ad85f4cL, -1527320746);
    }

    private static void initEncodedStrings() {
        encodedStrings = new String[2];
        initEncodedStrings0();
    }

    static {

        initEncodedStrings();
        // The message is built only when the exception is thrown, with the identifier passed as
        // its escaped argument.
        TEMPLATE_NOT_FOUND = new DynamicCommandExceptionType((value) -> {
            return Component.translatableEscape(encodedStrings[0], value);
        });
        FAILED_PLACE = new SimpleCommandExceptionType(Component.translatable(encodedStrings[1]));
    }
}
