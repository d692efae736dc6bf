/*
 * Builds a long series of fixed int id arrays, each assigned once in its own static block while
 * the class initializes, and for some of them declares int constants that name positions inside
 * that array. A reader takes an array as a group of ids and uses one of its position constants to
 * select a single entry, so each such constant depends only on the order of entries in its own
 * array. The same id can appear in several arrays at different positions, so a constant from one
 * array must not be used with another. No method computes or checks anything here; keeping each
 * array and its constants in step is the whole contract.
 */
package app.res;

/**
 * Defines Resource IDs
 */
public final class ResourceIds
{
    // Attribute id arrays, each followed by the indices of its entries.

    public static final int[] styleable001;

    /**
     * Static blocks run once, in source order, during class initialization, which starts the first
     * time code reads one of the array fields. Each block assigns exactly one blank final field.
     * The compiler requires that assignment to happen exactly once, so deleting a block, or
     * assigning the same field again in a second block, is a compile error rather than a runtime
     * surprise.
     */
    static
    {
        // The 29 entries are in ascending numeric order, and no position constant is declared for
        // this array, so any reader picks entries by literal index. Adding or removing an id here
        // shifts every later entry by one place, which would change what such a literal index
        // returns.
        styleable001 = new int[]{2130968644, 2130968651, 2130968652, 2130968812, 2130968813, 2130968814, 2130968815,
                2130968816, 2130968817, 2130968855, 2130968880, 2130968881, 2130968910, 2130969016, 2130969023,
                2130969029, 2130969030, 2130969033, 2130969047, 2130969067, 2130969199, 2130969289, 2130969342,
                2130969359, 2130969360, 2130969452, 2130969456, 2130969555, 2130969568};
    }

    /**
     * final makes only the reference constant: entries of the array can still be written by any
     * code that sees this public field. One array object is shared by every reader, so a single
     * write would change every later lookup in the whole program; treat the contents as read-only.
     */
    public static final int[] styleable002;

    static
    {
        // A one-entry array, so index 0 is its only valid position. The same id, 16842931, is also
        // the first entry of styleable040 and styleable062, but those are separate array objects
        // with their own contents.
        styleable002 = new int[]{16842931};
    }

    public static final int[] styleable003;

    static
    {
        // Holds only 16843071. That id also sits at position 0 of styleable025 and at position 11
        // of styleable035, which shows that a position means something only within the array it
        // was taken from.
        styleable003 = new int[]{16843071};
    }

    public static final int[] styleable004;

    static
    {
        // Zero-length, not null: length is 0, a loop over it runs no iterations, and any index, 0
        // included, throws ArrayIndexOutOfBoundsException. Code reading this field can rely on
        // length without a null check.
        styleable004 = new int[0];
    }

    public static final int[] styleable005;

    static
    {
        // Positions 0 and 1 hold the same ids as positions 0 and 1 of styleable001, 2130968644 and
        // 2130968651, but from position 2 on the two arrays differ, so only those first two
        // positions line up between them.
        styleable005 = new int[]{2130968644, 2130968651, 2130968773, 2130969016, 2130969456, 2130969568};
    }

    public static final int[] styleable006;

    static
    {
        styleable006 = new int[]{2130968935, 2130969053};
    }

    public static final int[] styleable007;

    static
    {
        styleable007 = new int[]{16842994, 2130968700, 2130968701, 2130969187, 2130969188, 2130969285, 2130969414,
                2130969416};
    }

    public static final int[] styleable008;

    static
    {
        // Same six ids in the same order as styleable111, yet the two fields refer to distinct
        // arrays made by separate new expressions, so a write into one is not visible through the
        // other and comparing the two references with == gives false.
        styleable008 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    }

    public static final int[] styleable009;

    static
    {
        styleable009 = new int[]{16842960, 16843161};
    }

    public static final int[] styleable010;

    static
    {
        // 16843161 sits at position 0 here, at position 1 of styleable009 and as the sole entry of
        // styleable112; each array keeps its own numbering.
        styleable010 = new int[]{16843161, 16843849, 16843850, 16843851};
    }

    public static final int[] styleable011;

    static
    {
        // Eight entries in ascending order, matched one to one by styleable011_index0 through
        // styleable011_index7. Inserting an id, for example between 16844096 and 2130968910, would
        // move 2130968910 from position 3 to 4, and styleable011_index3 would then quietly select
        // the new id unless every later constant were renumbered too.
        styleable011 = new int[]{16842964, 16843919, 16844096, 2130968910, 2130968936, 2130969176, 2130969177,
                2130969446};
    }

    /**
     * Position constants are static final ints set from literals, so they are compile-time
     * constants: the compiler copies each value into every class that uses it, reading one does
     * not start initialization of this class, and a changed value reaches callers only after they
     * are recompiled.
     */
    public static final int styleable011_index0 = 0;
    public static final int styleable011_index1 = 1;
    public static final int styleable011_index2 = 2;
    public static final int styleable011_index3 = 3;
    public static final int styleable011_index4 = 4;
    public static final int styleable011_index5 = 5;
    public static final int styleable011_index6 = 6;
    /**
     * 7 is the last valid position in this eight-entry array and selects 2130969446; an index of 8
     * would throw ArrayIndexOutOfBoundsException when used.
     */
    public static final int styleable011_index7 = 7;

    public static final int[] styleable012;

    static
    {
        styleable012 = new int[]{2130969439, 2130969440, 2130969442, 2130969443};
    }

    public static final int[] styleable013;

    static
    {
        // Two entries, each named by a constant below: styleable013_index0 selects 2130969173 and
        // styleable013_index1 selects 2130969174.
        styleable013 = new int[]{2130969173, 2130969174};
    }

