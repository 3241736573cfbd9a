/*
 * Declares S3Util, a class whose companion object holds no members.
 */
package com.mingle.global.utils

class S3Util {

    companion object {

    }
}
