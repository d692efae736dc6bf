/*
 * Defines constant int arrays exposed as public static fields. Two fields point at arrays declared
 * in R.styleable, so initializing this class also initializes the class holding those arrays if
 * that has not yet happened. Every other field is a literal array built once during static
 * initialization. The arrays are independent objects: a few are empty, several hold exactly the
 * same values, and many share values at different positions. Any reader that addresses an entry by
 * position depends on that position, so inserting, removing or reordering a value moves the index
 * of every later entry in that array.
 */
package app.attrs;

/**
 * Declares only static fields, so callers reach each table as AttrIds.name, and final blocks
 * subclassing. Treat the arrays as read-only: final fixes each field's reference but not its
 * elements, and every reader shares the same array object.
 */
public final class AttrIds {

    /**
     * Assignment copies the reference, so this field and R.styleable.FromToView are one array
     * object, and an element read through either name is the same value. An int[] is not a
     * compile-time constant, so callers fetch it when AttrIds is initialized rather than having it
     * inlined.
     */
    public static final int[] FromToView = ru.datapax.izhevsk.R.styleable.FromToView;
    /**
     * Aliases R.styleable.WarningLabelView in the same way; the two names differ, so the one array
     * can be reached under both.
     */
    public static final int[] warningLabelAttrs = ru.datapax.izhevsk.R.styleable.WarningLabelView;

    /**
     * Twenty-nine values in ascending order. The run 2130968812 to 2130968817 also appears in
     * attrIds2A, but at other positions: 2130968812 is index 3 here and index 5 there, because
     * attrIds2A has five smaller values in front of it. A position that is valid for one of these
     * arrays cannot be reused for the other.
     */
    public static final int[] attrIdsA = {
            2130968644,
            2130968651,
            2130968652,
            2130968812,
            2130968813,
            2130968814,
            2130968815,
            2130968816,
            2130968817,
            2130968855,
            2130968880,
            2130968881,
            2130968910,
            2130969016,
            2130969023,
            2130969029,
            2130969030,
            2130969033,
            2130969047,
            2130969067,
            2130969199,
            2130969289,
            2130969342,
            2130969359,
            2130969360,
            2130969452,
            2130969456,
            2130969555,
            2130969568,
    };

    /**
     * Its only value is also index 0 of attrIdsCapR and attrIds0Y, so position 0 addresses the
     * same value in all three arrays.
     */
    public static final int[] attrIdsB = {
            16842931,
    };

    /**
     * The single value 16843071 recurs in longer tables at varying positions, for example index 0
     * of attrIdsCapA, index 3 of attrIds2B and index 9 of attrIdsCapN. In this one-element array
     * it is always index 0.
     */
    public static final int[] attrIdsC = {
            16843071,
    };

    /**
     * Zero-length table: a loop over it does nothing, and any index access throws
     * ArrayIndexOutOfBoundsException. Each empty initializer creates its own array, so this one
     * and the empty attrIds0Q, attrIds0R and attrIds0S are equal in contents but are never the
     * same object.
     */
    public static final int[] attrIdsD = {
    };

    /**
     * Six values, five of which also occur in attrIdsA; 2130968773 is the only one not found
     * there. The shared values sit at different indices, for instance 2130969568 is index 5 here
     * and index 28, the last slot, in attrIdsA.
     */
    public static final int[] attrIdsE = {
            2130968644,
            2130968651,
            2130968773,
            2130969016,
            2130969456,
            2130969568,
    };

    public static final int[] attrIdsF = {
            2130968935,
            2130969053,
    };

    /**
     * One smaller value followed by seven larger ones; because the order is ascending, the small
     * value leads at index 0.
     */
    public static final int[] attrIdsG = {
            16842994,
            2130968700,
            2130968701,
            2130969187,
            2130969188,
            2130969285,
            2130969414,
            2130969416,
    };

