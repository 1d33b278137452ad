package com.obnenia.zhaoyun.model.response;

/**
 * Borrow type tab: id ("5" = week salary) and display name. Not final, so Kotlin's
 * List<BorroTypeList> is seen as List<? extends BorroTypeList>.
 */
public class BorroTypeList {
    /**
     * The id is a string, so compare it with "5", not the number 5.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
