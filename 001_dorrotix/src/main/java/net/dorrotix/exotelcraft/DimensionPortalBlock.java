/*
 * Makes a portal block that carries entities between the overworld and a second dimension. It
 * decides which side the entity is on at teleport time, through the ModBlockGetter cast of the
 * level. Entering the block registers the portal with the entity, and once the transition time has
 * passed getPortalDestination picks the target. A portal standing on the portal base block first
 * tries findStructureTarget, which lands the entity at the linked structure from
 * DESTINATION_STRUCTURES; otherwise, or when that returns null, findOrBuildPortal lands it near
 * the scaled coordinates. Both paths fall back through POI lookups, then searches for standing
 * room, then a built platform, and both may place the marker block at the arrival spot.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.structures.StrongholdPieces;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class DimensionPortalBlock extends Block implements Portal {
    /**
     * Ten pixels wide on x and z, centred in the block, and 24 pixels tall, so the box reaches
     * half a block above the block's own space.
     */
    protected static final VoxelShape SHAPE = Block.box(3.0, 0.0, 3.0, 13.0, 24.0, 13.0);
    // Pairs of structures linked between the two dimensions (first: normal side, second: potato side)
    private static final List<Pair<ResourceKey<Structure>, ResourceKey<Structure>>> DESTINATION_STRUCTURES = List.of(
            Pair.of(BuiltinStructures.VILLAGE_PLAINS, StructureKeys.firstKey),
            Pair.of(BuiltinStructures.STRONGHOLD, StructureKeys.secondKey),
            Pair.of(StructureKeys.thirdKey, StructureKeys.thirdKey)
    );

    public DimensionPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Returns the fixed SHAPE for every state and context.
     */
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * Returning false means no fluid can flow into the portal block and wash it out.
     */
    protected boolean canBeReplaced(BlockState state, Fluid fluid) {
        return false;
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean isPrecise) {
        // With false, an entity riding another does not trigger the portal. setAsInsidePortal
        // records this block and pos so the Portal methods below are consulted for it.
        if (entity.canUsePortal(false)) {
            entity.setAsInsidePortal(this, pos);
        }
    }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // About one call in a hundred plays the ambient sound at the block centre, at volume 0.5
        // and pitch 0.8 to 1.2 (nextFloat in [0,1) times 0.4, plus 0.8).
        if (random.nextInt(100) == 0) {
            level.playLocalSound(
                    (double)pos.getX() + 0.5,
                    (double)pos.getY() + 0.5,
                    (double)pos.getZ() + 0.5,
                    CustomSounds.customSound04,
                    SoundSource.BLOCKS,
                    0.5F,
                    random.nextFloat() * 0.4F + 0.8F,
                    false
            );
        }

        // Four iterations, each spawning two particle types at the same point, so eight particles
        // per animation tick.
        for (int i = 0; i < 4; i++) {
            double x = (double)pos.getX() + random.nextDouble();
            double y = (double)pos.getY() + random.nextDouble();
            double z = (double)pos.getZ() + random.nextDouble();
            double xSpeed = ((double)random.nextFloat() - 0.5) * 0.5;
            double ySpeed = ((double)random.nextFloat() - 0.5) * 0.5;
            double zSpeed = ((double)random.nextFloat() - 0.5) * 0.5;
            // nextInt(2) is 0 or 1, which gives -1 or +1: the side the particle starts on and the
            // direction it is pushed.
            int direction = random.nextInt(2) * 2 - 1;
            // With no portal neighbour to the west or east, the portal is taken to run along z, so
            // particles are spread across x. For example, direction -1 puts x at the block's x +
            // 0.25 with an x speed between -2 and 0. Otherwise the same is done on z.
            if (!level.getBlockState(pos.west()).is(this) && !level.getBlockState(pos.east()).is(this)) {
                x = (double)pos.getX() + 0.5 + 0.25 * (double)direction;
                xSpeed = (double)(random.nextFloat() * 2.0F * direction);
            } else {
                z = (double)pos.getZ() + 0.5 + 0.25 * (double)direction;
                zSpeed = (double)(random.nextFloat() * 2.0F * direction);
            }

            level.addParticle(ModParticles.firstParticle, x, y, z, xSpeed, ySpeed, zSpeed);
            level.addParticle(ModParticles.fourthParticle, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }

    /**
     * Returning an empty stack means pick-block on the portal yields no item.
     */
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return ItemStack.EMPTY;
    }

    /**
     * Players wait for the nether-portal delay game rule, using the creative variant when
     * invulnerable, clamped to at least one tick. Every other entity gets 0 and crosses without
     * waiting.
     */
    public int getPortalTransitionTime(ServerLevel level, Entity entity) {
        if (entity instanceof Player player) {
            return Math.max(
                    1, level.getGameRules().get(player.getAbilities().invulnerable ? GameRules.PLAYERS_NETHER_PORTAL_CREATIVE_DELAY : GameRules.PLAYERS_NETHER_PORTAL_DEFAULT_DELAY)
            );
        }

        return 0;
    }

    @Nullable
    public TeleportTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) {
        // The cast requires the ServerLevel to implement ModBlockGetter. isPotato tells which side
        // the entity is on, and so which level is the destination.
        ModBlockGetter potatoLevel = (ModBlockGetter) level;
        // Only a portal standing on the portal base block tries the structure link.
        boolean onPortalBase = level.getBlockState(pos.below()).is(ModBlocks2.portalBaseBlock);
        ServerLevel destination = level.getServer().getLevel(potatoLevel.isPotato() ? Level.OVERWORLD : DimensionKeys2.SECOND_DIMENSION_KEY);
        WorldBorder worldBorder = destination.getWorldBorder();
        // x and z are multiplied by the ratio between the two dimension types' coordinate scales,
        // and y is kept. For example, a scale of 8 maps x = 10 to 80; the result is then clamped
        // inside the destination's world border.
        double scale = DimensionType.getTeleportationScale(level.dimensionType(), destination.dimensionType());
        BlockPos targetPos = worldBorder.clampToBounds(entity.getX() * scale, entity.getY(), entity.getZ() * scale);
        TeleportTransition teleportTransition = null;
        // Both calls get the same post-transition, which plays the portal sound and places a
        // portal ticket at the arrival.
        if(onPortalBase)teleportTransition = this
                .findStructureTarget(destination, level, targetPos, entity, pos, TeleportTransition.PLAY_PORTAL_SOUND.then(TeleportTransition.PLACE_PORTAL_TICKET));
        // findStructureTarget returns null when the origin lies in no listed structure or no
        // target was found, so the coordinate-based path is the fallback.
        if (teleportTransition == null) {
            teleportTransition = this.findOrBuildPortal(destination, targetPos, entity, pos, TeleportTransition.PLAY_PORTAL_SOUND.then(TeleportTransition.PLACE_PORTAL_TICKET));
        }
        return teleportTransition;
    }

    private TeleportTransition findOrBuildPortal(
            ServerLevel level, BlockPos targetPos, Entity entity, BlockPos originPos, TeleportTransition.PostTeleportTransition postTransition
    ) {
        // Keeps the entity's offset within the portal block, so it arrives at the same spot
        // relative to the arrival block's corner.
        Vec3 offset = entity.position().subtract(Vec3.atLowerCornerOf(originPos));

        PoiManager poiManager = level.getPoiManager();
        // Loads and validates POI data within 64 blocks first, so findClosest also sees points in
        // chunks that were not yet loaded.
        poiManager.ensureLoadedAndValid(level, targetPos, 64);
        // Fallback order: the closest vanillaPoiKeyB POI within 64 blocks, then standing room from
        // findSafeGround, and finally a platform built at the target itself. A position is
        // therefore always produced.
        BlockPos arrivalPos = poiManager.findClosest(holder -> holder.is(ModPoiTypes.vanillaPoiKeyB), targetPos, 64, PoiManager.Occupancy.ANY).or(
                        () -> findSafeGround(level, targetPos)
                )
                .orElseGet(() -> buildPlatform(level, targetPos));
        // The marker goes only into an empty block that is not already a marker, so a found
        // position holding some other block is left as it is.
        if (!level.getBlockState(arrivalPos).is(ModBlocks2.portalMarkerBlock) && level.isEmptyBlock(arrivalPos)) {
            level.setBlock(arrivalPos, ModBlocks2.portalMarkerBlock.defaultBlockState(), Block.UPDATE_ALL);
        }

        // Velocity and rotation carry over unchanged.
        return new TeleportTransition(
                level, Vec3.atLowerCornerOf(arrivalPos).add(offset), entity.getDeltaMovement(), entity.getYRot(), entity.getXRot(), postTransition
        );
    }

    /**
     * Accepts a candidate whose block below passes hasSturdyFloor and which has two empty blocks,
     * itself and the one above, for the entity to stand in. The centre and the two 32 limits are
     * passed to BlockPosShells.
     */
    private static Optional<BlockPos> findSafeGround(ServerLevel level, BlockPos center) {
        Optional<BlockPos> optional = BlockPosShells.findFirstShellMatch(
                center,
                32,
                32,
                candidate -> {
                    BlockPos floorPos = candidate.below();
                    return hasSturdyFloor(level, floorPos) && level.isEmptyBlock(candidate) && level.isEmptyBlock(candidate.above());
                }
        );
        return optional;
    }

    private static boolean hasSturdyFloor(ServerLevel level, BlockPos pos) {
        BlockState blockState = level.getBlockState(pos);
        // excludedFloorBlock is rejected even when its top face is sturdy.
        return !blockState.is(ModBlocks2.excludedFloorBlock) && blockState.isFaceSturdy(level, pos, Direction.UP);
    }

    /**
     * Accepts a candidate that sits on the portal base block and is empty or replaceable, so a
     * marker can be placed there.
     */
    private static Optional<BlockPos> findExistingPortal(ServerLevel level, BlockPos center) {
        Optional<BlockPos> optional = BlockPosShells.findFirstShellMatch(
                center,
                32,
                32,
                candidate -> {
                    BlockPos floorPos = candidate.below();
                    return level.getBlockState(floorPos).is(ModBlocks2.portalBaseBlock)
                            && (level.isEmptyBlock(candidate) || level.getBlockState(candidate).canBeReplaced());
                }
        );
        return optional;
    }

    /**
     * This last resort always returns pos unchanged. It overwrites the target and the block above
     * with cave air. When the floor's top face is not sturdy, it first places potato soil in the
     * potato level or grass elsewhere.
     */
    private static BlockPos buildPlatform(ServerLevel level, BlockPos pos) {
        if (!level.getBlockState(pos.below()).isFaceSturdy(level, pos, Direction.UP)) {
            ModBlockGetter potatoLevel = (ModBlockGetter) level;
            level.setBlock(pos.below(), potatoLevel.isPotato() ? ModBlocks2.potatoSoilBlock.defaultBlockState() : Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        }

        level.setBlock(pos, Blocks.CAVE_AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(pos.above(), Blocks.CAVE_AIR.defaultBlockState(), Block.UPDATE_ALL);
        return pos;
    }

    private TeleportTransition findStructureTarget(
            ServerLevel level, ServerLevel sourceLevel, BlockPos targetPos, Entity entity, BlockPos originPos, TeleportTransition.PostTeleportTransition postTransition
    ) {
        Vec3 offset = entity.position().subtract(Vec3.atLowerCornerOf(originPos));

        for (Pair<ResourceKey<Structure>, ResourceKey<Structure>> pair : DESTINATION_STRUCTURES) {
            // On the potato side the second element of the pair describes the current structure,
            // and otherwise the first does. targetKey below takes the other element.
            ResourceKey<Structure> sourceKey = ((ModBlockGetter) sourceLevel).isPotato()? pair.getSecond() : pair.getFirst();
            // Matches only when originPos lies inside a piece of a structure of that kind.
            if (sourceLevel.structureManager()
                    .getStructureWithPieceAt(originPos, structure -> structure.is(sourceKey))
                    .isValid()) {
                ResourceKey<Structure> targetKey = ((ModBlockGetter) sourceLevel).isPotato() ? pair.getFirst() : pair.getSecond();
                // orElseThrow throws if the target structure key is not in the registry.
                HolderSet<Structure> holderSet = HolderSet.direct(
                        entity.registryAccess().lookupOrThrow(Registries.STRUCTURE).get(targetKey).orElseThrow()
                );
                // Searches with radius 128 around the scaled target, and false keeps already-known
                // structures in the search. Null means none was found, and the next pair is tried.
                Pair<BlockPos, Holder<Structure>> nearest = level.getChunkSource().getGenerator().findNearestMapStructure(level, holderSet, targetPos, 128, false);
                if (nearest != null) {
                    ChunkPos chunkPos = ChunkPos.containing((BlockPos)nearest.getFirst());
                    // Loading the chunk to FEATURES status makes its structure start available to
                    // getStartForStructure.
                    ChunkAccess chunkAccess = level.getChunk(chunkPos.x(), chunkPos.z(), ChunkStatus.FEATURES);
                    StructureStart structureStart = level.structureManager().getStartForStructure((Structure)nearest.getSecond().value(), chunkAccess);
                    if (structureStart != null && structureStart.isValid() && !structureStart.getPieces().isEmpty()) {
                        // Strongholds prefer their portal room piece. Any other structure, or a
                        // stronghold without a portal room, uses its first piece.
                        StructurePiece structurePiece = targetKey == BuiltinStructures.STRONGHOLD
                                ? structureStart.getPieces()
                                .stream()
                                .filter(iterator -> iterator instanceof StrongholdPieces.PortalRoom)
                                .findFirst()
                                .orElse(structureStart.getPieces().get(0))
                                : structureStart.getPieces().get(0);
                        BlockPos portalPos = structurePiece.getBoundingBox().getCenter();
                        PoiManager poiManager = level.getPoiManager();
                        // POIs are loaded around the piece centre, but the two POI searches below
                        // are centred 16 blocks lower.
                        poiManager.ensureLoadedAndValid(level, portalPos, 64);
                        // Prints to standard output the count of all POIs within 64 blocks,
                        // whatever their type.
                        System.out.println("Counts on the other side: " + poiManager.getInSquare(holder -> true, portalPos, 64, PoiManager.Occupancy.ANY).count());
                        // Fallback order: a vanillaPoiKeyB POI; then a vanillaPoiKeyA POI whose
                        // block above has no collision or is replaceable, landing one block above
                        // it; then a base from findExistingPortal 8 blocks below the centre; then
                        // standing room from findSafeGround there; else a platform built at the
                        // piece centre.
                        BlockPos arrivalPos = poiManager.findClosest(holder -> holder.is(ModPoiTypes.vanillaPoiKeyB), portalPos.below(16), 64, PoiManager.Occupancy.ANY)
                                .or(
                                        () -> poiManager.findClosest(
                                                        holder -> holder.is(ModPoiTypes.vanillaPoiKeyA),
                                                        poiPos -> {
                                                            BlockPos abovePos = poiPos.above();
                                                            BlockState blockState = level.getBlockState(abovePos);
                                                            return blockState.getCollisionShape(level, abovePos).isEmpty() || blockState.canBeReplaced();
                                                        },
                                                        portalPos.below(16),
                                                        64,
                                                        PoiManager.Occupancy.ANY
                                                )
                                                .map(BlockPos::above)
                                )
                                .or(() -> findExistingPortal(level, portalPos.below(8)))
                                .or(() -> findSafeGround(level, portalPos.below(8)))
                                .orElseGet(() -> buildPlatform(level, portalPos));
                        // Unlike findOrBuildPortal, the marker is placed only on top of a portal
                        // base, and it replaces any non-marker block at the arrival spot.
                        if (level.getBlockState(arrivalPos.below()).is(ModBlocks2.portalBaseBlock)
                                && !level.getBlockState(arrivalPos).is(ModBlocks2.portalMarkerBlock)) {
                            level.setBlock(arrivalPos, ModBlocks2.portalMarkerBlock.defaultBlockState(), Block.UPDATE_ALL);
                        }
                        return new TeleportTransition(
                                level,
                                Vec3.atLowerCornerOf(arrivalPos).add(offset),
                                entity.getDeltaMovement(),
                                entity.getYRot(),
                                entity.getXRot(),
                                postTransition
                        );
                    }
                }
            }
        }

        // Reached when no pair matched the origin, or when no matched pair found a usable
        // structure start.
        return null;
    }

    public Transition getLocalTransition() {
        // Requests the CONFUSION local transition for the entity while it waits in the portal.
        return Transition.CONFUSION;
    }
}
