package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.DispensibleContainerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

// A carried filled bucket that is broken spills what it holds where it stands; what it drops is
// then the empty bucket.
public class WaterRecipeFactory implements DamageHitHandler {
    @Override
    public void apply(CarriedBlockEntity bucket, ServerLevel level, DamageSource source, float damage, boolean broke) {
        // Acts only on breaking, and only if emptying succeeds. Both calls pass no player.
        if (broke && bucket.getStack().getItem() instanceof DispensibleContainerItem container
                && container.emptyContents(null, level, bucket.blockPosition(), null)) {
            // Handles extra contents once the fluid is out, such as the mob in a mob bucket.
            container.checkExtraContent(null, level, bucket.getStack(), bucket.blockPosition());
            // Swapped only after a successful spill; a bucket that could not empty keeps its
            // contents.
            bucket.setStack(new ItemStack(Items.BUCKET));
        }
    }
}
