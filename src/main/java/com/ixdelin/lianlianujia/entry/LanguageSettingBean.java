/*
 * Data holder for one row of a language list: its code, display name and the currently checked
 * code.
 */
package com.ixdelin.lianlianujia.entry;

/** A language choice: its code (type), shown name, and the code checked now. */
public class LanguageSettingBean {
    private String type;
    private String language_name;
    /**
     * A String rather than a flag; it holds whatever code the caller passes, so several rows may
     * carry the same value.
     */
    private String checked;

    public LanguageSettingBean(String type, String language_name, String checked) {
        this.type = type;
        this.language_name = language_name;
        this.checked = checked;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }
}
