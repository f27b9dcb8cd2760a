package com.galsatro.gymworkout.model;

import java.io.Serializable;

/**
 * Common type of the items that the lists and their click listeners pass around.
 */
public class BaseModel implements Serializable {
}
