package com.mingle.twine;

public final class R {
    public static final class anim {}

    public static final class animator {}

    public static final class array {}

    public static final class attr {}

    public static final class bool {}

    public static final class color {}

    public static final class dimen {}

    public static final class drawable {
        public static final int picture8 = com.innovate.KoreaSocial.R.drawable.picture8;
    }

    public static final class id {}

    public static final class layout {}

    public static final class menu {}

    public static final class mipmap {}

    public static final class plurals {}

    public static final class raw {}

    public static final class string {}

    public static final class style {}

    public static final class styleable {
        public static final int[] AgeRangeSeekBar = com.innovate.KoreaSocial.R.styleable.AgeRangeSeekBar;
        public static final int[] attrIdsGroupA = { 2130968921, 2130968922, 2130968967, 2130968974, 2130969535 };
        public static final int[] attrIdsGroupB = { 2130969658, 2130969815, 2130969994 };
        public static final int[] attrIdsGroupC = {
                2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
                2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092
        };
        public static final int[] attrIdsGroupD = { 2130968921, 2130968922, 2130968964, 2130968965, 2130968966, 2130969134, 2130969535 };
        public static final int[] attrIdsGroupE = { 2130968690 };
        public static final int[] attrIdsGroupF = { 2130969634 };
        public static final int[] attrIdsGroupG = { 2130968760, 2130969918, 2130970257 };
        public static final int[] attrIdsGroupH = {
                2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897,
                2130969898, 2130969899, 2130969900
        };
    }

    public static final class transition {}

    public static final class xml {}

}
