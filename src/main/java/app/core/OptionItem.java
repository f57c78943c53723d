/*
 * Serializable option with kind, order, label and checked state; the constructor sets all four,
 * and of the public methods only setChecked changes state afterwards.
 */
package app.core;

import java.io.Serializable;

/**
 * 選項
 */
public class OptionItem implements Serializable {

    int kind = -1;

    int order = -1;

    String label = "";

    boolean checked = false;

    /**
     * The ellipsize argument becomes the label.
     */
    public OptionItem(int newKind, int newOrder, String ellipsize, boolean newChecked) {
        kind = newKind;
        order = newOrder;
        label = ellipsize;
        checked = newChecked;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean arg) {
        checked = arg;
    }

}
