/*
 * Registers a class_4158 and a class_3852 under the "exotelcraft" namespace through two
 * registration providers, then attaches five levels of trade offers for that class_3852.
 * Registration is set up by the static fields: creating the class_3852 reads EXOTEL_FARMER_POI's
 * resource key, so the class_4158 field has to be declared first. fillTradeData reads
 * EXOTEL_FARMER.get(), so it relies on the class_3852 being available from that registry object
 * when it is called.
 */
package net.dorrotix.exotelcraft.poi;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.core.registry.RegistrationProvider;
import net.dorrotix.exotelcraft.core.registry.RegistryObject;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_4158;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class PoisAndProfessions {

    private static final RegistrationProvider<class_4158> PROVIDER_POI = RegistrationProvider.get(class_7924.field_41212, "exotelcraft");
    private static final RegistrationProvider<class_3852> PROVIDER_PROFESSION = RegistrationProvider.get(class_7924.field_41234, "exotelcraft");

    /**
     * The two trailing 1 arguments are passed to the class_4158 constructor unchanged. The
     * block-state set is built only when the supplier runs, not when the field is initialised.
     */
    public static final RegistryObject<class_4158> EXOTEL_FARMER_POI = createPoiType("exotel_farmer_poi", () -> new class_4158(getBlockStates(ModBlocks.EXOTEL_COMPOSTER.get()), 1, 1));

    /**
     * The string given to the class_3852 carries the namespace ("exotelcraft:exotel_farmer"),
     * while the registry name is just "exotel_farmer", because the provider adds the namespace
     * itself.
     */
    public static final RegistryObject<class_3852> EXOTEL_FARMER = createVillagerProfession("exotel_farmer", () -> registerProfession("exotelcraft:exotel_farmer", EXOTEL_FARMER_POI.getResourceKey(), class_3417.field_20673));

    public static void fillTradeData() {
        class_3853.class_1652[] Level1 = {
                new class_3853.class_4161(ModBlocks.FLONRE_PLANT.get(), 40, 16, 2),
                new class_3853.class_4165(AlphaBlocks.ALPHA_ROSE.get(), 2, 1, 16, 2)
        };
        class_3853.class_1652[] Level2 = {
                new class_3853.class_4161(ModBlocks.BLOGRE_SAPLING.get(), 32, 16, 2),
                new class_3853.class_4165(ModBlocks.WILD_CHERRY_SAPLING.get(), 3, 1, 16, 2)
        };
        class_3853.class_1652[] Level3 = {
                new class_3853.class_4165(ModItems.OPAL_HOE.get(), 4, 1, 16, 5),
                new class_3853.class_4165(ModItems.OPAL_SHOVEL.get(), 3, 1, 16, 5)
        };
        class_3853.class_1652[] Level4 = {
                new class_3853.class_4161(ModItems.FLONRE_MILK.get(), 1, 3, 10),
                new class_3853.class_4165(ModBlocks.SHADOW_CACTUS.get(), 3, 1, 16, 15)
        };
        class_3853.class_1652[] Level5 = {
                new class_3853.class_4165(ModItems.PIECE_OF_PIGLIN_STATUE.get(), 5, 3, 16, 2)
        };

        // The entry for EXOTEL_FARMER in class_3853.field_17067 is set with put. ImmutableMap.of
        // receives five distinct literal keys, so the map holds exactly five levels.
        class_3853.field_17067.put(EXOTEL_FARMER.get(), toIntMap(ImmutableMap.of(1, Level1, 2, Level2, 3, Level3, 4, Level4, 5, Level5)));
    }

    private static Int2ObjectMap<class_3853.class_1652[]> toIntMap(ImmutableMap<Integer, class_3853.class_1652[]> trades) {
        // Copies the boxed-key map into a fastutil open hash map with primitive int keys, the map
        // type stored in field_17067.
        return new Int2ObjectOpenHashMap<>(trades);
    }

    public static RegistryObject<class_4158> createPoiType(String name, Supplier<class_4158> alterObject) {
        return PROVIDER_POI.register(name, alterObject);
    }

    /**
     * The type parameter VP lets a supplier of a class_3852 subtype return a RegistryObject of
     * that subtype.
     */
    private static <VP extends class_3852> RegistryObject<VP> createVillagerProfession(String name, Supplier<VP> profession) {
        return PROVIDER_PROFESSION.register(name, profession);
    }


    private static class_3852 registerProfession(String pName, class_5321<class_4158> pHeldJobSite, @Nullable class_3414 pWorkSound) {
        // Both predicates run the same method_40225 check against pHeldJobSite, so the job site a
        // holder can hold is the same one it can acquire.
        return registerProfession(
                pName,
                holder -> holder.method_40225(pHeldJobSite),
                holder -> holder.method_40225(pHeldJobSite),
                pWorkSound
        );
    }

    private static class_3852 registerProfession(String pName, Predicate<class_6880<class_4158>> pHeldJobSite, Predicate<class_6880<class_4158>> pAcquirableJobSite, @Nullable class_3414 pWorkSound) {
        // Passes empty sets for the requested items and the secondary blocks.
        return registerProfession(
                pName, pHeldJobSite, pAcquirableJobSite, ImmutableSet.of(), ImmutableSet.of(), pWorkSound
        );
    }

    private static class_3852 registerProfession(
            String pName,
            Predicate<class_6880<class_4158>> pHeldJobSite,
            Predicate<class_6880<class_4158>> pAcquirableJobSite,
            ImmutableSet<class_1792> pRequestedItems,
            ImmutableSet<class_2248> pSecondaryPoi,
            @Nullable class_3414 pWorkSound
    ) {
        return new class_3852(pName, pHeldJobSite, pAcquirableJobSite, pRequestedItems, pSecondaryPoi, pWorkSound);
    }

    private static Set<class_2680> getBlockStates(class_2248 pBlock) {
        return ImmutableSet.copyOf(pBlock.method_9595().method_11662());
    }

    /**
     * The body is empty on purpose: calling this static method makes the JVM initialize the class,
     * which runs the static field registrations above.
     */
    public static void loadClass() { }
}
