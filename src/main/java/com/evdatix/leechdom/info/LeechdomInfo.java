package com.evdatix.leechdom.info;

/**
 * One entry of the bundled data files. type is "1" for books and "3" for medicine pictures; it
 * picks the MedicineActivity mode that a search result opens.
 */
public class LeechdomInfo {
    private String name;
    private String link;
    private String img;
    private String content;
    private String type;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
