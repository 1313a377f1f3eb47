package com.almefen.easy.khmer.keyboard.Modelk;

/**
 * One language of the catalog: its label, its flag drawable (id), its translation code and its
 * locale tag. selected marks the row chosen in the language picker.
 */
public final class Country {
    private final String name;
    private final int id;
    private final String code;
    private final String tag;
    private boolean selected;

    /**
     * The catalog passes null for selected (not selected); the two trailing arguments carry no
     * data.
     */
    public Country(String name, int id, String code, String tag, Boolean selected, int unusedMask, Object unused) {
        this.name = name;
        this.id = id;
        this.code = code;
        this.tag = tag;
        this.selected = selected != null && selected;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
