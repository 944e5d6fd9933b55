/*
 * Mutable holder for a raw list; add appends a Holder.
 */
package com.google.common.collect;

import java.util.ArrayList;
import java.util.List;

public class ListHolder {
    protected List items = new ArrayList<>();
    public ListHolder(){}
    public ListHolder(List items){
        // Stores the caller's list itself, so later add calls change that list too.
        this.items = items;
    }
    public void add(Holder item){
        this.items.add(item);
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
