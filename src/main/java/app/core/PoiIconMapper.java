/*
 * Maps a pair of integer codes to a point-of-interest drawable resource id in two parallel
 * variants, one returning plain icon_poi_ drawables and the other their _b forms. Both methods run
 * the same ordered if-else chain: a few mainId values override everything, then subId is matched
 * from 1 to 117, then icon_poi_01 is the fallback. Many subId values share a drawable, so the
 * mapping is many-to-one and the codes cannot be recovered from the result. Each branch of the
 * second method returns the _b counterpart of the same branch in the first, so a change to one
 * chain needs the same change in the other to keep that correspondence.
 */
package app.core;

import vh.frl.checman.R;

public class PoiIconMapper {
  /**
   * Always returns an R.drawable id: any pair not caught by an earlier branch, including zero,
   * negative or out-of-range codes, drops through to icon_poi_01 at the end. The first matching
   * branch wins, so (9, 4) yields icon_poi_20 from the mainId test even though subId 4 alone would
   * give icon_poi_02.
   */
  public static int getPoiIcon(int mainId, int subId) {
    // The six mainId tests come before every subId test, so for mainId 9, 10, 15, 16, 5 or 17 the
    // subId is ignored; moving them below the subId branches would change the result for any pair
    // whose subId lies in 1 to 117.
    if (mainId == 9) {
      return R.drawable.icon_poi_20;
    } else if (mainId == 10) {
      return R.drawable.icon_poi_21;
    } else if (mainId == 15) {
      return R.drawable.icon_poi_37;
    } else if (mainId == 16) {
      return R.drawable.icon_poi_48;
    } else if (mainId == 5) {
      // mainId 5 yields the fallback drawable, yet the branch still matters because it masks
      // subId: (5, 4) gives icon_poi_01 where (1, 4) would give icon_poi_02.
      return R.drawable.icon_poi_01;
    } else if (mainId == 17) {
      return R.drawable.icon_poi_52;
    } else if (subId == 1) {
      // subId 1, 2, 3 and 5 share icon_poi_01 while 4, between them, gets icon_poi_02.
      return R.drawable.icon_poi_01;
    } else if (subId == 2) {
      return R.drawable.icon_poi_01;
    } else if (subId == 3) {
      return R.drawable.icon_poi_01;
    } else if (subId == 4) {
      return R.drawable.icon_poi_02;
    } else if (subId == 5) {
      return R.drawable.icon_poi_01;
    } else if (subId == 6) {
      // icon_poi_03 is the most scattered target: subId 6, 7, 8, 15, 20, 21 and 29 all return it,
      // so grouping by range would need several separate ranges.
      return R.drawable.icon_poi_03;
    } else if (subId == 7) {
      return R.drawable.icon_poi_03;
    } else if (subId == 8) {
      return R.drawable.icon_poi_03;
    } else if (subId == 9) {
      return R.drawable.icon_poi_04;
    } else if (subId == 10) {
      // icon_poi_39 is returned for 10, 11 and 17, and icon_poi_40 for the run 12 to 14, with 15
      // and 16 between them going elsewhere.
      return R.drawable.icon_poi_39;
    } else if (subId == 11) {
      return R.drawable.icon_poi_39;
    } else if (subId == 12) {
      return R.drawable.icon_poi_40;
    } else if (subId == 13) {
      return R.drawable.icon_poi_40;
    } else if (subId == 14) {
      return R.drawable.icon_poi_40;
    } else if (subId == 15) {
      return R.drawable.icon_poi_03;
    } else if (subId == 16) {
      return R.drawable.icon_poi_41;
    } else if (subId == 17) {
      return R.drawable.icon_poi_39;
    } else if (subId == 18) {
      return R.drawable.icon_poi_42;
    } else if (subId == 19) {
      // subId 19 shares icon_poi_45 with subId 57 further down; changing either branch leaves the
      // other untouched.
      return R.drawable.icon_poi_45;
    } else if (subId == 20) {
      return R.drawable.icon_poi_03;
    } else if (subId == 21) {
      return R.drawable.icon_poi_03;
    } else if (subId == 22) {
      return R.drawable.icon_poi_05;
    } else if (subId == 23) {
      return R.drawable.icon_poi_06;
    } else if (subId == 24) {
      return R.drawable.icon_poi_07;
    } else if (subId == 25) {
      return R.drawable.icon_poi_07;
    } else if (subId == 26) {
      return R.drawable.icon_poi_06;
    } else if (subId == 27) {
      return R.drawable.icon_poi_06;
    } else if (subId == 28) {
      return R.drawable.icon_poi_06;
    } else if (subId == 29) {
      return R.drawable.icon_poi_03;
    } else if (subId == 30) {
      // icon_poi_08 covers 30 to 33 and again 36, after 34 and 35 take icon_poi_09.
      return R.drawable.icon_poi_08;
    } else if (subId == 31) {
      return R.drawable.icon_poi_08;
    } else if (subId == 32) {
      return R.drawable.icon_poi_08;
    } else if (subId == 33) {
      return R.drawable.icon_poi_08;
    } else if (subId == 34) {
      return R.drawable.icon_poi_09;
    } else if (subId == 35) {
      return R.drawable.icon_poi_09;
    } else if (subId == 36) {
      return R.drawable.icon_poi_08;
    } else if (subId == 37) {
      // The run 37 to 43 returns icon_poi_10 except 42, which returns icon_poi_11, so a range
      // check here would need that one exception.
      return R.drawable.icon_poi_10;
    } else if (subId == 38) {
      return R.drawable.icon_poi_10;
    } else if (subId == 39) {
      return R.drawable.icon_poi_10;
    } else if (subId == 40) {
      return R.drawable.icon_poi_10;
    } else if (subId == 41) {
      return R.drawable.icon_poi_10;
    } else if (subId == 42) {
      return R.drawable.icon_poi_11;
    } else if (subId == 43) {
      return R.drawable.icon_poi_10;
    } else if (subId == 44) {
      // icon_poi_12 is shared by 44 and 47, while 45 and 46 each get a drawable of their own.
      return R.drawable.icon_poi_12;
    } else if (subId == 45) {
      return R.drawable.icon_poi_13;
    } else if (subId == 46) {
      return R.drawable.icon_poi_14;
    } else if (subId == 47) {
      return R.drawable.icon_poi_12;
    } else if (subId == 48) {
      return R.drawable.icon_poi_16;
    } else if (subId == 49) {
      return R.drawable.icon_poi_15;
    } else if (subId == 50) {
      return R.drawable.icon_poi_15;
    } else if (subId == 51) {
      return R.drawable.icon_poi_18;
    } else if (subId == 52) {
      // icon_poi_17 is interleaved: 52, 53, 54, 56, 58 and 60 return it, while 55, 57 and 59 break
      // the run with icon_poi_44, icon_poi_45 and icon_poi_46.
      return R.drawable.icon_poi_17;
    } else if (subId == 53) {
      return R.drawable.icon_poi_17;
    } else if (subId == 54) {
      return R.drawable.icon_poi_17;
    } else if (subId == 55) {
      return R.drawable.icon_poi_44;
    } else if (subId == 56) {
      return R.drawable.icon_poi_17;
    } else if (subId == 57) {
      return R.drawable.icon_poi_45;
    } else if (subId == 58) {
      return R.drawable.icon_poi_17;
    } else if (subId == 59) {
      return R.drawable.icon_poi_46;
    } else if (subId == 60) {
      return R.drawable.icon_poi_17;
    } else if (subId == 61) {
      // Eight consecutive values, 61 through 68, all resolve to icon_poi_19, the longest unbroken
      // run in the chain.
      return R.drawable.icon_poi_19;
    } else if (subId == 62) {
      return R.drawable.icon_poi_19;
    } else if (subId == 63) {
      return R.drawable.icon_poi_19;
    } else if (subId == 64) {
      return R.drawable.icon_poi_19;
    } else if (subId == 65) {
      return R.drawable.icon_poi_19;
    } else if (subId == 66) {
      return R.drawable.icon_poi_19;
    } else if (subId == 67) {
      return R.drawable.icon_poi_19;
    } else if (subId == 68) {
      return R.drawable.icon_poi_19;
    } else if (subId == 69) {
      // 69 to 81 split into contiguous runs: 69 to 71 give icon_poi_23, 72 and 73 icon_poi_24, 74
      // to 76 icon_poi_25 and 77 to 81 icon_poi_22.
      return R.drawable.icon_poi_23;
    } else if (subId == 70) {
      return R.drawable.icon_poi_23;
    } else if (subId == 71) {
      return R.drawable.icon_poi_23;
    } else if (subId == 72) {
      return R.drawable.icon_poi_24;
    } else if (subId == 73) {
      return R.drawable.icon_poi_24;
    } else if (subId == 74) {
      return R.drawable.icon_poi_25;
    } else if (subId == 75) {
      return R.drawable.icon_poi_25;
    } else if (subId == 76) {
      return R.drawable.icon_poi_25;
    } else if (subId == 77) {
      return R.drawable.icon_poi_22;
    } else if (subId == 78) {
      return R.drawable.icon_poi_22;
    } else if (subId == 79) {
      return R.drawable.icon_poi_22;
    } else if (subId == 80) {
      return R.drawable.icon_poi_22;
    } else if (subId == 81) {
      return R.drawable.icon_poi_22;
    } else if (subId == 82) {
      return R.drawable.icon_poi_47;
    } else if (subId == 83) {
      return R.drawable.icon_poi_26;
    } else if (subId == 84) {
      // subId 84 returns icon_poi_48, the same drawable mainId 16 forces at the top, and sits
      // inside the 83 to 87 group that otherwise returns icon_poi_26.
      return R.drawable.icon_poi_48;
    } else if (subId == 85) {
      return R.drawable.icon_poi_26;
    } else if (subId == 86) {
      return R.drawable.icon_poi_26;
    } else if (subId == 87) {
      return R.drawable.icon_poi_26;
    } else if (subId == 88) {
      return R.drawable.icon_poi_28;
    } else if (subId == 89) {
      return R.drawable.icon_poi_29;
    } else if (subId == 90) {
      return R.drawable.icon_poi_27;
    } else if (subId == 91) {
      // icon_poi_30 comes from 91 and 106, and icon_poi_31 from 92, 93 and 102, so these drawables
      // are not tied to one contiguous range.
      return R.drawable.icon_poi_30;
    } else if (subId == 92) {
      return R.drawable.icon_poi_31;
    } else if (subId == 93) {
      return R.drawable.icon_poi_31;
    } else if (subId == 94) {
      return R.drawable.icon_poi_32;
    } else if (subId == 95) {
      return R.drawable.icon_poi_32;
    } else if (subId == 96) {
      return R.drawable.icon_poi_32;
    } else if (subId == 97) {
      // 97 and 98 give icon_poi_33, 99 to 101 icon_poi_34, and after 102 the pair 103 and 104 give
      // icon_poi_35.
      return R.drawable.icon_poi_33;
    } else if (subId == 98) {
      return R.drawable.icon_poi_33;
    } else if (subId == 99) {
      return R.drawable.icon_poi_34;
    } else if (subId == 100) {
      return R.drawable.icon_poi_34;
    } else if (subId == 101) {
      return R.drawable.icon_poi_34;
    } else if (subId == 102) {
      return R.drawable.icon_poi_31;
    } else if (subId == 103) {
      return R.drawable.icon_poi_35;
    } else if (subId == 104) {
      return R.drawable.icon_poi_35;
    } else if (subId == 105) {
      return R.drawable.icon_poi_36;
    } else if (subId == 106) {
      return R.drawable.icon_poi_30;
    } else if (subId == 107) {
      // 107 to 109 return icon_poi_01, the same drawable the fallback would give them.
      return R.drawable.icon_poi_01;
    } else if (subId == 108) {
      return R.drawable.icon_poi_01;
    } else if (subId == 109) {
      return R.drawable.icon_poi_01;
    } else if (subId == 110) {
      // 110 to 116 each get a distinct drawable, icon_poi_53 to icon_poi_59 in order, one step up
      // per subId.
      return R.drawable.icon_poi_53;
    } else if (subId == 111) {
      return R.drawable.icon_poi_54;
    } else if (subId == 112) {
      return R.drawable.icon_poi_55;
    } else if (subId == 113) {
      return R.drawable.icon_poi_56;
    } else if (subId == 114) {
      return R.drawable.icon_poi_57;
    } else if (subId == 115) {
      return R.drawable.icon_poi_58;
    } else if (subId == 116) {
      return R.drawable.icon_poi_59;
    } else if (subId == 117) {
      // 117 returns icon_poi_52, the drawable mainId 17 forces at the top, so (17, x) and (x, 117)
      // land on the same icon whenever x is not one of the overriding mainId values.
      return R.drawable.icon_poi_52;
    } else {
      // Reached for subId 0, negative values and anything above 117 when mainId is not one of the
      // six overrides.
      return R.drawable.icon_poi_01;
    }
  }

