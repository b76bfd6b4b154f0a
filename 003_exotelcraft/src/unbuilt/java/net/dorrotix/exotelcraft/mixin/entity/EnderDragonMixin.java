/*
 * Supplies class_1510's transformedTick, driven by an effective entity. It advances field_7030
 * from the previous value, takes its yaw from the effective entity turned by 180, and writes yaw
 * and y into a 64-row ring buffer. It also answers canTransformFly with true, where EntityMixin
 * answers false.
 */
package net.dorrotix.exotelcraft.mixin.entity;

import net.dorrotix.exotelcraft.entity.transform.EntityTransform;
import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1510;
import net.minecraft.class_1526;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1510.class)
public class EnderDragonMixin extends class_1308 implements LivingEntityMore {
    @Shadow private float field_7019;
    @Shadow private float field_7030;
    @Shadow @Final
    private class_1526 field_7028;
    @Shadow private boolean field_7027;
    @Shadow @Final private final double[][] field_7026 = new double[64][3];
    @Shadow private int field_7010 = -1;

    protected EnderDragonMixin(class_1299<? extends class_1308> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    public void transformedTick(EntityTransform entityTransform, class_1297 effectiveEntity) {
        // This keeps the value from before this tick's increment, so the two fields hold
        // consecutive ticks.
        this.field_7019 = this.field_7030;
        class_243 vec3d = effectiveEntity.method_18798();
        // The step shrinks as method_37267 grows: 0 gives f = 0.2, and 1 gives 0.2 / 11 ≈ 0.018.
        float f = 0.2F / ((float)vec3d.method_37267() * 10.0F + 1.0F);
        if (this.field_7028.method_6864().method_6848()) {
            this.field_7030 += 0.1F;
        } else if (this.field_7027) {
            this.field_7030 += f * 0.5F;
        } else {
            // The step is scaled by 2 to the power field_1351: 0 keeps f, 1 doubles it and -1
            // halves it.
            this.field_7030 += f * (float)Math.pow(2.0D, vec3d.field_1351);
        }

        // For example, an effective yaw of 90 gives 90 - 180 = -90 before method_15393 is applied.
        this.method_36456(class_3532.method_15393(effectiveEntity.method_36454() - 180.0F));
        // A negative index means nothing has been recorded yet, so all 64 rows are seeded with the
        // current yaw and y before the first write.
        if (this.field_7010 < 0) {
            for(int i = 0; i < this.field_7026.length; ++i) {
                this.field_7026[i][0] = (double)this.method_36454();
                this.field_7026[i][1] = this.method_23318();
            }
        }

        // Pre-increment then wrap: the index goes from -1 to 0 on the first tick and from 63 back
        // to 0, staying within 0..63.
        if (++this.field_7010 == this.field_7026.length) {
            this.field_7010 = 0;
        }

        this.field_7026[this.field_7010][0] = (double)this.method_36454();
        this.field_7026[this.field_7010][1] = this.method_23318();
    }

    @Override
    public boolean canTransformFly() {
        return true;
    }
}
