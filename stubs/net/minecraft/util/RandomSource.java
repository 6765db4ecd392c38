// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    private final Random random;

    private RandomSource(Random random) { this.random = random; }
    public static RandomSource create() { return new RandomSource(new Random()); }
    public void setSeed(long seed) { random.setSeed(seed); }
    public float nextFloat() { return random.nextFloat(); }
    public int nextInt(int min, int max) { return min + random.nextInt(max - min); }
}
