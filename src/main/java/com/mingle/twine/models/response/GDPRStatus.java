/*
 * Holds two flags, whether GDPR applies and whether the user accepted, with no accessors, so only
 * reflection can set or read them.
 */
package com.mingle.twine.models.response;

public class GDPRStatus {
    private boolean gdprApplicable;
    private boolean accepted;
}
