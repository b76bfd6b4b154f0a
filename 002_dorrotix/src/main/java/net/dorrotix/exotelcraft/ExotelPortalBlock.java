/*
 * A portal block that moves entities between the overworld and a second dimension, picking the
 * direction from the current level's isPotato flag. Entities inside the block are marked as in a
 * portal, and after the transition time getPortalDestination scales and clamps their position into
 * the target level. A portal standing on a pedestal first tries to land at a linked structure
 * listed in STRUCTURE_PAIRS. If no link applies, a regular landing point is found by searching
 * points of interest, then scanning blocks, and finally by carving out a standing space. The block
 * also plays ambient sound, emits particles and has a fixed narrow shape.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.SectionPos;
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

public class ExotelPortalBlock extends Block implements Portal {
    /**
     * Box coordinates are in sixteenths of a block: a 10 by 10 footprint centred in the block and
     * 24 units tall, so the shape reaches half a block above its own cell.
     */
    protected static final VoxelShape SHAPE = box(3.0, 0.0, 3.0, 13.0, 24.0, 13.0);
    /**
     * Holds one entry, filled by the static initializer, which runs after this field is assigned
     * because it appears later in the class.
     */
    private static final String[] STRINGS = new String[1];
    public static final MapCodec<ExotelPortalBlock> CODEC = simpleCodec(ExotelPortalBlock::new);
    /**
     * Each pair links two structures: the first key is the one a portal stands in on levels that
     * are not isPotato, and the second key is its counterpart on isPotato levels, so the same list
     * is read in both directions. The third pair links a structure to itself.
     */
    private static final List<Pair<ResourceKey<Structure>, ResourceKey<Structure>>>
  STRUCTURE_PAIRS = List.of(
    Pair.of(BuiltinStructures.VILLAGE_PLAINS, StructureKeys.firstKey),
    Pair.of(BuiltinStructures.STRONGHOLD, StructureKeys.secondKey),
    Pair.of(StructureKeys.thirdKey, StructureKeys.thirdKey)
);


    /**
     * Last-resort landing: if the floor is not sturdy it becomes a potato block on isPotato levels
     * or grass otherwise, and the two cells for feet and head are overwritten with cave air
     * whatever they held. Flags 2 | 1 send the change to clients and notify neighbours. Always
     * returns the position it was given.
     */
    private static BlockPos setupSafeLandingPosition(ServerLevel level, BlockPos surfacePos) {
    if (!level.getBlockState(surfacePos.below()).isFaceSturdy(level, surfacePos, Direction.UP)) {
        BlockPos ground = surfacePos.below();
        BlockState groundState = ((ModBlockGetter)level).isPotato()
                ? ModBlocks.POTATO_BLOCK.defaultBlockState()
                : Blocks.GRASS_BLOCK.defaultBlockState();
        level.setBlock(ground, groundState, Block.UPDATE_ALL);
    }
    level.setBlock(surfacePos,                Blocks.CAVE_AIR.defaultBlockState(), 2 | 1);
    level.setBlock(surfacePos.above(),        Blocks.CAVE_AIR.defaultBlockState(), 2 | 1);
    return surfacePos;
}

    /**
     * A floor is usable when its top face is sturdy and it is not the unstable block.
     */
    private static boolean isValidLandingBlock(ServerLevel level, BlockPos pos) {
    BlockState state = level.getBlockState(pos);
    return !state.is(ModBlocks.UNSTABLE_BLOCK) && state.isFaceSturdy(level, pos, Direction.UP);
}
    /**
     * Scans up to 32 blocks each way around start, nearest first, for a free or replaceable cell
     * directly above a pedestal.
     */
    private static Optional<BlockPos> getClosestPedestalBruteForce(ServerLevel level, BlockPos start) {
    return BlockPos.findClosestMatch(start, 32, 32, blockPos ->
            level.getBlockState(blockPos.below()).is(ModBlocks.PEDESTAL)
                    && (level.isEmptyBlock(blockPos) || level.getBlockState(blockPos).canBeReplaced()));
}
    @Override
    public MapCodec<ExotelPortalBlock> codec() {
        return CODEC;
    }
    /**
     * Keeps the entity's offset from the portal corner, so an entity at (10.3, 64, 5.7) in a
     * portal at (10, 64, 5) carries (0.3, 0, 0.7) and, landing at (100, 70, 200), arrives at
     * (100.3, 70, 200.7). Fallback order is the key B point of interest within 64 blocks, then a
     * block scan, then carving a space at the scaled origin.
     */
    private TeleportTransition getPortalInfoInPotatoWithRegularPortal(
        ServerLevel targetLevel,
        BlockPos localOrigin,
        Entity entity,
        BlockPos originPortalPos,
        TeleportTransition.PostTeleportTransition postTransition
) {
    Vec3 deltaFromOrigin = entity.position().subtract(Vec3.atLowerCornerOf(originPortalPos));
    PoiManager poiManager = targetLevel.getPoiManager();

    // Points of interest are indexed per chunk section; loading and validating them within 64
    // blocks lets findClosest see portals in sections not yet indexed.
    poiManager.ensureLoadedAndValid(targetLevel, localOrigin, 64);

    BlockPos resolvedLanding = poiManager
            .findClosest(h -> h.is(ModPoiTypes.vanillaPoiKeyB), localOrigin, 64, PoiManager.Occupancy.ANY)
            .or(() -> getClosestLandingPointBruteForce(targetLevel, localOrigin))
            .orElseGet(() -> setupSafeLandingPosition(targetLevel, localOrigin));

    // A marker is placed only into an empty cell, so a landing point that is a solid
    // point-of-interest block is left intact.
    if (!targetLevel.getBlockState(resolvedLanding).is(ModBlocks.LANDING_MARKER)
            && targetLevel.isEmptyBlock(resolvedLanding)) {
        targetLevel.setBlock(resolvedLanding, ModBlocks.LANDING_MARKER.defaultBlockState(), Block.UPDATE_ALL);
    }
    return new TeleportTransition(targetLevel,
            Vec3.atLowerCornerOf(resolvedLanding).add(deltaFromOrigin),
            entity.getDeltaMovement(),
            entity.getYRot(),
            entity.getXRot(),
            postTransition);
}

    /**
     * Needs a usable floor plus two empty cells above it so the entity does not suffocate.
     */
    private static Optional<BlockPos> getClosestLandingPointBruteForce(
        ServerLevel level,
        BlockPos start
) {
    return BlockPos.findClosestMatch(start, 32, 32, landingPos ->
            isValidLandingBlock(level, landingPos.below())
                    && level.isEmptyBlock(landingPos)
                    && level.isEmptyBlock(landingPos.above()));
}

    /**
     * Returns null when the portal is in none of the listed structures or no linked target is
     * found, which makes the caller use the regular landing.
     */
    private TeleportTransition getPortalInfoInPotatoWithStructureLink(
    ServerLevel upperLevel,
    ServerLevel localLevel,
    BlockPos localOrigin,
    Entity entity,
    BlockPos originPortalPos,
    TeleportTransition.PostTeleportTransition postTransition
) {
    Vec3 deltaFromOrigin = entity.position().subtract(Vec3.atLowerCornerOf(originPortalPos));

    for (Pair<ResourceKey<Structure>, ResourceKey<Structure>> pair : STRUCTURE_PAIRS) {
        // The source key depends on the level flag; the target key below is chosen the opposite
        // way, so a link works from both sides.
        ResourceKey<Structure> strucID = ((ModBlockGetter) localLevel).isPotato()
                ? pair.getSecond()
                : pair.getFirst();

        // True only when the portal's own position lies inside a piece of the source structure,
        // not merely nearby.
        boolean portalInStructure = localLevel.structureManager()
                .getStructureWithPieceAt(originPortalPos, s -> s.is(strucID))
                .isValid();

        if (!portalInStructure) continue;

        ResourceKey<Structure> targetStrucID = ((ModBlockGetter) localLevel).isPotato()
                ? pair.getFirst()
                : pair.getSecond();

        // orElseThrow fails the teleport if the target key is absent from the structure registry.
        HolderSet<Structure> holderSet = HolderSet.direct(
                entity.registryAccess()
                        .lookupOrThrow(Registries.STRUCTURE)
                        .get(targetStrucID)
                        .orElseThrow() 
        );

        // The radius is in chunks, and false means structures already reported are not skipped; a
        // null result moves on to the next pair.
        Pair<BlockPos, Holder<Structure>> structurePosPair = upperLevel
                .getChunkSource().getGenerator()
                .findNearestMapStructure(upperLevel, holderSet, localOrigin, 128, false);

        if (structurePosPair == null) continue;

        // The chunk is loaded to at least FEATURES status so its structure start data exists;
        // ChunkPos turns the block position into chunk x and z by dividing by 16.
        ChunkAccess chunkAccess = upperLevel.getChunk(
                (new ChunkPos(structurePosPair.getFirst())).x,
                (new ChunkPos(structurePosPair.getFirst())).z,
                ChunkStatus.FEATURES);

        StructureStart structureStart = upperLevel
                .structureManager()
                .getStartForStructure(SectionPos.bottomOf(chunkAccess), structurePosPair.getSecond().value(), chunkAccess);

        // A missing or invalid start, or one without pieces, gives no landing area, so the next
        // pair is tried.
        if (structureStart == null || !structureStart.isValid()) continue;
        if (structureStart.getPieces().isEmpty()) continue;

        // Keys are compared by identity. For a stronghold the portal room is preferred, falling
        // back to the first piece as for every other structure.
        StructurePiece landingPiece = targetStrucID == BuiltinStructures.STRONGHOLD
                ? structureStart.getPieces().stream()
                        .filter(structurePiece -> structurePiece instanceof StrongholdPieces.PortalRoom)
                        .findFirst()
                        .orElse(structureStart.getPieces().get(0))
                : structureStart.getPieces().get(0);

        BlockPos landingPoint = landingPiece.getBoundingBox().getCenter();
        PoiManager poiManager = upperLevel.getPoiManager();
        poiManager.ensureLoadedAndValid(upperLevel, landingPoint, 64);
        System.out.println(STRINGS[0] + poiManager.getInSquare(h -> true, landingPoint, 64, PoiManager.Occupancy.ANY).count());

        // Fallbacks run in order: key B point nearest a spot 16 below the piece centre; key A
        // point whose cell above has no collision or can be replaced, moved up one to stand on it;
        // a pedestal scan from 8 below; a general floor scan from 8 below; finally carving at the
        // centre.
        BlockPos resolvedLanding = poiManager
                .findClosest(h -> h.is(ModPoiTypes.vanillaPoiKeyB), landingPoint.below(16), 64, PoiManager.Occupancy.ANY)
                .or(() -> poiManager
                        .findClosest(h -> h.is(ModPoiTypes.vanillaPoiKeyA),
                                    bp -> {
                                        BlockPos above = bp.above();
                                        BlockState state = upperLevel.getBlockState(above);
                                        return state.getCollisionShape(upperLevel, above).isEmpty()
                                                || state.canBeReplaced();
                                    },
                                    landingPoint.below(16), 64, PoiManager.Occupancy.ANY)
                        .map(BlockPos::above))
                .or(() -> getClosestPedestalBruteForce(upperLevel, landingPoint.below(8)))
                .or(() -> getClosestLandingPointBruteForce(upperLevel, landingPoint.below(8)))
                .orElseGet(() -> setupSafeLandingPosition(upperLevel, landingPoint));

        // Markers are added only when the landing stands on a pedestal, unlike the regular path
        // which marks any empty landing cell.
        if (upperLevel.getBlockState(resolvedLanding.below()).is(ModBlocks.PEDESTAL)
                && !upperLevel.getBlockState(resolvedLanding).is(ModBlocks.LANDING_MARKER)) {
            upperLevel.setBlock(resolvedLanding, ModBlocks.LANDING_MARKER.defaultBlockState(), Block.UPDATE_ALL);
        }

        return new TeleportTransition(upperLevel,
                Vec3.atLowerCornerOf(resolvedLanding).add(deltaFromOrigin),
                entity.getDeltaMovement(),
                entity.getYRot(),
                entity.getXRot(),
                postTransition);
    }

    // Reached only when every pair was skipped.
    return null;
}
    /**
     * Builds a portal only when an empty frame along the X axis is found at pos.
     * @return whether a portal was built
     */
    public static boolean portalSpawn(Level level, BlockPos pos) {
        Optional<PortalShape> optional = PortalShape.findEmptyPortalShape(level, pos, Direction.Axis.X);
        if (optional.isPresent()) {
            optional.get().createPortalBlocks(level);
            return true;
        }
        return false;
    }

    @Override
    public Portal.Transition getLocalTransition() {
        // The same local transition the nether portal uses.
        return Transition.CONFUSION;
    }

    @Override
    protected boolean canBeReplaced(BlockState state, Fluid fluid) {
        // Returning false keeps fluids from washing the portal away.
        return false;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // About one tick in a hundred, with pitch between 0.8 and 1.2.
        if (random.nextInt(100) == 0) {
            level.playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, CustomSounds.customSound04, SoundSource.BLOCKS, 0.5F, random.nextFloat() * 0.4F + 0.8F, false);
        }

        // Four particle positions per tick. With no portal neighbour on the west or east,
        // particles start a quarter block off centre in x and move along x; otherwise they do so
        // in z. iz is -1 or +1, so nextInt(2) of 0 puts px at x + 0.25 with negative velocity.
        for (int i = 0; i < 4; i++) {
            double px = (double)pos.getX() + random.nextDouble();
            double py = (double)pos.getY() + random.nextDouble();
            double pz = (double)pos.getZ() + random.nextDouble();
            double vx = (random.nextFloat() - 0.5) * 0.5;
            double vy = (random.nextFloat() - 0.5) * 0.5;
            double vz = (random.nextFloat() - 0.5) * 0.5;
            int iz = random.nextInt(2) * 2 - 1;
            if (!level.getBlockState(pos.west()).is(this) && !level.getBlockState(pos.east()).is(this)) {
                px = pos.getX() + 0.5 + 0.25 * iz;
                vx = random.nextFloat() * 2.0F * iz;
            } else {
                pz = pos.getZ() + 0.5 + 0.25 * iz;
                vz = random.nextFloat() * 2.0F * iz;
            }

            // Both particle types share the same position and motion.
            level.addParticle(ModParticles.firstParticle, px, py, pz, vx, vy, vz);
            level.addParticle(ModParticles.fourthParticle, px, py, pz, vx, vy, vz);
        }
    }

    @Override
    public int getPortalTransitionTime(ServerLevel level, Entity entity) {
        // Players wait the gamerule delay, the creative one when invulnerable, and never less than
        // one tick; other entities get 0 and cross at once.
        return entity instanceof Player player
            ? Math.max(1,
                level.getGameRules()
            .get(player.getAbilities().invulnerable ? GameRules.PLAYERS_NETHER_PORTAL_CREATIVE_DELAY : GameRules.PLAYERS_NETHER_PORTAL_DEFAULT_DELAY)
            )
            : 0;
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean cloneData) {
        // Picking the block with middle click yields nothing.
        return ItemStack.EMPTY;
    }

    static {
        initStrings();
    }

    // Fills the string table from its encoded form.
    private static void initStrings() {
        char[] chars = "".toCharArray();
        STRINGS[0] = decrypt(chars, 0x3282L, -619751241 ^ 0x674f387a);
    }

    // Decodes the characters in place with a rolling key and returns them as a string.
    private static String decrypt(char[] chars, long seed, int key) {
        int mask = -145385096 ^ 0xe8f1585f ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            int high = key >>> -shift;
            key = high + (key << shift & ~high);
            seed ^= shift;
        }
        return new String(chars);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean intersects) {
        // Only entities allowed to use portals are marked; the game counts the transition time and
        // then asks getPortalDestination.
        if (entity.canUsePortal(false)) {
            entity.setAsInsidePortal(this, pos);
        }
    }

    @Nullable
    @Override
    public TeleportTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) {
        // A pedestal under this portal block enables structure linking.
        boolean bClosestPedestal = level.getBlockState(pos.below()).is(ModBlocks.PEDESTAL);
        // isPotato levels lead to the overworld and all others to the second dimension; the target
        // level is used without a null check.
        ResourceKey<Level> resourceKey = ((ModBlockGetter)level).isPotato() ? Level.OVERWORLD : DimensionKeys.SECOND_DIMENSION;
        ServerLevel destination = level.getServer().getLevel(resourceKey);
        WorldBorder worldborder = destination.getWorldBorder();
        // Ratio of the two levels' coordinate scales; with both at 1, x and z are unchanged, while
        // a ratio of 8 maps x = 100 to 800.
        double d0 = DimensionType.getTeleportationScale(level.dimensionType(), destination.dimensionType());
        // Only x and z are scaled, and the result is clamped inside the target world border.
        BlockPos blockpos = worldborder.clampToBounds(entity.getX() * d0, entity.getY(), entity.getZ() * d0);

        TeleportTransition teleportTransition = null;

        if (bClosestPedestal) teleportTransition =
                this.getPortalInfoInPotatoWithStructureLink(
                        destination,
                        level,
                        blockpos,
                        entity,
                        pos,
                        TeleportTransition.PLAY_PORTAL_SOUND.then(TeleportTransition.PLACE_PORTAL_TICKET)
                );

        // Used when there is no pedestal or the structure link found nothing, so a transition is
        // always returned.
        if (teleportTransition == null) teleportTransition = this.getPortalInfoInPotatoWithRegularPortal(
                destination,
                blockpos,
                entity,
                pos,
                TeleportTransition.PLAY_PORTAL_SOUND.then(TeleportTransition.PLACE_PORTAL_TICKET)
        );
        return teleportTransition;
    }

    /**
     * Also used by CODEC through simpleCodec.
     */
    public ExotelPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
