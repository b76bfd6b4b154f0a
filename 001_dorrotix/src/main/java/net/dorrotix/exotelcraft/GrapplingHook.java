/*
 * Defines a projectile that flies from its player owner's eyes along the view direction, passes
 * through entities and stops at the first block it meets. There it marks itself hooked and stores
 * a pull distance; both values live in synced entity data and are saved with the entity. It is
 * discarded when there is no Player owner. On the server it is also discarded once the owner dies
 * or is removed, stops holding the grappling hook item, or is more than 100 blocks away. Setting
 * the owner registers the hook on that player through PlayerExtensions, and removal clears it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class GrapplingHook extends Projectile {

    /**
     * Entries 0 and 1 are save-data keys, entry 2 the message logged for an unowned hook.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    private static final Logger LOGGER = LogUtils.getLogger();
    public static final EntityDataAccessor<Boolean> DATA_IS_HOOKED = SynchedEntityData.defineId(GrapplingHook.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Float> DATA_PULL_DISTANCE = SynchedEntityData.defineId(GrapplingHook.class, EntityDataSerializers.FLOAT);
    private static final float MAX_RANGE = 100.0F;
    private static final double MAX_SPEED = 5.0;

    public GrapplingHook(EntityType<? extends GrapplingHook> type, Level level) {
        super(type, level);
    }

    /**
     * Starts 0.1 below the owner's eye height, with a velocity of five times the unit view vector,
     * so five blocks per tick.
     */
    public GrapplingHook(Level level, Player player) {
        this(ModEntities.FLOATER, level);
        this.setOwner(player);
        this.setPos(player.getX(), player.getEyeY() - 0.1D, player.getZ());
        Vec3 vec3 = player.getViewVector(1.0F);
        this.setDeltaMovement(vec3.scale(5.0D));
    }

    /**
     * Registers the two synced values with defaults: not hooked, pull distance zero.
     */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_IS_HOOKED, false);
        builder.define(DATA_PULL_DISTANCE, 0f);
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        return true;
    }

    @Override
    public void tick() {
        super.tick();

        Player owner = this.getPlayerOwner();
        // Clients only check that an owner exists; the holding and range checks run only on the
        // server.
        if (owner == null || (!level().isClientSide() && !checkOwnerHolding(owner))) {
            discard();
            return;
        }

        // Entities are never hit because canHitEntity returns false, so only blocks stop the hook.
        // On a miss, the result's location is the end of this tick's motion, which becomes the new
        // position.
        HitResult result = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (result.getType() != HitResult.Type.MISS) this.onHit(result);
        this.setPos(result.getLocation());
    }

    private boolean checkOwnerHolding(Player player) {
        // Range is compared squared: 100 * 100 = 10000, so an owner 120 blocks away (14400) fails
        // and the hook is discarded.
        if (player.isRemoved() || !player.isAlive() || !player.isHolding(ModItems.GRAPPLING_HOOK) || this.distanceToSqr(player) > (MAX_RANGE * MAX_RANGE)) {
            this.discard();
            return false;
        }
        return true;
    }

    protected boolean canHitEntity(Entity hitEntity) {
        return false;
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);

        // Zeroing motion keeps the hook at the hit point on later ticks.
        this.setDeltaMovement(Vec3.ZERO);
        this.setHooked(true);

        Player owner = this.getPlayerOwner();
        if (owner != null) {
            // Half the eye-to-hit distance minus 3, never below 1.5. A hit 20 blocks away gives 20
            // * 0.5 - 3 = 7, while 8 blocks gives 1, which is clamped to 1.5.
            float distance = Math.max((float) owner.getEyePosition().subtract(result.getLocation()).length() * 0.5f - 3.0f, 1.5f);
            this.setPullDistance(distance);
        }

    }

    @Override
    public void addAdditionalSaveData(ValueOutput valueOutput) {
        // Keys are shared with readAdditionalSaveData, which falls back to unhooked and zero when
        // they are absent.
        valueOutput.putBoolean(strings[0], this.isHooked());
        valueOutput.putFloat(strings[1], this.getPullDistance());
    }

    @Override
    public void readAdditionalSaveData(ValueInput valueInput) {
        this.setHooked(valueInput.getBooleanOr(strings[0], false));
        this.setPullDistance(valueInput.getFloatOr(strings[1], 0.0f));
    }

    private void setHooked(boolean hooked) {
        this.getEntityData().set(DATA_IS_HOOKED, hooked);
    }

    private void setPullDistance(float distance) {
        this.getEntityData().set(DATA_PULL_DISTANCE, distance);
    }

    public boolean isHooked() {
        return this.getEntityData().get(DATA_IS_HOOKED);
    }

    public float getPullDistance() {
        return this.getEntityData().get(DATA_PULL_DISTANCE);
    }

    protected Entity.MovementEmission getMovementEmission() {
        return Entity.MovementEmission.NONE;
    }

    // =================
    // ===  同步部分  ===
    // =================

    @Override
    public void remove(RemovalReason removalReason) {
        // Clears the owner's reference to this hook before the entity is removed.
        syncGrapplingState(null);
        super.remove(removalReason);
    }

    @Override
    public void onClientRemoval() {
        syncGrapplingState(null);
    }

    @Override
    public void setOwner(@Nullable Entity owner) {
        super.setOwner(owner);
        syncGrapplingState(this);
    }

    /**
     * Points the owner's grappling field at the given hook, or at null to clear it. Nothing
     * happens when the owner is not a Player, and a Player that does not implement
     * PlayerExtensions throws ClassCastException here.
     */
    private void syncGrapplingState(@Nullable GrapplingHook grappHook) {
        Player player;
        if ((player = getPlayerOwner()) != null) {
            ((PlayerExtensions) player).setGrappling(grappHook);
        }
    }

    @Nullable
    public Player getPlayerOwner() {
        return getOwner() instanceof Player p ? p : null;
    }

    @Override
    public boolean canUsePortal(boolean allowVehicles) {
        return false;
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        Entity owner = this.getOwner();
        // Sends the owner's entity id as the packet data, or the hook's own id when it has no
        // owner.
        return new ClientboundAddEntityPacket(this, entity, owner == null ? this.getId() : owner.getId());
    }

    @Override
    public void recreateFromPacket(ClientboundAddEntityPacket packet) {
        super.recreateFromPacket(packet);

        // Clients keep the hook only if a Player owner is known after the base recreation.
        // Otherwise the packet's data id and the entity it names, possibly null, are logged and
        // the hook is discarded.
        if (this.getPlayerOwner() == null) {
            int i = packet.getData();
            LOGGER.error(strings[2], this.level().getEntity(i), i);
            this.discard();
        }
    }

    // 解码编码过的字符串常量
    private static String decrypt(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            // Uses the same mask as DependencyTracker.decrypt: running state, the key's low 32
            // bits and the complemented index.
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        strings[0] = decrypt("".toCharArray(),
                0xb1916d0999b59775L ^ 0xc92c42cd4bfab885L, 1596819299);
        strings[1] = decrypt("".toCharArray(),
                0x72d9d8119569b2e7L ^ 0xced3b165c27026deL, -1498094857);
        strings[2] = decrypt(""
                .toCharArray(), 0xf378bd573b6b66d4L ^ 0x93c0f38df0c13bd9L, 211387321);
    }

    private static void initStrings() {
        strings = new String[3];
        initStrings0();
    }

}
