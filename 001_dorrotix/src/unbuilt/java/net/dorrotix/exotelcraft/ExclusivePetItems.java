package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

/**
 * Holds only static state and cannot be instantiated, because it is abstract. Every field is
 * shared across the whole program.
 */
public abstract class ExclusivePetItems {
    private static final String exclusivePetKey = "exclusive_pet";
    private static String[] strings;
    /**
     * Declared final with no initializer, so the language requires it to be assigned exactly once
     * in a static initializer of this class. It cannot be reassigned later. Any entries in the
     * list can still be changed if the assigned list is mutable.
     */
    private static final List<Item> ItemPool;
    /**
     * Each of these holders is public, static and not final. It starts as null and stays null
     * until some code assigns it. Code that reads a holder before that assignment gets null, so
     * lookups must come after registration. Because the fields are not final, any class can
     * replace a holder at any time, and readers see whichever value was stored last.
     */
    public static Holder<Unlockable> SpeedBootsBase;
    public static Holder<Unlockable> EndermanPearl;
    public static Holder<Unlockable> PearlStack;
    public static Holder<Unlockable> PearlStackBulk;
    public static Holder<Unlockable> MinecartSpeedBase;
    public static Holder<Unlockable> SalmonWaterBoost;
    public static Holder<Unlockable> MinecartSpeed;
    public static Holder<Unlockable> ChestMinecartSpeed;
    public static Holder<Unlockable> PairedToolBase;
    public static Holder<Unlockable> TrackerCompassBase;
    public static Holder<Unlockable> LodestoneTrack;
    public static Holder<Unlockable> CompassSet;
    public static Holder<Unlockable> AppleSpeed;
    public static Holder<Unlockable> GoldenAppleSpeed;
    public static Holder<Unlockable> CookieSpeedEffect;
    public static Holder<Unlockable> CraftingBase;
    public static Holder<Unlockable> FurnaceSet;
    public static Holder<Unlockable> FurnaceGoldSet;
    public static Holder<Unlockable> GoldIngotSet;
    public static Holder<Unlockable> NetheriteIngotSet;
    public static Holder<Unlockable> ChestBase;
    public static Holder<Unlockable> ChestNested;
    public static Holder<Unlockable> ChestChain;
    public static Holder<Unlockable> BundleSet;
    public static Holder<Unlockable> StickSet;
    public static Holder<Unlockable> HopperSet;
    public static Holder<Unlockable> ComposterSet;
    public static Holder<Unlockable> CraftingTableSet;
    public static Holder<Unlockable> EnchantingTableSet;
    public static Holder<Unlockable> BookshelfLapisSet;
    public static Holder<Unlockable> BookshelfSet;
    public static Holder<Unlockable> BookshelfSwordSet;
    public static Holder<Unlockable> EndermanSpawnSet;
    public static Holder<Unlockable> SecondSpawnSet;
    public static Holder<Unlockable> ThirdSpawnSet;
    public static Holder<Unlockable> KnowledgeBookSet;
    public static Holder<Unlockable> BrewingStandSet;
    public static Holder<Unlockable> PotionSet;
    public static Holder<Unlockable> SpiderEyeSet;
    public static Holder<Unlockable> ExperienceBottleSet;
    public static Holder<Unlockable> SweetBerrySet;
    public static Holder<Unlockable> FishingRodSet;
    public static Holder<Unlockable> DirtTagSet;
    public static Holder<Unlockable> WoodenShovelSet;
    public static Holder<Unlockable> StoneShovelSet;
    public static Holder<Unlockable> IronShovelSet;
    public static Holder<Unlockable> DiamondShovelSet;
    public static Holder<Unlockable> DirtStackSet;
    public static Holder<Unlockable> DirtStackTwoSet;
    public static Holder<Unlockable> DirtStackThreeSet;
    public static Holder<Unlockable> DirtStackFourSet;
    public static Holder<Unlockable> DirtStackFiveSet;
    public static Holder<Unlockable> PorkchopSet;
    public static Holder<Unlockable> CampfireSet;
    public static Holder<Unlockable> BlazeCampfireSet;
    public static Holder<Unlockable> WoodenPickaxeSet;
    public static Holder<Unlockable> SubmergedMiningSet;
    public static Holder<Unlockable> SalmonLuckSet;
    public static Holder<Unlockable> FishingRodTridentSet;
    public static Holder<Unlockable> TridentSet;
    public static Holder<Unlockable> TurtleHelmetSet;
    public static Holder<Unlockable> IronOreSet;
    public static Holder<Unlockable> GoldNuggetSet;
    public static Holder<Unlockable> GoldIngotPickaxeSet;
    public static Holder<Unlockable> IronPickaxeSet;
    public static Holder<Unlockable> GoldenPickaxeSet;
    public static Holder<Unlockable> GoldOreSet;
    public static Holder<Unlockable> DiamondOreSet;
    public static Holder<Unlockable> DiamondPickaxeSet;
    public static Holder<Unlockable> DiamondSet;
    public static Holder<Unlockable> NetheriteSwordSet;
    public static Holder<Unlockable> SoulCampfireSet;
    public static Holder<Unlockable> FeatherSet;
    public static Holder<Unlockable> DragonBreathSet;
    public static Holder<Unlockable> BowSet;
    public static Holder<Unlockable> ArrowSet;
    public static Holder<Unlockable> ArrowTippedBaseSet;
    public static Holder<Unlockable> TippedArrowSet;
    public static Holder<Unlockable> SpectralArrowSet;
    public static Holder<Unlockable> IronHelmetSet;
    public static Holder<Unlockable> LeatherArmorSet;
    public static Holder<Unlockable> IronArmorSet;
    public static Holder<Unlockable> ShieldSet;
    public static Holder<Unlockable> SkullSet;
    public static Holder<Unlockable> PotionFlagSet;
    public static Holder<Unlockable> MaceSet;
    public static Holder<Unlockable> AppleSet;
    public static Holder<Unlockable> GoldenAppleSet;
    public static Holder<Unlockable> GoldenAppleTrioSet;
    public static Holder<Unlockable> WoodenSwordSet;
    public static Holder<Unlockable> IronSwordSet;
    public static Holder<Unlockable> DiamondSwordSet;
    public static Holder<Unlockable> NetheriteSwordBladeSet;
    public static Holder<Unlockable> WoodenAxeSet;
    /**
     * ExtraSetV sits between the axe sets instead of with the other ExtraSet fields. Field order
     * has no effect on assignment order, which depends only on the code that sets these fields.
     */
    public static Holder<Unlockable> ExtraSetV;
    public static Holder<Unlockable> DiamondAxeSet;
    public static Holder<Unlockable> ExtraSetA;
    public static Holder<Unlockable> EggSet;
    public static Holder<Unlockable> SpawnEggBase;
    public static Holder<Unlockable> PotterySet;
    public static Holder<Unlockable> ArmadilloSpawnSet;
    public static Holder<Unlockable> FrogSpawnSet;
    public static Holder<Unlockable> CowSpawnSet;
    public static Holder<Unlockable> MooshroomSpawnSet;
    /**
     * ExtraSetB through ExtraSetU follow the same rules as the named holders above: each is null
     * until assigned and can be reassigned afterward.
     */
    public static Holder<Unlockable> ExtraSetB;
    public static Holder<Unlockable> ExtraSetC;
    public static Holder<Unlockable> ExtraSetD;
    public static Holder<Unlockable> ExtraSetE;
    public static Holder<Unlockable> ExtraSetF;
    public static Holder<Unlockable> ExtraSetG;
    public static Holder<Unlockable> ExtraSetH;
    public static Holder<Unlockable> ExtraSetI;
    public static Holder<Unlockable> ExtraSetJ;
    public static Holder<Unlockable> ExtraSetK;
    public static Holder<Unlockable> ExtraSetL;
    public static Holder<Unlockable> ExtraSetM;
    public static Holder<Unlockable> ExtraSetN;
    public static Holder<Unlockable> ExtraSetO;
    public static Holder<Unlockable> ExtraSetP;
    public static Holder<Unlockable> ExtraSetQ;
    public static Holder<Unlockable> ExtraSetR;
    public static Holder<Unlockable> ExtraSetS;
    public static Holder<Unlockable> ExtraSetT;
    public static Holder<Unlockable> ExtraSetU;

}
