/*
 * Sound type with volume and pitch fixed at 1.0. Its step name comes from a one-entry string array
 * built when the class initializes, and it does not use the parent's "step." plus name.
 */
package net.dorrotix.exotelcraft;

final class SandSoundType extends TileBlock.SoundType2 {
   SandSoundType(String name) {
      super(name, 1.0F, 1.0F);
   }

   @Override
   public final String getStepSoundName() {
      return ((String[]) strings)[0];
   }
   
	private static String[] strings;
	
	private static void fillStrings() {
		strings[0] = decodeString("".toCharArray(), 0x10ab5597bb91e09aL ^ 0xf8e0823cc671db43L, -1253271333);

	}

	private static void initStrings() {
		strings = new String[1];
		fillStrings();
	}
	
	static {
		initStrings();
	}
	
	/**
	 * XORs each char in place with a key that rolls forward from skip, seed and the index, then
	 * builds the result from the array.
	 */
	private static String decodeString(char[] chars, long seed, int skip) {
		for (int i = 0, k = skip; i < chars.length; i++) {
			chars[i] ^= k ^ (int)seed ^ ~i;
			k = Integer.rotateLeft(k, 3) ^ i * 1850440538;
			seed ^= i;
		}
		return new String(chars);
	}
}
