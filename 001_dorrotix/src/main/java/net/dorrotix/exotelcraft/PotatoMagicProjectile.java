/*
 * Flies a damaging projectile in a straight line for a limited number of server ticks. Each tick
 * it checks for a hit along its motion and damages any entity that is alive by its synced
 * strength. It stops on blocks, spawns particles at a rate set by strength, then moves by its full
 * motion. Lifetime and strength are saved and restored under two keys built in the static block,
 * which must run before any save or load.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.hurtingprojectile.AbstractHurtingProjectile;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PotatoMagicProjectile extends AbstractHurtingProjectile {
    /**
     * Synced so clients read the same strength the server sets; it scales both damage and particle
     * chance.
     */
    private static final EntityDataAccessor<Float> strength;
    /**
     * Remaining ticks; counted down only on the server, so clients never discard the projectile on
     * their own.
     */
    private int lifetime = 60;
    private static String[] saveKeys;


    public PotatoMagicProjectile(EntityType<? extends PotatoMagicProjectile> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder $$1) {
        super.defineSynchedData($$1);

        $$1.define(strength, 5F);
    }

    @Override
    public void addAdditionalSaveData(ValueOutput valueOutput) {
        super.addAdditionalSaveData(valueOutput);

        valueOutput.putInt(saveKeys[0], lifetime);
        valueOutput.putFloat(saveKeys[1], getStrength());
    }

    @Override
    public void readAdditionalSaveData(ValueInput valueInput) {
        // Missing keys fall back to 60 ticks and strength 5, matching the field and synced
        // defaults.
        lifetime = valueInput.getIntOr(saveKeys[0], 60);
        setStrength(valueInput.getFloatOr(saveKeys[1], 5F));
    }

    public void setStrength(float f) {
        entityData.set(strength, f);
    }

    public float getStrength() {
        return entityData.get(strength);
    }

    @Override
    public void tick() {
        if (!level().isClientSide()) {
            lifetime--;

            if (lifetime <= 0) {
                discard();
                return;
            }
        }

        // Runs every tick even on a miss; onHit ignores MISS results, so only entity and block
        // hits act.
        onHit(ProjectileUtil.getHitResultOnMoveVector(this, Entity::isAlive, getClipType()));

        Vec3 oldPos = position();
        Vec3 motion = getDeltaMovement();
        Vec3 newPos = oldPos.add(motion);
        Vec3 smallPos = oldPos.add(motion.scale(0.5D));
        float strength = getStrength();

        // Each particle spawns with chance strength/2: strength 1 gives 50%, while the default 5
        // gives 2.5, which nextFloat (always below 1) never reaches, so both spawn every tick.
        if (random.nextFloat() < strength / 2F) level().addParticle(ParticleTypes.HAPPY_VILLAGER,
                newPos.x, newPos.y, newPos.z, 0D, 0D, 0D);
        if (random.nextFloat() < strength / 2F) level().addParticle(new ItemParticleOption(ParticleTypes.ITEM,
                        Items.POISONOUS_POTATO), smallPos.x, smallPos.y, smallPos.z,
                0D, 0D, 0D);

        // The step moves by the whole motion vector, with one particle at the new spot and the
        // other halfway along the step.
        setPos(newPos.x, newPos.y, newPos.z);
    }

    @Override
    protected void onHit(HitResult hitResult) {
        HitResult.Type type = hitResult.getType();
        // Entity hits return without discarding, so the projectile keeps flying and can deal its
        // strength as damage again on later ticks.
        if (type == HitResult.Type.ENTITY) {
            ((EntityHitResult) hitResult).getEntity()
                    .hurt(((ModDamageSources) level().damageSources()).potatoMagic(), getStrength());
            return;
        }
        if (type == HitResult.Type.BLOCK) {
            discard();
        }
    }

    // Decodes an obfuscated string in place.
    private static String decodeKey(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= rolling ^ (int) key ^ ~index;
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillSaveKeys() {
        saveKeys[0] = decodeKey("".toCharArray(),
                0x598d5642dc91bfb3L ^ 0x1293de6cca9a268L, 388522868);
        saveKeys[1] = decodeKey("".toCharArray(),
                0x45ddfd11a348577aL ^ 0x9a80c5c2d0941023L, -777383042);
    }

    private static void initSaveKeys() {
        saveKeys = new String[2];
        fillSaveKeys();
    }

    static {
        // Runs before anything else in the class so saveKeys exists before any save or load
        // indexes it.
        initSaveKeys();
        strength = SynchedEntityData.defineId(PotatoMagicProjectile.class, EntityDataSerializers.FLOAT);
    }
}
