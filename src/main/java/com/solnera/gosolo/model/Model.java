/*
 * Row holder for DBHandler. ID is the table's autoincrement key and name is ColumnOne.
 */
package com.solnera.gosolo.model;

public class Model {
    /**
     * This stays null for a model that is about to be inserted. DBHandler's insert ignores it, and
     * update and delete use it to match a row.
     */
    private Integer ID;
    private String name;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
