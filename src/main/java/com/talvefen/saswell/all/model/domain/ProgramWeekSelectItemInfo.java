/*
 * One weekday option in program selection: a day value, a display title and a checked state, with
 * a readable toString.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class ProgramWeekSelectItemInfo implements Serializable {
    public String week;
    public String itemTitle;
    public boolean isChecked;

    public ProgramWeekSelectItemInfo(String week, String itemTitle, boolean isChecked) {
        this.week = week;
        this.itemTitle = itemTitle;
        this.isChecked = isChecked;
    }

    /**
     * Both strings are wrapped in single quotes and the boolean is not, so a null title prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ProgramWeekSelectItemInfo{" +
                "week='" + week + '\'' +
                ", itemTitle='" + itemTitle + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
