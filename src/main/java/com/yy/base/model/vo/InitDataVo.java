/*
 * Only uniqueId can be set. The four dialog texts have getters alone, so they stay null unless
 * written directly. uniqueId is a long that reads 0 until set, so an unset id looks like a set 0.
 */
package com.yy.base.model.vo;

/**
 * Init data the server hands out: the install's unique id and the texts of the complaint and
 * account-cancel dialogs.
 */
public class InitDataVo {

    private long uniqueId;

    private String complaintTitle;

    private String complaintContent;

    private String logoutTitle;

    private String logoutDesc;

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getComplaintTitle() {
        return complaintTitle;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

    public String getLogoutTitle() {
        return logoutTitle;
    }

    public String getLogoutDesc() {
        return logoutDesc;
    }
}