    /**
     * Holds the same six values in the same order as attrIds1CapM, yet the two are separate
     * arrays. An index computed for one is valid for the other, but a reference comparison with ==
     * between them is false. The run 16843156 to 16843158 sits at indices 1 to 3.
     */
    public static final int[] attrIdsH = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };

    /**
     * 16843161 is at index 1 here, but it is index 0 in attrIdsJ and the only entry of
     * attrIds1CapN, so the same value needs a different index depending on the table.
     */
    public static final int[] attrIdsI = {
            16842960,
            16843161,
    };

    /**
     * Starts with 16843161 and continues with the consecutive values 16843849, 16843850 and
     * 16843851 at indices 1 to 3.
     */
    public static final int[] attrIdsJ = {
            16843161,
            16843849,
            16843850,
            16843851,
    };

    /**
     * Eight values, three smaller ones first and then five larger. 2130968910, at index 3, also
     * occurs in attrIdsA, attrIdsV, attrIdsCapX, attrIds0B and attrIds1H, among others.
     */
    public static final int[] attrIdsK = {
            16842964,
            16843919,
            16844096,
            2130968910,
            2130968936,
            2130969176,
            2130969177,
            2130969446,
    };

    /**
     * Four values: 2130969439, 2130969440, 2130969442 and 2130969443. 2130969441, which falls
     * between them, is absent here but appears in attrIds0CapN.
     */
    public static final int[] attrIdsL = {
            2130969439,
            2130969440,
            2130969442,
            2130969443,
    };

    /**
     * Two consecutive values, 2130969173 and 2130969174, which fall between the entries 2130969172
     * and 2130969175 of attrIds0A.
     */
    public static final int[] attrIdsM = {
            2130969173,
            2130969174,
    };

    /**
     * One smaller value followed by three larger ones; the last two, 2130969553 and 2130969554,
     * are consecutive.
     */
    public static final int[] attrIdsN = {
            16843033,
            2130969430,
            2130969553,
            2130969554,
    };

    /**
     * 16843074 at index 0 also appears at index 2 of attrIds1CapQ; the remaining three values,
     * 2130969549 to 2130969551, are consecutive.
     */
    public static final int[] attrIdsO = {
            16843074,
            2130969549,
            2130969550,
            2130969551,
    };

    /**
     * Seven values, all in the smaller range. 16842804 at index 0 also opens attrIdsQ,
     * attrIdsCapC, attrIds0CapS, attrIds1CapZ and attrIds2B, and indices 1 to 4 hold the
     * consecutive run 16843117 to 16843120.
     */
    public static final int[] attrIdsP = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667,
    };

    /**
     * Twenty-one values in ascending order. It shares 2130968984, 2130968993, 2130969504 and
     * 2130969533 with the end of attrIds1CapW, but here 2130969095 and 2130969179 sit between
     * them, so 2130969504 is index 19 in this array and index 14 in attrIds1CapW. In the stretch
     * 2130968892 to 2130968900, 2130968896 is missing here and occurs in attrIdsCapV.
     */
    public static final int[] attrIdsQ = {
            16842804,
            2130968638,
            2130968639,
            2130968640,
            2130968641,
            2130968642,
            2130968892,
            2130968893,
            2130968894,
            2130968895,
            2130968897,
            2130968898,
            2130968899,
            2130968900,
            2130968960,
            2130968984,
            2130968993,
            2130969095,
            2130969179,
            2130969504,
            2130969533,
    };

    /**
     * At 127 entries this is the largest array in the file: two smaller values, then 125 larger.
     * Indices 2 to 14 hold 2130968576 to 2130968588. Because 2130968589 is skipped, 2130968590
     * lands at index 15. The skipped 2130968589, 2130968609 and 2130968611 occur in attrIds0CapW,
     * and 2130968610 in attrIds1CapI. An edit near the front shifts more than a hundred later
     * indices.
     */
    public static final int[] attrIdsR = {
            16842839,
            16842926,
            2130968576,
            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968612,
            2130968614,
            2130968615,
            2130968616,
            2130968617,
            2130968637,
            2130968674,
            2130968693,
            2130968694,
            2130968695,
            2130968696,
            2130968697,
            2130968703,
            2130968704,
            2130968728,
            2130968737,
            2130968781,
            2130968782,
            2130968783,
            2130968784,
            2130968785,
            2130968786,
            2130968787,
            2130968794,
            2130968795,
            2130968802,
            2130968827,
            2130968871,
            2130968876,
            2130968877,
            2130968885,
            2130968887,
            2130968902,
            2130968903,
            2130968906,
            2130968907,
            2130968909,
            2130969029,
            2130969045,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969319,
            2130969320,
            2130969321,
            2130969341,
            2130969343,
            2130969364,
            2130969366,
            2130969367,
            2130969368,
            2130969387,
            2130969390,
            2130969392,
            2130969393,
            2130969427,
            2130969428,
            2130969469,
            2130969515,
            2130969517,
            2130969518,
            2130969519,
            2130969521,
            2130969522,
            2130969523,
            2130969524,
            2130969527,
            2130969528,
            2130969570,
            2130969571,
            2130969573,
            2130969574,
            2130969617,
            2130969630,
            2130969631,
            2130969632,
            2130969633,
            2130969634,
            2130969635,
            2130969636,
            2130969637,
            2130969638,
            2130969639,
    };

    /**
     * Two values: 16843534, and 2130969392, which also appears in attrIdsR.
     */
    public static final int[] attrIdsS = {
            16843534,
            2130969392,
    };

    /**
     * Seven values, all in the larger range, with no two of them consecutive.
     */
    public static final int[] attrIdsT = {
            2130968645,
            2130968655,
            2130968657,
            2130969031,
            2130969241,
            2130969299,
            2130969616,
    };

    /**
     * Nine values: 16843065 first, then eight larger ones. 2130969581, at index 6, also occurs in
     * attrIds1CapG.
     */
    public static final int[] attrIdsU = {
            16843065,
            2130969021,
            2130969048,
            2130969253,
            2130969403,
            2130969405,
            2130969581,
            2130969584,
            2130969586,
    };

    /**
     * Eleven values. The consecutive run 2130968948 to 2130968952 sits at indices 2 to 6. The
     * array ends with 2130969312, 2130969314 and 2130969315, three of the four values in
     * attrIds0N; 2130969318 is not included.
     */
    public static final int[] attrIdsV = {
            2130968653,
            2130968910,
            2130968948,
            2130968949,
            2130968950,
            2130968951,
            2130968952,
            2130969024,
            2130969312,
            2130969314,
            2130969315,
    };

    public static final int[] attrIdsW = {
            2130969062,
    };

    /**
     * Eighteen values. Indices 3 to 7 hold 2130968664 to 2130968668, and 2130968670 follows at
     * index 8; the skipped 2130968669 is the only value of attrIds1Z. Indices 12 to 15 hold the
     * four entries of attrIds0N, which sit at indices 0 to 3 in that array.
     */
    public static final int[] attrIdsX = {
            16843039,
            16843840,
            2130968653,
            2130968664,
            2130968665,
            2130968666,
            2130968667,
            2130968668,
            2130968670,
            2130968671,
            2130968672,
            2130969002,
            2130969312,
            2130969314,
            2130969315,
            2130969318,
            2130969396,
            2130969399,
    };

    /**
     * A one-element array, so index 0 is its only valid position and index 1 is already out of
     * bounds.
     */
    public static final int[] attrIdsY = {
            2130968623,
    };

    public static final int[] attrIdsZ = {
            2130969363,
            2130969401,
    };

    /**
     * Thirteen values: two smaller, eleven larger. 2130968721 is missing from the run 2130968718
     * to 2130968724 and occurs in attrIds0CapN. 2130968820 and 2130968823 are missing from
     * 2130968818 to 2130968824 and occur in attrIds1CapE, which holds the whole run.
     */
    public static final int[] attrIdsCapA = {
            16843071,
            16843072,
            2130968718,
            2130968719,
            2130968720,
            2130968722,
            2130968723,
            2130968724,
            2130968818,
            2130968819,
            2130968821,
            2130968822,
            2130968824,
    };

    /**
     * Every one of these six values recurs in attrIds1CapS and attrIds1CapT. In those arrays
     * 16843627 and 16843628 are inserted after the third value, so 2130968879 is index 3 here but
     * index 5 there.
     */
    public static final int[] attrIdsCapB = {
            16843247,
            16843248,
            16843249,
            2130968879,
            2130969462,
            2130969463,
    };

    /**
     * Forty-two values, seven smaller then thirty-five larger. The larger part includes the
     * unbroken run 2130968766 to 2130968772. It also holds 2130969396 directly followed by
     * 2130969399, the pair that forms the whole of attrIds0CapQ.
     */
    public static final int[] attrIdsCapC = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968731,
            2130968732,
            2130968735,
            2130968736,
            2130968738,
            2130968739,
            2130968740,
            2130968742,
            2130968743,
            2130968744,
            2130968745,
            2130968746,
            2130968747,
            2130968748,
            2130968753,
            2130968754,
            2130968755,
            2130968757,
            2130968766,
            2130968767,
            2130968768,
            2130968769,
            2130968770,
            2130968771,
            2130968772,
            2130968924,
            2130969022,
            2130969034,
            2130969039,
            2130969376,
            2130969396,
            2130969399,
            2130969410,
            2130969529,
            2130969534,
    };

    /**
     * Seven values. 2130969394 and 2130969419 are shared with attrIds0CapK, where 2130968729
     * precedes them in place of 2130968730.
     */
    public static final int[] attrIdsCapD = {
            2130968730,
            2130968749,
            2130968750,
            2130968751,
            2130969394,
            2130969417,
            2130969419,
    };

    /**
     * Three values: 2130969049, 2130969051 and 2130969052. The missing 2130969050 appears in
     * attrIds0Z.
     */
    public static final int[] attrIdsCapE = {
            2130969049,
            2130969051,
            2130969052,
    };

    public static final int[] attrIdsCapF = {
            2130969530,
    };

    /**
     * Two values, 2130968762 and 2130968765. The values between them, 2130968763 and 2130968764,
     * occur in attrIdsCapH and attrIds0CapT.
     */
    public static final int[] attrIdsCapG = {
            2130968762,
            2130968765,
    };

    /**
     * 2130969233, at index 1 here, is the only value of attrIds1U, where it is index 0.
     */
    public static final int[] attrIdsCapH = {
            2130968763,
            2130969233,
            2130969395,
    };

    /**
     * Twenty values. Indices 3 to 9 hold the run 2130968938 to 2130968944, and 2130968947 follows
     * at index 10. 2130968945 is absent here and appears in attrIdsCapX.
     */
    public static final int[] attrIdsCapI = {
            2130968777,
            2130968778,
            2130968825,
            2130968938,
            2130968939,
            2130968940,
            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130968947,
            2130968995,
            2130969245,
            2130969382,
            2130969384,
            2130969447,
            2130969555,
            2130969557,
            2130969558,
            2130969569,
    };

    public static final int[] attrIdsCapJ = {
            2130969109,
            2130969110,
    };

    /**
     * Five values, three smaller then two larger. 16843173 at index 0 also opens attrIds0L.
     */
    public static final int[] attrIdsCapK = {
            16843173,
            16843551,
            16844359,
            2130968624,
            2130969089,
    };

    /**
     * Four values. 2130968705 at index 2 is the first entry of both attrIds0CapO and attrIds0CapP.
     */
    public static final int[] attrIdsCapL = {
            16843015,
            2130968698,
            2130968705,
            2130968706,
    };

    /**
     * 110 values, closely related to attrIdsCapP: this array lacks 16843189, 16843190 and
     * 2130968870 and adds 2130969619 at the end. Indices 0 to 12 agree, but 16843551 is index 13
     * here and index 15 there. The run 2130969111 to 2130969152 is unbroken. 2130969153 is skipped
     * and appears in attrIdsCapR, and 2130969156 to 2130969158 are skipped and appear in
     * attrIds0A.
     */
    public static final int[] attrIdsCapM = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968628,
            2130968659,
            2130968660,
            2130968661,
            2130968726,
            2130968807,
            2130968808,
            2130968891,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969154,
            2130969155,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969278,
            2130969279,
            2130969327,
            2130969335,
            2130969590,
            2130969592,
            2130969619,
    };

    /**
     * Ninety-one values. It shares the unbroken run 2130969111 to 2130969152 with attrIdsCapM, but
     * its head differs: after 16842948 it holds the consecutive 16842965 to 16842969, so 16843071
     * is index 9 here rather than 11. It ends with 2130969171, just below the 2130969172 in
     * attrIds0A.
     */
    public static final int[] attrIdsCapN = {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843840,
            2130968659,
            2130968660,
            2130968661,
            2130968726,
            2130968804,
            2130968807,
            2130968808,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130969102,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969154,
            2130969155,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969171,
    };

    public static final int[] attrIdsCapO = {
            2130968810,
            2130969339,
    };

    /**
     * 112 values, two more than attrIdsCapM. As a worked shift, 2130968891 follows 2130968870 at
     * index 37 here, while in attrIdsCapM it is index 34. The last entry, 2130969592, is index
     * 111.
     */
    public static final int[] attrIdsCapP = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968628,
            2130968659,
            2130968660,
            2130968661,
            2130968726,
            2130968807,
            2130968808,
            2130968870,
            2130968891,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969154,
            2130969155,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969278,
            2130969279,
            2130969327,
            2130969335,
            2130969590,
            2130969592,
    };

    public static final int[] attrIdsCapQ = {
            2130969088,
            2130969445,
    };

    /**
     * Seven values. 16842931 at index 0 is also the only value of attrIdsB. 2130969153, at index
     * 4, is the value that the long run in attrIdsCapM skips.
     */
    public static final int[] attrIdsCapR = {
            16842931,
            2130969106,
            2130969107,
            2130969108,
            2130969153,
            2130969165,
            2130969166,
    };

    /**
     * Nine values. The run 2130968849 to 2130968854 is followed by 2130968856, skipping
     * 2130968855, which is in attrIdsA.
     */
    public static final int[] attrIdsCapS = {
            2130968636,
            2130968849,
            2130968850,
            2130968851,
            2130968852,
            2130968853,
            2130968854,
            2130968856,
            2130968857,
    };

    public static final int[] attrIdsCapT = {
            2130968858,
            2130969572,
            2130969640,
    };

    /**
     * Twelve values. The six consecutive 16843250 to 16843255 come first, then six larger values,
     * of which 2130968872 to 2130968874 are consecutive.
     */
    public static final int[] attrIdsCapU = {
            16843250,
            16843251,
            16843252,
            16843253,
            16843254,
            16843255,
            2130968872,
            2130968873,
            2130968874,
            2130968878,
            2130969293,
            2130969344,
    };

    /**
     * Eight values. 2130968896 at index 4 is the one missing from the run in attrIdsQ.
     */
    public static final int[] attrIdsCapV = {
            2130968634,
            2130968635,
            2130968658,
            2130968780,
            2130968896,
            2130969001,
            2130969426,
            2130969537,
    };

    /**
     * Its single value 2130969613 is also the last entry, index 4, of attrIds0CapB.
     */
    public static final int[] attrIdsCapW = {
            2130969613,
    };

    /**
     * Six values. Three of them, 2130968910, 2130969022 and 2130969410, are shared with attrIds0B.
     */
    public static final int[] attrIdsCapX = {
            2130968776,
            2130968910,
            2130968945,
            2130969022,
            2130969410,
            2130969415,
    };

    /**
     * 2130968662 at index 0 is also the only value of attrIds0C, so both tables address it at
     * position 0.
     */
    public static final int[] attrIdsCapY = {
            2130968662,
            2130968663,
    };

    /**
     * Twelve values in short runs: 2130968618 to 2130968619, 2130968882 to 2130968884, 2130968961
     * to 2130968962, and 2130969406 to 2130969408.
     */
    public static final int[] attrIdsCapZ = {
            2130968618,
            2130968619,
            2130968882,
            2130968883,
            2130968884,
            2130968961,
            2130968962,
            2130969084,
            2130969244,
            2130969406,
            2130969407,
            2130969408,
    };

    /**
     * Ten values. The values missing between them appear in other tables: 2130969171 ends
     * attrIdsCapN, and 2130969173 and 2130969174 make up attrIdsM.
     */
    public static final int[] attrIds0A = {
            2130969105,
            2130969156,
            2130969157,
            2130969158,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969172,
            2130969175,
    };

    /**
     * Seventeen values, one smaller at index 0 and sixteen larger. The pair 2130969396, 2130969399
     * sits at indices 13 and 14.
     */
    public static final int[] attrIds0B = {
            16842766,
            2130968653,
            2130968654,
            2130968673,
            2130968910,
            2130968924,
            2130968953,
            2130968954,
            2130969022,
            2130969032,
            2130969243,
            2130969358,
            2130969376,
            2130969396,
            2130969399,
            2130969410,
            2130969611,
    };

    public static final int[] attrIds0C = {
            2130968662,
    };

    public static final int[] attrIds0D = {
            2130969076,
            2130969180,
    };

    /**
     * Seven consecutive values, 2130968985 to 2130968991, at indices 0 to 6.
     */
    public static final int[] attrIds0E = {
            2130968985,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
    };

    /**
     * Ten values: five smaller, then 2130968983, 2130968992 to 2130968994 and 2130969597.
     * 2130968993 also appears in attrIdsQ and attrIds1CapW.
     */
    public static final int[] attrIds0F = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968983,
            2130968992,
            2130968993,
            2130968994,
            2130969597,
    };

    /**
     * Three values, two smaller then one larger.
     */
    public static final int[] attrIds0G = {
            16843017,
            16843264,
            2130968996,
    };

    /**
     * Three smaller values. attrIds0I lists the same values without 16842960, so 16842961 is index
     * 2 here and index 1 there.
     */
    public static final int[] attrIds0H = {
            16842755,
            16842960,
            16842961,
    };

    public static final int[] attrIds0I = {
            16842755,
            16842961,
    };

    public static final int[] attrIds0J = {
            2130969083,
    };

    /**
     * Twelve values, all in the smaller range: 16843165 and 16843166, 16843169 to 16843172, two
     * isolated values, then 16844048 to 16844051.
     */
    public static final int[] attrIds0K = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
    };

    /**
     * Two smaller values. 16843173 at index 0 also opens attrIdsCapK.
     */
    public static final int[] attrIds0L = {
            16843173,
            16844052,
    };

    /**
     * Nine values, all in the larger range.
     */
    public static final int[] attrIds0M = {
            2130968626,
            2130968690,
            2130968826,
            2130968846,
            2130969310,
            2130969377,
            2130969378,
            2130969380,
            2130969622,
    };

    /**
     * Four values: 2130969312, 2130969314, 2130969315 and 2130969318. The skipped 2130969313 and
     * 2130969316 appear in attrIds2I, and 2130969317 appears in attrIds1W.
     */
    public static final int[] attrIds0N = {
            2130969312,
            2130969314,
            2130969315,
            2130969318,
    };

    /**
     * Eighteen values, opening with the ten consecutive values 16843551 to 16843560. attrIds0P and
     * attrIds0U omit 16843552 and 16843553, so 2130968848 is index 12 here but index 10 in those
     * two arrays.
     */
    public static final int[] attrIds0O = {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968848,
            2130969000,
            2130969278,
            2130969280,
            2130969590,
            2130969592,
    };

    /**
     * Twenty values that match attrIds0U at indices 0 to 15. Its tail is 2130969624 to 2130969627,
     * while attrIds0U ends with 2130969623 to 2130969626, so 2130969624 is index 16 here but index
     * 17 there.
     */
    public static final int[] attrIds0P = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968848,
            2130969000,
            2130969278,
            2130969280,
            2130969590,
            2130969592,
            2130969624,
            2130969625,
            2130969626,
            2130969627,
    };

    /**
     * Empty, like attrIds0R, attrIds0S and attrIdsD. Its length is 0, so a loop over it does no
     * work.
     */
    public static final int[] attrIds0Q = {
    };

    /**
     * A zero-length object of its own, so a reference comparison with any of the other empty
     * tables is false.
     */
    public static final int[] attrIds0R = {
    };

    public static final int[] attrIds0S = {
    };

    /**
     * Twelve values, all in the larger range. 2130969329 to 2130969332 are consecutive, at indices
     * 6 to 9.
     */
    public static final int[] attrIds0T = {
            2130968848,
            2130968891,
            2130969000,
            2130969086,
            2130969280,
            2130969327,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969420,
            2130969590,
    };

    /**
     * Twenty values whose first sixteen match attrIds0P entry for entry. Only the last four
     * differ, each one step lower, so index 16 holds 2130969623 here.
     */
    public static final int[] attrIds0U = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968848,
            2130969000,
            2130969278,
            2130969280,
            2130969590,
            2130969592,
            2130969623,
            2130969624,
            2130969625,
            2130969626,
    };

    /**
     * Ten values, all in the larger range, closing with the consecutive 2130969594 to 2130969596.
     */
    public static final int[] attrIds0V = {
            2130969000,
            2130969280,
            2130969281,
            2130969282,
            2130969301,
            2130969303,
            2130969304,
            2130969594,
            2130969595,
            2130969596,
    };

    /**
     * Sixty-eight values. Unlike attrIdsCapM and attrIdsCapN, it omits 2130969142 from the run
     * 2130969111 to 2130969152; that value is in attrIds1T. Each entry from 2130969143 on
     * therefore sits one index lower than an unbroken run would place it. The array ends with
     * 2130969242, 2130969247, 2130969252 and 2130969256, and the first two of these also end
     * attrIds1R.
     */
    public static final int[] attrIds0W = {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968659,
            2130968660,
            2130968661,
            2130968726,
            2130968807,
            2130968808,
            2130969111,
            2130969112,
            2130969113,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969154,
            2130969155,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969242,
            2130969247,
            2130969252,
            2130969256,
    };

    /**
     * Nine values, five smaller then four larger; 16843046 to 16843048 are consecutive.
     */
    public static final int[] attrIds0X = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968881,
            2130968886,
            2130969248,
            2130969409,
    };

    /**
     * Four smaller values, starting with 16842931, the only value of attrIdsB.
     */
    public static final int[] attrIds0Y = {
            16842931,
            16842996,
            16842997,
            16843137,
    };

    public static final int[] attrIds0Z = {
            2130969046,
            2130969050,
    };

    /**
     * Two consecutive smaller values, 16843436 and 16843437.
     */
    public static final int[] attrIds0CapA = {
            16843436,
            16843437,
    };

    /**
     * Five values. The first four are exactly attrIds1E, so indices 0 to 3 line up between the two
     * arrays.
     */
    public static final int[] attrIds0CapB = {
            16842930,
            16843256,
            2130968925,
            2130968926,
            2130969613,
    };

    /**
     * Three values, all in the larger range.
     */
    public static final int[] attrIds0CapC = {
            2130968758,
            2130969043,
            2130969044,
    };

    public static final int[] attrIds0CapD = {
            2130969292,
    };

    /**
     * Twenty-six values, all in the larger range. 2130968711 to 2130968717, 2130969097 to
     * 2130969100 and 2130969598 to 2130969605 are consecutive runs. The last value, 2130969644,
     * still lies below Integer.MAX_VALUE (2147483647), so it is valid as a plain int literal.
     */
    public static final int[] attrIds0CapE = {
            2130968627,
            2130968645,
            2130968711,
            2130968712,
            2130968713,
            2130968714,
            2130968715,
            2130968716,
            2130968717,
            2130969097,
            2130969098,
            2130969099,
            2130969100,
            2130969198,
            2130969201,
            2130969202,
            2130969598,
            2130969599,
            2130969600,
            2130969601,
            2130969602,
            2130969603,
            2130969604,
            2130969605,
            2130969614,
            2130969644,
    };

    /**
     * Four values. 16842904 at index 0 also occurs in attrIdsCapC and at index 3 of attrIds1CapW.
     */
    public static final int[] attrIds0CapF = {
            16842904,
            2130969096,
            2130969182,
            2130969379,
    };

    /**
     * Four consecutive values, 2130968646 to 2130968649.
     */
    public static final int[] attrIds0CapG = {
            2130968646,
            2130968647,
            2130968648,
            2130968649,
    };

    /**
     * Five consecutive values, 2130969210 to 2130969214.
     */
    public static final int[] attrIds0CapH = {
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
    };

    /**
     * A single smaller value, 16843296, which is also index 2 of attrIds1CapB.
     */
    public static final int[] attrIds0CapI = {
            16843296,
    };

    /**
     * Twenty-one values. Indices 1 to 4 hold 16843191 to 16843194, the same four values that open
     * attrIds0CapM, so here each sits one position further on. It includes 2130968834, which
     * attrIds1CapD skips.
     */
    public static final int[] attrIds0CapJ = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968653,
            2130968654,
            2130968834,
            2130968910,
            2130969033,
            2130969035,
            2130969036,
            2130969037,
            2130969040,
            2130969041,
            2130969376,
            2130969396,
            2130969399,
            2130969448,
            2130969449,
    };

    public static final int[] attrIds0CapK = {
            2130968729,
            2130969394,
            2130969419,
    };

    /**
     * Ten values: 16843277, then 2130968859 to 2130968862, 2130969296, 2130969365, and 2130969641
     * to 2130969643.
     */
    public static final int[] attrIds0CapL = {
            16843277,
            2130968859,
            2130968860,
            2130968861,
            2130968862,
            2130969296,
            2130969365,
            2130969641,
            2130969642,
            2130969643,
    };

    /**
     * Ten values: the four smaller ones at indices 0 to 3, then six larger.
     */
    public static final int[] attrIds0CapM = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969060,
            2130969069,
            2130969070,
            2130969077,
            2130969078,
            2130969082,
    };

    /**
     * Twelve values. They include 2130968721, which is absent from the run in attrIdsCapA, and
     * 2130969441, which is absent from attrIdsL.
     */
    public static final int[] attrIds0CapN = {
            16843237,
            2130968721,
            2130968731,
            2130968733,
            2130968734,
            2130968735,
            2130969376,
            2130969396,
            2130969399,
            2130969441,
            2130969448,
            2130969449,
    };

    /**
     * Two values, identical in content and order to attrIds0CapP but held in a different object.
     */
    public static final int[] attrIds0CapO = {
            2130968705,
            2130969612,
    };

    public static final int[] attrIds0CapP = {
            2130968705,
            2130969612,
    };

    /**
     * Just the pair 2130969396, 2130969399. The same two values also appear side by side in
     * attrIdsCapC, attrIds0B, attrIds1H and attrIds1CapY, among others.
     */
    public static final int[] attrIds0CapQ = {
            2130969396,
            2130969399,
    };

    /**
     * Three values. It differs from attrIds0CapS only at index 0 (16843958 here, 16842804 there);
     * 16844159 and 2130969179 sit at indices 1 and 2 in both.
     */
    public static final int[] attrIds0CapR = {
            16843958,
            16844159,
            2130969179,
    };

    public static final int[] attrIds0CapS = {
            16842804,
            16844159,
            2130969179,
    };

    public static final int[] attrIds0CapT = {
            2130968764,
            2130969087,
    };

    public static final int[] attrIds0CapU = {
            2130969288,
            2130969453,
            2130969556,
    };

    /**
     * Six smaller values. attrIds0CapW holds five of them but not 16843232.
     */
    public static final int[] attrIds0CapV = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232,
    };

    /**
     * Twenty-three values, thirteen smaller then ten larger. 2130968589, 2130968609 and 2130968611
     * are among the values that attrIdsR skips.
     */
    public static final int[] attrIds0CapW = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968589,
            2130968609,
            2130968611,
            2130968625,
            2130968811,
            2130969040,
            2130969041,
            2130969300,
            2130969404,
            2130969576,
    };

    /**
     * Nine values: 16842926, the consecutive 16843052 to 16843057, then two larger values.
     */
    public static final int[] attrIds0CapX = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969357,
            2130969450,
    };

    /**
     * Six consecutive values, 2130969257 to 2130969262.
     */
    public static final int[] attrIds0CapY = {
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
    };

    /**
     * Six values, all in the larger range.
     */
    public static final int[] attrIds0CapZ = {
            2130968628,
            2130968891,
            2130969277,
            2130969279,
            2130969327,
            2130969590,
    };

    public static final int[] attrIds1A = {
            2130969302,
            2130969305,
    };

    /**
     * Six values; 2130969102 also appears in attrIdsCapN.
     */
    public static final int[] attrIds1B = {
            2130968632,
            2130968847,
            2130969102,
            2130969263,
            2130969278,
            2130969411,
    };

    /**
     * Two values; 2130969103 also occurs in attrIds2D.
     */
    public static final int[] attrIds1C = {
            2130968863,
            2130969103,
    };

    /**
     * Three consecutive values, 2130969501 to 2130969503.
     */
    public static final int[] attrIds1D = {
            2130969501,
            2130969502,
            2130969503,
    };

    public static final int[] attrIds1E = {
            16842930,
            16843256,
            2130968925,
            2130968926,
    };

    /**
     * Eleven values; 2130969064 and 2130969065 also appear in attrIds1H.
     */
    public static final int[] attrIds1F = {
            2130968653,
            2130968910,
            2130969059,
            2130969064,
            2130969065,
            2130969068,
            2130969080,
            2130969081,
            2130969082,
            2130969094,
            2130969249,
    };

    public static final int[] attrIds1G = {
            2130969015,
            2130969250,
    };

    /**
     * Twenty-three values, three smaller then twenty larger. 2130969069 to 2130969075 run
     * unbroken, and the array ends with the pair 2130969396, 2130969399.
     */
    public static final int[] attrIds1H = {
            16842964,
            16842973,
            16843039,
            2130968910,
            2130969015,
            2130969059,
            2130969061,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969069,
            2130969070,
            2130969071,
            2130969072,
            2130969073,
            2130969074,
            2130969075,
            2130969079,
            2130969082,
            2130969249,
            2130969396,
            2130969399,
    };

    public static final int[] attrIds1I = {
            2130968761,
            2130969500,
    };

    /**
     * Twelve values, including two runs of three: 2130968888 to 2130968890 and 2130969577 to
     * 2130969579.
     */
    public static final int[] attrIds1J = {
            2130968888,
            2130968889,
            2130968890,
            2130969178,
            2130969238,
            2130969246,
            2130969284,
            2130969294,
            2130969306,
            2130969577,
            2130969578,
            2130969579,
    };

    public static final int[] attrIds1K = {
            2130969283,
            2130969297,
            2130969374,
            2130969621,
    };

    /**
     * Three values; 16843126 also appears in attrIds1CapJ.
     */
    public static final int[] attrIds1L = {
            16843126,
            16843465,
            2130969309,
    };

    public static final int[] attrIds1M = {
            2130969438,
    };

    /**
     * Thirty-six values, sixteen smaller and twenty larger. Between 16843238 and 16843240 it skips
     * 16843239, which is the first entry of attrIds1Q.
     */
    public static final int[] attrIds1N = {
            16842754,
            16842765,
            16842766,
            16842994,
            16843233,
            16843238,
            16843240,
            16843241,
            16843242,
            16843243,
            16843244,
            16843245,
            16843246,
            16843491,
            16844124,
            16844129,
            2130968620,
            2130968622,
            2130968866,
            2130968869,
            2130968913,
            2130968915,
            2130968997,
            2130969033,
            2130969038,
            2130969058,
            2130969085,
            2130969101,
            2130969307,
            2130969334,
            2130969391,
            2130969402,
            2130969418,
            2130969461,
            2130969555,
            2130969628,
    };

    /**
     * Four values, repeated exactly in attrIds1P as a separate array.
     */
    public static final int[] attrIds1O = {
            16842994,
            16843049,
            16843050,
            2130968621,
    };

    public static final int[] attrIds1P = {
            16842994,
            16843049,
            16843050,
            2130968621,
    };

    public static final int[] attrIds1Q = {
            16843239,
            2130969054,
            2130969308,
    };

    /**
     * Four values: two smaller ones, then 2130969242 and 2130969247, which also appear near the
     * end of attrIds0W.
     */
    public static final int[] attrIds1R = {
            16843039,
            16843040,
            2130969242,
            2130969247,
    };

    /**
     * Sixteen values, all in the larger range. 2130969345 to 2130969353 form a run of nine at
     * indices 4 to 12.
     */
    public static final int[] attrIds1S = {
            2130968727,
            2130968875,
            2130968904,
            2130968908,
            2130969345,
            2130969346,
            2130969347,
            2130969348,
            2130969349,
            2130969350,
            2130969351,
            2130969352,
            2130969353,
            2130969389,
            2130969467,
            2130969468,
    };

    /**
     * Five values, two smaller and three larger, including 2130969142, which attrIds0W omits.
     */
    public static final int[] attrIds1T = {
            16842972,
            16843551,
            2130969142,
            2130969278,
            2130969619,
    };

    public static final int[] attrIds1U = {
            2130969233,
    };

    public static final int[] attrIds1V = {
            2130969254,
            2130969615,
    };

    public static final int[] attrIds1W = {
            2130969311,
            2130969317,
    };

    /**
     * Twelve values: three smaller, then 2130968955 to 2130968959 as a run of five, then four
     * more.
     */
    public static final int[] attrIds1X = {
            16842948,
            16842987,
            16842993,
            2130968955,
            2130968956,
            2130968957,
            2130968958,
            2130968959,
            2130969104,
            2130969375,
            2130969425,
            2130969431,
    };

    public static final int[] attrIds1Y = {
            2130969055,
    };

    public static final int[] attrIds1Z = {
            2130968669,
    };

    public static final int[] attrIds1CapA = {
            2130969444,
    };

    /**
     * Seventeen values, four smaller then thirteen larger.
     */
    public static final int[] attrIds1CapB = {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968766,
            2130968803,
            2130968864,
            2130969003,
            2130969042,
            2130969101,
            2130969361,
            2130969362,
            2130969385,
            2130969386,
            2130969451,
            2130969460,
            2130969620,
    };

    /**
     * Seven values, two smaller then five larger.
     */
    public static final int[] attrIds1CapC = {
            16842994,
            16843062,
            2130968613,
            2130969251,
            2130969388,
            2130969412,
            2130969610,
    };

    /**
     * Ten values in two runs, 2130968829 to 2130968833 and 2130968835 to 2130968839. 2130968834,
     * which falls between the runs, appears in attrIds0CapJ.
     */
    public static final int[] attrIds1CapD = {
            2130968829,
            2130968830,
            2130968831,
            2130968832,
            2130968833,
            2130968835,
            2130968836,
            2130968837,
            2130968838,
            2130968839,
    };

    /**
     * Eleven values. Indices 0 to 6 hold the unbroken run 2130968818 to 2130968824, followed by
     * 2130969396, 2130969399, 2130969448 and 2130969449.
     */
    public static final int[] attrIds1CapE = {
            2130968818,
            2130968819,
            2130968820,
            2130968821,
            2130968822,
            2130968823,
            2130968824,
            2130969396,
            2130969399,
            2130969448,
            2130969449,
    };

    public static final int[] attrIds1CapF = {
            2130968702,
            2130968798,
            2130969381,
    };

    /**
     * Twenty-two values: five smaller, then seventeen larger, with runs 2130969538 to 2130969542
     * and 2130969546 to 2130969548.
     */
    public static final int[] attrIds1CapG = {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969013,
            2130969014,
            2130969091,
            2130969092,
            2130969538,
            2130969539,
            2130969540,
            2130969541,
            2130969542,
            2130969546,
            2130969547,
            2130969548,
            2130969552,
            2130969581,
            2130969582,
            2130969583,
            2130969585,
    };

    /**
     * Three consecutive values, 2130969422 to 2130969424.
     */
    public static final int[] attrIds1CapH = {
            2130969422,
            2130969423,
            2130969424,
    };

    /**
     * Eight values. 2130968610 at index 1 is one of the values that attrIdsR skips.
     */
    public static final int[] attrIds1CapI = {
            16843039,
            2130968610,
            2130968629,
            2130968650,
            2130968653,
            2130968654,
            2130968910,
            2130969239,
    };

    /**
     * Five values: four smaller, then 2130969342, which attrIdsA and attrIds2A also contain.
     */
    public static final int[] attrIds1CapJ = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969342,
    };

    public static final int[] attrIds1CapK = {
            2130969629,
    };

    /**
     * Two values; 2130968809 also opens attrIds2H.
     */
    public static final int[] attrIds1CapL = {
            16842960,
            2130968809,
    };

    /**
     * The same six values in the same order as attrIdsH, held in its own array object.
     */
    public static final int[] attrIds1CapM = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };

    public static final int[] attrIds1CapN = {
            16843161,
    };

    public static final int[] attrIds1CapO = {
            2130968865,
    };

    public static final int[] attrIds1CapP = {
            2130969464,
    };

    /**
     * Fourteen values, three smaller and eleven larger. 2130969543 to 2130969545 and 2130969587 to
     * 2130969588 are consecutive.
     */
    public static final int[] attrIds1CapQ = {
            16843044,
            16843045,
            16843074,
            2130969413,
            2130969429,
            2130969465,
            2130969466,
            2130969470,
            2130969543,
            2130969544,
            2130969545,
            2130969580,
            2130969587,
            2130969588,
    };

    /**
     * A single value, 2130969612, which is the second entry of attrIds0CapO and attrIds0CapP.
     */
    public static final int[] attrIds1CapR = {
            2130969612,
    };

    /**
     * Ten values, repeated exactly in attrIds1CapT. It contains all of attrIdsCapB plus 16843627,
     * 16843628, 2130969471 and 2130969472.
     */
    public static final int[] attrIds1CapS = {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130968879,
            2130969462,
            2130969463,
            2130969471,
            2130969472,
    };

    public static final int[] attrIds1CapT = {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130968879,
            2130969462,
            2130969463,
            2130969471,
            2130969472,
    };

    /**
     * Three values, all in the smaller range.
     */
    public static final int[] attrIds1CapU = {
            16842754,
            16842994,
            16843087,
    };

    /**
     * Twenty-six values. 2130969473 to 2130969495 run unbroken at indices 0 to 22, followed by
     * 2130969497 to 2130969499; 2130969496 is absent.
     */
    public static final int[] attrIds1CapV = {
            2130969473,
            2130969474,
            2130969475,
            2130969476,
            2130969477,
            2130969478,
            2130969479,
            2130969480,
            2130969481,
            2130969482,
            2130969483,
            2130969484,
            2130969485,
            2130969486,
            2130969487,
            2130969488,
            2130969489,
            2130969490,
            2130969491,
            2130969492,
            2130969493,
            2130969494,
            2130969495,
            2130969497,
            2130969498,
            2130969499,
    };

    /**
     * Sixteen values, twelve smaller then four larger. 16842901 to 16842904 and 16843105 to
     * 16843108 are consecutive runs.
     */
    public static final int[] attrIds1CapW = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130968984,
            2130968993,
            2130969504,
            2130969533,
    };

    public static final int[] attrIds1CapX = {
            2130969531,
    };

    /**
     * Sixty-five values, five smaller then sixty larger. The longest consecutive run here is
     * 2130968679 to 2130968689, at indices 5 to 15.
     */
    public static final int[] attrIds1CapY = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            2130968679,
            2130968680,
            2130968681,
            2130968682,
            2130968683,
            2130968684,
            2130968685,
            2130968686,
            2130968687,
            2130968688,
            2130968689,
            2130968840,
            2130968841,
            2130968842,
            2130968843,
            2130968844,
            2130968845,
            2130968916,
            2130968917,
            2130968918,
            2130968919,
            2130968920,
            2130968921,
            2130968928,
            2130968929,
            2130968930,
            2130968931,
            2130968932,
            2130968933,
            2130968934,
            2130968937,
            2130969017,
            2130969018,
            2130969019,
            2130969020,
            2130969025,
            2130969026,
            2130969027,
            2130969028,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969336,
            2130969337,
            2130969338,
            2130969354,
            2130969355,
            2130969356,
            2130969396,
            2130969399,
            2130969433,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969457,
            2130969458,
            2130969459,
    };

    /**
     * Three values: 16842804, then 2130968922 and 2130968923.
     */
    public static final int[] attrIds1CapZ = {
            16842804,
            2130968922,
            2130968923,
    };

    /**
     * Thirty values, two smaller then twenty-eight larger, with runs 2130968812 to 2130968817 and
     * 2130969559 to 2130969564.
     */
    public static final int[] attrIds2A = {
            16842927,
            16843072,
            2130968699,
            2130968774,
            2130968775,
            2130968812,
            2130968813,
            2130968814,
            2130968815,
            2130968816,
            2130968817,
            2130969199,
            2130969200,
            2130969240,
            2130969249,
            2130969286,
            2130969287,
            2130969342,
            2130969452,
            2130969454,
            2130969455,
            2130969555,
            2130969559,
            2130969560,
            2130969561,
            2130969562,
            2130969563,
            2130969564,
            2130969566,
            2130969567,
    };

    /**
     * Seven values: six smaller, then 2130968653 at index 6.
     */
    public static final int[] attrIds2B = {
            16842804,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968653,
    };

    /**
     * Eleven smaller values. 16843552 to 16843560 sit at indices 0 to 8, followed by 16843770 and
     * 16843840, the same two values that follow that run in attrIds0O.
     */
    public static final int[] attrIds2C = {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
    };

    /**
     * Eleven values, one smaller then ten larger.
     */
    public static final int[] attrIds2D = {
            16842960,
            2130968643,
            2130968805,
            2130968806,
            2130968905,
            2130969103,
            2130969275,
            2130969327,
            2130969432,
            2130969589,
            2130969591,
    };

    /**
     * Four values; 2130969092 also appears in attrIds1CapG.
     */
    public static final int[] attrIds2E = {
            2130968691,
            2130968692,
            2130969092,
            2130969093,
    };

    /**
     * Four consecutive values, 2130969606 to 2130969609.
     */
    public static final int[] attrIds2F = {
            2130969606,
            2130969607,
            2130969608,
            2130969609,
    };

    public static final int[] attrIds2G = {
            2130969298,
            2130969565,
            2130969618,
    };

    /**
     * Five values: 2130968809, then the run 2130969370 to 2130969373.
     */
    public static final int[] attrIds2H = {
            2130968809,
            2130969370,
            2130969371,
            2130969372,
            2130969373,
    };

    /**
     * Five values: two smaller, then 2130969313, 2130969316 and 2130969535.
     */
    public static final int[] attrIds2I = {
            16842752,
            16842970,
            2130969313,
            2130969316,
            2130969535,
    };

    public static final int[] attrIds2J = {
            16842964,
            2130968653,
            2130968654,
    };

    public static final int[] attrIds2K = {
            16842948,
    };

    /**
     * Three smaller values; 16842994 and 16842995 are consecutive.
     */
    public static final int[] attrIds2L = {
            16842960,
            16842994,
            16842995,
    };

    public static final int[] attrIds2M = {
            2130968631,
            2130968927,
            2130968998,
            2130968999,
    };

    /**
     * Eleven values: 2130968707 to 2130968710, then 2130969203 to 2130969209.
     */
    public static final int[] attrIds2N = {
            2130968707,
            2130968708,
            2130968709,
            2130968710,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
    };

    public static final int[] attrIds2O = {
            2130969090,
    };

    /**
     * Nine consecutive values, 2130969004 to 2130969012, at indices 0 to 8.
     */
    public static final int[] attrIds2P = {
            2130969004,
            2130969005,
            2130969006,
            2130969007,
            2130969008,
            2130969009,
            2130969010,
            2130969011,
            2130969012,
    };

}
