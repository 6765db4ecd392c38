// Stand-in for Minecraft's client Options: the use key.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUse = new KeyMapping();
}
