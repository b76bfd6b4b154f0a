/*
 * Adds one integer, the profession, to a zombie. It is held in synched entity data so clients can
 * read it, and saved under the "Profession" tag. The getter and setter go through entityData, so
 * the value only exists once defineSynchedData has registered it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

// The old zombie villager: a zombie that keeps the profession of the villager it was.
public class GlowMonster extends Zombie {
    /**
     * Key of the synced profession value; it must be defined in defineSynchedData before get or
     * set are used.
     */
    private static final EntityDataAccessor<Integer> DATA_PROFESSION = SynchedEntityData.defineId(GlowMonster.class, EntityDataSerializers.INT);

    public GlowMonster(EntityType<? extends GlowMonster> type, Level level) {
        super(type, level);
    }

    public int getProfession() {
        return this.entityData.get(DATA_PROFESSION);
    }

    public void setProfession(int profession) {
        this.entityData.set(DATA_PROFESSION, profession);
    }

    // Shaking while it turns into something else: a zombie converts under water.
    public boolean isConverting() {
        // True only while the inherited under-water conversion is under way.
        return this.isUnderWaterConverting();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // A new entity starts with profession 0.
        builder.define(DATA_PROFESSION, 0);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // The tag name here must match the one read back below.
        output.putInt("Profession", this.getProfession());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Saves without the tag load as profession 0.
        this.setProfession(input.getIntOr("Profession", 0));
    }
}
