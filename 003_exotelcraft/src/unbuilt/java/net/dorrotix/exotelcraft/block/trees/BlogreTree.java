/*
 * Extends class_2647 so that method_11430 ignores both the random source and the flag and always
 * returns the ModConfiguredFeatures.BLOGRE key.
 */
package net.dorrotix.exotelcraft.block.trees;

import net.dorrotix.exotelcraft.world.gen.ModConfiguredFeatures;
import net.minecraft.class_2647;
import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_5819;

public class BlogreTree extends class_2647 {
    @Override
    public class_5321<class_2975<?, ?>> method_11430(class_5819 pRandom, boolean pHasFlowers) {
        return ModConfiguredFeatures.BLOGRE;
    }
}
