/*
 * Registers a gamemaster-level command whose single argument selects entries from the registry at
 * ModRegistryKeys.worldgenRegistryKey. It then unlocks each selected Unlockable on the level of
 * the executing source. The literal and the argument name come from the strings array, which the
 * static initializer fills before registerCommand can run. The same argument name is used again to
 * read the selection back.
 */
package net.dorrotix.exotelcraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceSelectorArgument;
import net.minecraft.core.Holder;

public class UnlockEffectCommand {

	private static String[] strings;

	static {
		initStrings();
	}

	public static void registerCommand(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext) {
		// The executes clause sits on the argument, so the bare literal with no selection has no
		// executor and is rejected as an incomplete command.
		dispatcher.register(Commands.literal(strings[0]).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
				.then(Commands.argument(strings[1],
						ResourceSelectorArgument.resourceSelector(commandBuildContext, ModRegistryKeys.worldgenRegistryKey))
						.executes(context -> UnlockEffectCommand.unlockEffects(
								context.getSource(),
								ResourceSelectorArgument.getSelectedResources(context, strings[1])))));
	}

	private static int unlockEffects(CommandSourceStack stack, Collection<Holder.Reference<Unlockable>> effects) throws CommandSyntaxException {
		// The level is cast to ArenaLevel, so running in a level of any other type throws
		// ClassCastException; an empty selection unlocks nothing.
		effects.forEach(worldEffectReference -> ((ArenaLevel)stack.getLevel()).unlockEffect(worldEffectReference.value()));
		// Returns 1 as the command result however many entries were unlocked.
		return 1;
	}

	// Decodes an encoded string constant in place
	private static String decode(char[] chars, long key, int seed) {
		int mask = seed;
		for (int index = 0; index < chars.length; index++) {
			chars[index] ^= mask ^ (int) key ^ ~index;
			mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
			key ^= (long) index;
		}
		return new String(chars);
	}

	private static void initStrings0() {
		strings[0] = decode(""
				.toCharArray(), 0x9d4d41c90fb3dd11L ^ 0x1cdf575cbea8cfcaL, -717658861);
		strings[1] = decode("".toCharArray(),
				0xdaf73f2ff1daf187L ^ 0xed8f380e4550d14fL, 2032105075);
	}

	private static void initStrings() {
		strings = new String[2];
		initStrings0();
	}

}
