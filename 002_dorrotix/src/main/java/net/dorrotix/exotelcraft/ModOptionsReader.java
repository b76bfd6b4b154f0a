/*
 * Runs as a ModOptions.FieldAccess visitor over the option fields. Each visit returns the value
 * read from the stored tag, or the value passed in when the key is missing or fails to parse.
 * Options that have their own codec are decoded from JSON text and set directly.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

// Reads each option back from the options file's key:value lines; a missing or unreadable value keeps the current one
class ModOptionsReader implements ModOptions.FieldAccess {
   final CompoundTag values;

   ModOptionsReader(ModOptions options, CompoundTag values) {
      this.values = values;
   }

   @Override
   public int visitInt(String key, int value) {
      return this.visitMapped(key, value, Integer::parseInt, String::valueOf);
   }

   @Override
   public float visitFloat(String key, float value) {
      return this.visitMapped(key, value, Float::parseFloat, String::valueOf);
   }

   @Override
   public String visitString(String key, String value) {
      return this.values.getString(key).orElse(value);
   }

   @Override
   public boolean visitBoolean(String key, boolean value) {
      return this.visitMapped(key, value, Boolean::parseBoolean, String::valueOf);
   }

   /**
    * getString gives an empty Optional for a missing key, which keeps the current value. A parser
    * that throws, for example Integer.parseInt on "abc", is caught, logged and also keeps the
    * current value. Boolean.parseBoolean never throws: any text other than "true" in any case
    * reads as false. The serializer argument is not used when reading.
    */
   @Override
   public <T> T visitMapped(String key, T value, Function<String, T> parser, Function<T, String> serializer) {
      try {
         return this.values.getString(key).map(parser).orElse(value);
      } catch (RuntimeException e) {
         ModOptions.LOGGER.warn("Skipping bad option {}", key);
         return value;
      }
   }

   /**
    * The stored text is parsed as JSON and then decoded by the option's codec. If decoding fails,
    * result() is empty and the option keeps its current value.
    */
   @Override
   public <T> void visitOption(String key, ConfigEntry<T> option) {
      this.values.getString(key).ifPresent(text -> {
         JsonElement json = JsonParser.parseString(text);
         option.codec().parse(JsonOps.INSTANCE, json).result().ifPresent(option::set);
      });
   }
}
