/*
 * Works out, when the class loads, which mod loader is present and builds the matching
 * ResourceSource, logging the result. The static block fills a four-entry string table, names the
 * logger from entry 3, probes the class names in entries 0 and 1, then creates the implementation.
 * The log text comes from a string-concatenation call site linked lazily, with its bootstrap
 * handle and site cached in CallSiteLinker's two atomic cells.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlatformBridge {
	public static final ResourceSource PLATFORM_IMPL;
	private static final Logger LOGGER;
	public static final GeneratorPreset PLATFORM_TYPE;
	/**
	 * Filled only by initStrings; read by the logger name, the platform probe and the
	 * concatenation bootstrap.
	 */
	private static String[] strings;

	// Bootstrap for the string concatenation used in the platform log message.
	private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType methodType, String args) {
		try {
			Object[] constants = new Object[1];
			// strings[2] is handed to the concatenation factory as its single recipe constant.
			constants[0] = strings[2];
			return StringConcatFactory.makeConcatWithConstants(lookup, name, methodType, args, constants);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static void initStrings() {
		strings[0] = decodeString("".toCharArray(), 95934L, 443400568);
		strings[1] = decodeString("".toCharArray(), 97858L, 1517637436);
		strings[2] = decodeString("".toCharArray(), 47122L, 1224181168);
		strings[3] = decodeString("".toCharArray(), 81974L, 0xB2D925F2);
	}

	// Decodes an encoded string table entry in place.
	private static String decodeString(char[] strStaticA, long bloc, int startIdent) {
		char[] str = strStaticA;
		int ident = 0x5282B415 ^ startIdent;

		for (int index = 0; index < str.length; index++) {
			int mixed = ident ^ (int) bloc ^ ~index;
			int spread = startIdent - index * str.length;
			ident = index | (-(mixed ^ spread) * startIdent);

			char ch = str[index];
			str[index] = (char) (ch ^ ident);

			int shift = index & 255;
			startIdent = Integer.rotateLeft(startIdent, shift);
			bloc ^= shift;
		}

		return new String(str);
	}

	static {
		// Order matters: the table must be filled before the logger is named, and PLATFORM_TYPE
		// must be set before createPlatform reads it.
		strings = new String[4];
		initStrings();
		LOGGER = LoggerFactory.getLogger(strings[3]);
		PLATFORM_TYPE = detectPlatform();
		PLATFORM_IMPL = createPlatform();
	}

	private static ResourceSource createPlatform() {
		ResourceSource platform = null;
		// If neither loader was found, the result stays null, and String.valueOf logs the text
		// "null".
		if (PLATFORM_TYPE == GeneratorPreset.NEOFORGE) {
			platform = new ModInfoProvider();
		} else if (PLATFORM_TYPE == GeneratorPreset.FABRIC) {
			platform = new ModListProvider();
		}

		LOGGER.info(concat(String.valueOf(PLATFORM_TYPE)));
		return platform;
	}

	// Picks the platform by probing for a marker class of each one in turn.
	private static GeneratorPreset detectPlatform() {
		// The NeoForge marker is tried first, so if both marker classes load, NEOFORGE wins; null
		// means neither loaded.
		try {
			Class.forName(strings[0]);
			return GeneratorPreset.NEOFORGE;
		} catch (ClassNotFoundException primaryMissing) {
			try {
				Class.forName(strings[1]);
				return GeneratorPreset.FABRIC;
			} catch (ClassNotFoundException secondaryMissing) {
				return null;
			}
		}
	}

	/**
	 * T is inferred as an unchecked type at the call site, so checked throwables escape
	 * undeclared; the return type only lets callers write "throw rethrow(x)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static String concat(String value) {
		// Cell 0 holds the linked call site; the first caller links it, and keep's compareAndSet
		// makes racing threads share whichever link landed first.
		CallSiteLinker site = CallSiteLinker.cells.get(0);
		if (site == null) {
			try {
				site = CallSiteLinker.keep(0,
						CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", concatType(), ""),
						null
				);
			} catch (LinkageError error) {
				// A linking failure is cached too, so every later call rethrows the same error
				// from get.
				site = CallSiteLinker.keep(0, null, error);
			}
		}

		try {
			// invokeExact needs the exact (String)String type, hence the String cast on the
			// result.
			return (String)((CallSite)site.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle bootstrapHandle() {
		// Cell 1 caches the bootstrap handle, looked up as a static method with the four-argument
		// signature from bootstrapType.
		CallSiteLinker bootstrapCell = CallSiteLinker.cells.get(1);
		if (bootstrapCell == null) {
			try {
				bootstrapCell = CallSiteLinker.keep(
						1,
						MethodHandles.lookup()
								.findStatic(
										PlatformBridge.class,
										"",
										bootstrapType()
								),
						null
				);
			} catch (ReflectiveOperationException error) {
				// Reflective exceptions are turned into the matching LinkageError so the cell
				// stores one error type.
				bootstrapCell = CallSiteLinker.keep(
						1,
						null,
						CallSiteLinker.failure(error)
				);
			} catch (LinkageError error) {
				bootstrapCell = CallSiteLinker.keep(
						1,
						null,
						error
				);
			}
		}

		return (MethodHandle)bootstrapCell.get();
	}

	private static MethodType bootstrapType() {
		Class<?>[] bootstrapParams = new Class[]{
				MethodHandles.Lookup.class, String.class, MethodType.class, String.class
		};
		return MethodType.methodType(CallSite.class, bootstrapParams);
	}

	private static MethodType concatType() {
		return MethodType.methodType(String.class, new Class[]{String.class});
	}

	// Caches linked call sites and method handles, or the error from linking them.
	private static final class CallSiteLinker {
		final Object value;
		final LinkageError error;
		static final AtomicReferenceArray<CallSiteLinker> cells;

		static {
			cells = new AtomicReferenceArray<>(2);
		}

		CallSiteLinker(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * Installs only into an empty cell, then returns whatever the cell holds, which may be
		 * another thread's entry.
		 */
		static CallSiteLinker keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
			return cells.get(cell);
		}

		Object get() {
			if (error != null) {
				throw error;
			} else {
				return value;
			}
		}

		/**
		 * args[2] is the expected MethodType; a non-CallSite result or a target of another type
		 * fails, and non-Error throwables are wrapped in BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object... args) {
			try {
				Object value = bootstrap.invokeWithArguments(args);
				if (!(value instanceof CallSite)) {
					throw new ClassCastException();
				} else if (!((CallSite) value).getTarget().type().equals(args[2])) {
					throw new WrongMethodTypeException();
				} else {
					return value;
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... args) {
			try {
				if (bootstrap.type().parameterCount() >= 2
						&& bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
					return MethodHandles.identity((Class<?>)args[2])
							.invoke(bootstrap.invokeWithArguments(args));
				} else {
					throw new BootstrapMethodError();
				}
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static LinkageError failure(ReflectiveOperationException e) {
			// Checks run in order and later ones overwrite, so each specific reflective exception
			// maps to its own error and any other defaults to IncompatibleClassChangeError.
			if (e.getCause() instanceof LinkageError) {
				return (LinkageError)e.getCause();
			} else {
				LinkageError v = new IncompatibleClassChangeError(e.getMessage());
				if (e instanceof IllegalAccessException) {
					v = new IllegalAccessError(e.getMessage());
				}

				if (e instanceof NoSuchMethodException) {
					v = new NoSuchMethodError(e.getMessage());
				}

				if (e instanceof NoSuchFieldException) {
					v = new NoSuchFieldError(e.getMessage());
				}

				v.initCause(e.getCause() == null ? e : e.getCause());
				return v;
			}
		}

		static <T extends Throwable> RuntimeException pass(Throwable primary) throws T {
			throw (T) primary;
		}
	}
}
