/*
 * A FlagState that reports false for its default, always-true and always-enabled checks.
 */
package net.dorrotix.exotelcraft;

public class NonInteractiveBehavior extends FlagState {
	@Override
	public boolean isDefaultOn() {
		return false;
	}

	@Override
	public boolean isAlwaysTrue() {
		return false;
	}

	@Override
	public boolean isEnabledAlways() {
		return false;
	}
}
