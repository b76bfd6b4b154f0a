/*
 * Covers the unlock system through pieces that load without the unlock registry: criteria
 * predicates, the experience curve and slot path, packet codecs, bytecode scans of ExoAdvancements
 * and of every compiled class, the dependency tracker and graph, the tooltip builder and the
 * unlock screen's resize. Where a class cannot be built normally, ReflectionFactory makes an
 * instance without running its constructor, and reflection fills only the fields the test reads.
 * The screen test sets the shared client font and clears it in a finally block.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;
import java.lang.reflect.Field;
import java.lang.classfile.ClassModel;
import java.lang.classfile.CodeElement;
import java.lang.classfile.CodeModel;
import java.lang.classfile.MethodModel;
import java.lang.classfile.Opcode;
import java.lang.classfile.PseudoInstruction;
import java.lang.classfile.instruction.ConstantInstruction;
import java.lang.classfile.instruction.FieldInstruction;
import java.lang.classfile.instruction.InvokeInstruction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec2;
import org.junit.jupiter.api.Test;
import sun.reflect.ReflectionFactory;

// Craftmine (25w14craftmine): unlock criteria and the experience the mine crafter asks for.
// Unlockable (and so DimensionData and UpdateUnlockedEffectsPacket) can't load here: ModRegistries registers seven registries
// under hidden (empty) keys, and the second one is a duplicate key. An Unlock is only built through ExotelMod.makeLocation.
class UnlockTest {
    @Test
    void criteriaAnswerOnlyTheirOwnEventAndPlayerConditionsOnlyOnSync() {
        UnlockCriteria player = UnlockCriteria.fromPlayerCondition((level, p) -> true);
        // A player condition answers only when the last flag is true, even though the condition
        // itself always holds.
        assertFalse(player.testEffectSet(null, null, Set.of(), false));
        assertTrue(player.testEffectSet(null, null, Set.of(), true));

        UnlockCriteria dirt = UnlockCriteria.fromBlockCondition((level, state) -> state.is(Blocks.DIRT));
        assertTrue(dirt.testBlockPos(null, Blocks.DIRT.defaultBlockState(), null));
        assertFalse(dirt.testBlockPos(null, Blocks.AIR.defaultBlockState(), null));
        // A fromBlockCondition criterion answers testBlockPos only; the other block events give
        // false for a matching state.
        assertFalse(dirt.testBlockState(null, Blocks.DIRT.defaultBlockState()), "a placed-block criterion ignores other block events");
        assertFalse(dirt.testBlockWithPos(null, Blocks.DIRT.defaultBlockState(), null));

        // fromConstant's flag says whether the special-mine flag is required: false passes any
        // mine, true needs the flag.
        UnlockCriteria anyMine = UnlockCriteria.fromConstant(false), wonMine = UnlockCriteria.fromConstant(true);
        assertTrue(anyMine.testSpecialMine(null, null, null, false));
        assertFalse(wonMine.testSpecialMine(null, null, null, false), "a criterion that asks for the flag needs it");
        assertTrue(wonMine.testSpecialMine(null, null, null, true));
        // fromSpecialMine(true, ...) likewise fails without the flag, and false passes.
        assertFalse(UnlockCriteria.fromSpecialMine(true, null).testSpecialMine(null, null, null, false));
        assertTrue(UnlockCriteria.fromSpecialMine(false, null).testSpecialMine(null, null, null, false));
        // fromEffectSet(true) needs the last flag, false passes without it.
        assertFalse(UnlockCriteria.fromEffectSet(true).testEffectSet(null, null, Set.of(), false));
        assertTrue(UnlockCriteria.fromEffectSet(false).testEffectSet(null, null, Set.of(), false));

        // Damage condition: 5 passes and 4.5 fails the >= 5 test, and the damage-source event
        // never reaches it.
        UnlockCriteria hard = UnlockCriteria.fromDamageCondition((level, p, source, amount) -> amount >= 5);
        assertTrue(hard.testDamage(null, null, null, 5));
        assertFalse(hard.testDamage(null, null, null, 4.5F));
        assertFalse(hard.testDamageSource(null, null, null));
    }

    @Test
    void eachMineLevelTakesOneStepMoreAndTheSlotPathIsWalkedOncePerUnit() {
        // Negative levels give the same 100 as level 0, then each level adds 100: 200 for level 1,
        // 300 for level 2.
        assertEquals(List.of(100, 100, 200, 300), List.of(ExperienceCurve.getRequiredExperience(-3), ExperienceCurve.totalXpForLevel(0),
                ExperienceCurve.getRequiredExperience(1), ExperienceCurve.getRequiredExperience(2)));

        // Two segments, (0,0)-(10,0) 10 long and (10,0)-(10,20) 20 long.
        ExperienceCurve path = new ExperienceCurve(List.of(new Vec2(0, 0), new Vec2(10, 0), new Vec2(10, 20)));
        assertPoint(0, 0, path.getPositionAt(0));
        // Each segment gets an equal share of the unit, not a share by length: 0.25 is halfway
        // along the first segment, (5, 0).
        assertPoint(5, 0, path.getPositionAt(0.25F));
        // 1.75 keeps 0.75, halfway along the 20-long second segment, (10, 10).
        assertPoint(10, 10, path.getPositionAt(1.75F), "only the fraction counts");
        assertPoint(4, 4, new ExperienceCurve(List.of(new Vec2(4, 4))).getPositionAt(0.5F), "a one-point path stays there");
    }

    @Test
    void playerUnlocksResetCarriesIdAndFlagAndVisibilityTravelsAsItsOrdinal() {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), null);
        // Id 300, reset true, three empty maps.
        PlayerUnlocksPacket.STREAM_CODEC.encode(buf, new PlayerUnlocksPacket(300, true, Map.of(), Map.of(), Map.of()));
        // 300 is over 127, so its varint takes two bytes; the flag takes one and each empty map
        // one zero count.
        assertEquals(2 + 1 + 3, buf.readableBytes(), "id, reset, three empty maps");
        PlayerUnlocksPacket back = PlayerUnlocksPacket.STREAM_CODEC.decode(buf);
        assertEquals(List.of(300, true, Map.of(), Map.of(), Map.of()),
                List.of(back.getId(), back.isReset(), back.getIsActiveExclusive(), back.getVisibility(), back.getObtained()));

        // Each visibility is written as one byte equal to its ordinal, peeked with getByte without
        // moving the reader index, then decoded back to the same constant.
        for (Unlock.UnlockVisibility v : Unlock.UnlockVisibility.values()) {
            Unlock.UnlockVisibility.STREAM_CODEC.encode(buf, v);
            assertEquals(v.ordinal(), buf.getByte(buf.readerIndex()));
            assertSame(v, Unlock.UnlockVisibility.STREAM_CODEC.decode(buf));
        }
    }

    @Test
    void everyUnlockThatBuiltCodeChecksIsOneTheRegistrySetUpAssigns() throws Exception {
        // Static fields that the ExoAdvancements static initializer stores into, as owner.name.
        Set<String> assigned = new HashSet<>();
        for (CodeElement e : CompiledCode.code(ExoAdvancements.class, "<clinit>"))
            if (e instanceof FieldInstruction f && f.opcode() == Opcode.PUTSTATIC) assigned.add(f.owner().asInternalName() + "." + f.name());
        List<String> reads = new ArrayList<>(), unassigned = new ArrayList<>();
        // Every class CompiledCode.all yields is scanned.
        for (ClassModel c : CompiledCode.all()) {
            // the 001 twin of the registry: nothing assigns its holders, and nothing calls its private checks
            if (c.thisClass().asInternalName().endsWith("/ExclusivePetItems")) continue;
            for (MethodModel m : c.methods()) {
                // last holds the previous real instruction; labels and other pseudo-instructions
                // are skipped so they do not sit between the field read and the call.
                CodeElement last = null;
                for (CodeElement e : m.code().map(CodeModel::elementList).orElse(List.of())) {
                    // A check is an isActive or isUnlocked call whose descriptor starts with a
                    // Holder parameter, placed directly after a GETSTATIC; that static field is
                    // taken as the holder being checked.
                    if (e instanceof InvokeInstruction i && (i.name().equalsString("isActive") || i.name().equalsString("isUnlocked"))
                            && i.type().stringValue().startsWith("(Lnet/minecraft/core/Holder;") && last instanceof FieldInstruction f && f.opcode() == Opcode.GETSTATIC) {
                        String holder = f.owner().asInternalName() + "." + f.name();
                        reads.add(holder);
                        if (!assigned.contains(holder)) unassigned.add(c.thisClass().asInternalName() + "." + m.methodName() + " reads " + holder);
                    }
                    if (!(e instanceof PseudoInstruction)) last = e;
                }
            }
        }
        // Guards the scan itself: a known holder read must be found, so an empty result cannot
        // pass.
        assertTrue(reads.contains("net/dorrotix/exotelcraft/ExoAdvancements.aceHolder"), "the mixins' checks are read too");
        // Each entry names the reading method and the holder, so a failure points at the call
        // site.
        assertEquals(List.of(), unassigned);
    }

    @Test
    void theConcatBootstrapsTheUnlockTreeLinksByNameAreItsOwnMethods() throws Exception {
        ClassModel tree = CompiledCode.read(ExoAdvancements.class);
        String bootstrap = "(Ljava/lang/invoke/MethodHandles$Lookup;Ljava/lang/String;Ljava/lang/invoke/MethodType;Ljava/lang/String;)Ljava/lang/invoke/CallSite;";
        List<String> looked = new ArrayList<>();
        for (MethodModel m : tree.methods()) {
            String name = null;
            for (CodeElement e : m.code().map(CodeModel::elementList).orElse(List.of())) {
                // The latest string constant in the method is remembered, and each findStatic call
                // records it as the name being looked up.
                if (e instanceof ConstantInstruction c && c.constantValue() instanceof String s) name = s;
                if (e instanceof InvokeInstruction i && i.name().equalsString("findStatic")) looked.add(name);
            }
        }
        assertEquals(2, looked.size(), "the book and slime chains each link one");
        for (String name : looked)
            assertTrue(tree.methods().stream().anyMatch(m -> m.methodName().equalsString(name) && m.methodType().equalsString(bootstrap)), name);
    }

    @Test
    void aRemovedChildDropsOutOfItsParentsDependentsSoTheParentCanBeRemovedLater() throws Exception {
        // Root has no parent; child has root as parent.
        Holder<Unlock> root = Holder.direct(unlock(Optional.empty()));
        Holder<Unlock> child = Holder.direct(unlock(Optional.of(root)));
        DependencyTracker tracker = new DependencyTracker();
        tracker.addHolders(List.of(root, child));
        tracker.removeHolders(Set.of(child));
        // Removing the child must clear it from root's dependents; root is then removed on its
        // own, which must finish without throwing.
        assertEquals(List.of(), tracker.getDependents(root));
        tracker.removeHolders(Set.of(root));

        DependencyGraph graph = new DependencyGraph();
        graph.addAllHolders(List.of(root, child));
        // LinkedHashSet keeps child before root in the removal order.
        graph.removeAll(new LinkedHashSet<>(List.of(child, root)));
        assertEquals(List.of(), graph.getChildren(root));
    }

    @Test
    void theBuilderKeepsGlowingAndAnimatedApart() {
        ItemTooltipInfo.Builder builder = new ItemTooltipInfo.Builder().setStack(ItemStack.EMPTY).setTitle(Component.literal("t"))
                .setSubtitle(Component.literal("s")).setDescription(Component.literal("d")).setRarity(Rarity2.DEFAULT);
        ItemTooltipInfo glowing = builder.setGlowing(true).build();
        assertEquals(List.of(true, false), List.of(glowing.getGlowing(), glowing.getAnimated()));
        // The same builder is reused: glowing is switched off and animated on, so each build must
        // reflect only its own two flags.
        ItemTooltipInfo animated = builder.setGlowing(false).setAnimated(true).build();
        assertEquals(List.of(false, true), List.of(animated.getGlowing(), animated.getAnimated()));
    }

    @Test
    void theUnlockScreenSizesItsPanelToTheWindowAgainOnResize() throws Exception {
        // ClientAdvancements' constructor lists the unlock registry (see above), so this one gets only its empty state.
        ClientAdvancements advancements = (ClientAdvancements) ReflectionFactory.getReflectionFactory()
                .newConstructorForSerialization(ClientAdvancements.class, Object.class.getDeclaredConstructor()).newInstance();
        // Only these four fields are set: tree gets an empty graph, visibilities an empty map, and
        // progress and completed empty object-to-boolean maps.
        for (String name : List.of("visibilities", "progress", "completed", "tree")) {
            Field field = ClientAdvancements.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(advancements, switch (name) {
                case "tree" -> new DependencyGraph();
                case "visibilities" -> new HashMap<>();
                default -> new Object2BooleanOpenHashMap<>();
            });
        }
        Minecraft.getInstance().font = new Font();
        try {
            RecipeUnlockScreen screen = new RecipeUnlockScreen(advancements);
            // init at 400 x 200, then resize to 800 x 600; the panel comes out at three quarters
            // of the new window, 600 and 450.
            screen.init(400, 200);
            screen.resize(800, 600);
            assertEquals(List.of(600, 450), List.of(screen.getInnerWidth(), screen.getInnerHeight()));
        } finally {
            // Runs even when an assertion fails, so the shared font never leaks into later tests.
            Minecraft.getInstance().font = null;
        }
    }

    // An Unlock is only built through ExotelMod.makeLocation, so this one skips its constructor and gets only a parent.
    private static Unlock unlock(Optional<Holder<Unlock>> parent) throws Exception {
        // The serialization constructor of Object builds the Unlock without its own constructor;
        // only parent is set, and the other fields stay null.
        Unlock unlock = (Unlock) ReflectionFactory.getReflectionFactory().newConstructorForSerialization(Unlock.class, Object.class.getDeclaredConstructor()).newInstance();
        Field field = Unlock.class.getDeclaredField("parent");
        field.setAccessible(true);
        field.set(unlock, parent);
        return unlock;
    }

    /**
     * Compares both coordinates within 1e-4; the optional message parts are joined into one, empty
     * when none are given.
     */
    private static void assertPoint(float x, float y, Vec2 p, String... why) {
        assertEquals(x, p.x, 1e-4, String.join("", why));
        assertEquals(y, p.y, 1e-4, String.join("", why));
    }
}
