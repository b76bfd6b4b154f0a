/*
 * Registers the world-generation features through ModFeatures when this class is initialized.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.feature;

import net.dorrotix.exotelcraft.world.gen.ModFeatures;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class AlphaFeatures {
    public static final AlphaFancyOakFeature ALPHA_FANCY_OAK = ModFeatures.register("alpha_fancy_oak", new AlphaFancyOakFeature(NoneFeatureConfiguration.CODEC));
    public static final AlphaOreClayFeature ALPHA_ORE_CLAY = ModFeatures.register("alpha_ore_clay", new AlphaOreClayFeature(OreConfiguration.CODEC));
    public static final AlphaMonsterRoomFeature ALPHA_MONSTER_ROOM = ModFeatures.register("alpha_monster_room", new AlphaMonsterRoomFeature(NoneFeatureConfiguration.CODEC));
    /**
     * The empty body exists so that calling it loads the class, which runs the static
     * registrations above in declaration order.
     */
    public static void loadClass() {}
}
