/*
 * Maps a string to a non-negative int from its SHA-256 digest, and remembers the last string
 * hashed in a static shared by all callers.
 */
package net.dorrotix.exotelcraft;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

public class StringHasher
{
    private static String lastInput = "";

    public static int hash(String input)
    {
        lastInput = input;
        return Hashing.sha256().hashString(input + "", StandardCharsets.UTF_8).asInt() & 2147483647;
    }

    public static String getLastInput()
    {
        return lastInput;
    }
}
