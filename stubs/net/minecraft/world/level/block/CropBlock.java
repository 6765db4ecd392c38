// Stand-in for Minecraft's CropBlock.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    private final Supplier<Item> seed;
    private final Supplier<Item> product;

    public CropBlock(Properties properties, Supplier<Item> seed, Supplier<Item> product) {
        super(properties);
        this.seed = seed;
        this.product = product;
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }

    public BlockState getStateForAge(int age) { return defaultBlockState().setValue(AGE, age); }
    public boolean isMaxAge(BlockState state) { return state.getValue(AGE) >= AGE.max(); }

    public ItemStack getCloneItemStack(Level level, BlockPos pos, BlockState state) {
        return new ItemStack(seed.get());
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state) {
        if (!isMaxAge(state)) return List.of(new ItemStack(seed.get()));
        // Ripe crops drop one product and one seed; Minecraft's loot rolls extra seeds.
        return List.of(new ItemStack(product.get()), new ItemStack(seed.get()));
    }

    @Override
    public boolean isValidBonemealTarget(Level level, BlockPos pos, BlockState state) { return !isMaxAge(state); }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // Grows 2 to 4 ages, bound 5 being exclusive; Minecraft grows 2 to 5.
        level.setBlock(pos, getStateForAge(Math.min(AGE.max(), state.getValue(AGE) + random.nextInt(2, 5))), 2);
    }
}
