// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public record BlockState(Block block, Map<IntegerProperty, Integer> values) {
    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return block.properties().tags.contains(tag); }
    public boolean isAir() { return block == Blocks.AIR; }
    public float getDestroySpeed(Level level, BlockPos pos) { return block.properties().destroyTime; }
    public boolean requiresCorrectToolForDrops() { return block.properties().requiresCorrectToolForDrops; }
    /**
     * A property the state lacks unboxes null and throws NullPointerException, where Minecraft
     * throws IllegalArgumentException.
     */
    public int getValue(IntegerProperty property) { return values.get(property); }

    public BlockState setValue(IntegerProperty property, int value) {
        if (value < property.min() || value > property.max()) {
            throw new IllegalArgumentException(property.name() + " out of range: " + value);
        }
        Map<IntegerProperty, Integer> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }
}
