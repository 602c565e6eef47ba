/*
 * A serializable list entry whose identity is its code in subtext1: equals and hashCode ignore
 * title, count and the other subtexts. Lists and hash sets therefore treat two entries with the
 * same code as one, and new ComboItem("", code) works as a lookup key.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A spinner or list entry: a code in subtext1, its label in title, a numeric id in count and free
 * extra text in the other subtext fields.
 */
public class ComboItem implements Serializable {
    /**
     * count starts at 0, and neither constructor sets it.
     */
    public int count;
    public String title = "";
    public String subtext1 = "";
    public String subtext2 = "";
    public String subtext3 = "";
    public String subtext4 = "";
    public String subtext5 = "";
    public String subtext7 = "";

    public ComboItem() { }

    public ComboItem(String title, String subtext1) {
        // A null title or code replaces the "" defaults as given. Objects.equals and
        // Objects.hashCode still handle a null subtext1.
        this.title = title;
        this.subtext1 = subtext1;
    }

    /**
     * Two items are equal when their subtext1 (the code) matches, whatever the other fields hold,
     * so a probe that carries only subtext1 finds its item with indexOf or contains.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes are compared with getClass, so a subclass instance never equals a plain
        // ComboItem.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(subtext1, ((ComboItem) o).subtext1);
    }

    /**
     * Hashes subtext1 alone, matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(subtext1);
    }
}
