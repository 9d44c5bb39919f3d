package com.elrovia.mb.ui.activity.response;

import java.io.Serializable;

/**
 * A vote option with a title and a checked flag, both settable. Serializable lets it be placed in
 * an Intent or Bundle as is.
 */
public class MoVoteDetailsResponse implements Serializable {

    private String title;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
