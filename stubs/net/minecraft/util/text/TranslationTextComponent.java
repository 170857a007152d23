// Stand-in for Minecraft's TranslationTextComponent, which can't be had here. No language is
// loaded, so the text is the key itself.
package net.minecraft.util.text;

public class TranslationTextComponent implements ITextComponent {
    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
