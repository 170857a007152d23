// Stand-in for Minecraft's TextFormatting, which can't be had here: the colours the tooltips use,
// each written as its formatting code.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_GREEN('2'), DARK_GRAY('8'), GRAY('7'), GREEN('a'), YELLOW('e');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
