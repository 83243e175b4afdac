/*
 * Reads and writes player health entries as pretty-printed JSON in one file in the game directory,
 * creating an empty file on first load and logging failures instead of throwing.
 */
package com.gmail.rawlxxxviii.raws_max_health_modify.util;

import com.gmail.rawlxxxviii.raws_max_health_modify.config.PlayerHealthEntry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

public class FileUtil {
	private static final String FILE_NAME = "custom_extra_player_health.json";

	public static final Path FILE_PATH = FMLPaths.GAMEDIR.get().resolve(FILE_NAME);

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * The TypeToken keeps the generic element type so Gson builds PlayerHealthEntry objects, not
	 * untyped maps.
	 */
	private static final Type LIST_TYPE = new TypeToken<List<PlayerHealthEntry>>() {}.getType();

	public static List<PlayerHealthEntry> loadEntries() {
		if (!Files.exists(FILE_PATH)) {
			// Writes an empty JSON array so the file exists for editing, then returns a mutable
			// list.
			saveEntries(List.of()); // create a default empty file
			return new ArrayList<>();
		}

		try {
			String json = Files.readString(FILE_PATH);
			List<PlayerHealthEntry> entries = GSON.fromJson(json, LIST_TYPE);
			// Gson returns null for an empty file, which becomes an empty list here.
			return entries != null ? entries : new ArrayList<>();
		} catch (Exception e) {
			LogUtils.getLogger().error("Raw's Max Health Modify: Could not read " + FILE_NAME, e);
			return new ArrayList<>();
		}
	}

	public static void saveEntries(Collection<PlayerHealthEntry> entries) {
		try {
			Files.writeString(FILE_PATH, GSON.toJson(entries));
		} catch (IOException e) {
			LogUtils.getLogger().error("Raw's Max Health Modify: Could not save " + FILE_NAME, e);
		}
	}
}
