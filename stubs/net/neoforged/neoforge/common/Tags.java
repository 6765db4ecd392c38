// Stand-in for NeoForge's common Tags.
package net.neoforged.neoforge.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class Tags {
    public static final class Blocks {
        public static final TagKey<Block> ORES = TagKey.create("c", "ores");
    }
}
