/*
 * Declares the mod's common config: two hoe settings in a "hoe" section and three axe settings in
 * an "axe" section, all defined on one shared builder inside a static block. Each push and pop
 * pair brackets one section. SPEC is built only after every define call, so it holds all five
 * values. MultiBoingMod registers SPEC as a COMMON config, and the value fields are handles that
 * other code reads at runtime.
 */
package com.cyvenia.multiboing;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class MultiBoingConfig {
    private MultiBoingConfig() {
    }

    public static final ModConfigSpec.Builder BUILDER  = new ModConfigSpec.Builder();

    // Hoe settings
    public static final ModConfigSpec.BooleanValue HOE_GRASS_DROPS_SEEDS;
    public static final ModConfigSpec.IntValue HOE_GRASS_SEED_COUNT;

    // Axe settings
    public static final ModConfigSpec.BooleanValue AXE_PLANT_SAPLINGS;
    public static final ModConfigSpec.BooleanValue AXE_DESTROY_STICKS;
    public static final ModConfigSpec.BooleanValue AXE_NATURAL_TREES_ONLY;

    public static final ModConfigSpec SPEC;

    static {
        // ==================== Hoe grass drop ====================
        BUILDER.push("hoe");
        HOE_GRASS_DROPS_SEEDS = BUILDER
                .comment("When clearing grass with a hoe smash, always drop wheat seeds.")
                .define("grassDropsSeeds", true);
        // Allowed range is 0 to 4 inclusive, with a default of 1.
        HOE_GRASS_SEED_COUNT = BUILDER
                .comment("How many wheat seeds to drop per grass block cleared.")
                .defineInRange("grassSeedCount", 1, 0, 4);
        BUILDER.pop();

        // ==================== Axe tree felling ====================
        BUILDER.push("axe");
        AXE_PLANT_SAPLINGS = BUILDER
                .comment("Plant saplings dropped from felled tree leaves around the stump.")
                .define("plantSaplings", true);
        AXE_DESTROY_STICKS = BUILDER
                .comment("Destroy stick drops from leaves instead of dropping them.")
                .define("destroyStickDrops", true);
        AXE_NATURAL_TREES_ONLY = BUILDER
                .comment("Only fell trees made of player-unplaced logs.")
                .define("naturalTreesOnly", true);
        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
