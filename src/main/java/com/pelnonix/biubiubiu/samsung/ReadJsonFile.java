/*
 * Reads a whole asset file into a single string.
 */
package com.pelnonix.biubiubiu.samsung;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadJsonFile {
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line endings and none are re-added, so lines are joined with no
                // separator between them.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, so the caller gets whatever was read
            // before the failure, possibly nothing.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
