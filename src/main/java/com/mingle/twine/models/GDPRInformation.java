/*
 * Holds the texts for a GDPR consent flow as Gson reads them from JSON. Each of the three screens,
 * main, detail and warning, has a title, a description and accept and reject button labels.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;

public class GDPRInformation {
    @SerializedName("detail_accept_btn_text") private String detailAcceptBtnText;
    @SerializedName("detail_description") private String detailDescription;
    @SerializedName("detail_reject_btn_text") private String detailRejectBtnText;
    @SerializedName("detail_title") private String detailTitle;

    @SerializedName("main_accept_btn_text") private String mainAcceptBtnText;
    @SerializedName("main_description") private String mainDescription;
    @SerializedName("main_reject_btn_text") private String mainRejectBtnText;
    @SerializedName("main_title") private String mainTitle;

    @SerializedName("warning_accept_btn_text") private String warningAcceptBtnText;
    @SerializedName("warning_description") private String warningDescription;
    @SerializedName("warning_reject_btn_text") private String warningRejectBtnText;
    @SerializedName("warning_title") private String warningTitle;
}
