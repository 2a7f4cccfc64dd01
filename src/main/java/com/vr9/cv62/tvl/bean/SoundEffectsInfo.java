/*
 * Data holder for one effect cell. checked is the only field the adapter changes after setup, and
 * it drives the cell's selected state.
 */
package com.vr9.cv62.tvl.bean;

/**
 * One cell of the sound effect grid.
 */
public class SoundEffectsInfo {
    /**
     * A tap sets it on the picked cell only; resetNoSelectedStatus clears it on all cells.
     */
    private boolean checked;
    private int icon;
    private String name;
    private boolean vip;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
