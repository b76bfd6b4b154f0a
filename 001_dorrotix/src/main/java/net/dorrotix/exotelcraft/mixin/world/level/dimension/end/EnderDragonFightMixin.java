/*
 * Takes over creation of the End exit portal when ExotelMod.isRuleActive accepts the level's game
 * rules; otherwise vanilla spawnExitPortal runs. spawnCraftmineExitPortal chooses the portal
 * position once, keeps it in the shadowed exitPortalLocation and marks the saved data dirty. It
 * then places the active or inactive End podium feature there. On a repeat call it also sets the
 * mod's exit portal block above the podium, and it returns the position.
 */
package net.dorrotix.exotelcraft.mixin.world.level.dimension.end;

import net.dorrotix.exotelcraft.ExitPortalSpawner;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ModBlocks2;
import net.minecraft.core.BlockPos;
import net.minecraft.data.worldgen.features.EndFeatures;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.end.EnderDragonFight;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import net.minecraft.world.level.block.Block;

@Mixin(EnderDragonFight.class)
public class EnderDragonFightMixin extends SavedData implements ExitPortalSpawner {

    @Shadow
    @Nullable
    public BlockPos exitPortalLocation;

    @Shadow private ServerLevel level;

    @Shadow private BlockPos origin;

    @Shadow
    public static BlockPos getPodiumLocation(BlockPos heightmapPos) { throw new UnsupportedOperationException("Implemented via mixin"); }

    @Override
    public BlockPos spawnCraftmineExitPortal(boolean pIsRepeat) {
        if (this.exitPortalLocation == null) {
            // Starts one block below the highest motion-blocking, non-leaf block above the podium
            // location derived from origin.
            this.exitPortalLocation = this.level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, getPodiumLocation(this.origin)).below();

            // Exotelcraft - adjust blockpos to avoid bedrock
            while (level.getBlockState(this.exitPortalLocation).is(Blocks.BEDROCK) && this.exitPortalLocation.getY() > 63) {
                // Steps down one block per pass while the block is bedrock and Y is above 63; for
                // example, a start at Y 70 with bedrock at 70 and 69 ends at 68.
                this.exitPortalLocation = this.exitPortalLocation.below();
            }
            // Clamps the position to at least one above the world's minimum Y; with a minimum of
            // -64, any lower Y becomes -63.
            this.exitPortalLocation = this.exitPortalLocation.atY(Math.max(this.level.getMinY() + 1, this.exitPortalLocation.getY()));

            // Marks the data dirty so that the chosen location is saved and reused on later calls.
            this.setDirty();
        }

        // A repeat call places the active podium and a first call places the inactive one; the
        // light wait follows only if placement succeeds.
        if (this.level.registryAccess().getOrThrow(pIsRepeat ? EndFeatures.END_PODIUM_ACTIVE : EndFeatures.END_PODIUM_INACTIVE).value().place(this.level, this.level.getChunkSource().getGenerator(), RandomSource.create(), this.exitPortalLocation)) {
            // Mth.positiveCeilDiv(4, 16) is 1, so the wait covers a one-chunk radius around the
            // portal's chunk.
            int chunkRadius = Mth.positiveCeilDiv(4, 16);
            this.level.getChunkSource().chunkMap.waitForLightBeforeSending(ChunkPos.containing(this.exitPortalLocation), chunkRadius);
        }

        if (pIsRepeat) {
            // Three blocks above the podium base; UPDATE_ALL notifies neighbours and sends the
            // change to clients.
            this.level.setBlock(this.exitPortalLocation.above(3), ModBlocks2.exitPortalBlock.defaultBlockState(), Block.UPDATE_ALL);
        }

        return exitPortalLocation;
    }

    /**
     * Cancelling at HEAD skips the whole vanilla body; pByUser is passed on as the repeat flag.
     */
    @Inject(method = "spawnExitPortal", at = @At(value = "HEAD"), cancellable = true)
    public void spawnExitPortalMixin(boolean pByUser, CallbackInfo ci) {
        if (ExotelMod.isRuleActive(level.getGameRules())){
            this.spawnCraftmineExitPortal(pByUser);
            ci.cancel();
        }
    }

}
