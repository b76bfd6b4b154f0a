/*
 * Adds one synced flag to the slime. Lightning sets it, it is saved under "powered" and restored
 * on load, and nothing clears it. Clients read it through isPowered().
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

// The mega spud: a slime that, like a creeper, becomes powered when lightning strikes it.
public class CaveDweller extends Slime {
    /**
     * Id defined for this class, so the flag gets its own slot in the synced entity data;
     * defineSynchedData registers it with false.
     */
    private static final EntityDataAccessor<Boolean> DATA_POWERED = SynchedEntityData.defineId(CaveDweller.class, EntityDataSerializers.BOOLEAN);

    public CaveDweller(EntityType<? extends CaveDweller> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Uses generic monster attributes rather than any slime-specific set.
        return Monster.createMonsterAttributes();
    }

    public boolean isPowered() {
        return this.entityData.get(DATA_POWERED);
    }

    @Override
    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        // Super runs first, so the slime's own lightning handling still happens before the flag is
        // set.
        super.thunderHit(level, lightning);
        this.entityData.set(DATA_POWERED, true);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_POWERED, false);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("powered", this.isPowered());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Saves lacking the key load unpowered.
        this.entityData.set(DATA_POWERED, input.getBooleanOr("powered", false));
    }
}
