/*
 * Carries one plan row and lets Android pass it between screens as a Parcel. writeToParcel writes
 * the eleven strings and one byte in a fixed order. The Parcel constructor reads them back in that
 * same order, and CREATOR calls it when a WorkoutPlan is unparcelled. Every other member is a
 * plain getter or setter.
 */
package com.galsatro.gymworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a workout plan at any of its levels: the plan itself (id, name, description, image),
 * one of its days (day, workout day) or one exercise of a day (exercise, sets and reps, weight,
 * image). The plan type is "mine" for the user's own plans.
 */
public class WorkoutPlan extends PlanListItem implements Parcelable {
    private String id;
    private String planId;
    private String planName;
    private String planDescription;
    private String planType;
    private String day;
    private boolean workoutDay;
    private String exerciseId;
    private String exerciseName;
    private String setsAndReps;
    private String weight;
    private String imageName;

    /**
     * Leaves every string null and workoutDay false; callers fill a row through the setters.
     */
    public WorkoutPlan() {
    }

    /**
     * A Parcel carries no field names, so reads must follow exactly the order writeToParcel used.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * value into the wrong field.
     */
    protected WorkoutPlan(Parcel in) {
        id = in.readString();
        planId = in.readString();
        planName = in.readString();
        planDescription = in.readString();
        planType = in.readString();
        day = in.readString();
        // The boolean travels as one byte. Any nonzero byte reads as true, and writeToParcel only
        // ever writes 1 or 0.
        workoutDay = in.readByte() != 0;
        exerciseId = in.readString();
        exerciseName = in.readString();
        setsAndReps = in.readString();
        weight = in.readString();
        imageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor; keep the two lists in
        // step, including the byte for workoutDay between day and exerciseId.
        dest.writeString(id);
        dest.writeString(planId);
        dest.writeString(planName);
        dest.writeString(planDescription);
        dest.writeString(planType);
        dest.writeString(day);
        dest.writeByte((byte) (workoutDay ? 1 : 0));
        dest.writeString(exerciseId);
        dest.writeString(exerciseName);
        dest.writeString(setsAndReps);
        dest.writeString(weight);
        dest.writeString(imageName);
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name, CREATOR, to rebuild a WorkoutPlan from a Parcel, so it
     * must stay public and static under that name.
     */
    public static final Creator<WorkoutPlan> CREATOR = new Creator<WorkoutPlan>() {
        @Override
        public WorkoutPlan createFromParcel(Parcel in) {
            return new WorkoutPlan(in);
        }

        @Override
        public WorkoutPlan[] newArray(int size) {
            // Returns slots that are all null, of the requested size, for reading an array of
            // WorkoutPlan.
            return new WorkoutPlan[size];
        }
    };

    /**
     * The row id of a plan exercise, used to delete it from the user's plan.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isWorkoutDay() {
        return workoutDay;
    }

    public void setWorkoutDay(boolean workoutDay) {
        this.workoutDay = workoutDay;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public String getSetsAndReps() {
        return setsAndReps;
    }

    public void setSetsAndReps(String setsAndReps) {
        this.setsAndReps = setsAndReps;
    }

    public String getWeight() {
        return weight;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
