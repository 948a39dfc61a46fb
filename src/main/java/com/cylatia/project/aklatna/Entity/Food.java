/*
 * Holds one dish: its name, quantity and preparation texts read from the database, plus a drawable
 * resource id for its image.
 */
package com.cylatia.project.aklatna.Entity;

public class Food {
    /**
     * id has no accessors; idImage stays 0 when never set.
     */
    private int id,idImage;
    private String nameFood, qunity, wayofWorking;

    public int getIdImage() {
        return idImage;
    }

    public void setIdImage(int idImage) {
        this.idImage = idImage;
    }

    public String getNameFood() {
        return nameFood;
    }

    public String getQunity() {
        return qunity;
    }

    public String getWayofWorking() {
        return wayofWorking;
    }

    public void setNameFood(String nameFood) {
        this.nameFood = nameFood;
    }

    public void setQunity(String qunity) {
        this.qunity = qunity;
    }

    public void setWayofWorking(String wayofWorking) {
        this.wayofWorking = wayofWorking;
    }
}
