// Stand-in for Minecraft's client Options.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUse = new KeyMapping();
}
