package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.breeze.Breeze;
import net.minecraft.world.item.ItemStack;

public abstract class ExoAdvancements {

    public static void doNothing(){}

    public static Holder<Quest> dragonFireballUnlock;

    private static Boolean itemCheck(ServerLevel level, ServerPlayer player, ItemStack stack) {
        // Accepts every stack; the level, player and stack arguments are not consulted.
        return true;
    }


    private static Boolean isBlaze(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Blaze;
    }

    private static Boolean isBreeze(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof Breeze;
    }

    private static Boolean isEnderMan(ServerLevel level, ServerPlayer player, Entity entity) {
        return entity instanceof EnderMan;
    }

    private static Boolean isFallDamageUnlocked(ServerLevel level, ServerPlayer player, DamageSource source, Float amount){
        // The cast requires every player passed in to implement QuestPlayer. The unlock is tested
        // first, so the damage checks run only for players who have it. The comparison is strict,
        // so a fall of exactly 10 does not count.
        if(((QuestPlayer)player).isUnlocked(dragonFireballUnlock) && source.is(DamageTypeTags.IS_FALL) && amount > 10 /* 10 health points, i.e. five hearts */){
            return true;
        }else{
            return false;
        }
    }

    private static Boolean isFireDamage(ServerLevel level, ServerPlayer player, DamageSource source, Float amount){
        // The amount is ignored: once unlocked, any fire-tagged damage qualifies, however small.
        if(((QuestPlayer)player).isUnlocked(dragonFireballUnlock) && source.is(DamageTypeTags.IS_FIRE)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The array has 133 slots; the bootstraps below read only index 0 and index 132.
     */
    private static String[] stringTable = new String[133];

    // String concatenation bootstrap taking its constant from the string table.
    private static CallSite bootstrapConcatSingle(MethodHandles.Lookup lookup, String name, MethodType concatType, String recipe) {
        try {
            // The constant is read when the call site is first linked, so this slot must be filled
            // before then.
            Object[] args = new Object[] { stringTable[132] };
            return StringConcatFactory.makeConcatWithConstants(lookup, name, concatType, recipe, args);
        } catch (Throwable thrown) {
            // Any failure while building the call site propagates to the linking call rather than
            // being swallowed.
            throw rethrow$(thrown);
        }
    }

    // String concatenation bootstrap taking its constant from the string table.
    private static CallSite bootstrapConcatWithTable(MethodHandles.Lookup lookup, String name, MethodType concatType, String recipe) {
        try {
            Object[] args = new Object[] { stringTable[0] };
            return StringConcatFactory.makeConcatWithConstants(lookup, name, concatType, recipe, args);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Decodes a scrambled character buffer in place and returns it as a string.
    private static String unscrambleChars(char[] buff, long k1, int k2) {
        int state = 0x188DF2B9 ^ k2;
        for (int i = 0; i < buff.length; i++) {
            int mixed = state ^ (int) k1 ^ ~i;
            int m2 = k2 - i * buff.length;
            state = i + ((-(mixed ^ m2) * k2) & ~i);
            // This writes into the caller's array, so the input contents are lost after the call.
            buff[i] = (char) (buff[i] ^ state);
            // The shift value wraps every 256 characters, and k1 and k2 change on every step, so
            // each character depends on its position.
            int shift = i & 0xFF;
            k2 = Integer.rotateLeft(k2, shift);
            k1 ^= shift;
        }
        return new String(buff);
    }

}
