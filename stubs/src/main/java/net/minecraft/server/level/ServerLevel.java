// Stand-in for Minecraft's ServerLevel: only the members this mod uses.
package net.minecraft.server.level;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.LivingEntity;
import java.util.function.Predicate;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.end.EnderDragonFight;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ServerLevelData;

public class ServerLevel extends Level implements ServerEntityGetter, WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;
    private final long seed;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private EnderDragonFight dragonFight;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ServerLevelData levelData, ResourceKey<Level> dimension, Holder<DimensionType> dimensionType,
            ChunkGenerator generator, RandomState randomState, boolean isDebug, long seed) {
        super(levelData, dimension, server.registryAccess(), dimensionType, false, isDebug, seed, 1000000);
        this.server = server;
        this.seed = seed;
        this.chunkSource = new ServerChunkCache(this, generator, randomState);
    }

    private final net.minecraft.world.level.portal.PortalForcer portalForcer = new net.minecraft.world.level.portal.PortalForcer();

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public net.minecraft.world.level.portal.PortalForcer getPortalForcer() {
        return portalForcer;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    @Override
    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    @Override
    public long getSeed() {
        return seed;
    }

    public EnderDragonFight getDragonFight() {
        return dragonFight;
    }

    public void setDragonFight(EnderDragonFight dragonFight) {
        this.dragonFight = dragonFight;
    }

    public PoiManager getPoiManager() {
        return null;
    }

    public Raids getRaids() {
        return null;
    }

    private final ServerClockManager clockManager = new ServerClockManager();

    public ServerClockManager clockManager() {
        return clockManager;
    }

    public StructureManager structureManager() {
        return null;
    }

    public StructureTemplateManager getStructureManager() {
        return getStructureTemplateManager();
    }

    public StructureTemplateManager getStructureTemplateManager() {
        return null;
    }

    /**
     * Searches nothing and always returns null, where Minecraft looks for the nearest matching
     * structure.
     */
    public BlockPos findNearestMapStructure(TagKey<Structure> structureTag, BlockPos pos, int radius, boolean skipKnownStructures) {
        return null;
    }

    public boolean mayInteract(Entity entity, BlockPos pos) {
        // Always true, while Minecraft also checks spawn protection and the world border.
        return true;
    }

    public void addDuringTeleport(Entity entity) {
        addFreshEntity(entity);
    }

    public boolean tryAddFreshEntityWithPassengers(Entity entity) {
        // Adds without checking passengers, whereas Minecraft returns false when an entity with
        // the same UUID is already in the level.
        return addFreshEntity(entity);
    }

    public void addFreshEntityWithPassengers(Entity entity) {
        addFreshEntity(entity);
    }

    public void broadcastDamageEvent(Entity entity, DamageSource source) {
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        return sendParticles(particle, false, false, x, y, z, count, xDist, yDist, zDist, speed);
    }

    public <T extends ParticleOptions> int sendParticles(T particle, boolean overrideLimiter, boolean alwaysShow, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        // Sends nothing and returns the number of all players in the level, not of those the
        // packet reached as in Minecraft.
        return players.size();
    }

    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
    }

    public boolean isVillage(BlockPos pos) {
        return false;
    }

    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        players.remove(player);
        player.remove(reason);
    }

    public boolean shouldTickBlocksAt(BlockPos pos) {
        // Always false, so no position counts as ticking in this stub, unlike Minecraft.
        return false;
    }

    public Player getNearestPlayer(TargetingConditions conditions, LivingEntity source) {
        Player nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (ServerPlayer player : players) {
            double distance = player.distanceToSqr(source);
            if (conditions.test(this, source, player) && distance < nearestDistance) {
                nearest = player;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    public <T extends Entity> void getEntities(EntityTypeTest<Entity, T> test, AABB bounds, Predicate<? super T> predicate, List<? super T> output, int maxResults) {
    }

    public <T extends Entity> List<? extends T> getEntities(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate) {
        return List.of();
    }

    @Override
    public net.minecraft.world.item.crafting.RecipeManager recipeAccess() { return null; }

    public void updateSleepingPlayerList() {
    }
}
