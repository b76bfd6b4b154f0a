// Stand-in for Minecraft's CharacterEvent: only the members this mod uses.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) implements InputWithModifiers {
    public String codepointAsString() { return Character.toString(this.codepoint); }
    /**
     * Lets the section sign through, which Minecraft's check rejects.
     */
    public boolean isAllowedChatCharacter() { return this.codepoint >= 32 && this.codepoint != 127; }
}
