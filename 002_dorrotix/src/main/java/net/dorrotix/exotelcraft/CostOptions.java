/*
 * Offers and applies votable changes to a list of costs that starts from a fixed default list.
 * collectChanges asks combinations for candidates: pickCosts and buildCostList roll alternatives
 * for three slots, addCombinations crosses them into lists whose keys do not clash, and the result
 * is shuffled and cut to the limit. Each candidate becomes a Change, whose apply either installs
 * its list into the shared currentCosts field or restores defaultCosts, while activeChanges
 * reports a Change only while the two lists differ. The codec reads and writes a Change as just
 * its cost list under one named field.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

public class CostOptions implements RuleSource {
  private final MapCodec<RuleChange> codec;
  /**
   * Shared with the inner Change, which restores it on revert; activeChanges compares against it
   * to decide whether anything is in force.
   */
  final List<CostData.Cost> defaultCosts;
  /**
   * Replaced as a whole by Change.apply and never changed in place, so it can safely start out as
   * the immutable default list.
   */
  List<CostData.Cost> currentCosts;
  private static String[] strings;
  private static final List<CostData.Cost> DEFAULT_COSTS;

  static {
    // Filled before any instance exists, because the constructor reads the codec's field name from
    // this array.
    strings = new String[1];
    initStrings();
    // An immutable list, so one instance can back defaultCosts and currentCosts of every
    // CostOptions.
    DEFAULT_COSTS = List.of(new CostData.Cost(CostData.PER_VOTER_LIMIT, 1922605630 ^ 0x7298A23F), new CostData.Cost(CostData.TOTAL_LIMIT, 2039124281 ^ 2039124280));
  }

  // Adds every combination of one cost from each list (null meaning "none") whose costs use distinct keys.
  private static void addCombinations(List<List<CostData.Cost>> results, List<CostData.Cost> first, List<CostData.Cost> second, List<CostData.Cost> third, List<CostData.Cost> excluded) {
    // Used as a stack: each loop level pushes its cost only when it is non-null and pops it after
    // its inner loop, so current holds exactly the costs chosen by the enclosing levels. For
    // example, first=[a], second=[b,c], third=[d] with four distinct keys yields [a,b,d] and
    // [a,c,d].
    ObjectArrayList<CostData.Cost> current = new ObjectArrayList<>();

    for (CostData.Cost firstCost : first) {
      if (firstCost != null) {
        current.push(firstCost);
      }

      for (CostData.Cost secondCost : second) {
        if (!isSameCost(firstCost, secondCost)) {
          if (secondCost != null) {
            current.push(secondCost);
          }

          for (CostData.Cost thirdCost : third) {
            if (!isSameCost(firstCost, thirdCost) && !isSameCost(secondCost, thirdCost)) {
              if (thirdCost != null) {
                current.push(thirdCost);
              }

              // Empty selections are dropped, and a selection equal to excluded is skipped.
              // Duplicates are not removed, and buildCostList repeats entries, so the same list
              // can be added more than once.
              if (!current.isEmpty() && !current.equals(excluded)) {
                // A copy is needed because current keeps changing after this point.
                results.add(List.copyOf(current));
              }

              if (thirdCost != null) {
                current.pop();
              }
            }
          }

          if (secondCost != null) {
            current.pop();
          }
        }
      }

      if (firstCost != null) {
        current.pop();
      }
    }

  }

  public CostOptions() {
    this.defaultCosts = DEFAULT_COSTS;
    this.currentCosts = DEFAULT_COSTS;
    // A Change is stored as its cost list alone; decoding builds a fresh Change, which recomputes
    // its title from that list.
    this.codec = RuleSource.wrapMapCodec(CostData.Cost.MAP_CODEC.codec().listOf().xmap(Change::new, (change) -> {
      return change.costs;
    }).fieldOf(strings[1562974994 ^ 1562974994]));
  }

  public List<CostData.Cost> getCosts() {
    return this.currentCosts;
  }

  // Decodes an obfuscated string constant in place.
  private static String decryptString(char[] chars, long key, int seed) {
    // Each char is XORed with a new state mixed from key, seed, index and the array length; the
    // array is changed in place and then wrapped in the returned String.
    int state = (621339263 ^ -1964852324) ^ seed;

    for (int index = 1515451844 ^ 0x5A53F5C4; index < chars.length; index++) {
      int mixed = state ^ (int) key;
      int inverted = index ^ (884510065 ^ 0xCB47728E);
      int combined = mixed ^ inverted;
      int offset = seed - index * chars.length;
      state = index + ((~(combined ^ offset) + 1) * seed & ~index);
      chars[index] = (char) (chars[index] ^ state);
      int shift = ((1256193674 ^ 1256193653) | ~index) - ~index;
      // ~(shift - 1) equals -shift, and an int shift uses only the low five bits of its count, so
      // high takes the top shift bits and seed becomes seed rotated left by shift.
      int high = seed >>> ~(shift - 1);
      seed = high + (seed << shift & ~high);
      key ^= (long) shift;
    }

    return new String(chars);
  }

  @Override
  public MapCodec<RuleChange> codec() {
    return this.codec;
  }

  @Override
  public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int limit) {
    // Candidates are rebuilt on every call from the current costs; random both rolls them and, on
    // the next line, orders them.
    List<List<CostData.Cost>> options = combinations(random, this.currentCosts);
    DataResults.shuffle(options, random);
    // Shuffling before limit makes the kept options a random subset instead of the first ones in
    // loop order.
    return options.stream().limit((long) limit).map(Change::new);
  }

  /**
   * Costs are compared by key only, so two costs under one key clash even when their values
   * differ, and addCombinations never puts both in one list.
   */
  private static boolean isSameCost(@Nullable CostData.Cost first, @Nullable CostData.Cost second) {
    boolean same;
    if (first != null && second != null) {
      same = first.key().equals(second.key());
    } else {
      same = (238914530 ^ 0xE3D8BE2) != 0;
    }

    return same;
  }

  private static void initStrings() {
    int index = -164304837 ^ -164304837;
    String string = decryptString("".toCharArray(), 0xFA03EF1ADF2A808FL ^ 0xFA03EF1ADF2BDD7BL, -196448952 ^ -1640202890);
    strings[index] = string;
  }

  /**
   * Slot indexes the current list; when the list is shorter than that, there is no existing cost
   * and buildCostList gets null.
   */
  private static List<CostData.Cost> pickCosts(List<CostData.Cost> costs, List<CostData.Type> types, int slot, RandomSource random) {
    CostData.Cost existing = null;
    if (slot < costs.size()) {
      existing = costs.get(slot);
    }

    return buildCostList(existing, types, random);
  }

  private static List<CostData.Cost> buildCostList(@Nullable CostData.Cost existing, List<CostData.Type> types, RandomSource random) {
    ArrayList<CostData.Cost> options = new ArrayList<>();

    // Every type is rolled again and again until the target size is reached; rolls equal to
    // existing are filtered out, so the types must keep yielding other costs for this loop to end.
    while (options.size() < (350070559 ^ 0x14DDA71C)) {
      for (CostData.Type type : types) {
        type.roll(random).filter((cost) -> !cost.equals(existing)).ifPresent(options::add);
      }
    }

    // Existing and null (no cost in this slot) are then each added as many times as there were
    // rolls, so keeping the current cost or leaving the slot empty weighs as much as all new picks
    // together.
    int rolled = options.size();
    if (existing != null) {
      for (int i = -813661314 ^ 0xCF80837E; i < rolled; ++i) {
        options.add(existing);
      }
    }

    for (int i = -1501706832 ^ -1501706832; i < rolled; ++i) {
      options.add(null);
    }

    return options;
  }

  @Override
  public Stream<RuleChange> activeChanges() {
    Stream<RuleChange> changes;
    // List equality is by content, so a Change whose list matches the defaults counts as inactive.
    if (this.currentCosts.equals(this.defaultCosts)) {
      changes = Stream.empty();
    } else {
      changes = Stream.of(new Change(this.currentCosts));
    }

    return changes;
  }

  public static List<List<CostData.Cost>> combinations(RandomSource random, List<CostData.Cost> costs) {
    // Each slot has its own index and types, so it keeps its own existing cost as one of its
    // options.
    List<CostData.Cost> first = pickCosts(costs, List.of(CostData.Type.FIRST_ACTION), -1668433 ^ -1668433, random);
    List<CostData.Cost> second = pickCosts(costs, List.of(CostData.Type.SECOND_ACTION), -1138018186 ^ 0xBC2B3877, random);
    List<CostData.Cost> third = pickCosts(costs, List.of(CostData.Type.ENTITY, CostData.Type.FLUID), 1380815540 ^ 1380815542, random);
    ObjectArrayList<List<CostData.Cost>> results = new ObjectArrayList<>();
    // The current list is passed as excluded so it is never offered as a change to itself.
    addCombinations(results, first, second, third, costs);
    return results;
  }

  /**
   * An inner class, so apply writes to the enclosing instance's currentCosts.
   */
  class Change implements RuleChange.Simple {
    private static String[] strings = new String[2];
    private final Component title;
    final List<CostData.Cost> costs;
    private static final Component SEPARATOR;

    static {
      initStrings();
      SEPARATOR = Component.literal(strings[-1416101452 ^ -1416101451]);
    }

    Change(List<CostData.Cost> costs) {
      this.costs = costs;
      // The title is fixed at construction: the formatted costs, joined with SEPARATOR, become the
      // single argument of one translatable message.
      List<Component> parts = costs.stream().map((cost) -> {
        return cost.format((1666326236 ^ 0x63521EDD) != 0);
      }).toList();
      String key = strings[2019814132 & ~0x7863EAF4 | 0x7863EAF4 & ~2019814132];
      Object[] arguments = new Object[1541305087 ^ 1541305086];
      arguments[2037721093 & ~0x79752805 | ~2037721093 & 0x79752805] = ComponentUtils.formatList(parts, SEPARATOR);
      this.title = Component.translatable(key, arguments);
    }

    @Override
    public void apply(ChangeKind kind) {
      // REVERT goes back to the defaults, not to whatever list was in force before APPLY.
      CostOptions.this.currentCosts = switch (kind) {
        case APPLY -> this.costs;
        case REVERT -> CostOptions.this.defaultCosts;
      };
    }

    private static void initStrings() {
      int index = -154315610 ^ 0xF6CD54A6;
      String string = decryptString("".toCharArray(), 0x584542E584DD076EL ^ 0x584542E584DDB63EL, 951405988 ^ 463410514);
      strings[index] = string;
      index = 568636517 ^ 568636516;
      string = decryptString("".toCharArray(), 0xDED7730238D6DB55L ^ 0xDED7730238D7CE23L, 723663553 ^ -1192697430);
      strings[index] = string;
    }

    @Override
    public Component description() {
      return this.title;
    }

    @Override
    public RuleSource rule() {
      return CostOptions.this;
    }

    // Decodes an obfuscated string constant in place.
    private static String decryptString(char[] chars, long key, int seed) {
      // Each char is XORed with a new state built from key, seed, index and the array length; the
      // same array is turned into the returned String.
      int state = (1896486219 ^ 0xE3C15660) ^ seed;

      for (int index = -259973284 ^ -259973284; index < chars.length; index++) {
        int mixed = state ^ (int) key;
        int inverted = index ^ (653274106 ^ -653274107);
        int combined = mixed ^ inverted;
        int offset = seed - index * chars.length;
        state = index + (~((combined ^ offset) - 1) * seed & ~index);
        chars[index] = (char) (chars[index] ^ state);
        int shift = ((-360203155 ^ -360203118) | ~index) - ~index;
        // Since + binds tighter than >>>, the count is -shift, whose low five bits make this a
        // left rotation of seed by shift.
        int high = seed >>> ~shift + 1;
        seed = high + (seed << shift & ~high);
        key ^= (long) shift;
      }

      return new String(chars);
    }
  }
}
