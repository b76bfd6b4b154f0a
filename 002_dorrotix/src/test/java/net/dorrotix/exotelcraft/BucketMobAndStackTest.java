/*
 * Checks two links with real objects and compiled bytes. First, a cod saved to a vanilla cod
 * bucket and then loaded into a fresh cod keeps its health. Second, ItemStackMixin's inventoryTick
 * calls ExoItemBehavior.inventoryTick, and ItemMixin targets Item and implements that interface.
 * Mixins are not applied in tests, so the second check parses the mixin class files with the
 * class-file API. It reads their @Mixin target from the annotation bytes instead of from a
 * transformed ItemStack.
 */
package net.dorrotix.exotelcraft;

import static net.dorrotix.exotelcraft.CompiledCode.read;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.classfile.AnnotationValue;
import java.lang.classfile.Attributes;
import java.lang.classfile.ClassModel;
import java.lang.classfile.instruction.InvokeInstruction;
import java.lang.constant.ClassDesc;
import net.dorrotix.exotelcraft.mixin.world.item.ItemMixin;
import net.dorrotix.exotelcraft.mixin.world.item.ItemStackMixin;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

// The exotel cod is the BucketMob that MobBucketItem2 gives its bucket data back to when the bucket is emptied, and
// ItemStackMixin is the ItemStackExtension that InventoryMixin.tickMixin casts every stack to. Mixins are not applied
// here, so the stack's tick is read from the compiled mixins.
class BucketMobAndStackTest {
    @Test
    void aCodSavedToItsBucketComesOutWithItsHealth() {
        // An anonymous server-side Level (client flag false) with null parts, passed as the world
        // of both cods.
        Level level = new Level(null, null, null, null, false, false, 0L, 0) {};
        CodEntity caught = new CodEntity(null, level);
        // The health written here is the value that the released cod must come back with.
        caught.setHealth(4.0F);
        ItemStack bucket = new ItemStack(Items.COD_BUCKET);
        // Writes the cod's state into the stack's BUCKET_ENTITY_DATA component, which the load
        // step below copies out again.
        caught.saveToBucketTag(bucket);

        Entity released = new CodEntity(null, level);
        // The cod is held as a plain Entity, so this check and the cast below depend on the
        // runtime type implementing BucketMob, not on the declared type.
        assertInstanceOf(BucketMob.class, released);
        ((BucketMob) released).loadFromBucketTag(bucket.get(DataComponents.BUCKET_ENTITY_DATA).copyTag());
        assertEquals(4.0F, ((CodEntity) released).getHealth());
    }

    @Test
    void aTickedStackHandsTheTickToItsItem() throws Exception {
        // read finds the .class file beside the class by its simple name.
        ClassModel stackMixin = read(ItemStackMixin.class);
        // The target is compared as a ClassDesc built from ItemStack's binary name.
        assertEquals(ClassDesc.of(ItemStack.class.getName()), mixinTarget(stackMixin));
        assertTrue(ItemStackExtension.class.isAssignableFrom(ItemStackMixin.class));
        // Searches every method named inventoryTick and passes if any invoke in them has
        // ExoItemBehavior as owner and inventoryTick as name. A matching method without code
        // throws from orElseThrow.
        assertTrue(stackMixin.methods().stream().filter(m -> m.methodName().equalsString("inventoryTick"))
                .flatMap(m -> m.code().orElseThrow().elementStream())
                .anyMatch(e -> e instanceof InvokeInstruction i && i.owner().asSymbol().equals(ClassDesc.of(ExoItemBehavior.class.getName()))
                        && i.name().equalsString("inventoryTick")));
        // Every item has that behaviour: ItemMixin gives it to Item.
        assertEquals(ClassDesc.of(Item.class.getName()), mixinTarget(read(ItemMixin.class)));
        assertTrue(ExoItemBehavior.class.isAssignableFrom(ItemMixin.class));
    }

    private static ClassDesc mixinTarget(ClassModel mixin) {
        return mixin.findAttribute(Attributes.runtimeInvisibleAnnotations()).orElseThrow().annotations().stream()
                .filter(a -> a.classSymbol().descriptorString().equals("Lorg/spongepowered/asm/mixin/Mixin;"))
                .flatMap(a -> a.elements().stream()).filter(e -> e.name().equalsString("value"))
                .map(e -> ((AnnotationValue.OfClass) ((AnnotationValue.OfArray) e.value()).values().getFirst()).classSymbol())
                .findFirst().orElseThrow();
    }
}
