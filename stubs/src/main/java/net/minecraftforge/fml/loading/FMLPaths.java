// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths
{
    GAMEDIR(""), CONFIGDIR("config");

    private static Path gameDir = Paths.get("run").toAbsolutePath();
    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    public Path get() { return relative.isEmpty() ? gameDir : gameDir.resolve(relative); }

    /** The host points the game folder at its run folder before any mod loads. */
    public static void setGameDir(Path dir) { gameDir = dir.toAbsolutePath(); }
}
