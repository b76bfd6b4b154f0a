// Stand-in for Minecraft's Entity: only the members this mod uses.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.VecDeltaCodec;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.UniquelyIdentifyable;

/**
 * Keeps position, rotation, motion, pose and a few flags in plain fields, while many other methods
 * return a fixed null, false or 0 or do nothing, unlike Minecraft's Entity.
 */
public class Entity implements SyncedDataHolder, DataComponentGetter, EntityAccess, UniquelyIdentifyable {
    private final EntityType<?> type;
    public Level level;
    public final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    public double fallDistance;
    public float flyDist;
    public boolean hurtMarked;
    public boolean needsSync;
    public boolean wasTouchingWater;
    public boolean wasEyeInWater;
    public boolean isInPowderSnow;
    public boolean wasInPowderSnow;
    public double xo, yo, zo;
    public double xOld, yOld, zOld;
    public float xRotO, yRotO;
    private double x, y, z;
    private float yRot, xRot, yHeadRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private UUID uuid = UUID.randomUUID();
    private Pose pose = Pose.STANDING;
    private AABB boundingBox;
    protected boolean onGround;
    private boolean removed, shiftKeyDown, silent, noGravity, invulnerable;
    private int remainingFireTicks;
    protected List<Entity> passengers = new ArrayList<>();
    private final Set<String> tags = new java.util.HashSet<>();
    protected Entity vehicle;
    private int airSupply;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    public EntityType<?> getType() { return this.type; }
    public boolean is(EntityType<?> type) { return this.type == type; }
    public boolean is(TagKey<EntityType<?>> tag) { return false; }
    public Level level() { return this.level; }
    /**
     * Both return null here; Minecraft returns the level's registry access and damage sources.
     */
    public RegistryAccess registryAccess() { return null; }
    public DamageSources damageSources() { return null; }
    public RandomSource getRandom() { return this.random; }
    public SynchedEntityData getEntityData() { return this.entityData; }
    public UUID getUUID() { return this.uuid; }
    public String getStringUUID() { return this.uuid.toString(); }
    /**
     * Stays 0 until setId is called; Minecraft gives each new entity an id from a counter.
     */
    private int id;
    public int getId() { return this.id; }
    public void setId(int id) { this.id = id; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public void syncPacketPositionCodec(double x, double y, double z) { }

    public double getX() { return this.x; }
    public double getY() { return this.y; }
    public double getZ() { return this.z; }
    /**
     * Scale and eye height are ignored here, so both give the feet y; Minecraft adds height times
     * scale and the eye height.
     */
    public double getY(double scale) { return this.y; }
    public double getEyeY() { return this.y; }
    public int getBlockX() { return (int) Math.floor(this.x); }
    public int getBlockY() { return (int) Math.floor(this.y); }
    public int getBlockZ() { return (int) Math.floor(this.z); }
    public Vec3 position() { return new Vec3(this.x, this.y, this.z); }
    public BlockPos blockPosition() { return BlockPos.containing(this.x, this.y, this.z); }
    public BlockPos getOnPos() { return blockPosition(); }
    public BlockPos getBlockPosBelowThatAffectsMyMovement() { return blockPosition(); }
    public Vec3 getEyePosition() { return position(); }
    public Vec3 getEyePosition(float partialTick) { return position(); }
    public Vec3 getPosition(float partialTick) { return position(); }
    public Vec3 getViewVector(float partialTick) { return null; }
    public Vec3 getLookAngle() { return null; }
    public Vec3 getForward() { return null; }
    public Direction getDirection() { return null; }
    public double getRandomX(double scale) { return this.x + (2.0 * this.random.nextDouble() - 1.0) * getBbWidth() * scale; }
    public double getRandomY() { return this.y + getBbHeight() * this.random.nextDouble(); }
    public double getRandomZ(double scale) { return this.z + (2.0 * this.random.nextDouble() - 1.0) * getBbWidth() * scale; }
    public BlockPos getOnPosLegacy() { return getOnPos(); }
    /**
     * Only stores the coordinates, so a box given to setBoundingBox stays where it was;
     * Minecraft's setPos also rebuilds the bounding box.
     */
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public void snapTo(Vec3 pos) { setPos(pos); }
    public void snapTo(double x, double y, double z) { setPos(x, y, z); }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    /**
     * Ignores the level, relative flags and rotation and always returns true; Minecraft can move
     * the entity to another dimension.
     */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean resetCamera) { setPos(x, y, z); return true; }
    public void teleportSetPosition(PositionMoveRotation oldPos, PositionMoveRotation newPos, Set<Relative> relatives) { }
    public float getYRot() { return this.yRot; }
    public float getYRot(float partialTick) { return partialTick == 1.0F ? this.yRot : Mth.rotLerp(partialTick, this.yRotO, this.yRot); }
    public float getXRot() { return this.xRot; }
    protected void setRot(float yRot, float xRot) { setYRot(yRot); setXRot(xRot); }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public float getYHeadRot() { return this.yHeadRot; }
    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }
    public Vec3 getDeltaMovement() { return this.deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
    /**
     * Motion is left unchanged here; Minecraft adds the vector to it.
     */
    public void addDeltaMovement(Vec3 delta) { }
    public Vec3 getKnownMovement() { return this.deltaMovement; }
    public void move(MoverType type, Vec3 movement) { }
    public void push(Entity entity) { }
    public void push(double x, double y, double z) { }
    public double getGravity() { return 0.0; }
    public double distanceToSqr(Entity entity) { return distanceToSqr(entity.getX(), entity.getY(), entity.getZ()); }
    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }
    public double distanceToSqr(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }
    /**
     * Always 0 here, though distanceToSqr computes the real squared distance; Minecraft returns
     * the square root of that.
     */
    public float distanceTo(Entity entity) { return 0.0F; }
    public void lookAt(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor anchor, Vec3 target) { }

    public AABB getBoundingBox() { return this.boundingBox != null ? this.boundingBox : makeBoundingBox(position()); }
    public void setBoundingBox(AABB box) { this.boundingBox = box; }
    protected final AABB makeBoundingBox() { return this.makeBoundingBox(this.position()); }
    protected AABB makeBoundingBox(Vec3 pos) { EntityDimensions dimensions = getDimensions(getPose()); return dimensions == null ? null : dimensions.makeBoundingBox(pos); }
    public float getBbWidth() { EntityDimensions d = getDimensions(getPose()); return d == null ? 0.0F : d.width(); }
    public float getBbHeight() { EntityDimensions d = getDimensions(getPose()); return d == null ? 0.0F : d.height(); }
    public EntityDimensions getDimensions(Pose pose) { return this.type == null ? null : this.type.getDimensions(); }
    public void refreshDimensions() { }
    public float getEyeHeight() { return 0.0F; }
    public float getEyeHeight(Pose pose) { return 0.0F; }
    public float getPickRadius() { return 0.0F; }
    public float maxUpStep() { return 0.0F; }
    public Pose getPose() { return this.pose; }
    public boolean hasPose(Pose pose) { return this.pose == pose; }
    public boolean isDiscrete() { return false; }
    public boolean isInvulnerableToBase(DamageSource source) { return false; }
    public void resetFallDistance() { this.fallDistance = 0.0; }
    protected void walkingStepSound(BlockPos pos, BlockState state) { }
    protected void applyGravity() { }
    protected void applyEffectsFromBlocks() { }
    protected HoverEvent createHoverEvent() { return null; }
    public void startSeenByPlayer(ServerPlayer player) { }
    public void stopSeenByPlayer(ServerPlayer player) { }
    public void setPose(Pose pose) { this.pose = pose; }
    public VecDeltaCodec getPositionCodec() { return null; }

    public void tick() { }
    public void baseTick() { }
    protected void defineSynchedData(SynchedEntityData.Builder builder) { }
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) { }
    protected void readAdditionalSaveData(ValueInput input) { }
    protected void addAdditionalSaveData(ValueOutput output) { }
    /**
     * Both do nothing here; Minecraft reads and writes the entity's saved state.
     */
    public void load(ValueInput input) { }
    public boolean save(ValueOutput output) { return false; }
    public void restoreFrom(Entity entity) { }
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) { return null; }
    public void recreateFromPacket(net.minecraft.network.protocol.game.ClientboundAddEntityPacket packet) { }
    public void handleEntityEvent(byte id) { }
    public boolean isLocalInstanceAuthoritative() { return false; }
    public boolean isEffectiveAi() { return false; }
    public boolean shouldRenderAtSqrDistance(double distance) { return false; }

    public boolean hurt(DamageSource source, float amount) { return false; }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) { return false; }
    public void kill(ServerLevel level) { }
    public void thunderHit(ServerLevel level, LightningBolt lightning) { }
    public boolean fireImmune() { return false; }
    /**
     * Always false here, even with remaining fire ticks set; Minecraft reports fire when those
     * ticks are above 0.
     */
    public boolean isOnFire() { return false; }
    public void clearFire() { }
    public boolean displayFireAnimation() { return false; }
    public void igniteForSeconds(float seconds) { }
    public int getRemainingFireTicks() { return this.remainingFireTicks; }
    public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = ticks; }
    public void setSharedFlagOnFire(boolean onFire) { }
    public void setIsInPowderSnow(boolean inPowderSnow) { this.isInPowderSnow = inPowderSnow; }
    public boolean isInvulnerable() { return this.invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isAlive() { return !this.removed; }
    public boolean isRemoved() { return this.removed; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void remove(RemovalReason reason) { this.removed = true; }
    public void onRemoval(RemovalReason reason) { }
    public void onClientRemoval() { }
    public boolean isPickable() { return false; }
    public boolean canUsePortal(boolean allowPassengers) { return false; }
    public void setAsInsidePortal(Portal portal, BlockPos pos) { }
    /**
     * Null here, where Minecraft's base Entity returns PASS.
     */
    public InteractionResult interact(Player player, InteractionHand hand) { return null; }
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) { return null; }
    protected void playStepSound(BlockPos pos, BlockState state) { }
    public void playSound(net.minecraft.sounds.SoundEvent sound) { playSound(sound, 1.0F, 1.0F); }
    public void playSound(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) { }
    public void gameEvent(Holder<GameEvent> event) { }
    public boolean isEyeInFluid(TagKey<Fluid> fluid) { return false; }
    public boolean isInLava() { return false; }
    public boolean isInWall() { return false; }
    public int getAirSupply() { return this.airSupply; }
    public void setAirSupply(int air) { this.airSupply = air; }
    public int getMaxAirSupply() { return 0; }
    /**
     * Always false, and setSprinting is ignored; Minecraft keeps sprinting in a shared flag.
     */
    public boolean isSprinting() { return false; }
    public void setSprinting(boolean sprinting) { }
    public void setYBodyRot(float yBodyRot) { }
    public boolean omnidirectionalAirMover() { return false; }
    public boolean closerThan(Entity entity, double distance) { return distanceToSqr(entity) < distance * distance; }
    /**
     * Uses the 3D distance against the larger limit; Minecraft checks horizontal and vertical
     * distance apart. With 3 blocks of horizontal offset, limits 2 and 5 give 9 < 25, true here,
     * but 9 < 4, false in Minecraft.
     */
    public boolean closerThan(Entity entity, double horizontalDistance, double verticalDistance) { return closerThan(entity, Math.max(horizontalDistance, verticalDistance)); }
    public void gameEvent(Holder<GameEvent> event, Entity source) { }
    public SlotAccess getSlot(int slot) { return null; }
    /**
     * No limit here; Minecraft refuses new tags once an entity has 1024.
     */
    public boolean addTag(String tag) { return this.tags.add(tag); }
    public net.minecraft.sounds.SoundSource getSoundSource() { return null; }
    public boolean isSilent() { return this.silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean isNoGravity() { return this.noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    public boolean onGround() { return this.onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    /**
     * Always false, as wasTouchingWater is not read; Minecraft returns wasTouchingWater.
     */
    public boolean isInWater() { return false; }
    public boolean isInWaterOrBubble() { return false; }
    public boolean isInWaterOrRain() { return false; }
    public boolean isInLiquid() { return false; }
    public boolean isShiftKeyDown() { return this.shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean isCrouching() { return false; }
    public boolean isSpectator() { return false; }
    public boolean isInvisible() { return false; }
    public void setInvisible(boolean invisible) { }
    public boolean hasGlowingTag() { return false; }
    public void setGlowingTag(boolean glowing) { }

    public Entity getVehicle() { return this.vehicle; }
    public Entity getRootVehicle() { return this.vehicle == null ? this : this.vehicle.getRootVehicle(); }
    public boolean isPassenger() { return this.vehicle != null; }
    public boolean dismountsUnderwater() { return false; }
    public Vec3 getPassengerRidingPosition(Entity passenger) { return null; }
    protected boolean canAddPassenger(Entity passenger) { return false; }
    public boolean isUnderWater() { return false; }
    public boolean isVehicle() { return !this.passengers.isEmpty(); }
    public List<Entity> getPassengers() { return this.passengers; }
    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false, false); }
    /**
     * Only sets the vehicle, without adding this entity to the vehicle's passengers, so isVehicle
     * on it stays false; Minecraft adds the passenger.
     */
    public boolean startRiding(Entity vehicle, boolean force, boolean sendEvent) { this.vehicle = vehicle; return true; }
    public void stopRiding() { this.vehicle = null; }
    public void unRide() { stopRiding(); }
    public void ejectPassengers() { }

    public Component getName() { return null; }
    public String getPlainTextName() { Component name = getName(); return name == null ? "" : name.getString(); }
    public Component getDisplayName() { return null; }
    public Component getCustomName() { return null; }
    public boolean hasCustomName() { return false; }
    public void setCustomName(Component name) { }
    public boolean isCustomNameVisible() { return false; }
    public void setCustomNameVisible(boolean visible) { }
    public PlayerTeam getTeam() { return null; }
    public boolean isAlliedTo(Entity entity) { return false; }
    public LivingEntity asLivingEntity() { return null; }

    protected void positionRider(Entity passenger, MoveFunction callback) { }
    protected MovementEmission getMovementEmission() { return MovementEmission.NONE; }
    public void fillCrashReportCategory(net.minecraft.CrashReportCategory category) { }

    public BlockState getBlockStateOn() { return null; }
    public void copyPosition(Entity entity) { setPos(entity.position()); }
    protected double getDefaultGravity() { return 0.0; }

    private InterpolationHandler interpolation;

    protected InterpolationHandler createInterpolationHandler() { return null; }
    public InterpolationHandler getInterpolation() { return this.interpolation; }
    public void lerpPositionAndRotationStep(int steps, double x, double y, double z, double yRot, double xRot) { }
    public Vec3 calculateViewVector(float xRot, float yRot) { return null; }
    public ItemEntity spawnAtLocation(ServerLevel level, ItemLike item) { return null; }
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) { return null; }
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack, float yOffset) { return null; }
    public boolean shouldShowName() { return false; }
    @Override
    public <T> T get(DataComponentType<? extends T> type) { return null; }
    protected <T> boolean applyImplicitComponent(DataComponentType<T> type, T value) { return false; }
    protected void applyImplicitComponents(DataComponentGetter components) { }
    protected <T> void applyImplicitComponentIfPresent(DataComponentGetter components, DataComponentType<T> type) {
        T value = components.get(type);
        if (value != null) {
            this.applyImplicitComponent(type, value);
        }
    }
    @SuppressWarnings("unchecked")
    protected static <T> T castComponentValue(DataComponentType<T> type, Object value) { return (T) value; }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }
    public record Movement(Vec3 from, Vec3 to, Vec3 axisDependentOriginalMovement) {
    }
    /**
     * Only NONE exists here and getMovementEmission returns it; Minecraft also has SOUNDS, EVENTS
     * and ALL, and entities default to ALL.
     */
    public enum MovementEmission {
        NONE(false, false);

        private final boolean sounds;
        private final boolean events;

        MovementEmission(boolean sounds, boolean events) {
            this.sounds = sounds;
            this.events = events;
        }

        public boolean emitsAnything() { return this.sounds || this.events; }
        public boolean emitsSounds() { return this.sounds; }
        public boolean emitsEvents() { return this.events; }
    }
    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION;

        public boolean shouldDestroy() { return this == KILLED || this == DISCARDED; }
    }
}
