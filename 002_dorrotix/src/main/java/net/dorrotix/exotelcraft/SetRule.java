/*
 * A rule holding a set of values, where each change adds or removes one value. The codec maps a
 * value to a SetRuleChange and back, and activeChanges reports one change per held value. Applying
 * through the server form also calls onChange, so subclasses can react.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public abstract class SetRule<T> implements RuleSource {
   /**
    * Because this is a HashSet, duplicates collapse: adding a held value or removing a missing one
    * changes nothing, and addValue or removeValue returns false.
    */
   private final Set<T> values = new HashSet<>();

   public MapCodec<RuleChange> codec() {
      return RuleSource.wrapMapCodec(this.valueCodec().xmap(SetRuleChange::new, (change) -> {
         return change.value;
      }));
   }

   protected void onChange(ChangeKind pchangeKind, MinecraftServer pserver) {
   }

   protected abstract Component getValueName(T value);

   // Every value may be held unless a subclass narrows it.
   protected boolean isValid(T value) {
      return true;
   }

   protected boolean addValue(T ppvalue) {
      return this.values.add(ppvalue);
   }

   protected boolean removeValue(T pvalue) {
      return this.values.remove(pvalue);
   }

   public Collection<T> getValues() {
      // Callers get a read-only view, so changes must go through addValue and removeValue.
      return Collections.unmodifiableCollection(this.values);
   }

   public boolean containsValue(T pvalue) {
      return this.values.contains(pvalue);
   }

   protected abstract MapCodec<T> valueCodec();

   public Stream<RuleChange> activeChanges() {
      return this.values.stream().map(SetRuleChange::new);
   }

   protected class SetRuleChange implements RuleChange.Simple {
      final T value;

      public SetRuleChange(T pobject) {
         this.value = pobject;
      }

      public Component description() {
         return SetRule.this.getValueName(this.value);
      }

      public RuleSource rule() {
         return SetRule.this;
      }

      public void apply(ChangeKind kind) {
         T object = this.value;
         // Any kind other than APPLY removes the value.
         if (kind == ChangeKind.APPLY) {
            SetRule.this.addValue(object);
         } else {
            SetRule.this.removeValue(object);
         }

      }

      public void apply(ChangeKind change, MinecraftServer server) {
         // onChange runs after the interface's default handling of the change, so subclasses react
         // once that has happened.
         RuleChange.Simple.super.apply(change, server);
         SetRule.this.onChange(change, server);
      }
   }
}
