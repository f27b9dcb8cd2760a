/*
 * One day of a diet, holding the item strings for each of five meals. Gson fills the fields by
 * matching JSON keys to field names.
 */
package com.galsatro.gymworkout.home.model;

import com.galsatro.gymworkout.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class DietDay extends BaseModel implements Serializable{
    public List<String> breakfast;
    public List<String> second_breakfast;
    public List<String> lunch;
    public List<String> afternoon_snack;
    public List<String> dinner;
}
