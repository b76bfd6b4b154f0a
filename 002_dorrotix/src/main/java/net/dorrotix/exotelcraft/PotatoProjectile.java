/*
 * A projectile entity that flies by its own delta movement, lives 60 server ticks, hurts living
 * entities it passes through and disappears when it hits a block. Its strength is a synced float
 * (default 5.0) that sets both the damage dealt and how often trail particles appear. Remaining
 * life and strength are saved and loaded under two keys from the string table.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PotatoProjectile extends AbstractHurtingProjectile {
    /**
     * Registered against this class and given its default in defineSynchedData; get and set on it
     * work only after that.
     */
    private static final EntityDataAccessor<Float> STRENGTH_DATA = SynchedEntityData.defineId(PotatoProjectile.class, EntityDataSerializers.FLOAT);
    private static final ItemStack POTATO_STACK = new ItemStack(Items.POISONOUS_POTATO);
    /**
     * Overwritten to 60 by the constructor, and restored from save data on load.
     */
    private int lifeTicks = 0;

    public void setStrength(float value) {
        this.entityData.set(STRENGTH_DATA, value);
    }

    public float strength() {
        return this.entityData.get(STRENGTH_DATA);
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        // Missing keys fall back to a 60-tick life and a strength of 5.0, the same as a fresh
        // projectile.
        this.lifeTicks = input.getIntOr(decryptedStrings[0], 60);
        this.setStrength(input.getFloatOr(decryptedStrings[1], 5.0f));
    }
    /**
     * The static block below fills this table before any instance saves or loads data.
     */
    private static String[] decryptedStrings = new String[2];

    static {
        initStrings();
    }
    private static void initStrings() {

        decryptedStrings[0] = decryptString("".toCharArray(), 0x131BCL, 0xDBB4A8B0);
        decryptedStrings[1] = decryptString("".toCharArray(), 0x564AL, 0xD0F83247);

    }
    // Decodes an obfuscated string constant.
    private static String decryptString(char[] stringArray, long stringKey, int keyAddition) {
        int base = 0x426AA6F3 ^ keyAddition;
        for (int i = 0; i < stringArray.length; i++) {
            int mixed = base ^ (int) stringKey ^ ~i;
            base = i + (-(mixed ^ (keyAddition - i * stringArray.length)) * keyAddition & ~i);
            char oldLetter = stringArray[i];
            stringArray[i] = (char) (oldLetter ^ base);
            int seedShift = i & 0xFF;
            int seedAdd = keyAddition >>> -seedShift;
            keyAddition = seedAdd + (keyAddition << seedShift & ~seedAdd);
            stringKey ^= (long) seedShift;
        }
        return new String(stringArray);
    }
    public PotatoProjectile(EntityType<? extends PotatoProjectile> entityType, Level world) {
        super(entityType, world);
        // 60 ticks is three seconds at the standard 20 ticks per second.
        this.lifeTicks = 60;
    }

    @Override
    public void tick() {
        // Life is counted only on the server; the client copy never discards itself here.
        if (!(this.level().isClientSide())) {
            this.lifeTicks -= 1;
            // A fresh projectile goes 60 to 59 on its first tick and is discarded on its 60th,
            // when the count reaches 0.
            if (this.lifeTicks <= 0) {
                this.discard();
                return;
            }
        }

        // Checks along this tick's motion vector for blocks by clip type and for living entities.
        // onHit does nothing for a miss.
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, Entity::isAlive, this.getClipType());
        // An entity hit does not discard the projectile, so it keeps flying and may report hits on
        // later ticks.
        this.onHit(hit);

        Vec3 pos = this.position();
        Vec3 motion = this.getDeltaMovement();
        Vec3 newPos = pos.add(motion);

        // Item particles appear halfway between the current and next position.
        double particleScale = 0.5;
        double pX = pos.add(motion.scale(particleScale)).x;
        double pY = pos.add(motion.scale(particleScale)).y;
        double pZ = pos.add(motion.scale(particleScale)).z;

        float strength = this.strength();
        // The chance is strength / 2. At the default 5.0 this is 2.5, above any nextFloat value
        // (below 1), so a particle spawns every tick; at 1.0 it is 50 percent.
        if (this.random.nextFloat() < strength / 2.0f) {
            level().addParticle(
                    ParticleTypes.HAPPY_VILLAGER,
                    newPos.x, newPos.y, newPos.z,
                    0.0, 0.0, 0.0
            );
        }
        if (this.random.nextFloat() < strength / 2.0f) {
            level().addParticle(
                    new ItemParticleOption(ParticleTypes.ITEM, POTATO_STACK),
                    pX, pY, pZ,
                    0.0f, 0.0f, 0.0f
            );
        }
        // Movement is applied here directly. tick never calls super.tick, so the parent
        // projectile's own movement does not run.
        this.setPos(newPos.x, newPos.y, newPos.z);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(STRENGTH_DATA, 5.0f);
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Uses the same two keys that readAdditionalSaveData reads.
        output.putInt(decryptedStrings[0], this.lifeTicks);
        output.putFloat(decryptedStrings[1], this.strength());
    }

    protected void onHit(HitResult result) {
        HitResult.Type hitresult$type = result.getType();
        if (hitresult$type == HitResult.Type.ENTITY) {
            Entity entity = ((EntityHitResult) result).getEntity();
            // Requires the level's damage sources object to be a ModDamageSources, or this cast
            // throws ClassCastException. Damage equals the current strength.
            ModDamageSources damagesource = (ModDamageSources) this.level().damageSources();

            entity.hurt(
                    damagesource.potatoHeat(),
                    this.strength()
            );
        } else if (hitresult$type == HitResult.Type.BLOCK) {
            // Any block hit removes the projectile at once, before it moves this tick.
            this.discard();
        }
    }
}
