// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private static final List<Block> BY_ID = new ArrayList<>();

    private final Properties properties;
    private BlockState defaultState = new BlockState(this, new HashMap<>());

    public Block(Properties properties) {
        this.properties = properties;
        BY_ID.add(this);
    }

    public Properties properties() { return properties; }
    public BlockState defaultBlockState() { return defaultState; }
    protected void registerDefaultState(BlockState state) { defaultState = state; }
    public boolean hasCollision() { return properties.hasCollision; }

    // The block's own loot, before the correct-tool rule.
    protected List<ItemStack> getDrops(BlockState state) {
        return properties.drops.stream().map(item -> new ItemStack(item.get())).toList();
    }

    public static List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity,
                                           Entity entity, ItemStack tool) {
        if (state.requiresCorrectToolForDrops() && !tool.isCorrectToolForDrops(state)) return List.of();
        return state.getBlock().getDrops(state);
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // The item appears at the exact block centre with no checks here; Minecraft's version
        // randomises the spot and skips client levels and empty stacks.
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
    }

    /**
     * Every state of one block gets the same id here, its block's index in construction order;
     * Minecraft numbers each block state separately.
     */
    public static int getId(BlockState state) { return BY_ID.indexOf(state.getBlock()); }

    public static class Properties {
        public float destroyTime;
        public boolean requiresCorrectToolForDrops;
        public boolean hasCollision = true;
        public Set<TagKey<Block>> tags = Set.of();
        List<Supplier<Item>> drops = List.of();

        public static Properties of() { return new Properties(); }

        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        @SafeVarargs
        public final Properties tags(TagKey<Block>... tags) {
            this.tags = Set.of(tags);
            return this;
        }

        @SafeVarargs
        public final Properties drops(Supplier<Item>... drops) {
            this.drops = List.of(drops);
            return this;
        }
    }
}
