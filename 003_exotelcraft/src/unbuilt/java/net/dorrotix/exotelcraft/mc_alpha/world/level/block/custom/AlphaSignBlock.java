/*
 * A sign block variant whose use handler is replaced so that clicking it does nothing and returns
 * a fixed result.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom;

import net.dorrotix.exotelcraft.block.custom.ModSignBlock;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4719;
import net.minecraft.class_4970;

public class AlphaSignBlock extends ModSignBlock {
    public AlphaSignBlock(class_4970.class_2251 properties, class_4719 type) {
        super(properties, type);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 plr, class_1268 hand, class_3965 result) {
        return class_1269.field_5812;
    }
}
