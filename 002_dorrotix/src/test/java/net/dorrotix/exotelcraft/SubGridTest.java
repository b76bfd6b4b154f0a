/*
 * Exercises BlockGrid and its stream codec, AddSubGridPacket, TileGrid and the LevelRendererMixin
 * hooks. Before all tests the three block states used are given registry ids, and the codec tests
 * encode into a growing Netty buffer, decode straight back and check that every byte was consumed.
 * The growth test traces placeBlock outside the current bounds, the tile test traces coordinate
 * folding into one chunk, and the renderer test scans handler bytecode for the calls it makes.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.lang.classfile.ClassModel;
import java.lang.classfile.CodeElement;
import java.lang.classfile.instruction.ConstantInstruction;
import java.lang.classfile.instruction.InvokeInstruction;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.dorrotix.exotelcraft.mixin.client.renderer.LevelRendererMixin;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;

// Sub-grids (24w14potato): the grid a lifted structure is stored in, and the packet that sends it to clients.
class SubGridTest {
    /**
     * Three distinct states; STONE is actually blackstone.
     */
    private static final BlockState AIR = Blocks.AIR.defaultBlockState(), STONE = Blocks.BLACKSTONE.defaultBlockState(), DIRT = Blocks.DIRT.defaultBlockState();

    @BeforeAll
    static void blockStateIds() { // the game numbers every block state; the grid codec sends those numbers
        // Adds only the states not yet numbered, so running again or after another test's
        // registration gives no second id.
        for (BlockState s : new BlockState[] {AIR, STONE, DIRT}) if (!Block.BLOCK_STATE_REGISTRY.contains(s)) Block.BLOCK_STATE_REGISTRY.add(s);
    }

    private static RegistryFriendlyByteBuf buffer(RegistryAccess access) {
        // Unpooled heap buffer that grows as written; access supplies registries for holder codecs
        // and is null in tests that write no registry value.
        return new RegistryFriendlyByteBuf(Unpooled.buffer(), access);
    }

    @Test
    void addSubGridPacketCarriesTheGridItsBlockEntitiesAndBiome() {
        // Plains is registered first so moor gets id 1, not 0; a codec writing a fixed or default
        // index would then decode to plains and fail the check below.
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME);
        biomes.register(ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains")), new Biome(null, null, null, null, null), RegistrationInfo.BUILT_IN);
        Holder<Biome> moor = biomes.register(ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("moor")), new Biome(null, null, null, null, null), RegistrationInfo.BUILT_IN);
        // 3 wide, 2 tall, 1 deep.
        BlockGrid grid = new BlockGrid(3, 2, 1);
        grid.placeBlock(0, 0, 0, STONE);
        grid.placeBlock(2, 1, 0, DIRT);
        grid.addTickPosition(new BlockPos(2, 1, 0));
        CompoundTag tag = new CompoundTag();
        tag.putString("id", "chest");
        grid.setBlockEntity(new BlockPos(0, 0, 0), tag);
        UUID id = UUID.randomUUID();

        RegistryFriendlyByteBuf buf = buffer(RegistryAccess.fromMap(Map.of(Registries.BIOME, biomes)));
        // Entity id 5, the uuid, position (1.5, -2, 3), the grid and the moor biome.
        AddSubGridPacket.STREAM_CODEC.encode(buf, new AddSubGridPacket(5, id, 1.5, -2, 3, grid, moor));
        AddSubGridPacket back = AddSubGridPacket.STREAM_CODEC.decode(buf);
        // Every written byte is read back, so the read and write sides agree in length.
        assertEquals(0, buf.readableBytes());
        // The getters return doubles, so -2 and 3 are compared as -2.0 and 3.0.
        assertEquals(List.of(5, id, 1.5, -2.0, 3.0), List.of(back.getEntityId(), back.getUuid(), back.getX(), back.getY(), back.getZ()));
        // The same biome object comes back, so the holder was resolved through the registry.
        assertSame(moor.value(), back.getBiome2().value());
        BlockGrid g = back.getBlocks2();
        assertEquals(List.of(3, 2, 1), List.of(g.getSizeX(), g.getSizeY(), g.getSizeZ()));
        assertSame(STONE, g.getStateAt(0, 0, 0));
        assertSame(DIRT, g.getStateAt(2, 1, 0));
        // x = 3 is one past the 3-wide grid.
        assertSame(AIR, g.getStateAt(3, 0, 0), "outside the grid is air");
        assertEquals(Map.of(new BlockPos(0, 0, 0), tag), g.getBlockEntities());
    }

    @Test
    void gridCodecRejectsANegativeSizeAndAPaletteIndexOutOfRange() {
        RegistryFriendlyByteBuf neg = buffer(null);
        // Three varint sizes, the second of them -1, which decode must reject.
        neg.writeVarInt(1); neg.writeVarInt(-1); neg.writeVarInt(1);
        assertThrows(IllegalArgumentException.class, () -> BlockGrid.CODEC.decode(neg));

        RegistryFriendlyByteBuf bad = buffer(null); // 1x1x1, palette of 3 (2 bits per entry), entry 3
        bad.writeVarInt(1); bad.writeVarInt(1); bad.writeVarInt(1);
        // Palette length 3, then three state ids.
        bad.writeVarInt(3); bad.writeVarInt(0); bad.writeVarInt(1); bad.writeVarInt(2);
        // With 2 bits per entry the single cell reads the low bits, value 3, one past the last
        // palette index 2.
        bad.writeLongArray(new long[] {3});
        assertThrows(IndexOutOfBoundsException.class, () -> BlockGrid.CODEC.decode(bad));
    }

    @Test
    void gridCodecCarriesAGridOfOneState() {
        // A grid whose palette has a single state, the smallest case the codec must still
        // round-trip with no bytes left over.
        BlockGrid grid = new BlockGrid(1, 1, 1);
        grid.placeBlock(0, 0, 0, STONE);
        RegistryFriendlyByteBuf buf = buffer(null);
        BlockGrid.CODEC.encode(buf, grid);
        BlockGrid back = BlockGrid.CODEC.decode(buf);
        assertEquals(0, buf.readableBytes());
        assertSame(STONE, back.getStateAt(0, 0, 0));
    }

    @Test
    void placingOutsideTheGridGrowsItAndReportsTheShiftOfOldContents() {
        BlockGrid grid = new BlockGrid(1, 1, 1);
        grid.placeBlock(0, 0, 0, STONE);
        grid.addTickPosition(new BlockPos(0, 0, 0));
        // (1, 2, 0) lies only past the high corner, so the grid grows to 2 x 3 x 1 and keeps its
        // origin; the returned shift is zero.
        assertEquals(BlockPos.ZERO, grid.placeBlock(1, 2, 0, DIRT), "growing upward keeps the origin");
        assertEquals(List.of(2, 3, 1), List.of(grid.getSizeX(), grid.getSizeY(), grid.getSizeZ()));
        assertSame(DIRT, grid.getStateAt(1, 2, 0));

        // (-1, 0, -1) lies below the origin on x and z, so the grid grows by one on each to 3 x 3
        // x 2 and old cells move by +1 on x and z: stone from (0,0,0) to (1,0,1), dirt from
        // (1,2,0) to (2,2,1), while the new block sits at the new (0,0,0).
        assertEquals(new BlockPos(-1, 0, -1), grid.placeBlock(-1, 0, -1, DIRT), "the new origin, seen from the old one");
        assertEquals(List.of(3, 3, 2), List.of(grid.getSizeX(), grid.getSizeY(), grid.getSizeZ()));
        assertSame(DIRT, grid.getStateAt(0, 0, 0));
        assertSame(STONE, grid.getStateAt(1, 0, 1), "old contents moved by the shift");
        assertSame(DIRT, grid.getStateAt(2, 2, 1));
    }

    @Test
    void climateTilesCoverTheChunkInBlockCoordinatesAndAnyCoordinateFindsItsColumn() {
        // Chunk (-1, 2) starts at block (-16, 32); the sampler records the block coordinates it
        // was built for.
        TileGrid tiles = new TileGrid(-1, 2, (x, z) -> new ClimateSample2(x, z));
        assertEquals(new ClimateSample2(-16, 32), tiles.getTile(-16, 32));
        // (-1, 47) is the last column of the chunk: -16 + 15 and 32 + 15.
        assertEquals(new ClimateSample2(-1, 47), tiles.getTile(-1, 47));
        // 13 & 15 = 13 and 1 & 15 = 1, so the column is (-16 + 13, 32 + 1) = (-3, 33).
        assertEquals(new ClimateSample2(-3, 33), tiles.getTile(13, 1), "only the position inside the chunk counts");
    }

    @Test
    void theLevelRendererHooksDrawTheGridsInBothPassesTheirBlockEntitiesAndTheSkyBlockLayer() throws Exception {
        // No renderer runs here: the calls the mixin's handlers make, with the pass flag renderLevelLayer gets.
        ClassModel mixin = CompiledCode.read(LevelRendererMixin.class);
        Set<String> reached = new HashSet<>();
        for (Method hook : LevelRendererMixin.class.getDeclaredMethods()) {
            if (!hook.isAnnotationPresent(Inject.class)) continue;
            List<CodeElement> code = CompiledCode.code(mixin, hook.getName());
            // Starts at 1 so each call can look at the instruction before it; a constant pushed
            // right before a call is appended to its name, so renderLevelLayer0 and
            // renderLevelLayer1 mean that call with 0 or 1 as its last pushed argument.
            for (int i = 1; i < code.size(); i++) {
                if (code.get(i) instanceof InvokeInstruction call) reached.add(call.name() + (code.get(i - 1) instanceof ConstantInstruction c ? "" + c.constantValue() : ""));
            }
        }
        // containsAll lets the handlers make further calls; the message lists every name found.
        assertTrue(reached.containsAll(Set.of("renderLevelLayer0", "renderLevelLayer1", "renderBlockEntities", "drawLayers")), reached.toString());
    }
}
