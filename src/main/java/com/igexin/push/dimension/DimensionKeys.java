/*
 * Builds hyphen-separated string keys by concatenating a shared prefix with fixed numeric
 * segments, grouped into two nested holder classes. Every key is computed once, during static
 * initialization, in textual order within each class. The nested classes read the outer prefix, so
 * the outer class is initialized before their fields are built. The fields are static but not
 * final, so reassigning a prefix later leaves keys that were already built unchanged.
 */
package com.igexin.push.dimension;

public final class DimensionKeys {
    /**
     * Root of every key below; its value is copied into each key when that key's class
     * initializes.
     */
    static String dimensionPrefix = "dim-2-";

    /**
     * Holds keys of the form prefix plus "1-" plus two numeric segments; these fields are
     * package-private, so only code in this package can read them.
     */
    public static final class PrimaryKeys {
        /**
         * Must stay above the keys that use it: static fields initialize top to bottom, and a
         * qualified forward read would see null, producing "null1-1" instead of "dim-2-1-1-1".
         */
        static String primaryPrefix = dimensionPrefix + "1-";

        /**
         * Appends group then index, so this gives "dim-2-1-1-1".
         */
        static String primary11 = PrimaryKeys.primaryPrefix + "1-1";
        static String primary12 = PrimaryKeys.primaryPrefix + "1-2";
        static String primary13 = PrimaryKeys.primaryPrefix + "1-3";
        static String primary14 = PrimaryKeys.primaryPrefix + "1-4";

        static String primary21 = PrimaryKeys.primaryPrefix + "2-1";
        static String primary22 = PrimaryKeys.primaryPrefix + "2-2";
        static String primary23 = PrimaryKeys.primaryPrefix + "2-3";
        static String primary24 = PrimaryKeys.primaryPrefix + "2-4";

        static String primary31 = PrimaryKeys.primaryPrefix + "3-1";
        static String primary41 = PrimaryKeys.primaryPrefix + "4-1";
        static String primary51 = PrimaryKeys.primaryPrefix + "5-1";
        static String primary61 = PrimaryKeys.primaryPrefix + "6-1";
        static String primary62 = PrimaryKeys.primaryPrefix + "6-2";
        static String primary63 = PrimaryKeys.primaryPrefix + "6-3";
        static String primary64 = PrimaryKeys.primaryPrefix + "6-4";
        static String primary71 = PrimaryKeys.primaryPrefix + "7-1";
        static String primary81 = PrimaryKeys.primaryPrefix + "8-1";
        static String primary91 = PrimaryKeys.primaryPrefix + "9-1";

        /**
         * Two-digit groups stay distinct from one-digit ones because of the separator: this gives
         * "dim-2-1-10-1", while primary11 gives "dim-2-1-1-1".
         */
        static String primary101 = PrimaryKeys.primaryPrefix + "10-1";
        static String primary111 = PrimaryKeys.primaryPrefix + "11-1";
        static String primary121 = PrimaryKeys.primaryPrefix + "12-1";
        static String primary131 = PrimaryKeys.primaryPrefix + "13-1";
        static String primary141 = PrimaryKeys.primaryPrefix + "14-1";
        static String primary151 = PrimaryKeys.primaryPrefix + "15-1";
        static String primary161 = PrimaryKeys.primaryPrefix + "16-1";
        static String primary162 = PrimaryKeys.primaryPrefix + "16-2";

        static String primary171 = PrimaryKeys.primaryPrefix + "17-1";
        static String primary172 = PrimaryKeys.primaryPrefix + "17-2";
        static String primary173 = PrimaryKeys.primaryPrefix + "17-3";
        static String primary174 = PrimaryKeys.primaryPrefix + "17-4";

        static String primary181 = PrimaryKeys.primaryPrefix + "18-1";
        static String primary182 = PrimaryKeys.primaryPrefix + "18-2";
        static String primary183 = PrimaryKeys.primaryPrefix + "18-3";
        static String primary184 = PrimaryKeys.primaryPrefix + "18-4";

        static String primary191 = PrimaryKeys.primaryPrefix + "19-1";
        static String primary201 = PrimaryKeys.primaryPrefix + "20-1";

        static String primary211 = PrimaryKeys.primaryPrefix + "21-1";
        static String primary212 = PrimaryKeys.primaryPrefix + "21-2";
        static String primary213 = PrimaryKeys.primaryPrefix + "21-3";
        static String primary214 = PrimaryKeys.primaryPrefix + "21-4";

        static String primary221 = PrimaryKeys.primaryPrefix + "22-1";
    }

    public static final class SecondaryKeys {
        /**
         * Same ordering rule as primaryPrefix applies; this evaluates to "dim-2-2-".
         */
        static String secondaryPrefix = dimensionPrefix + "2-";

        /**
         * Resolves to "dim-2-2-1-1".
         */
        static String secondary11 = SecondaryKeys.secondaryPrefix + "1-1";

        static String secondary21 = SecondaryKeys.secondaryPrefix + "2-1";

        static String secondary31 = SecondaryKeys.secondaryPrefix + "3-1";

        /**
         * Built from dimensionPrefix, not secondaryPrefix, so this key is "dim-2-3-1-1" and sits
         * outside the "dim-2-2-" range despite the class it is in; it is also public, unlike the
         * keys above.
         */
        public static String secondary311 = dimensionPrefix + "3-1-1";
        public static String secondary312 = dimensionPrefix + "3-1-2";

        public static String secondary321 = dimensionPrefix + "3-2-1";
        public static String secondary322 = dimensionPrefix + "3-2-2";

        public static String secondary331 = dimensionPrefix + "3-3-1";
        public static String secondary332 = dimensionPrefix + "3-3-2";

        public static String secondary341 = dimensionPrefix + "3-4-1";
        public static String secondary342 = dimensionPrefix + "3-4-2";

        public static String secondary351 = dimensionPrefix + "3-5-1";
        public static String secondary352 = dimensionPrefix + "3-5-2";

        public static String secondary361 = dimensionPrefix + "3-6-1";
        public static String secondary362 = dimensionPrefix + "3-6-2";

        public static String secondary371 = dimensionPrefix + "3-7-1";
        public static String secondary372 = dimensionPrefix + "3-7-2";

        public static String secondary381 = dimensionPrefix + "3-8-1";
        public static String secondary382 = dimensionPrefix + "3-8-2";

        public static String secondary391 = dimensionPrefix + "3-9-1";
        public static String secondary392 = dimensionPrefix + "3-9-2";

        /**
         * The middle segment is the number 10, giving "dim-2-3-10-1"; the hyphens keep it apart
         * from the 3-1 keys.
         */
        public static String secondary3101 = dimensionPrefix + "3-10-1";
        public static String secondary3102 = dimensionPrefix + "3-10-2";

        public static String secondary3111 = dimensionPrefix + "3-11-1";
        public static String secondary3112 = dimensionPrefix + "3-11-2";

        /**
         * Resolves to "dim-2-3-13-1", with secondary3132 giving "dim-2-3-13-2".
         */
        public static String secondary3131 = dimensionPrefix + "3-13-1";
        public static String secondary3132 = dimensionPrefix + "3-13-2";
    }

}
