/*
 * Label with a numeric order; sorting puts the lower order first, for example 1 before 4.
 */
package com.talvefen.saswell.all.model.domain;

public class SortItemInfo implements Comparable<SortItemInfo> {

    public String label;
    public int order;

    @Override
    public int compareTo(SortItemInfo o) {
        return this.order - o.order;
    }
}