  /**
   * Walks a chain identical in order and tested values to getPoiIcon and returns the _b form of
   * whichever drawable that method would give; for example (3, 4) gives icon_poi_02_b here and
   * icon_poi_02 there.
   */
  public static int getPoiIconAlt(int mainId, int subId) {
    // The same six mainId overrides come first, so subId is ignored for mainId 9, 10, 15, 16, 5
    // and 17, and mainId 5 again yields the fallback drawable.
    if (mainId == 9) {
      return R.drawable.icon_poi_20_b;
    } else if (mainId == 10) {
      return R.drawable.icon_poi_21_b;
    } else if (mainId == 15) {
      return R.drawable.icon_poi_37_b;
    } else if (mainId == 16) {
      return R.drawable.icon_poi_48_b;
    } else if (mainId == 5) {
      return R.drawable.icon_poi_01_b;
    } else if (mainId == 17) {
      return R.drawable.icon_poi_52_b;
    } else if (subId == 1) {
      return R.drawable.icon_poi_01_b;
    } else if (subId == 2) {
      return R.drawable.icon_poi_01_b;
    } else if (subId == 3) {
      return R.drawable.icon_poi_01_b;
    } else if (subId == 4) {
      return R.drawable.icon_poi_02_b;
    } else if (subId == 5) {
      return R.drawable.icon_poi_01_b;
    } else if (subId == 6) {
      return R.drawable.icon_poi_03_b;
    } else if (subId == 7) {
      return R.drawable.icon_poi_03_b;
    } else if (subId == 8) {
      return R.drawable.icon_poi_03_b;
    } else if (subId == 9) {
      return R.drawable.icon_poi_04_b;
    } else if (subId == 10) {
      return R.drawable.icon_poi_39_b;
    } else if (subId == 11) {
      return R.drawable.icon_poi_39_b;
    } else if (subId == 12) {
      return R.drawable.icon_poi_40_b;
    } else if (subId == 13) {
      return R.drawable.icon_poi_40_b;
    } else if (subId == 14) {
      return R.drawable.icon_poi_40_b;
    } else if (subId == 15) {
      return R.drawable.icon_poi_03_b;
    } else if (subId == 16) {
      return R.drawable.icon_poi_41_b;
    } else if (subId == 17) {
      return R.drawable.icon_poi_39_b;
    } else if (subId == 18) {
      return R.drawable.icon_poi_42_b;
    } else if (subId == 19) {
      return R.drawable.icon_poi_45_b;
    } else if (subId == 20) {
      return R.drawable.icon_poi_03_b;
    } else if (subId == 21) {
      return R.drawable.icon_poi_03_b;
    } else if (subId == 22) {
      return R.drawable.icon_poi_05_b;
    } else if (subId == 23) {
      return R.drawable.icon_poi_06_b;
    } else if (subId == 24) {
      return R.drawable.icon_poi_07_b;
    } else if (subId == 25) {
      return R.drawable.icon_poi_07_b;
    } else if (subId == 26) {
      return R.drawable.icon_poi_06_b;
    } else if (subId == 27) {
      return R.drawable.icon_poi_06_b;
    } else if (subId == 28) {
      return R.drawable.icon_poi_06_b;
    } else if (subId == 29) {
      return R.drawable.icon_poi_03_b;
    } else if (subId == 30) {
      return R.drawable.icon_poi_08_b;
    } else if (subId == 31) {
      return R.drawable.icon_poi_08_b;
    } else if (subId == 32) {
      return R.drawable.icon_poi_08_b;
    } else if (subId == 33) {
      return R.drawable.icon_poi_08_b;
    } else if (subId == 34) {
      return R.drawable.icon_poi_09_b;
    } else if (subId == 35) {
      return R.drawable.icon_poi_09_b;
    } else if (subId == 36) {
      return R.drawable.icon_poi_08_b;
    } else if (subId == 37) {
      return R.drawable.icon_poi_10_b;
    } else if (subId == 38) {
      return R.drawable.icon_poi_10_b;
    } else if (subId == 39) {
      return R.drawable.icon_poi_10_b;
    } else if (subId == 40) {
      return R.drawable.icon_poi_10_b;
    } else if (subId == 41) {
      return R.drawable.icon_poi_10_b;
    } else if (subId == 42) {
      return R.drawable.icon_poi_11_b;
    } else if (subId == 43) {
      return R.drawable.icon_poi_10_b;
    } else if (subId == 44) {
      return R.drawable.icon_poi_12_b;
    } else if (subId == 45) {
      return R.drawable.icon_poi_13_b;
    } else if (subId == 46) {
      return R.drawable.icon_poi_14_b;
    } else if (subId == 47) {
      return R.drawable.icon_poi_12_b;
    } else if (subId == 48) {
      return R.drawable.icon_poi_16_b;
    } else if (subId == 49) {
      return R.drawable.icon_poi_15_b;
    } else if (subId == 50) {
      return R.drawable.icon_poi_15_b;
    } else if (subId == 51) {
      return R.drawable.icon_poi_18_b;
    } else if (subId == 52) {
      return R.drawable.icon_poi_17_b;
    } else if (subId == 53) {
      return R.drawable.icon_poi_17_b;
    } else if (subId == 54) {
      return R.drawable.icon_poi_17_b;
    } else if (subId == 55) {
      // As in the plain chain, 55, 57 and 59 interrupt the icon_poi_17_b run, and 57 shares
      // icon_poi_45_b with subId 19.
      return R.drawable.icon_poi_44_b;
    } else if (subId == 56) {
      return R.drawable.icon_poi_17_b;
    } else if (subId == 57) {
      return R.drawable.icon_poi_45_b;
    } else if (subId == 58) {
      return R.drawable.icon_poi_17_b;
    } else if (subId == 59) {
      return R.drawable.icon_poi_46_b;
    } else if (subId == 60) {
      return R.drawable.icon_poi_17_b;
    } else if (subId == 61) {
      return R.drawable.icon_poi_19_b;
    } else if (subId == 62) {
      return R.drawable.icon_poi_19_b;
    } else if (subId == 63) {
      return R.drawable.icon_poi_19_b;
    } else if (subId == 64) {
      return R.drawable.icon_poi_19_b;
    } else if (subId == 65) {
      return R.drawable.icon_poi_19_b;
    } else if (subId == 66) {
      return R.drawable.icon_poi_19_b;
    } else if (subId == 67) {
      return R.drawable.icon_poi_19_b;
    } else if (subId == 68) {
      return R.drawable.icon_poi_19_b;
    } else if (subId == 69) {
      return R.drawable.icon_poi_23_b;
    } else if (subId == 70) {
      return R.drawable.icon_poi_23_b;
    } else if (subId == 71) {
      return R.drawable.icon_poi_23_b;
    } else if (subId == 72) {
      return R.drawable.icon_poi_24_b;
    } else if (subId == 73) {
      return R.drawable.icon_poi_24_b;
    } else if (subId == 74) {
      return R.drawable.icon_poi_25_b;
    } else if (subId == 75) {
      return R.drawable.icon_poi_25_b;
    } else if (subId == 76) {
      return R.drawable.icon_poi_25_b;
    } else if (subId == 77) {
      return R.drawable.icon_poi_22_b;
    } else if (subId == 78) {
      return R.drawable.icon_poi_22_b;
    } else if (subId == 79) {
      return R.drawable.icon_poi_22_b;
    } else if (subId == 80) {
      return R.drawable.icon_poi_22_b;
    } else if (subId == 81) {
      return R.drawable.icon_poi_22_b;
    } else if (subId == 82) {
      return R.drawable.icon_poi_47_b;
    } else if (subId == 83) {
      return R.drawable.icon_poi_26_b;
    } else if (subId == 84) {
      // 84 returns icon_poi_48_b, matching what mainId 16 forces at the top of this method.
      return R.drawable.icon_poi_48_b;
    } else if (subId == 85) {
      return R.drawable.icon_poi_26_b;
    } else if (subId == 86) {
      return R.drawable.icon_poi_26_b;
    } else if (subId == 87) {
      return R.drawable.icon_poi_26_b;
    } else if (subId == 88) {
      return R.drawable.icon_poi_28_b;
    } else if (subId == 89) {
      return R.drawable.icon_poi_29_b;
    } else if (subId == 90) {
      return R.drawable.icon_poi_27_b;
    } else if (subId == 91) {
      return R.drawable.icon_poi_30_b;
    } else if (subId == 92) {
      return R.drawable.icon_poi_31_b;
    } else if (subId == 93) {
      return R.drawable.icon_poi_31_b;
    } else if (subId == 94) {
      return R.drawable.icon_poi_32_b;
    } else if (subId == 95) {
      return R.drawable.icon_poi_32_b;
    } else if (subId == 96) {
      return R.drawable.icon_poi_32_b;
    } else if (subId == 97) {
      return R.drawable.icon_poi_33_b;
    } else if (subId == 98) {
      return R.drawable.icon_poi_33_b;
    } else if (subId == 99) {
      return R.drawable.icon_poi_34_b;
    } else if (subId == 100) {
      return R.drawable.icon_poi_34_b;
    } else if (subId == 101) {
      return R.drawable.icon_poi_34_b;
    } else if (subId == 102) {
      return R.drawable.icon_poi_31_b;
    } else if (subId == 103) {
      return R.drawable.icon_poi_35_b;
    } else if (subId == 104) {
      return R.drawable.icon_poi_35_b;
    } else if (subId == 105) {
      return R.drawable.icon_poi_36_b;
    } else if (subId == 106) {
      return R.drawable.icon_poi_30_b;
    } else if (subId == 107) {
      // 107 to 109 give the fallback drawable icon_poi_01_b, then 110 to 116 step through
      // icon_poi_53_b to icon_poi_59_b.
      return R.drawable.icon_poi_01_b;
    } else if (subId == 108) {
      return R.drawable.icon_poi_01_b;
    } else if (subId == 109) {
      return R.drawable.icon_poi_01_b;
    } else if (subId == 110) {
      return R.drawable.icon_poi_53_b;
    } else if (subId == 111) {
      return R.drawable.icon_poi_54_b;
    } else if (subId == 112) {
      return R.drawable.icon_poi_55_b;
    } else if (subId == 113) {
      return R.drawable.icon_poi_56_b;
    } else if (subId == 114) {
      return R.drawable.icon_poi_57_b;
    } else if (subId == 115) {
      return R.drawable.icon_poi_58_b;
    } else if (subId == 116) {
      return R.drawable.icon_poi_59_b;
    } else if (subId == 117) {
      return R.drawable.icon_poi_52_b;
    } else {
      // Unmatched pairs fall back to icon_poi_01_b, the _b form of the default in getPoiIcon, so
      // both methods treat the same pairs as unmatched.
      return R.drawable.icon_poi_01_b;
    }
  }
}
