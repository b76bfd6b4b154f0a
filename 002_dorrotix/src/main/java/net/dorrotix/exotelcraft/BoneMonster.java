/*
 * A hostile mob that sets its own attributes, AI goals and bone-block sounds on top of the vanilla
 * Monster base. hurtServer tests each incoming DamageSource against a fixed series of kinds, in
 * order, and returns early for any match. Only sources that match none of these reach the normal
 * Monster damage handling. When the class loads, the static initializer fills a small strings
 * table through decode. One entry of that table is compared with the damage message id.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion;
import net.minecraft.world.level.Level;

public class BoneMonster extends Monster {
    /**
     * Starts from the vanilla monster attribute set and overrides health, movement speed and
     * attack damage. Each value is a double rebuilt by Double.longBitsToDouble from the XOR of two
     * long constants.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, Double.longBitsToDouble(0x3080076a19a4020L ^ 0x43100076a19a4020L))
                .add(Attributes.MOVEMENT_SPEED, Double.longBitsToDouble(0x485739242ff88e5eL ^ 0x77840a171ccbbd6dL))
                .add(Attributes.ATTACK_DAMAGE, Double.longBitsToDouble(0xb329b6ffd591f218L ^ 0xf321b6ffd591f218L));
    }
    public BoneMonster(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // A value XORed with itself is always zero, so killing this mob grants no experience.
        this.xpReward = (int) ((long)1185687847 ^ 1185687847);
    }
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Each early return below skips super.hurtServer, so that source never reduces health. The
        // checks run in order, so the first match decides the result.
        if (source.getDirectEntity() instanceof AbstractArrow) return (((int) -739136256L | 0xd3f1ad00) & (~-739136256 | ~(int) -739136256L)) != 0;
        // Returns that compute (x ^ x) != 0 always yield false, which reports the hit as not
        // taken.
        if (source.getDirectEntity() instanceof ThrownSplashPotion) return (int)((long)1377187025 ^ 1377187025) != 0;
        // Fall, cactus, drowning, lightning and wither are matched with == against the shared
        // instances from damageSources(). A separately built source of the same kind does not
        // match and falls through to the default path.
        if (source == damageSources().fall()) return ((int) -1536720857L | 0xa4678027) - ((int) -1536720857L & 0xa4678027) != 0;
        if (source == damageSources().cactus()) return (int)((long)-1379711519 ^ -1379711519) != 0;
        if (source == damageSources().drown()) return (int) ((long)1349363888 ^ 1349363888) != 0;
        if (source == damageSources().lightningBolt()) return (int)((long)-1703339714 ^ -1703339714) != 0;
        if (source == damageSources().wither()) return (int)((long)1416331416 ^ 1416331416) != 0;
        // Compares the message id with an entry of the decoded strings table. The static
        // initializer always fills that table before any instance method can run.
        if (source.getMsgId().equals(strings[(int)((long)-429323799 ^ 3865643497L)])) return ((int) 1660768549L & ~1660768549 | 0x62fd5125 & ~(int) 1660768549L) != 0;
        // Every other source takes the normal Monster damage path.
        return super.hurtServer(level, source, amount);
    }
    @Override
    protected void registerGoals() {
        // Goal priorities and the MeleeAttackGoal speed and flag come from constant expressions.
        // In the vanilla goal selector, a lower priority number wins when goals compete for the
        // same controls.
        this.goalSelector.addGoal(((int) 2031077420L | 0x790fc82d) & (~2031077421 | ~(int) 2031077420L), new MeleeAttackGoal(this, Double.longBitsToDouble(0xaf1f4263ca0ffc55L ^ 0x90ec7150f93ccf66L), (int)((long)1078628297 ^ 1078628296) != 0));
        this.targetSelector.addGoal((int) -747295574L & ~-747295576 | 0xd3752ca8 & ~(int) -747295574L, new NearestAttackableTargetGoal(this, Player.class, (int)((long)-1718717716 ^ -1718717716) != 0, (int) ((long)-2120543964 ^ -2120543963) != 0));
        // ServerPlayer is a subclass of Player, so this goal targets a subset of what the previous
        // goal already targets; the two differ only in priority.
        this.targetSelector.addGoal(((int) -1530673701L | 0xa4c3c5d8) - ((int) -1530673701L & 0xa4c3c5d8), new NearestAttackableTargetGoal(this, ServerPlayer.class, (int)((long)-1804972048 ^ -1804972048) != 0, (int)((long)865439762 ^ 865439763) != 0));
        this.goalSelector.addGoal(((int) 1348562916L | 0x50616fe0) & (~1348562912 | ~(int) 1348562916L), new RandomStrollGoal(this, Double.longBitsToDouble(0xae9238a2c02141eeL ^ 0x916238a2c02141eeL)));
        // Retaliates against whatever hurt this mob. The Class array passed as its ignore list is
        // allocated with a computed length and has no elements assigned.
        this.targetSelector.addGoal(((int) -215608653L | 0xf32612b6) & (~-215608650 | ~(int) -215608653L), new HurtByTargetGoal(this, new Class[(int) 228920999L & ~228920999 | 0xda50ea7 & ~(int) 228920999L]));
        this.goalSelector.addGoal((int)((long)1816161614 ^ 1816161608), new RandomLookAroundGoal(this));
        this.goalSelector.addGoal((int)((long)-1567492884 ^ -1567492885), new FloatGoal(this));
        // This stroll avoids water, and FloatGoal keeps the mob swimming upward, so it wanders
        // mostly on land besides the plain RandomStrollGoal.
        this.goalSelector.addGoal((int)((long)-1317279950 ^ -1317279945), new WaterAvoidingRandomStrollGoal(this, Double.longBitsToDouble(0x4378b72fe1bc5d59L ^ 0x7c88b72fe1bc5d59L)));
    }

    @Override
    public SoundEvent getHurtSound(DamageSource source) {
        // The same sound plays whatever the damage source is.
        return SoundEvents.BONE_BLOCK_HIT;
    }

    @Override
    public SoundEvent getDeathSound() {
        return SoundEvents.BONE_BLOCK_FALL;
    }

    // Decodes an obfuscated string constant in place.
    private static String decode(char[] chars, long key, int seed) {
        // The expressions a & ~b | b & ~a and (a | b) - (a & b) both equal a ^ b. So state begins
        // as a fixed constant XORed with seed.
        int base = (int) 128254678L;
        int state = base & ~-1594082344 | 0xa0fc3bd8 & ~base;
        state = (state | seed) - (state & seed);
        for (int index = (int) ((long) 1020840412 ^ 1020840412); index < chars.length; ++index) {
            int keyBits = (int) key;
            int mixed = state & ~keyBits | keyBits & ~state;
            int maskBase = (int) 1835550481L;
            int mask = (maskBase | 0x9297b8ee) - (maskBase & 0x9297b8ee);
            int indexMask = (index | mask) - (index & mask);
            int combined = mixed & ~indexMask | indexMask & ~mixed;
            // offset mixes in chars.length, so the same key and seed give different output for
            // arrays of different length. Also, ~x + 1 is -x.
            int offset = seed - index * chars.length;
            state = index + ((~((combined | offset) & (~offset | ~combined)) + 1) * seed & ~index);
            char c = chars[index];
            // XORs the char with state; the char cast keeps only the low 16 bits.
            chars[index] = (char) ((c | state) - (c & state));
            // shift works out to a constant ANDed with index. The >>> by -shift (mod 32) plus the
            // masked left shift rotates seed left by shift bits. key changes by the same shift,
            // feeding the next round.
            int shift = ((int) ((long) 534868902 ^ 534868825) | ~index) - ~index;
            int high = seed >>> ~shift + 1;
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }
        // chars is changed in place, so the caller's array also holds the result.
        return new String(chars);
    }
    private static void initStrings() {
        strings[(int) 1276156647L & ~1276156647 | 0x4c109ae7 & ~(int) 1276156647L] = decode(""
                .toCharArray(), 0x4bfe24ad4140e6cL ^ 0x4bfe24ad4147cf8L, (int) ((long)-193575767 ^ -562382971));
    }

    /**
     * Static initializers run in text order, so this array exists before the static block calls
     * initStrings.
     */
    private static String[] strings = new String[(int)((long)221776727 ^ 221776726)];

    static {
        initStrings();
    }
}
