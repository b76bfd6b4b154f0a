/*
 * Builds a ServerLevel whose placed blocks are kept in a map over a flat dirt floor. It checks
 * that WitherSpawnFinder puts its pattern directly on that floor at the requested spot and writes
 * nothing else.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.BlockUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.Test;

// WitherSpawnFinder, which ServerLevelMixin hands out as the level's wither forcer.
class WitherSpawnFinderTest {
    /**
     * Air with no collision that can be replaced; it fills every position from y 64 up that has
     * not been placed.
     */
    private static final Block OPEN = new AirBlock(BlockBehaviour.Properties.of().noCollision().replaceable());

    @Test
    void onFlatGroundThePatternIsBuiltOnTheGroundAtTheSpot() {
        // Dirt up to y 63, open air from 64 up to the top at 127.
        Map<BlockPos, BlockState> placed = new HashMap<>();
        // The anonymous level overrides block reads and writes, the world border and both height
        // queries.
        ServerLevel level = new ServerLevel(new MinecraftServer(null, null, null, new WorldStem(null, null, new LayeredRegistryAccess<>(List.of()), null),
                Optional.empty(), Proxy.NO_PROXY, null, null, null, false, null) {}, null, Level.OVERWORLD, null, null, null, false, 0L) {
            // Placed blocks take precedence over the flat ground, so later reads see what the
            // finder wrote.
            @Override public BlockState getBlockState(BlockPos pos) { return placed.getOrDefault(pos, (pos.getY() < 64 ? Blocks.DIRT : OPEN).defaultBlockState()); }
            // Stores pos.immutable() because a mutable BlockPos passed in could change after it
            // became a map key.
            @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) { placed.put(pos.immutable(), state); return true; }
            @Override public WorldBorder getWorldBorder() { return new WorldBorder(); }
            @Override public int getHeight() { return 128; }
            // Every column reports a surface of 64, the first open block above the dirt.
            @Override public int getHeight(Heightmap.Types type, int x, int z) { return 64; }
        };
        BlockUtil.FoundRectangle spot = new WitherSpawnFinder(level).findRectangle(new BlockPos(0, 64, 0), Direction.Axis.X).orElseThrow();
        // The rectangle's min corner is one below the requested spot, at the dirt surface y 63.
        assertEquals(new BlockPos(0, 63, 0), spot.minCorner);
        assertEquals(Blocks.SOUL_SAND, level.getBlockState(new BlockPos(0, 64, 0)).getBlock());
        assertEquals(7, placed.size(), "the pattern only, no ground laid or cleared");
    }
}
