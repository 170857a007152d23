// Stand-in for Forge's OnlyIn, which can't be had here: marks what exists on one side only. The
// stand-in host keeps both sides in one program, so nothing is stripped.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
