/*
 * Registers a workstation point of interest that covers every state of the exotel composter block,
 * then a villager profession tied to it, both under the exotelcraft namespace, and fills that
 * profession's five trade levels. The two static fields initialize in source order, so the POI is
 * registered before the profession builds a registry key naming the same id.
 */
package net.dorrotix.exotelcraft.villager;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.fabricmc.fabric.api.object.builder.v1.villager.VillagerProfessionBuilder;
import net.fabricmc.fabric.api.object.builder.v1.world.poi.PointOfInterestHelper;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_4158;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ModFabricProfessions {

    public static final class_4158 EXOTEL_COMPOSTER_POI = registerPOI("exotel_composter_poi",ModBlocks.EXOTEL_COMPOSTER.get());

    /**
     * The key is rebuilt from the literal id "exotel_composter_poi" rather than taken from
     * EXOTEL_COMPOSTER_POI, so the two strings must stay equal.
     */
    public static final class_3852 EXOTEL_FARMER = registerProfession("exotel_farmer",
            class_5321.method_29179(class_7923.field_41128.method_30517(),new class_2960("exotelcraft", "exotel_composter_poi")));

    public static class_3852 registerProfession(String name, class_5321<class_4158> type) {
        return class_2378.method_10230(class_7923.field_41195, new class_2960("exotelcraft", name),
                VillagerProfessionBuilder.create().id(new class_2960("exotelcraft", name)).workstation(type)
                        .workSound(class_3417.field_20673).build());
    }


    public static class_4158 registerPOI(String name, class_2248 block) {
        // The Fabric helper is given a ticket count and a search distance of 1; the matching
        // states from block.method_9595().method_11662() are copied into an ImmutableSet.
        return PointOfInterestHelper.register(new class_2960("exotelcraft", name),1,1, ImmutableSet.copyOf(block.method_9595().method_11662()));
    }
    public static void registerVillagers() {

    }

    public static void fillTradeData(){
        class_3853.class_1652[] Level1 = {
                new class_3853.class_4161(ModBlocks.FLONRE_PLANT.get(),40,16,2),
                new class_3853.class_4165(AlphaBlocks.ALPHA_ROSE.get(),2,1,16,2)};
        class_3853.class_1652[] Level2 = {
                new class_3853.class_4161(ModBlocks.BLOGRE_SAPLING.get(),32,16,2),
                new class_3853.class_4165(ModBlocks.WILD_CHERRY_SAPLING.get(),3,1,16,2)};
        class_3853.class_1652[] Level3 = {
                new class_3853.class_4165(ModItems.OPAL_HOE.get(),4,1,16,5),
                new class_3853.class_4165(ModItems.OPAL_SHOVEL.get(),3,1,16,5)};
        class_3853.class_1652[] Level4 = {
                new class_3853.class_4161(ModItems.FLONRE_MILK.get(),1,3,10),
                new class_3853.class_4165(ModBlocks.SHADOW_CACTUS.get(),3,1,16,15)};
        class_3853.class_1652[] Level5 = {
                new class_3853.class_4165(ModItems.PIECE_OF_PIGLIN_STATUE.get(),5,3,16,2)};
        // put replaces any table already stored for EXOTEL_FARMER, so a second call leaves only
        // the latest arrays; keys 1 to 5 are the levels.
        class_3853.field_17067.put(EXOTEL_FARMER,
                toIntMap(ImmutableMap.of(1, Level1, 2, Level2, 3, Level3, 4, Level4, 5, Level5)));

    }
    private static Int2ObjectMap<class_3853.class_1652[]> toIntMap(ImmutableMap<Integer, class_3853.class_1652[]> p_221238_0_) {
        // The Int2ObjectOpenHashMap constructor copies the entries, so the result is a mutable
        // map, unlike its ImmutableMap source; the raw cast only silences the generic type.
        return (Int2ObjectMap)(new Int2ObjectOpenHashMap(p_221238_0_));
    }
}
