/*
 * Static helpers that each open one asset under json/, wrap it in a reader and let Gson bind it to
 * a model type: levels, exercises, challenges or diet plans. Each method uses a fixed asset name
 * except getChallengeData, which builds the name from its argument. The methods share no state,
 * and every call reopens and reparses its file, so nothing is cached between calls.
 */
package com.galsatro.gymworkout.home.model;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Loads bundled JSON assets into model objects with Gson. Every loader returns null when the asset
 * cannot be opened or read, so callers must check for null. Malformed JSON throws an unchecked
 * Gson exception, which is not caught here; the asset is closed either way.
 */
public class LevelUtils {

    public static Levels getLevelsData(Context context){
        // Try-with-resources closes the reader and then the stream, also when Gson throws. The
        // InputStreamReader decodes with the platform default charset.
        try (InputStream in = context.getAssets().open("json/data_plan.json");
             Reader reader = new InputStreamReader(in)) {
            Gson gson = new Gson();
            Levels levels = gson.fromJson(reader,Levels.class);

            return levels;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static ExerciseDetail[] getAllExercises(Context context){
        try (InputStream in = context.getAssets().open("json/all_exercise.json");
             Reader reader = new InputStreamReader(in)) {
            Gson gson = new Gson();
            ExerciseDetail[] exerciseDetail = gson.fromJson(reader,ExerciseDetail[].class);

            return exerciseDetail;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The challenge asset must be a top-level JSON array, with one ChallengeData per element, each
     * carrying its own plan list.
     */
    public static ChallengeData[] get30DaysPlan(Context context) {
        try (InputStream in = context.getAssets().open("json/data_challenge.json");
             Reader reader = new InputStreamReader(in)) {
            Gson gson = new Gson();
            ChallengeData[] planList = gson.fromJson(reader,ChallengeData[].class);
            return planList;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the asset name from path, so path "abc" opens json/abc.json. Path must come without
     * folder or extension, and a name with no matching asset yields null. The result is bound to
     * Levels, the same type getLevelsData returns.
     */
    public static Levels getChallengeData(Context context,String path){
        try (InputStream in = context.getAssets().open("json/"+path+".json");
             Reader reader = new InputStreamReader(in)) {
            Gson gson = new Gson();
            Levels levels = gson.fromJson(reader,Levels.class);

            return levels;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static DietPlan getDietPlan(Context context){
        try (InputStream in = context.getAssets().open("json/diet_en.json");
             Reader reader = new InputStreamReader(in)) {
            Gson gson = new Gson();
            DietPlan dietPlan = gson.fromJson(reader,DietPlan.class);
            return dietPlan;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like getDietPlan but reads the vegan diet asset. Both files need the DietPlan shape,
     * an object whose diet key holds the array of days.
     */
    public static DietPlan getDietVeget(Context context){
        try (InputStream in = context.getAssets().open("json/diet_vegans_en.json");
             Reader reader = new InputStreamReader(in)) {
            Gson gson = new Gson();
            DietPlan dietPlan = gson.fromJson(reader,DietPlan.class);
            return dietPlan;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
