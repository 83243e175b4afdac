package com.gmail.rawlxxxviii.raws_aircraft.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.annotation.Nullable;

import net.minecraft.client.CameraType;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Remembers the last camera type used inside and outside an aircraft across game restarts. Both
 * are kept in one small JSON file in the game folder, stored by enum name.
 */
public class FileUtil {
    private static final String FILE_NAME = "raws_aircraft_camera_types.json";
    private static final String OUTSIDE_AIRCRAFT_KEY = "last_outside_aircraft_camera_type";
    private static final String INSIDE_AIRCRAFT_KEY = "last_inside_aircraft_camera_type";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path getFilePath() {
        return FMLPaths.GAMEDIR.get().resolve(FILE_NAME);
    }

    /**
     * Null when the file is missing or unreadable, or holds no known camera type for this key.
     */
    @Nullable
    public static CameraType getLastOutsideAircraftCameraType() {
        return readCameraType(OUTSIDE_AIRCRAFT_KEY);
    }

    @Nullable
    public static CameraType getLastInsideAircraftCameraType() {
        return readCameraType(INSIDE_AIRCRAFT_KEY);
    }

    public static void setLastOutsideAircraftCameraType(CameraType cameraType) {
        writeCameraType(OUTSIDE_AIRCRAFT_KEY, cameraType);
    }

    public static void setLastInsideAircraftCameraType(CameraType cameraType) {
        writeCameraType(INSIDE_AIRCRAFT_KEY, cameraType);
    }

    @Nullable
    private static CameraType readCameraType(String key) {
        JsonObject jsonObject = readFile();
        JsonElement element = jsonObject.get(key);
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        try {
            return CameraType.valueOf(element.getAsString());
        } catch (IllegalArgumentException e) {
            // A name from another game version or a hand edit is treated like a missing value.
            return null;
        }
    }

    /**
     * The other key is read first and written back unchanged, so saving one camera type never
     * drops the other. A null value removes the key.
     */
    private static void writeCameraType(String key, @Nullable CameraType cameraType) {
        JsonObject jsonObject = readFile();
        if (cameraType == null) {
            jsonObject.remove(key);
        } else {
            jsonObject.addProperty(key, cameraType.name());
        }
        try {
            Files.writeString(getFilePath(), GSON.toJson(jsonObject));
        } catch (IOException e) {
            LogUtils.getLogger().error("Raw's Aircraft: Could not save " + FILE_NAME, e);
        }
    }

    /**
     * An empty object when the file is missing, unreadable or not a JSON object.
     */
    private static JsonObject readFile() {
        Path path = getFilePath();
        if (!Files.exists(path)) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(Files.readString(path));
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            LogUtils.getLogger().error("Raw's Aircraft: Could not read " + FILE_NAME, e);
            return new JsonObject();
        }
    }
}
