/*
 * Builds the fixed catalogue of text layouts as a list of TextStyle objects held in a public
 * static field. Each constructor call replaces that field with a new list and appends the same
 * entries in the same order, so an index into the list always picks the same layout. Every entry
 * has a primary text block and a secondary one; some use the secondary for a second name, others
 * leave its text empty. Readers reach the list only through the static field, so an instance must
 * be created before it is used.
 */
package unnamed;

import java.util.ArrayList;

public class FontStyles {
    /**
     * Stays null until the first FontStyles is constructed; code that reads it earlier gets a
     * NullPointerException.
     */
    public static ArrayList<TextStyle> styles = null;

    /**
     * Rebuilds the list on every call, replacing the field; code still holding the previous list
     * keeps the old object, and the new one holds 50 entries.
     */
    public FontStyles() {
        styles = new ArrayList<>();
        // Arguments follow the TextStyle signature: type, primary text, size, colour, x, y, font,
        // then the same six for the secondary block. Here the primary is "Your Name Here " at size
        // 27 in #372975 at x 185, y 760, and the secondary has empty text at size 14 at x 296, y
        // 540. Every entry in this list passes type 2.
        styles.add(new TextStyle(2, "Your Name Here ", 27, "#372975", 185, 760, "fonts/1_GreatVibes-Regular.ttf", "", 14, "#372975", 296, 540, "fonts/1_GreatVibes-Regular.ttf"));
        // Embedded \n breaks the text into lines, and the spaces around them stay part of the
        // text.
        styles.add(new TextStyle(2, "Your \n Name \n Here", 21, "#de1e2d", 450, 640, "fonts/2_Sealed With A Kiss.ttf", "", 20, "#de1e2d", 341, 776, "fonts/2_Sealed With A Kiss.ttf"));
        styles.add(new TextStyle(2, "Your Name\nHere", 24, "#ffffff", 170, 755, "fonts/3_RoscherkDL.ttf", "", 19, "#ffffff", 311, 464, "fonts/3_RoscherkDL.ttf"));
        // A two-name entry: the secondary text is filled in, and both blocks share the same size,
        // colour, font and x, differing only in y (770 and 970).
        styles.add(new TextStyle(2, "His Name ", 27, "#cf1c41", 190, 770, "fonts/4_xtrusion_1.ttf", "Her Name ", 27, "#cf1c41", 190, 970, "fonts/4_xtrusion_1.ttf"));
        styles.add(new TextStyle(2, "Your Name", 33, "#000000", 360, 900, "fonts/5_ZapfinoExtraLT-One.otf", "", 24, "#000000", 240, 523, "fonts/5_ZapfinoExtraLT-One.otf"));
        // Here the two names sit side by side instead: the same y of 500, with x 160 and 420.
        styles.add(new TextStyle(2, "His\nName", 30, "#ff0000", 160, 500, "fonts/6_Yesteryear-Regular_1.ttf", "Her\nName", 30, "#ff0000", 420, 500, "fonts/6_Yesteryear-Regular_1.ttf"));
        styles.add(new TextStyle(2, "your Name Here", 30, "#662012", 100, 665, "fonts/7_tt0007m_1.ttf", "", 25, "#662012", 291, 718, "fonts/7_tt0007m_1.ttf"));
        styles.add(new TextStyle(2, "Your \n Name \nHere", 35, "#000000", 450, 770, "fonts/8_SymphonieCAT_0.ttf", "", 17, "#000000", 210, 608, "fonts/8_SymphonieCAT_0.ttf"));
        styles.add(new TextStyle(2, "Your Name \n Here", 40, "#ffffff", 120, 340, "fonts/9_Rechtman_Plain.ttf", "", 25, "#ffffff", 284, 521, "fonts/9_Rechtman_Plain.ttf"));
        styles.add(new TextStyle(2, "Your Name\nHere", 40, "#ffffff", 260, 560, "fonts/10_RayMorganStyle.ttf", "", 20, "#ffffff", 256, 1054, "fonts/10_RayMorganStyle.ttf"));
        styles.add(new TextStyle(2, "Your Name ", 35, "#000000", 250, 955, "fonts/11_Pharmount_PersonalUseOnly_0.ttf", "", 20, "#000000", 295, 569, "fonts/11_Pharmount_PersonalUseOnly_0.ttf"));
        styles.add(new TextStyle(2, "Your Name \n Here", 30, "#0d004c", 190, 500, "fonts/12_HoboStd.otf", "", 15, "#0d004c", 146, 1016, "fonts/12_HoboStd.otf"));
        styles.add(new TextStyle(2, "Your Name Here", 37, "#ed145b", 170, 1050, "fonts/13_Alertse.ttf", "", 18, "#ed145b", 315, 619, "fonts/13_Alertse.ttf"));
        styles.add(new TextStyle(2, "Your \n Name \n Here", 35, "#0d004c", 265, 285, "fonts/14_Basterds.ttf", "", 27, "#0d004c", 217, 933, "fonts/14_Basterds.ttf"));
        styles.add(new TextStyle(2, "Your Name Here", 40, "#0d004c", 180, 210, "fonts/15_BickhamScriptPro-Regular_1.otf", "", 18, "#0d004c", 270, 544, "fonts/15_BickhamScriptPro-Regular_1.otf"));
        styles.add(new TextStyle(2, "Your \n Name \n  Here", 25, "#c2185b", 260, 580, "fonts/16_Bleeding_Cowboys_1.ttf", "", 17, "#c2185b", 245, 600, "fonts/16_Bleeding_Cowboys_1.ttf"));
        styles.add(new TextStyle(2, "Your \n Name \n Here", 37, "#252827", 230, 620, "fonts/17_bloodlustacad.ttf", "", 20, "#252827", 305, 847, "fonts/17_bloodlustacad.ttf"));
        styles.add(new TextStyle(2, "His Name", 37, "#000000", 250, 860, "fonts/18_Bolina.otf", "Her Name", 37, "#000000", 250, 1030, "fonts/18_Bolina.otf"));
        styles.add(new TextStyle(2, "Your Name\nHere", 27, "#ffffff", 115, 575, "fonts/19_Braxton Free_2.otf", "", 25, "#ffffff", 205, 480, "fonts/19_Braxton Free_2.otf"));
        styles.add(new TextStyle(2, "Your Name\nHere", 25, "#ed1c24", 310, 560, "fonts/20_brushstr_1.ttf", "", 17, "#ed1c24", 359, 453, "fonts/20_brushstr_1.ttf"));
        styles.add(new TextStyle(2, "His Name", 44, "#ffffff", 120, 700, "fonts/21_Hickory Jack.ttf", "Her Name", 44, "#ffffff", 120, 900, "fonts/21_Hickory Jack.ttf"));
        styles.add(new TextStyle(2, "Your Name \n Here", 23, "#3e2723", 150, 660, "fonts/22_launica_1.ttf", "", 20, "#3e2723", 144, 785, "fonts/22_launica_1.ttf"));
        styles.add(new TextStyle(2, "His Name", 35, "#000000", 110, 700, "fonts/23_flxgirl.ttf", "Her Name", 35, "#000000", 370, 710, "fonts/23_flxgirl.ttf"));
        styles.add(new TextStyle(2, "Your Name\nHere", 30, "#005b7f", 240, 800, "fonts/24_font373_1.ttf", "", 30, "#005b7f", 316, 511, "fonts/24_font373_1.ttf"));

        // Font paths are relative strings under fonts/, and file names are kept exactly as
        // written, including case and spaces.
        styles.add(new TextStyle(2, "Your Name \n Here", 27, "#3e2723", 190, 850, "fonts/25_FONTL__.TTF", "", 27, "#3e2723", 466, 695, "fonts/25_FONTL__.TTF"));
        styles.add(new TextStyle(2, "Your Name Here", 35, "#032258", 200, 610, "fonts/26_GearedSlab_1.ttf", "", 23, "#032258", 294, 907, "fonts/26_GearedSlab_1.ttf"));
        styles.add(new TextStyle(2, "Your Name \n Here", 35, "#32004b", 210, 670, "fonts/27_HeartExplosion.otf", "", 30, "#32004b", 237, 836, "fonts/27_HeartExplosion.otf"));
        styles.add(new TextStyle(2, "His Name", 25, "#32004b", 170, 550, "fonts/28_GreatVibes-Regular.ttf", "Her Name", 25, "#32004b", 440, 610, "fonts/28_GreatVibes-Regular.ttf"));
        // The order is reversed here: the primary block holds "Her Name" and the secondary holds
        // "His Name", so code reading a fixed field gets different roles for this entry.
        styles.add(new TextStyle(2, "Her Name", 23, "#000000", 70, 690, "fonts/29_KaushanScript-Regular_1.ttf", "His Name", 23, "#000000", 425, 740, "fonts/29_KaushanScript-Regular_1.ttf"));
        styles.add(new TextStyle(2, "Your Name\nHere", 30, "#005b7f", 300, 630, "fonts/30_KOMIKABS.ttf", "", 30, "#005b7f", 308, 1155, "fonts/30_KOMIKABS.ttf"));
        // Both blocks share y 100 and differ only in x (150 and 360), placing the two names side
        // by side.
        styles.add(new TextStyle(2, "His\nName", 20, "#391d02", 150, 100, "fonts/31_Montserrat-Regular_1.ttf", "Her \n Name", 20, "#391d02", 360, 100, "fonts/31_Montserrat-Regular_1.ttf"));

        styles.add(new TextStyle(2, "His Name", 35, "#ffffff", 250, 90, "fonts/32_Pharmount_PersonalUseOnly_0.ttf", "Her Name", 35, "#ffffff", 220, 270, "fonts/32_Pharmount_PersonalUseOnly_0.ttf"));
        // This entry and the next both point at the same font file, 34_SymphonieCAT_0.ttf, with
        // different text, sizes, colours and positions.
        styles.add(new TextStyle(2, "Your Name \n Here", 40, "#0d004c", 130, 320, "fonts/34_SymphonieCAT_0.ttf", "", 27, "#0d004c", 330, 581, "fonts/34_SymphonieCAT_0.ttf"));
        styles.add(new TextStyle(2, "YourName\n Here", 35, "#ed1c24", 230, 600, "fonts/34_SymphonieCAT_0.ttf", "", 30, "#ed1c24", 221, 640, "fonts/34_SymphonieCAT_0.ttf"));
        styles.add(new TextStyle(2, "YourName\nHere", 35, "#ffffff", 210, 570, "fonts/35_font139_1.ttf", "", 30, "#ffffff", 267, 759, "fonts/35_font139_1.ttf"));

        // Two-name entry whose blocks differ in both x (70 and 80) and y (850 and 990).
        styles.add(new TextStyle(2, "His Name", 25, "#ffffff", 70, 850, "fonts/36_Friendsdavinci demo_1.ttf", "Her Name", 25, "#ffffff", 80, 990, "fonts/36_Friendsdavinci demo_1.ttf"));
        styles.add(new TextStyle(2, "Your Name \n Here", 40, "#000000", 220, 640, "fonts/37_Impregnable_Personal_Use_Only.ttf", "", 25, "#000000", 220, 660, "fonts/37_Impregnable_Personal_Use_Only.ttf"));
        styles.add(new TextStyle(2, "Your \n Name \n Here", 45, "#3e2723", 220, 380, "fonts/38_bloodlustital.ttf", "", 30, "#3e2723", 250, 392, "fonts/38_bloodlustital.ttf"));
        styles.add(new TextStyle(2, "Your Name\nHere", 24, "#ffffff", 160, 770, "fonts/39_Burton's Dreams by Jeniffer Z..ttf", "", 20, "#ffffff", 320, 406, "fonts/39_Burton's Dreams by Jeniffer Z..ttf"));
        styles.add(new TextStyle(2, "Your Name \n Here", 25, "#c11200", 300, 650, "fonts/40_Captain_Howdy_1.ttf", "", 30, "#c11200", 230, 760, "fonts/40_Captain_Howdy_1.ttf"));
        styles.add(new TextStyle(2, "Your Name \n Here", 37, "#0054a6", 190, 920, "fonts/41_Celebrater_Personal_Use_Demo.ttf", "", 30, "#c11200", 230, 760, "fonts/41_Celebrater_Personal_Use_Demo.ttf"));
        // In many single-name entries from here on the secondary text is empty, and its size and
        // position values repeat across entries (230, 760 or 440, 450).
        styles.add(new TextStyle(2, "Your Name Here", 24, "#f50057", 260, 1050, "fonts/42_CENTURY.TTF", "", 30, "#f50057", 230, 760, "fonts/42_CENTURY.TTF"));
        styles.add(new TextStyle(2, "His \n Name", 38, "#ffffff", 150, 790, "fonts/43_ChopinScript_0.otf", "Her \n Name", 38, "#ffffff", 390, 790, "fonts/43_ChopinScript_0.otf"));
        styles.add(new TextStyle(2, "Your Name \n Here", 20, "#000000", 200, 810, "fonts/44_clingy_1.ttf", "", 30, "#000000", 230, 760, "fonts/44_clingy_1.ttf"));
        styles.add(new TextStyle(2, "His \n Name", 30, "#000000", 210, 840, "fonts/45_Conakry.ttf", "Her \n Name", 30, "#000000", 460, 640, "fonts/45_Conakry.ttf"));
        styles.add(new TextStyle(2, "Youe Name", 35, "#a25b44", 220, 470, "fonts/46_Dancing Script.ttf", "", 30, "#a25b44", 440, 450, "fonts/46_Dancing Script.ttf"));
        styles.add(new TextStyle(2, "Your Name Here", 25, "#ffffff", 200, 730, "fonts/47_AdobeDevanagari-Regular_1.otf", "", 30, "#ffffff", 440, 450, "fonts/47_AdobeDevanagari-Regular_1.otf"));
        styles.add(new TextStyle(2, "Your Name\nHere", 32, "#ef2140", 250, 500, "fonts/48_flxgirl.ttf", "", 30, "#ef2140", 440, 450, "fonts/48_flxgirl.ttf"));
        styles.add(new TextStyle(2, "Your \n Name \n Here", 35, "#ffe57f", 260, 500, "fonts/49_HawaiiLover.ttf", "", 30, "#ffe57f", 440, 450, "fonts/49_HawaiiLover.ttf"));
        // This is the last of the 50 entries, so valid indices run from 0 to 49.
        styles.add(new TextStyle(2, "Your Name \n Here", 38, "#000000", 320, 640, "fonts/50_HFF Ribbon_0.ttf", "", 30, "#000000", 440, 450, "fonts/50_HFF Ribbon_0.ttf"));
    }

}