    public static final int styleable013_index0 = 0;
    public static final int styleable013_index1 = 1;

    public static final int[] styleable014;

    static
    {
        styleable014 = new int[]{16843033, 2130969430, 2130969553, 2130969554};
    }

    public static final int[] styleable015;

    static
    {
        styleable015 = new int[]{16843074, 2130969549, 2130969550, 2130969551};
    }

    public static final int[] styleable016;

    static
    {
        // Starts with 16842804, the same first id as styleable017, styleable026, styleable077 and
        // styleable121, and declares no position constants, so entries are reached by literal
        // index only.
        styleable016 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    }

    public static final int[] styleable017;

    static
    {
        styleable017 = new int[]{16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968892,
                2130968893, 2130968894, 2130968895, 2130968897, 2130968898, 2130968899, 2130968900, 2130968960,
                2130968984, 2130968993, 2130969095, 2130969179, 2130969504, 2130969533};
    }

    public static final int[] styleable018;

    static
    {
        // Holds 127 entries, two smaller ids first and then a long ascending run, with no position
        // constants declared. A reader that needs one entry must use its literal position, and
        // that position moves if any earlier entry is added or removed.
        styleable018 = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580,
                2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
                2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
                2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
                2130968606, 2130968607, 2130968608, 2130968612, 2130968614, 2130968615, 2130968616, 2130968617,
                2130968637, 2130968674, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968703,
                2130968704, 2130968728, 2130968737, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785,
                2130968786, 2130968787, 2130968794, 2130968795, 2130968802, 2130968827, 2130968871, 2130968876,
                2130968877, 2130968885, 2130968887, 2130968902, 2130968903, 2130968906, 2130968907, 2130968909,
                2130969029, 2130969045, 2130969183, 2130969184, 2130969185, 2130969186, 2130969189, 2130969190,
                2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969319,
                2130969320, 2130969321, 2130969341, 2130969343, 2130969364, 2130969366, 2130969367, 2130969368,
                2130969387, 2130969390, 2130969392, 2130969393, 2130969427, 2130969428, 2130969469, 2130969515,
                2130969517, 2130969518, 2130969519, 2130969521, 2130969522, 2130969523, 2130969524, 2130969527,
                2130969528, 2130969570, 2130969571, 2130969573, 2130969574, 2130969617, 2130969630, 2130969631,
                2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639};
    }

    public static final int[] styleable019;

    static
    {
        styleable019 = new int[]{2130968645, 2130968655, 2130968657, 2130969031, 2130969241, 2130969299, 2130969616};
    }

    public static final int[] styleable020;

    static
    {
        styleable020 = new int[]{16843065, 2130969021, 2130969048, 2130969253, 2130969403, 2130969405, 2130969581,
                2130969584, 2130969586};
    }

    public static final int[] styleable021;

    static
    {
        styleable021 = new int[]{2130968653, 2130968910, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952,
                2130969024, 2130969312, 2130969314, 2130969315};
    }

    public static final int[] styleable022;

    static
    {
        styleable022 = new int[]{2130969062};
    }

    public static final int[] styleable023;

    static
    {
        // Eighteen entries, positions 0 to 17. The constants below cover 0 through 16; position
        // 17, which holds 2130969399, has no named constant and can only be reached by a literal
        // index.
        styleable023 = new int[]{16843039, 16843840, 2130968653, 2130968664, 2130968665, 2130968666, 2130968667,
                2130968668, 2130968670, 2130968671, 2130968672, 2130969002, 2130969312, 2130969314, 2130969315,
                2130969318, 2130969396, 2130969399};
    }

    /**
     * Each constant equals its position, so styleable023_index16 is 16 and selects 2130969396, the
     * entry just before the last one.
     */
    public static final int styleable023_index0 = 0;
    public static final int styleable023_index1 = 1;
    public static final int styleable023_index2 = 2;
    public static final int styleable023_index3 = 3;
    public static final int styleable023_index4 = 4;
    public static final int styleable023_index5 = 5;
    public static final int styleable023_index6 = 6;
    public static final int styleable023_index7 = 7;
    public static final int styleable023_index8 = 8;
    public static final int styleable023_index9 = 9;
    public static final int styleable023_index10 = 10;
    public static final int styleable023_index11 = 11;
    public static final int styleable023_index12 = 12;
    public static final int styleable023_index13 = 13;
    public static final int styleable023_index14 = 14;
    public static final int styleable023_index15 = 15;
    public static final int styleable023_index16 = 16;

    public static final int[] styleable024;

    static
    {
        styleable024 = new int[]{2130968623};
    }

    public static final int[] styleable025;

    static
    {
        styleable025 = new int[]{16843071, 16843072, 2130968718, 2130968719, 2130968720, 2130968722, 2130968723,
                2130968724, 2130968818, 2130968819, 2130968821, 2130968822, 2130968824};
    }

    public static final int[] styleable026;

    static
    {
        // Forty-two entries, positions 0 to 41. Positions 36, 37 and 38 hold 2130969376,
        // 2130969396 and 2130969399, and the constants below name every position except 38.
        styleable026 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968731,
                2130968732, 2130968735, 2130968736, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743,
                2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968753, 2130968754, 2130968755,
                2130968757, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772,
                2130968924, 2130969022, 2130969034, 2130969039, 2130969376, 2130969396, 2130969399, 2130969410,
                2130969529, 2130969534};
    }

    /**
     * The constants follow positions one to one, so styleable026_index7 is 7 and selects
     * 2130968731, the first entry after the seven smaller ids at positions 0 to 6.
     */
    public static final int styleable026_index0 = 0;
    public static final int styleable026_index1 = 1;
    public static final int styleable026_index2 = 2;
    public static final int styleable026_index3 = 3;
    public static final int styleable026_index4 = 4;
    public static final int styleable026_index5 = 5;
    public static final int styleable026_index6 = 6;
    public static final int styleable026_index7 = 7;
    public static final int styleable026_index8 = 8;
    public static final int styleable026_index9 = 9;
    public static final int styleable026_index10 = 10;
    public static final int styleable026_index11 = 11;
    public static final int styleable026_index12 = 12;
    public static final int styleable026_index13 = 13;
    public static final int styleable026_index14 = 14;
    public static final int styleable026_index15 = 15;
    public static final int styleable026_index16 = 16;
    public static final int styleable026_index17 = 17;
    public static final int styleable026_index18 = 18;
    public static final int styleable026_index19 = 19;
    public static final int styleable026_index20 = 20;
    public static final int styleable026_index21 = 21;
    public static final int styleable026_index22 = 22;
    public static final int styleable026_index23 = 23;
    public static final int styleable026_index24 = 24;
    public static final int styleable026_index25 = 25;
    public static final int styleable026_index26 = 26;
    public static final int styleable026_index27 = 27;
    public static final int styleable026_index28 = 28;
    public static final int styleable026_index29 = 29;
    public static final int styleable026_index30 = 30;
    public static final int styleable026_index31 = 31;
    public static final int styleable026_index32 = 32;
    public static final int styleable026_index33 = 33;
    public static final int styleable026_index34 = 34;
    public static final int styleable026_index35 = 35;
    public static final int styleable026_index36 = 36;
    public static final int styleable026_index37 = 37;
    /**
     * The named positions jump from 37 to 39 here; styleable026_index39 selects 2130969410, and
     * position 38 stays unnamed.
     */
    public static final int styleable026_index39 = 39;
    public static final int styleable026_index40 = 40;
    public static final int styleable026_index41 = 41;

    public static final int[] styleable027;

    static
    {
        // Seven entries; 2130969394 sits at position 4 and 2130969419 at position 6, while in
        // styleable069 the same two ids sit at positions 1 and 2.
        styleable027 = new int[]{2130968730, 2130968749, 2130968750, 2130968751, 2130969394, 2130969417, 2130969419};
    }

    /**
     * A constant belongs to one array only: styleable027_index4 (4) and styleable069_index1 (1)
     * both select 2130969394, but applying styleable027_index4 to styleable069 would throw
     * ArrayIndexOutOfBoundsException, since that array has only three entries.
     */
    public static final int styleable027_index0 = 0;
    public static final int styleable027_index1 = 1;
    public static final int styleable027_index2 = 2;
    public static final int styleable027_index3 = 3;
    public static final int styleable027_index4 = 4;
    public static final int styleable027_index5 = 5;
    public static final int styleable027_index6 = 6;

    public static final int[] styleable028;

    static
    {
        styleable028 = new int[]{2130969049, 2130969051, 2130969052};
    }

    public static final int[] styleable029;

    static
    {
        styleable029 = new int[]{2130968762, 2130968765};
    }

    public static final int styleable029_index0 = 0;
    public static final int styleable029_index1 = 1;

    public static final int[] styleable030;

    static
    {
        // 2130969233 is at position 1 here and is the only entry of styleable097, so
        // styleable030_index1 and styleable097_index0 reach the same id through different numbers.
        styleable030 = new int[]{2130968763, 2130969233, 2130969395};
    }

    public static final int styleable030_index0 = 0;
    public static final int styleable030_index1 = 1;
    public static final int styleable030_index2 = 2;

    public static final int[] styleable031;

    static
    {
        styleable031 = new int[]{2130968777, 2130968778, 2130968825, 2130968938, 2130968939, 2130968940, 2130968941,
                2130968942, 2130968943, 2130968944, 2130968947, 2130968995, 2130969245, 2130969382, 2130969384,
                2130969447, 2130969555, 2130969557, 2130969558, 2130969569};
    }

    public static final int[] styleable032;

    static
    {
        styleable032 = new int[]{2130969109, 2130969110};
    }

    public static final int[] styleable033;

    static
    {
        styleable033 = new int[]{16843173, 16843551, 16844359, 2130968624, 2130969089};
    }

    public static final int[] styleable034;

    static
    {
        styleable034 = new int[]{16843015, 2130968698, 2130968705, 2130968706};
    }

    public static final int[] styleable035;

    static
    {
        // A long array with no position constants. Its first thirteen entries, 16842948 through
        // 16843072, match the first thirteen of styleable038, but styleable038 then adds 16843189
        // and 16843190, so from there on shared ids sit two places later: 16843551 is at 13 here
        // and at 15 there.
        styleable035 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628,
                2130968659, 2130968660, 2130968661, 2130968726, 2130968807, 2130968808, 2130968891, 2130968964,
                2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972,
                2130968973, 2130968974, 2130968975, 2130968976, 2130968978, 2130968979, 2130968980, 2130968981,
                2130968982, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
                2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
                2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133,
                2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
                2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149,
                2130969150, 2130969151, 2130969152, 2130969154, 2130969155, 2130969159, 2130969160, 2130969161,
                2130969162, 2130969163, 2130969164, 2130969278, 2130969279, 2130969327, 2130969335, 2130969590,
                2130969592, 2130969619};
    }

    public static final int[] styleable036;

    static
    {
        styleable036 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
                16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968659, 2130968660, 2130968661,
                2130968726, 2130968804, 2130968807, 2130968808, 2130968964, 2130968965, 2130968966, 2130968967,
                2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975,
                2130968976, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130969102, 2130969111,
                2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
                2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
                2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
                2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
                2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
                2130969152, 2130969154, 2130969155, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
                2130969164, 2130969171};
    }

    public static final int[] styleable037;

    static
    {
        styleable037 = new int[]{2130968810, 2130969339};
    }

    public static final int[] styleable038;

    static
    {
        // Ends with 2130969590 and 2130969592, where styleable035 goes on to 2130969619, so the
        // arrays differ in length as well as in the positions of their shared ids.
        styleable038 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130968628, 2130968659, 2130968660, 2130968661, 2130968726, 2130968807, 2130968808,
                2130968870, 2130968891, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969,
                2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968978,
                2130968979, 2130968980, 2130968981, 2130968982, 2130969111, 2130969112, 2130969113, 2130969114,
                2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
                2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
                2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
                2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
                2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969154, 2130969155,
                2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969278, 2130969279,
                2130969327, 2130969335, 2130969590, 2130969592};
    }

    public static final int[] styleable039;

    static
    {
        styleable039 = new int[]{2130969088, 2130969445};
    }

    public static final int[] styleable040;

    static
    {
        // Begins with 16842931, the sole entry of styleable002, and declares no position
        // constants.
        styleable040 = new int[]{16842931, 2130969106, 2130969107, 2130969108, 2130969153, 2130969165, 2130969166};
    }

    public static final int[] styleable041;

    static
    {
        styleable041 = new int[]{2130968636, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854,
                2130968856, 2130968857};
    }

    public static final int[] styleable042;

    static
    {
        styleable042 = new int[]{2130968634, 2130968635, 2130968658, 2130968780, 2130968896, 2130969001, 2130969426,
                2130969537};
    }

    public static final int[] styleable043;

    static
    {
        styleable043 = new int[]{2130968776, 2130968910, 2130968945, 2130969022, 2130969410, 2130969415};
    }

    public static final int[] styleable044;

    static
    {
        // Two entries; the one-entry styleable046 holds only 2130968662, the first entry here.
        styleable044 = new int[]{2130968662, 2130968663};
    }

    /**
     * styleable044_index0 and styleable046_index0 are both 0 and both select 2130968662, each from
     * its own array; styleable044_index1 has no counterpart in styleable046, where index 1 is
     * already out of range.
     */
    public static final int styleable044_index0 = 0;
    public static final int styleable044_index1 = 1;

    public static final int[] styleable045;

    static
    {
        styleable045 = new int[]{16842766, 2130968653, 2130968654, 2130968673, 2130968910, 2130968924, 2130968953,
                2130968954, 2130969022, 2130969032, 2130969243, 2130969358, 2130969376, 2130969396, 2130969399,
                2130969410, 2130969611};
    }

    public static final int[] styleable046;

    static
    {
        styleable046 = new int[]{2130968662};
    }

    public static final int styleable046_index0 = 0;

    public static final int[] styleable047;

    static
    {
        styleable047 = new int[]{2130969076, 2130969180};
    }

    public static final int styleable047_index0 = 0;
    public static final int styleable047_index1 = 1;

    public static final int[] styleable048;

    static
    {
        styleable048 = new int[]{2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991};
    }

    public static final int[] styleable049;

    static
    {
        styleable049 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968983, 2130968992, 2130968993,
                2130968994, 2130969597};
    }

    public static final int[] styleable050;

    static
    {
        // Three entries, 16843017, 16843264 and 2130968996, each named by one constant below.
        styleable050 = new int[]{16843017, 16843264, 2130968996};
    }

    public static final int styleable050_index0 = 0;
    public static final int styleable050_index1 = 1;
    public static final int styleable050_index2 = 2;

    public static final int[] styleable051;

    static
    {
        styleable051 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
    }

    public static final int[] styleable052;

    static
    {
        // 16843173 also opens styleable033, but the second entries of the two arrays differ, so
        // only position 0 matches.
        styleable052 = new int[]{16843173, 16844052};
    }

    public static final int[] styleable053;

    static
    {
        styleable053 = new int[]{2130968626, 2130968690, 2130968826, 2130968846, 2130969310, 2130969377, 2130969378,
                2130969380, 2130969622};
    }

    public static final int[] styleable054;

    static
    {
        styleable054 = new int[]{2130969312, 2130969314, 2130969315, 2130969318};
    }

    public static final int[] styleable055;

    static
    {
        styleable055 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843770, 16843840, 2130968848, 2130969000, 2130969278, 2130969280, 2130969590,
                2130969592};
    }

    public static final int[] styleable056;

    static
    {
        // Shares its first sixteen entries with styleable058; the tails differ by one id, so
        // 2130969624 sits at position 16 here and at position 17 in styleable058.
        styleable056 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130968848, 2130969000, 2130969278, 2130969280, 2130969590, 2130969592,
                2130969624, 2130969625, 2130969626, 2130969627};
    }

    public static final int[] styleable057;

    static
    {
        styleable057 = new int[]{2130968848, 2130968891, 2130969000, 2130969086, 2130969280, 2130969327, 2130969329,
                2130969330, 2130969331, 2130969332, 2130969420, 2130969590};
    }

    public static final int[] styleable058;

    static
    {
        styleable058 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130968848, 2130969000, 2130969278, 2130969280, 2130969590, 2130969592,
                2130969623, 2130969624, 2130969625, 2130969626};
    }

    public static final int[] styleable059;

    static
    {
        styleable059 = new int[]{2130969000, 2130969280, 2130969281, 2130969282, 2130969301, 2130969303, 2130969304,
                2130969594, 2130969595, 2130969596};
    }

    public static final int[] styleable060;

    static
    {
        styleable060 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
                16843702, 2130968659, 2130968660, 2130968661, 2130968726, 2130968807, 2130968808, 2130969111,
                2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
                2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
                2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
                2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969143, 2130969144,
                2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
                2130969154, 2130969155, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
                2130969242, 2130969247, 2130969252, 2130969256};
    }

    public static final int[] styleable061;

    static
    {
        styleable061 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968881, 2130968886, 2130969248,
                2130969409};
    }

    public static final int[] styleable062;

    static
    {
        styleable062 = new int[]{16842931, 16842996, 16842997, 16843137};
    }

    public static final int[] styleable063;

    static
    {
        styleable063 = new int[]{2130969046, 2130969050};
    }

    public static final int[] styleable064;

    static
    {
        styleable064 = new int[]{16843436, 16843437};
    }

    public static final int[] styleable065;

    static
    {
        styleable065 = new int[]{2130968646, 2130968647, 2130968648, 2130968649};
    }

    public static final int[] styleable066;

    static
    {
        styleable066 = new int[]{2130969210, 2130969211, 2130969212, 2130969213, 2130969214};
    }

    public static final int[] styleable067;

    static
    {
        styleable067 = new int[]{16843296};
    }

    public static final int styleable067_index0 = 0;

    public static final int[] styleable068;

    static
    {
        // Twenty-one entries, positions 0 to 20. Constants name 0 to 16, 19 and 20; positions 17
        // and 18 hold 2130969396 and 2130969399 and have no names.
        styleable068 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968653, 2130968654,
                2130968834, 2130968910, 2130969033, 2130969035, 2130969036, 2130969037, 2130969040, 2130969041,
                2130969376, 2130969396, 2130969399, 2130969448, 2130969449};
    }

    /**
     * styleable068_index5 is 5 and selects 16843237, the last of the six smaller ids; index 6
     * selects 2130968653.
     */
    public static final int styleable068_index0 = 0;
    public static final int styleable068_index1 = 1;
    public static final int styleable068_index2 = 2;
    public static final int styleable068_index3 = 3;
    public static final int styleable068_index4 = 4;
    public static final int styleable068_index5 = 5;
    public static final int styleable068_index6 = 6;
    public static final int styleable068_index7 = 7;
    public static final int styleable068_index8 = 8;
    public static final int styleable068_index9 = 9;
    public static final int styleable068_index10 = 10;
    public static final int styleable068_index11 = 11;
    public static final int styleable068_index12 = 12;
    public static final int styleable068_index13 = 13;
    public static final int styleable068_index14 = 14;
    public static final int styleable068_index15 = 15;
    public static final int styleable068_index16 = 16;
    /**
     * After 16 the named positions resume at 19, which selects 2130969448; styleable068_index20
     * selects 2130969449, the final entry.
     */
    public static final int styleable068_index19 = 19;
    public static final int styleable068_index20 = 20;

    public static final int[] styleable069;

    static
    {
        styleable069 = new int[]{2130968729, 2130969394, 2130969419};
    }

    public static final int styleable069_index0 = 0;
    public static final int styleable069_index1 = 1;
    public static final int styleable069_index2 = 2;

    public static final int[] styleable070;

    static
    {
        // Ten entries, positions 0 to 9; constants name 1 to 4 and 6 to 9, leaving position 0
        // (16843277) and position 5 (2130969296) without names.
        styleable070 = new int[]{16843277, 2130968859, 2130968860, 2130968861, 2130968862, 2130969296, 2130969365,
                2130969641, 2130969642, 2130969643};
    }

    /**
     * The first named position is 1, so styleable070_index1 selects 2130968859, the second entry,
     * not the first.
     */
    public static final int styleable070_index1 = 1;
    public static final int styleable070_index2 = 2;
    public static final int styleable070_index3 = 3;
    public static final int styleable070_index4 = 4;
    public static final int styleable070_index6 = 6;
    public static final int styleable070_index7 = 7;
    public static final int styleable070_index8 = 8;
    public static final int styleable070_index9 = 9;

    public static final int[] styleable071;

    static
    {
        // Ten entries with a constant for each of positions 0 to 9; position 9 holds 2130969082,
        // an id that also appears in styleable089 and styleable091 at other positions.
        styleable071 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969060, 2130969069, 2130969070,
                2130969077, 2130969078, 2130969082};
    }

    public static final int styleable071_index0 = 0;
    public static final int styleable071_index1 = 1;
    public static final int styleable071_index2 = 2;
    public static final int styleable071_index3 = 3;
    public static final int styleable071_index4 = 4;
    public static final int styleable071_index5 = 5;
    public static final int styleable071_index6 = 6;
    public static final int styleable071_index7 = 7;
    public static final int styleable071_index8 = 8;
    public static final int styleable071_index9 = 9;

    public static final int[] styleable072;

    static
    {
        styleable072 = new int[]{16843237, 2130968721, 2130968731, 2130968733, 2130968734, 2130968735, 2130969376,
                2130969396, 2130969399, 2130969441, 2130969448, 2130969449};
    }

    public static final int[] styleable073;

    static
    {
        // Same two ids, in the same order, as styleable074, and the constants of both arrays hold
        // equal values, so styleable073_index1 and styleable074_index1 each select 2130969612. The
        // arrays are separate objects, so a write into one leaves the other as it is.
        styleable073 = new int[]{2130968705, 2130969612};
    }

    public static final int styleable073_index0 = 0;
    public static final int styleable073_index1 = 1;

    public static final int[] styleable074;

    static
    {
        styleable074 = new int[]{2130968705, 2130969612};
    }

    public static final int styleable074_index0 = 0;
    public static final int styleable074_index1 = 1;

    public static final int[] styleable075;

    static
    {
        // Holds 2130969396 at 0 and 2130969399 at 1; in styleable023 the same pair sits at
        // positions 16 and 17, so styleable075_index0 cannot stand in for a position there.
        styleable075 = new int[]{2130969396, 2130969399};
    }

    public static final int styleable075_index0 = 0;
    public static final int styleable075_index1 = 1;

    public static final int[] styleable076;

    static
    {
        // styleable076 and styleable077 differ only at position 0 (16843958 here, 16842804 there);
        // positions 1 and 2 hold the same two ids in both, and their constants agree.
        styleable076 = new int[]{16843958, 16844159, 2130969179};
    }

    public static final int styleable076_index0 = 0;
    public static final int styleable076_index1 = 1;
    public static final int styleable076_index2 = 2;

    public static final int[] styleable077;

    static
    {
        styleable077 = new int[]{16842804, 16844159, 2130969179};
    }

    public static final int styleable077_index0 = 0;
    public static final int styleable077_index1 = 1;
    public static final int styleable077_index2 = 2;

    public static final int[] styleable078;

    static
    {
        styleable078 = new int[]{2130968764, 2130969087};
    }

    public static final int[] styleable079;

    static
    {
        styleable079 = new int[]{2130969288, 2130969453, 2130969556};
    }

    public static final int styleable079_index0 = 0;
    public static final int styleable079_index1 = 1;
    public static final int styleable079_index2 = 2;

    public static final int[] styleable080;

    static
    {
        styleable080 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    }

    public static final int[] styleable081;

    static
    {
        styleable081 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968625,
                2130968811, 2130969040, 2130969041, 2130969300, 2130969404, 2130969576};
    }

    public static final int[] styleable082;

    static
    {
        styleable082 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969357,
                2130969450};
    }

    public static final int[] styleable083;

    static
    {
        styleable083 = new int[]{2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262};
    }

    public static final int[] styleable084;

    static
    {
        styleable084 = new int[]{2130968628, 2130968891, 2130969277, 2130969279, 2130969327, 2130969590};
    }

    public static final int[] styleable085;

    static
    {
        styleable085 = new int[]{2130969302, 2130969305};
    }

    public static final int[] styleable086;

    static
    {
        styleable086 = new int[]{2130968632, 2130968847, 2130969102, 2130969263, 2130969278, 2130969411};
    }

    public static final int[] styleable087;

    static
    {
        styleable087 = new int[]{2130968863, 2130969103};
    }

    public static final int[] styleable088;

    static
    {
        styleable088 = new int[]{2130969501, 2130969502, 2130969503};
    }

    public static final int[] styleable089;

    static
    {
        styleable089 = new int[]{2130968653, 2130968910, 2130969059, 2130969064, 2130969065, 2130969068, 2130969080,
                2130969081, 2130969082, 2130969094, 2130969249};
    }

    public static final int[] styleable090;

    static
    {
        styleable090 = new int[]{2130969015, 2130969250};
    }

    public static final int[] styleable091;

    static
    {
        styleable091 = new int[]{16842964, 16842973, 16843039, 2130968910, 2130969015, 2130969059, 2130969061,
                2130969063, 2130969064, 2130969065, 2130969066, 2130969069, 2130969070, 2130969071, 2130969072,
                2130969073, 2130969074, 2130969075, 2130969079, 2130969082, 2130969249, 2130969396, 2130969399};
    }

    public static final int[] styleable092;

    static
    {
        styleable092 = new int[]{2130968761, 2130969500};
    }

    public static final int[] styleable093;

    static
    {
        styleable093 = new int[]{2130968888, 2130968889, 2130968890, 2130969178, 2130969238, 2130969246, 2130969284,
                2130969294, 2130969306, 2130969577, 2130969578, 2130969579};
    }

    public static final int[] styleable094;

    static
    {
        styleable094 = new int[]{16843126, 16843465, 2130969309};
    }

    public static final int[] styleable095;

    static
    {
        styleable095 = new int[]{2130969438};
    }

    public static final int[] styleable096;

    static
    {
        styleable096 = new int[]{16842972, 16843551, 2130969142, 2130969278, 2130969619};
    }

    public static final int[] styleable097;

    static
    {
        styleable097 = new int[]{2130969233};
    }

    public static final int styleable097_index0 = 0;

    public static final int[] styleable098;

    static
    {
        styleable098 = new int[]{2130969254, 2130969615};
    }

    public static final int[] styleable099;

    static
    {
        styleable099 = new int[]{2130969311, 2130969317};
    }

    public static final int[] styleable100;

    static
    {
        styleable100 = new int[]{16842948, 16842987, 16842993, 2130968955, 2130968956, 2130968957, 2130968958,
                2130968959, 2130969104, 2130969375, 2130969425, 2130969431};
    }

    public static final int[] styleable101;

    static
    {
        styleable101 = new int[]{2130969055};
    }

    public static final int[] styleable102;

    static
    {
        // One entry, 2130968669, named by styleable102_index0 below.
        styleable102 = new int[]{2130968669};
    }

    public static final int styleable102_index0 = 0;

    public static final int[] styleable103;

    static
    {
        styleable103 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968766, 2130968803, 2130968864,
                2130969003, 2130969042, 2130969101, 2130969361, 2130969362, 2130969385, 2130969386, 2130969451,
                2130969460, 2130969620};
    }

    public static final int[] styleable104;

    static
    {
        // Ten entries, positions 0 to 9. The ids skip from 2130968833 to 2130968835, which has no
        // effect on positions: each constant below still equals its place in the array.
        styleable104 = new int[]{2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968835, 2130968836,
                2130968837, 2130968838, 2130968839};
    }

    /**
     * styleable104_index5 is 5 and selects 2130968835, the entry right after the skipped id.
     */
    public static final int styleable104_index0 = 0;
    public static final int styleable104_index1 = 1;
    public static final int styleable104_index2 = 2;
    public static final int styleable104_index3 = 3;
    public static final int styleable104_index4 = 4;
    public static final int styleable104_index5 = 5;
    public static final int styleable104_index6 = 6;
    public static final int styleable104_index7 = 7;
    public static final int styleable104_index8 = 8;
    public static final int styleable104_index9 = 9;

    public static final int[] styleable105;

    static
    {
        // Eleven entries. The constants name 0 to 6, 9 and 10; positions 7 and 8 hold 2130969396
        // and 2130969399 and have no names.
        styleable105 = new int[]{2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824,
                2130969396, 2130969399, 2130969448, 2130969449};
    }

    public static final int styleable105_index0 = 0;
    public static final int styleable105_index1 = 1;
    public static final int styleable105_index2 = 2;
    public static final int styleable105_index3 = 3;
    public static final int styleable105_index4 = 4;
    public static final int styleable105_index5 = 5;
    public static final int styleable105_index6 = 6;
    /**
     * styleable105_index9 is 9 and selects 2130969448, two places past the seven consecutive ids
     * at positions 0 to 6.
     */
    public static final int styleable105_index9 = 9;
    public static final int styleable105_index10 = 10;

    public static final int[] styleable106;

    static
    {
        styleable106 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969013, 2130969014,
                2130969091, 2130969092, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969546,
                2130969547, 2130969548, 2130969552, 2130969581, 2130969582, 2130969583, 2130969585};
    }

    public static final int[] styleable107;

    static
    {
        styleable107 = new int[]{2130969422, 2130969423, 2130969424};
    }

    public static final int[] styleable108;

    static
    {
        // Eight entries, each named by a constant below; 16843039 at position 0 also appears in
        // styleable023, styleable026 and styleable120 at other positions.
        styleable108 = new int[]{16843039, 2130968610, 2130968629, 2130968650, 2130968653, 2130968654, 2130968910,
                2130969239};
    }

    public static final int styleable108_index0 = 0;
    public static final int styleable108_index1 = 1;
    public static final int styleable108_index2 = 2;
    public static final int styleable108_index3 = 3;
    public static final int styleable108_index4 = 4;
    public static final int styleable108_index5 = 5;
    public static final int styleable108_index6 = 6;
    public static final int styleable108_index7 = 7;

    public static final int[] styleable109;

    static
    {
        styleable109 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969342};
    }

    public static final int[] styleable110;

    static
    {
        styleable110 = new int[]{16842960, 2130968809};
    }

    public static final int[] styleable111;

    static
    {
        // Same contents as styleable008 but a separate array object, so the two can drift apart if
        // either is written.
        styleable111 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    }

    public static final int[] styleable112;

    static
    {
        styleable112 = new int[]{16843161};
    }

    public static final int[] styleable113;

    static
    {
        styleable113 = new int[]{2130968865};
    }

    public static final int[] styleable114;

    static
    {
        styleable114 = new int[]{16843044, 16843045, 16843074, 2130969413, 2130969429, 2130969465, 2130969466,
                2130969470, 2130969543, 2130969544, 2130969545, 2130969580, 2130969587, 2130969588};
    }

    public static final int[] styleable115;

    static
    {
        styleable115 = new int[]{2130969612};
    }

    public static final int[] styleable116;

    static
    {
        styleable116 = new int[]{16842754, 16842994, 16843087};
    }

    public static final int[] styleable117;

    static
    {
        styleable117 = new int[]{2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479,
                2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487,
                2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495,
                2130969497, 2130969498, 2130969499};
    }

    public static final int[] styleable118;

    static
    {
        // Sixteen entries, positions 0 to 15. Constants name 0 to 10, 12 and 14; positions 11
        // (16844165), 13 (2130968993) and 15 (2130969533) have none.
        styleable118 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130968984, 2130968993, 2130969504, 2130969533};
    }

    public static final int styleable118_index0 = 0;
    public static final int styleable118_index1 = 1;
    public static final int styleable118_index2 = 2;
    public static final int styleable118_index3 = 3;
    public static final int styleable118_index4 = 4;
    public static final int styleable118_index5 = 5;
    public static final int styleable118_index6 = 6;
    public static final int styleable118_index7 = 7;
    public static final int styleable118_index8 = 8;
    public static final int styleable118_index9 = 9;
    public static final int styleable118_index10 = 10;
    /**
     * After 10 the named positions skip one each time: 12 selects 2130968984 and 14 selects
     * 2130969504.
     */
    public static final int styleable118_index12 = 12;
    public static final int styleable118_index14 = 14;

    public static final int[] styleable119;

    static
    {
        // Single entry, 2130969531, named by styleable119_index0.
        styleable119 = new int[]{2130969531};
    }

    public static final int styleable119_index0 = 0;

    public static final int[] styleable120;

    static
    {
        // Sixty-five entries, positions 0 to 64; constants name 0 to 54 and 57 to 64. Positions 55
        // and 56 hold 2130969396 and 2130969399 and are left unnamed.
        styleable120 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968679, 2130968680,
                2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688,
                2130968689, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968916,
                2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968928, 2130968929, 2130968930,
                2130968931, 2130968932, 2130968933, 2130968934, 2130968937, 2130969017, 2130969018, 2130969019,
                2130969020, 2130969025, 2130969026, 2130969027, 2130969028, 2130969322, 2130969323, 2130969324,
                2130969325, 2130969326, 2130969336, 2130969337, 2130969338, 2130969354, 2130969355, 2130969356,
                2130969396, 2130969399, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969457,
                2130969458, 2130969459};
    }

    /**
     * Constants here are a plain position count; with 65 entries, styleable120_index64 is the
     * largest valid value and selects 2130969459.
     */
    public static final int styleable120_index0 = 0;
    public static final int styleable120_index1 = 1;
    public static final int styleable120_index2 = 2;
    public static final int styleable120_index3 = 3;
    public static final int styleable120_index4 = 4;
    public static final int styleable120_index5 = 5;
    public static final int styleable120_index6 = 6;
    public static final int styleable120_index7 = 7;
    public static final int styleable120_index8 = 8;
    public static final int styleable120_index9 = 9;
    public static final int styleable120_index10 = 10;
    public static final int styleable120_index11 = 11;
    public static final int styleable120_index12 = 12;
    public static final int styleable120_index13 = 13;
    public static final int styleable120_index14 = 14;
    public static final int styleable120_index15 = 15;
    public static final int styleable120_index16 = 16;
    public static final int styleable120_index17 = 17;
    public static final int styleable120_index18 = 18;
    public static final int styleable120_index19 = 19;
    public static final int styleable120_index20 = 20;
    public static final int styleable120_index21 = 21;
    public static final int styleable120_index22 = 22;
    public static final int styleable120_index23 = 23;
    public static final int styleable120_index24 = 24;
    public static final int styleable120_index25 = 25;
    public static final int styleable120_index26 = 26;
    public static final int styleable120_index27 = 27;
    public static final int styleable120_index28 = 28;
    public static final int styleable120_index29 = 29;
    public static final int styleable120_index30 = 30;
    public static final int styleable120_index31 = 31;
    public static final int styleable120_index32 = 32;
    public static final int styleable120_index33 = 33;
    public static final int styleable120_index34 = 34;
    public static final int styleable120_index35 = 35;
    public static final int styleable120_index36 = 36;
    public static final int styleable120_index37 = 37;
    public static final int styleable120_index38 = 38;
    public static final int styleable120_index39 = 39;
    public static final int styleable120_index40 = 40;
    public static final int styleable120_index41 = 41;
    public static final int styleable120_index42 = 42;
    public static final int styleable120_index43 = 43;
    public static final int styleable120_index44 = 44;
    public static final int styleable120_index45 = 45;
    public static final int styleable120_index46 = 46;
    public static final int styleable120_index47 = 47;
    public static final int styleable120_index48 = 48;
    public static final int styleable120_index49 = 49;
    public static final int styleable120_index50 = 50;
    public static final int styleable120_index51 = 51;
    public static final int styleable120_index52 = 52;
    public static final int styleable120_index53 = 53;
    public static final int styleable120_index54 = 54;
    /**
     * Named positions resume at 57, which selects 2130969433; a reader needing 55 or 56 must use
     * the literal number.
     */
    public static final int styleable120_index57 = 57;
    public static final int styleable120_index58 = 58;
    public static final int styleable120_index59 = 59;
    public static final int styleable120_index60 = 60;
    public static final int styleable120_index61 = 61;
    public static final int styleable120_index62 = 62;
    public static final int styleable120_index63 = 63;
    public static final int styleable120_index64 = 64;

    public static final int[] styleable121;

    static
    {
        // Three entries, all named; 16842804 at position 0 matches position 0 of styleable016 and
        // styleable017.
        styleable121 = new int[]{16842804, 2130968922, 2130968923};
    }

    public static final int styleable121_index0 = 0;
    public static final int styleable121_index1 = 1;
    public static final int styleable121_index2 = 2;

    public static final int[] styleable122;

    static
    {
        // Entries 2130968812 to 2130968817 sit at positions 5 to 10 here but at 3 to 8 in
        // styleable001, another case of one id having a different position in each array.
        styleable122 = new int[]{16842927, 16843072, 2130968699, 2130968774, 2130968775, 2130968812, 2130968813,
                2130968814, 2130968815, 2130968816, 2130968817, 2130969199, 2130969200, 2130969240, 2130969249,
                2130969286, 2130969287, 2130969342, 2130969452, 2130969454, 2130969455, 2130969555, 2130969559,
                2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969566, 2130969567};
    }

    public static final int[] styleable123;

    static
    {
        styleable123 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968653};
    }

    public static final int[] styleable124;

    static
    {
        // Each entry here equals the entry one place later in styleable055: position 0 (16843552)
        // is position 1 there and position 10 (16843840) is position 11 there, so an index from
        // one array is off by one in the other.
        styleable124 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840};
    }

    public static final int[] styleable125;

    static
    {
        styleable125 = new int[]{16842960, 2130968643, 2130968805, 2130968806, 2130968905, 2130969103, 2130969275,
                2130969327, 2130969432, 2130969589, 2130969591};
    }

    public static final int[] styleable126;

    static
    {
        // 2130968809 at position 0 is the second entry of styleable110, so the same id is index 0
        // here and index 1 there.
        styleable126 = new int[]{2130968809, 2130969370, 2130969371, 2130969372, 2130969373};
    }

    public static final int[] styleable127;

    static
    {
        styleable127 = new int[]{16842752, 16842970, 2130969313, 2130969316, 2130969535};
    }

    public static final int[] styleable128;

    static
    {
        styleable128 = new int[]{16842964, 2130968653, 2130968654};
    }

    public static final int[] styleable129;

    static
    {
        // Holds only 16842948, the first entry of styleable035, styleable036 and styleable038 as
        // well.
        styleable129 = new int[]{16842948};
    }

    public static final int[] styleable130;

    static
    {
        // Last array in the class: three entries and no constants; 16842960 at position 0 also
        // opens styleable009 and styleable110.
        styleable130 = new int[]{16842960, 16842994, 16842995};
    }
}
