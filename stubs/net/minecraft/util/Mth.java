// Stand-in for Minecraft's Mth math helpers.
package net.minecraft.util;

public final class Mth {
    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
