/*
 * Carries five string fields through a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order, because Parcel values are read back by position and not by name. CREATOR
 * is what rebuilds the item on the receiving screen.
 */
package com.galsatro.gymworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gym exercise of the main database, also kept as a favourite. Parcelable so the detail screen
 * can receive it under "WORKOUT_OBJECT".
 */
public class ExerciseItem extends BaseModel implements Parcelable {

    private String id;
    private String name;
    private String bodyPart;
    private String description;
    private String imageName;

    /**
     * Leaves every field null until the setters are called.
     */
    public ExerciseItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, bodyPart, description, imageName.
     * A new field must go in the same place in both methods.
     */
    protected ExerciseItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        bodyPart = in.readString();
        description = in.readString();
        imageName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the item from a Parcel.
     */
    public static final Creator<ExerciseItem> CREATOR = new Creator<ExerciseItem>() {
        @Override
        public ExerciseItem createFromParcel(Parcel in) {
            return new ExerciseItem(in);
        }

        @Override
        public ExerciseItem[] newArray(int size) {
            return new ExerciseItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(bodyPart);
        dest.writeString(description);
        dest.writeString(imageName);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBodyPart() {
        return bodyPart;
    }

    public void setBodyPart(String bodyPart) {
        this.bodyPart = bodyPart;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
